/*
 * Sends a close event for one purchased book to the shared listener when its row is long pressed.
 */
package app.bookshelf.list;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.ReadBook;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLongClickListener implements View.OnLongClickListener {
    public final BookActionListener listener;
    public final ReadBook book;

    public PurchaseLongClickListener(BookActionListener listener, ReadBook book) {
        this.listener = listener;
        this.book = book;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookActionListener listener = this.listener;
        ReadBook book = this.book;
        // Throws if either captured value is null, so no event is sent for a missing book.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(book, "$purchase");
        listener.onAction(new ViewerEvent.BookCloseEvent(book));
        // Returns true so the long press is consumed.
        return true;
    }
}
