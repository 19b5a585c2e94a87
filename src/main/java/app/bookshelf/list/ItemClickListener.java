/*
 * Routes a click to the shared BookActionListener for one of two item kinds, chosen by the
 * constructor. A purchased ReadBook sends a book open event, and a table of contents entry sends a
 * chapter event.
 */
package app.bookshelf.list;

import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.listeners.TocData;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.viewer.epub.toc.EpubTocFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Set by the constructor: 0 when built with a ReadBook and 1 when built with a TocData.Item.
     * onClick casts item to match.
     */
    public final int mode;
    public final BookActionListener listener;
    public final Object item;

    public ItemClickListener(BookActionListener listener, TocData.Item item) {
        this.mode = 1;
        this.listener = listener;
        this.item = item;
    }

    public ItemClickListener(ReadBook item, BookActionListener listener) {
        this.mode = 0;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ReadBook book = (ReadBook) this.item;
                BookActionListener listener = this.listener;
                Intrinsics.checkNotNullParameter(book, "$purchase");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Only a book whose isdownload is exactly Y opens. Any other value, including
                // null, makes the click do nothing.
                if (Intrinsics.areEqual(book.getIsdownload(), "Y")) {
                    listener.onAction(new ViewerEvent.BookOpenEvent(book));
                }
                break;
            }
            // This is the default branch rather than case 1, so any mode other than 0 is handled
            // as a contents entry. The item is passed to the chapter event as is.
            default: {
                BookActionListener listener = this.listener;
                TocData.Item item = (TocData.Item) this.item;
                int defaultPosition = EpubTocFragment.TocAdapter.TocViewHolder.defaultPosition;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(item, "$item");
                listener.onAction(new ViewerEvent.ChapterEvent(item));
            }
        }
    }
}
