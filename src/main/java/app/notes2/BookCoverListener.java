/*
 * Glide listener for a note-list row's cover. A failed load puts the no-image drawable into the
 * holder's cover view, and a successful one sets the loaded bitmap. Both callbacks return false,
 * so Glide still goes on to update its target.
 */
package app.notes2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evdator.ebook.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public final class BookCoverListener
        implements RequestListener {
    public final NoteBookAdapter.NoteBookViewHolder holder;

    public BookCoverListener(NoteBookAdapter.NoteBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        ImageView cover = holder.cover;
        if (cover != null) {
            cover.setImageResource(R.drawable.img_no_image);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast relies on the request being built with asBitmap. A null bitmap leaves the view
        // unchanged.
        Bitmap b = (Bitmap) resource;
        ImageView cover = holder.cover;
        if (b != null) {
            if (cover != null) {
                cover.setImageBitmap(b);
            }
        }
        return false;
    }
}
