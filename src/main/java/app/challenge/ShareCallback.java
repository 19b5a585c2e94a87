package app.challenge;

import app.listeners.BaseViewerViewModel;

/**
 * Receives the Base64 PNG from ShareCaptureListener and forwards it to shareImage with true. A
 * non-String argument fails the cast.
 */
public final class ShareCallback extends md.i_2 implements ld.l_2 {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public Object invoke(Object p0) {
        String p0_3 = (String) p0;
        fragment.getViewModel().shareImage(true, p0_3);
        return cd.m_2.a;
    }

    public ShareCallback(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        super(1);
        this.fragment = challengeFinishFragment;
    }
}
