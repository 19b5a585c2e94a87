package app.challenge;

import app.listeners.BaseViewerViewModel;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final BaseChallengeFragment<BaseViewerViewModel> fragment;

    public BackPressCallback(BaseChallengeFragment<BaseViewerViewModel> baseChallengeFragment) {
        super(true);
        this.fragment = baseChallengeFragment;
    }

    /**
     * On back press the challenge is cancelled first, then dismiss() runs on the fragment.
     */
    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().cancelChallenge();
        this.fragment.dismiss();
    }
}
