/*
 * Receives the outcome of loading a book cover and puts either the loaded bitmap or a configured
 * fallback drawable into the cover view of the owning BookDetailHolder. The fallback is supplied
 * by the caller through a PlaceholderConfig. Both callbacks return false.
 */
package app.bookshelf.list;

import android.graphics.Bitmap;

import app.imageerror.ImageLoadException;
import app.imageload.ImageLoadListener;
import app.imagesource.ImageDataSource;
import app.imagetarget.ImageTarget;
import app.placeholder.PlaceholderConfig;

/** Shows the loaded cover bitmap, or the configured fallback image when loading fails. */
public final class CoverLoadListener implements ImageLoadListener {
    public final BookDetailHolder owner;
    public final PlaceholderConfig fallback;

    public CoverLoadListener(final BookDetailHolder owner,
                        final PlaceholderConfig fallback) {
        this.owner = owner;
        this.fallback = fallback;
    }

    /** Sets the fallback image on the cover. */
    @Override
    public boolean onImageFailed(final ImageLoadException e,
                     final Object model,
                     final ImageTarget target,
                     final boolean isFirstResource) {
        // The cover view can be null, so it is checked before the fallback is set. When it is
        // null, a failed load changes nothing.
        if (owner.coverImage != null) {
            // fallback.drawableRes is passed to setImageResource, so it must be a drawable
            // resource id.
            owner.coverImage.setImageResource(fallback.drawableRes);
        }
        return false;
    }

    /** Sets the loaded bitmap on the cover. */
    @Override
    public boolean onImageReady(final Object resource,
                     final Object model,
                     final ImageTarget target,
                     final ImageDataSource dataSource,
                     final boolean isFirstResource) {
        // The cast assumes the load was requested as a Bitmap. Any other resource type throws
        // ClassCastException here, while a null resource is skipped by the check below.
        Bitmap coverBitmap = (Bitmap) resource;
        if (coverBitmap != null && owner.coverImage != null) {
            owner.coverImage.setImageBitmap(coverBitmap);
        }
        return false;
    }
}
