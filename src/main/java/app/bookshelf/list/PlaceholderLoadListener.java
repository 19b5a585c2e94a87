/*
 * Receives the outcome of loading a book cover and puts the loaded bitmap into the owning
 * BookDetailHolder's cover view. If loading fails, it puts the fixed no-image drawable there
 * instead. Both callbacks return false.
 */
package app.bookshelf.list;

import android.graphics.Bitmap;

import app.imageerror.ImageLoadException;
import app.imageload.ImageLoadListener;
import app.imagesource.ImageDataSource;
import app.imagetarget.ImageTarget;

import com.evdator.ebook.R;

/** Shows the loaded cover bitmap, or the no-image picture when loading fails. */
public final class PlaceholderLoadListener implements ImageLoadListener {
    public final BookDetailHolder owner;

    public PlaceholderLoadListener(BookDetailHolder owner) {
        this.owner = owner;
    }

    /** Sets the no-image picture on the cover. */
    @Override
    public boolean onImageFailed(final ImageLoadException e,
                     final Object model,
                     final ImageTarget target,
                     final boolean isFirstResource) {
        // The cover view is checked for null, so a holder without one ignores the failure.
        if (owner.coverImage != null) {
            owner.coverImage.setImageResource(R.drawable.img_no_image);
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
        // The resource must be a Bitmap or null. A null resource leaves the cover unchanged, and
        // any other type throws ClassCastException.
        Bitmap coverBitmap = (Bitmap) resource;
        if (coverBitmap != null && owner.coverImage != null) {
            owner.coverImage.setImageBitmap(coverBitmap);
        }
        return false;
    }
}
