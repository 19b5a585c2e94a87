package app.challenge;

import app.listeners.BaseViewerViewModel;

public final class BackPressCallback extends androidx.activity.b_2 {
    public final BaseChallengeFragment<BaseViewerViewModel> fragment;

    public BackPressCallback(BaseChallengeFragment<BaseViewerViewModel> baseChallengeFragment) {
        super(true);
        this.fragment = baseChallengeFragment;
    }

    /**
     * On back press the challenge is cancelled first, then s0 runs on the fragment.
     */
    @Override
    public void a() {
        this.fragment.getViewModel().cancelChallenge();
        this.fragment.s0();
    }
}
