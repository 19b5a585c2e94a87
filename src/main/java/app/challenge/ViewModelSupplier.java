/*
 * Resolves the view model for ViewModelFragment from the hosting activity's ViewModelProvider,
 * keyed by the class stored in that fragment.
 */
package app.challenge;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.BaseViewerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelSupplier extends Lambda implements Function0 {
    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public ViewModelSupplier(ViewModelFragment<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity.
        FragmentActivity activity = this.fragment.requireActivity();
        // Scoping to the activity means every fragment of that activity asking for the same class
        // gets the same instance, created on the first request and kept in the activity's store.
        ViewModel viewModel = new ViewModelProvider(activity).get(this.fragment.viewModelClass);
        Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).get(clazz)");
        return viewModel;
    }
}
