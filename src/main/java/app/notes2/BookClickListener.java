/*
 * Forwards a click on a note-list row to the holder's itemClick callback, passing the book
 * captured when the row was bound.
 */
package app.notes2;

import android.view.View;

import com.evdator.ebook.db.data.ReadBook;

public final class BookClickListener
        implements View.OnClickListener {
    public final NoteBookAdapter.NoteBookViewHolder holder;

    public final ReadBook book;

    public BookClickListener(NoteBookAdapter.NoteBookViewHolder holder, ReadBook book) {
        this.holder = holder;
        this.book = book;
    }

    @Override
    public final void onClick(View view) {
        holder.itemClick.invoke(book);
    }
}
