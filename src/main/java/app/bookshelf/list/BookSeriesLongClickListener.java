/*
 * Turns a long press on a shelf book into a book event for the shared listener. Series metadata
 * entries get no event.
 */
package app.bookshelf.list;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.MyBook;

import kotlin.jvm.internal.Intrinsics;

public final class BookSeriesLongClickListener implements View.OnLongClickListener {

    public final MyBook book;
    public final BookActionListener listener;

    public BookSeriesLongClickListener(MyBook book, BookActionListener listener) {
        this.book = book;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View it) {
        Intrinsics.checkNotNullParameter(this.book, "$book");
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        if (!this.book.isSeriseMeta()) {
            this.listener.onAction(new ViewerEvent.MyBookEvent(this.book));
        }
        // Returns true in both cases, so the long press is consumed even when nothing is sent.
        return true;
    }
}
