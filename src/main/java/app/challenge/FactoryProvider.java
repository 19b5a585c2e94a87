/*
 * Factory producer handed to ViewModelLazy. Each call returns a new ChallengeViewModelFactory
 * bound to the given ChallengeFragment, which reads that fragment's arguments when the view model
 * is created.
 */
package app.challenge;

import app.listeners.BaseViewerViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FactoryProvider extends Lambda implements Function0 {
    public final ChallengeFragment<BaseViewerViewModel> fragment;

    @Override
    public Object invoke() {
        ChallengeFragment<BaseViewerViewModel> fragment = this.fragment;
        return new ChallengeViewModelFactory(fragment);
    }

    public FactoryProvider(final ChallengeFragment<BaseViewerViewModel> challengeFragment) {
        super(0);
        this.fragment = challengeFragment;
    }
}
