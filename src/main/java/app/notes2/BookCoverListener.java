package app.notes2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.evdator.ebook.R;

import d6.e_2;

import e6.g_2;

import app.option.a_2;

import n5.q_2;

public final class BookCoverListener
        implements e_2 {
    public final NoteBookAdapter.NoteBookViewHolder holder;

    public BookCoverListener(NoteBookAdapter.NoteBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean k(q_2 e, Object model, g_2 target, boolean isFirstResource) {
        ImageView cover = holder.cover;
        if (cover != null) {
            cover.setImageResource(R.drawable.img_no_image);
        }
        return false;
    }

    @Override
    public boolean j(Object resource, Object model, g_2 target, a_2 dataSource, boolean isFirstResource) {
        // The result is cast to Bitmap. A null result leaves the cover as it was.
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
