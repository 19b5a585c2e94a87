package notes;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity;

/**
 * Puts the loaded cover of the reading-note screen (ReadNoteDetailActivity) into its cover view,
 * on the main thread; a cover that cannot be loaded leaves the no-image picture. Glide goes on as
 * usual either way (false).
 */
public final class CoverRequestListener implements RequestListener<Bitmap> {
    public final ReadNoteDetailActivity activity;

    public CoverRequestListener(ReadNoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.binding.coverImage.setImageResource(R.drawable.img_no_image));
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.binding.coverImage.setImageBitmap(resource));
        return false;
    }
}
