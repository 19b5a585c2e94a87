/*
 * Supplies a new BackPressCallback2 tied to the given fragment each time invoke() runs.
 */
package app.challenge;

import app.listeners.BaseViewerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackCallbackProvider extends Lambda implements Function0 {
    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public BackCallbackProvider(ViewModelFragment<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // ViewModelFragment wraps this in a lazy, so the callback it adds in onAttach and removes
        // in onDetach is this one instance.
        return new BackPressCallback2(this.fragment);
    }
}
