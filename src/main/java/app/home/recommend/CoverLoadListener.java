package app.home.recommend;

import android.graphics.Bitmap;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.GlideAsyncImageView;

/**
 * Puts a loaded cover bitmap, or the no-image drawable on failure, into one view.
 */
final public class CoverLoadListener implements d6.e_2 {
    public final GlideAsyncImageView view;

    @Override
    public boolean j(Object resource, Object model, e6.g_2 target, k5.a_2 dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // A null bitmap leaves whatever the view already shows.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return false;
    }

    @Override
    public boolean k(n5.q_2 e, Object model, e6.g_2 target, boolean isFirstResource) {
        // On a load failure the no-image drawable replaces the cover.
        view.setImageResource(R.drawable.img_no_image);
        return false;
    }

    public CoverLoadListener(GlideAsyncImageView view) {
        this.view = view;
    }
}
