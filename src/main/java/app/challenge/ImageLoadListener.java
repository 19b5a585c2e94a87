package app.challenge;

import app.listeners.BaseViewerViewModel;

/**
 * Cover load listener that schedules the share capture once loading ends, whatever the outcome.
 */
public final class ImageLoadListener implements d6.e_2 {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public boolean j(Object resource, Object obj, e6.g_2 target, k5.a_2 dataSource, boolean z) {
        ChallengeFinishFragment.captureShareImage(fragment);
        // Both callbacks return false.
        return false;
    }

    @Override
    public boolean k(n5.q_2 exception, Object obj, e6.g_2 target, boolean z) {
        // The share image is captured even when the cover failed to load
        ChallengeFinishFragment.captureShareImage(fragment);
        return false;
    }

    public ImageLoadListener(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.fragment = challengeFinishFragment;
    }
}
