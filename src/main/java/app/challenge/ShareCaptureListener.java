package app.challenge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.ByteArrayOutputStream;

import app.listeners.BaseViewerViewModel;

/**
 * One-shot pre-draw hook that renders cvShareContainer into a Base64 PNG and hands it to
 * ShareCallback.
 */
public final class ShareCaptureListener implements ViewTreeObserver.OnPreDrawListener {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public boolean onPreDraw() {
        // Removed first so it fires for a single frame; left in place it would run again before
        // every draw.
        fragment.binding.ivCover.getViewTreeObserver().removeOnPreDrawListener(this);
        ShareImageViewModel currentViewModelLazy = (ShareImageViewModel) fragment.viewModelLazy2.getValue();
        View constraintLayout = fragment.binding.cvShareContainer;
        ShareCallback shareCaptureListener2 = new ShareCallback(fragment);
        // Render the share container only once into a Base64-encoded PNG
        if(!currentViewModelLazy.imageCaptured){
            // The flag lives in the view model, so repeated captureShareImage calls or a recreated
            // view do not capture twice.
            currentViewModelLazy.imageCaptured = true;
            // Pre-draw comes after layout, so the size is known; a zero width or height makes
            // createBitmap throw.
            Bitmap shareCaptureListener3 = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas messageBuilder = new Canvas(shareCaptureListener3);
            constraintLayout.draw(messageBuilder);
            ByteArrayOutputStream packetIdGenerator = new ByteArrayOutputStream();
            shareCaptureListener3.compress(Bitmap.CompressFormat.PNG, 100, packetIdGenerator);
            byte[] channelFactory = packetIdGenerator.toByteArray();
            // Flag 2 is NO_WRAP, so the string has no line breaks.
            String promotionActivationListenerFactory = Base64.encodeToString(channelFactory, 2);
            shareCaptureListener2.invoke(promotionActivationListenerFactory);
        }

        // Returning true lets the current frame draw.
        return true;
    }

    public ShareCaptureListener(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        this.fragment = challengeFinishFragment;
    }
}
