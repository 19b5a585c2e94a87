/*
 * Returns, boxed as an Integer, the maximum page passed to a ChallengeSettingFragment in its
 * arguments under KEY_MAX_PAGE.
 */
package app.challenge;

import app.listeners.BaseViewerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MaxPageSupplier extends Lambda implements Function0 {
    public final ChallengeSettingFragment<BaseViewerViewModel> fragment;

    public MaxPageSupplier(ChallengeSettingFragment<BaseViewerViewModel> challengeSettingFragment) {
        super(0);
        fragment = challengeSettingFragment;
    }

    /**
     * requireArguments() throws IllegalStateException when the fragment has no arguments, so this
     * must only run after they are set.
     */
    @Override
    public Object invoke() {
        // Bundle.getInt returns 0 when KEY_MAX_PAGE is absent from the arguments from requireArguments().
        return Integer.valueOf(fragment.requireArguments().getInt("KEY_MAX_PAGE"));
    }
}
