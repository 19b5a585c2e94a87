/*
 * Fades a page bitmap in through the fragment's overlay image view. When the animation this
 * listener is registered on starts, the overlay is shown with the bitmap and the view model's
 * image matrix, and the stored animation runs on it. When that stored animation ends, the bitmap
 * moves to the comic image view and the overlay is hidden. The view model's animating flag stays
 * true in between. Each view access re-reads fragment.binding and skips the step when the binding
 * or the view is null.
 */
package app.comic.ui;

import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lanbevia.bdbComicEngine.BDBImageView;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;

import app.binding.ComicMainBinding;
import app.callback.ComicViewerViewModel;

/**
 * Animation listener that shows a bitmap on the overlay view of [ComicMainFragment]
 * and then hands it over to the comic image view.
 */
public final class BitmapFadeListener implements Animation.AnimationListener {
    public final ComicMainFragment fragment;
    public final Bitmap bitmap;
    /**
     * The animation run on the overlay, which can differ from the one this listener is registered
     * on; that one only triggers the sequence.
     */
    public final Animation animation;

    public BitmapFadeListener(ComicMainFragment fragment, Bitmap bitmap, Animation animation) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ((ComicViewerViewModel) fragment.getViewModel()).animating = true;
        ComicMainBinding binding = fragment.binding;
        ImageView overlay = binding != null ? binding.animationImageView : null;
        if (overlay != null) {
            overlay.setVisibility(0);
        }
        ComicMainFragment fragment = this.fragment;
        ComicMainBinding binding2 = fragment.binding;
        ImageView overlay2 = binding2 == null ? null : binding2.animationImageView;
        if (overlay2 != null) {
            // Copying the current matrix makes the overlay draw the bitmap at the same zoom and
            // offset as the page beneath it.
            overlay2.setImageMatrix(((ComicViewerViewModel) fragment.getViewModel()).imageMatrix.getValue());
        }
        ComicMainBinding binding3 = this.fragment.binding;
        ImageView overlay3 = binding3 == null ? null : binding3.animationImageView;
        if (overlay3 != null) {
            overlay3.setImageBitmap(this.bitmap);
        }
        // The end listener is set before startAnimation so it is in place when the animation
        // finishes, and it replaces any earlier listener on this.animation.
        this.animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ComicMainBinding binding = fragment.binding;
                BDBImageView image = binding == null ? null : binding.comicImageView;
                if (image != null) {
                    image.setImageBitmap(bitmap);
                }
                ComicMainBinding binding2 = fragment.binding;
                ImageView overlay = binding2 == null ? null : binding2.animationImageView;
                if (overlay != null) {
                    overlay.setVisibility(8);
                }
                ((ComicViewerViewModel) fragment.getViewModel()).animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ComicMainBinding binding4 = this.fragment.binding;
        ImageView overlay4 = binding4 != null ? binding4.animationImageView : null;
        // With no overlay the animation never starts, so its end listener never runs and animating
        // stays true.
        if (overlay4 == null) {
            return;
        }
        overlay4.startAnimation(this.animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
