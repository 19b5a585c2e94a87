package app.challenge;

import app.listeners.BaseViewerViewModel;

/**
 * Supplies a new ChallengeViewModelFactory on each call. The factory is bound to the fragment, so
 * arguments are read when the view model is created.
 */
public final class FactoryProvider extends md.i_2 implements ld.a_2 {
    public final ChallengeFragment<BaseViewerViewModel> fragment;

    @Override
    public Object b() {
        ChallengeFragment<BaseViewerViewModel> fragment = this.fragment;
        return new ChallengeViewModelFactory(fragment);
    }

    public FactoryProvider(final ChallengeFragment<BaseViewerViewModel> challengeFragment) {
        super(0);
        this.fragment = challengeFragment;
    }
}
