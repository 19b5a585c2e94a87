/*
 * Receives the result of a Glide cover request and writes it into one GlideAsyncImageView: the
 * bitmap on success, or the no-image drawable on failure.
 */
package app.home.recommend;

import android.graphics.Bitmap;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.GlideAsyncImageView;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

final public class CoverLoadListener implements RequestListener {
    public final GlideAsyncImageView view;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        // Returning false leaves the event unconsumed, so Glide still runs its normal handling for
        // the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        view.setImageResource(R.drawable.img_no_image);
        return false;
    }

    public CoverLoadListener(GlideAsyncImageView view) {
        this.view = view;
    }
}
