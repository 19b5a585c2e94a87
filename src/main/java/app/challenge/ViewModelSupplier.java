package app.challenge;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.BaseViewerViewModel;

import ld.a_2;
import md.i_2;

public final class ViewModelSupplier extends i_2 implements a_2 {
    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public ViewModelSupplier(ViewModelFragment<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        FragmentActivity activity = this.fragment.c0();
        ViewModel viewModel = new ViewModelProvider(activity).a(this.fragment.viewModelClass);
        r5.c_2.g(viewModel, "of(requireActivity()).get(clazz)");
        return viewModel;
    }
}
