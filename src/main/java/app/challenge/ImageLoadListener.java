/*
 * Glide listener for the finish screen's cover that starts the share capture whether the load
 * succeeded or failed.
 */
package app.challenge;

import app.listeners.BaseViewerViewModel;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public boolean onResourceReady(Object resource, Object obj, Target target, DataSource dataSource, boolean z) {
        ChallengeFinishFragment.captureShareImage(fragment);
        // Returning false lets Glide go on to put the resource or error drawable on the target, so
        // the capture's pre-draw sees the final image.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target target, boolean z) {
        // The share image is captured even when the cover failed to load
        ChallengeFinishFragment.captureShareImage(fragment);
        return false;
    }

    public ImageLoadListener(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.fragment = challengeFinishFragment;
    }
}
