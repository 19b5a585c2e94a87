package app.challenge;

import app.listeners.BaseViewerViewModel;

import ld.a_2;
import md.i_2;

public final class BackCallbackProvider extends i_2 implements a_2 {
    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public BackCallbackProvider(ViewModelFragment<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return new BackPressCallback2(this.fragment);
    }
}
