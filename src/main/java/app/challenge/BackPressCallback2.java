/*
 * Back-press handler that, while registered with a dispatcher, sends every back press to the
 * fragment's navigateToNext, which shows the challenge end dialog.
 */
package app.challenge;

import androidx.activity.OnBackPressedCallback;

import app.listeners.BaseViewerViewModel;

public final class BackPressCallback2 extends OnBackPressedCallback {
    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public BackPressCallback2(ViewModelFragment<BaseViewerViewModel> fragment) {
        // Passing true starts the callback enabled, so it takes back presses as soon as it is
        // added.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.navigateToNext();
    }
}
