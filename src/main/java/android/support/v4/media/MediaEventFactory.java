package android.support.v4.media;

import app.click.ViewerEvent;
import app.db.tx.ReadBookModel;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

/**
 * What a tap on a shelf row sends for a book whose rental has ended: the stored reading list syncs
 * the book first (so its state is brought up to date), then the book's page is opened.
 */
public final class MediaEventFactory {
    private MediaEventFactory() {
    }

    public static ViewerEvent create(ReadBookModel syncManager, ReadBook readBook, MyBook myBook) {
        syncManager.syncBook(readBook);
        return new ViewerEvent.MyBookDetailEvent(myBook);
    }
}
