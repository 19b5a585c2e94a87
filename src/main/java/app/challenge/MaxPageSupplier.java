package app.challenge;

import app.listeners.BaseViewerViewModel;

import ld.a_2;
import md.i_2;

public final class MaxPageSupplier extends i_2 implements a_2 {
    public final ChallengeSettingFragment<BaseViewerViewModel> fragment;

    public MaxPageSupplier(ChallengeSettingFragment<BaseViewerViewModel> challengeSettingFragment) {
        super(0);
        fragment = challengeSettingFragment;
    }

    @Override
    public Object b() {
        // Bundle.getInt returns 0 when KEY_MAX_PAGE is absent from the arguments from d0().
        return Integer.valueOf(fragment.d0().getInt("KEY_MAX_PAGE"));
    }
}
