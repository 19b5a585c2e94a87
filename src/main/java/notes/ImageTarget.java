package notes;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.binding.ComicAnnotationBinding;

/**
 * The comic note screen's header backdrop: the book's cover, faint, behind the content area. Cleared
 * when the request is.
 */
public final class ImageTarget extends CustomTarget<Drawable> {
    /** The cover shows at this alpha (of 255) behind the content. */
    public static final int BACKDROP_ALPHA = 40;

    public final ComicAnnotationBinding binding;

    public ImageTarget(ComicAnnotationBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Drawable backdrop = resource.mutate();
        backdrop.setAlpha(BACKDROP_ALPHA);
        binding.contentArea.setBackground(backdrop);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        binding.contentArea.setBackground(placeholder);
    }
}
