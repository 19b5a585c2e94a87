/*
 * Runs on the next pre-draw of the cover image, removing itself first, and renders the share
 * container into a bitmap. The PNG bytes are Base64 encoded and sent through ShareCallback.
 * ShareImageViewModel's imageCaptured flag limits this to one capture even when the listener is
 * added again.
 */
package app.challenge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.ByteArrayOutputStream;

import app.listeners.BaseViewerViewModel;

public final class ShareCaptureListener implements ViewTreeObserver.OnPreDrawListener {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public boolean onPreDraw() {
        fragment.binding.ivCover.getViewTreeObserver().removeOnPreDrawListener(this);
        ShareImageViewModel viewModel = (ShareImageViewModel) fragment.viewModelLazy2.getValue();
        View shareContainer = fragment.binding.cvShareContainer;
        ShareCallback shareCallback = new ShareCallback(fragment);
        // Render the share container only once into a Base64-encoded PNG
        if(!viewModel.imageCaptured){
            viewModel.imageCaptured = true;
            // Uses the container's laid-out size, which is known by pre-draw time.
            Bitmap bitmap = Bitmap.createBitmap(shareContainer.getWidth(), shareContainer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            shareContainer.draw(canvas);
            ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            byte[] pngBytes = pngStream.toByteArray();
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
            String base64Png = Base64.encodeToString(pngBytes, 2);
            shareCallback.invoke(base64Png);
        }

        // Returning true lets the pending draw proceed.
        return true;
    }

    public ShareCaptureListener(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.fragment = challengeFinishFragment;
    }
}
