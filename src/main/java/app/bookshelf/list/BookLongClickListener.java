/*
 * Turns a long press on a shelf book into a book event for the listener, except for series
 * metadata entries, which send nothing.
 */
package app.bookshelf.list;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;

import com.evdator.ebook.db.data.MyBook;

public final class BookLongClickListener implements View.OnLongClickListener {
    public final MyBook book;
    public final BookActionListener listener;

    public BookLongClickListener(MyBook book, BookActionListener listener) {
        super();
        this.book = book;
        this.listener = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        MyBook myBook = this.book;
        BookActionListener bookActionListener = this.listener;
        if (!myBook.isSeriseMeta()) {
            bookActionListener.onEvent(new ViewerEvent.MyBookEvent(myBook));
        }
        // Returning true marks the long press as consumed whether or not an event was sent.
        return true;
    }
}
