/*
 * Decides what a tap on a shelf book does and reports it as one event to the listener. It first
 * looks for the book in the shared download queue: mapped state 1 may cancel the download, state 3
 * refreshes the holder's download icon, and states other than 0 and 4 stop there. When the tap
 * falls through, or the book has no queue entry, an ended rental gets an event from
 * MediaEventFactory; otherwise the download flag and save path choose between an open event and a
 * remove event.
 */
package app.bookshelf.list;

import android.support.v4.media.MediaEventFactory;
import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import ui.util.DateParser;
import download.DownloadItem;
import app.dispatch.BookDownloadQueue;
import app.util.DateUtils;
import theme.ThemeModeMapper;
import app.registry.ServiceRegistry;
import kotlin.text.StringsKt;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;

import java.util.Date;
import java.util.Objects;

public final class BookOpenClickListener2 implements View.OnClickListener {
    /**
     * Captured when the listener is built; when true, every tap is ignored.
     */
    public final boolean isBusy;
    public final BookItemHolder holder;
    public final MyBook book;
    public final BookActionListener listener;

    public BookOpenClickListener2(boolean isBusy, BookItemHolder holder, MyBook book, BookActionListener listener) {
        super();
        this.isBusy = isBusy;
        this.holder = holder;
        this.book = book;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        boolean busy = this.isBusy;
        BookItemHolder bookItemHolder = this.holder;
        MyBook myBook = this.book;
        BookActionListener bookActionListener = this.listener;
        if (!busy) {
            BookDownloadQueue bookDownloadQueue = BookDownloadQueue.INSTANCE;
            // Searched by the holder's bookCode; null means no queue entry and leads to the second
            // branch.
            DownloadItem findItem = bookDownloadQueue.findItem(bookItemHolder.bookCode);
            ReadBook readBook = myBook.getReadBook();
            // The book must have read data; null throws here before any event is sent.
            Objects.requireNonNull(readBook);
            boolean expired = false;
            ViewerEvent myBookEvent;
            if (findItem != null) {
                int mapState = ThemeModeMapper.mapState(findItem.status);
                if (mapState != 0) {
                    if (mapState == 1) {
                        // Cancel is requested only while the queue reports downloading, using the
                        // read data's code; either way the tap ends here.
                        if (BookDownloadQueue.downloading) {
                            ReadBook current = myBook.getReadBook();
                            Objects.requireNonNull(current);
                            String bookcode = current.getBookcode();
                            Objects.requireNonNull(bookcode);
                            bookDownloadQueue.cancel(bookcode);
                        }
                        return;
                    } else if (mapState == 3) {
                        ReadBook current = myBook.getReadBook();
                        // Passes true and the saved path, or null when read data is missing, so
                        // the holder refreshes its icon instead of opening.
                        bookItemHolder.updateDownloadIcon(true, current != null ? current.getSavepath() : null);
                        return;
                    } else if (mapState != 4) {
                        return;
                    }
                }
                String valueOf = String.valueOf(readBook.getRentenddate());
                if (!StringsKt.isBlank(valueOf)) {
                    // The stored end date is reformatted and then parsed with the same pattern,
                    // yyyy.MM.dd HH:mm.
                    Date endDate = DateParser.parse("yyyy.MM.dd HH:mm", DateUtils.reformatDate(valueOf, "yyyy.MM.dd HH:mm"));
                    // the rental has ended once the current time is past the end date
                    if (new Date(System.currentTimeMillis()).getTime() - endDate.getTime() > 0L) {
                        // An end one minute before now gives a difference of 60000 ms, above 0, so
                        // the rental counts as ended; an end exactly now gives 0 and does not.
                        expired = true;
                    }
                }
                // A book marked downloaded ("Y") opens only if a local copy exists; otherwise a
                // remove event is sent. Any other book opens directly.
                // (A blank save path means no local copy: the book's page opens, OpenBookEvent. A saved
                // file is opened through MyBookRemoveEvent, which the shelf hosts open the book for.)
                if (!expired) {
                    if (Objects.equals(readBook.getIsdownload(), "Y")) {
                        myBookEvent = StringsKt.isBlank(String.valueOf(readBook.getSavepath())) ? new ViewerEvent.OpenBookEvent(myBook) : new ViewerEvent.MyBookRemoveEvent(myBook);
                    } else {
                        myBookEvent = new ViewerEvent.OpenBookEvent(myBook);
                    }
                } else {
                    // An ended rental ignores the download flag; the event is built from the
                    // shared sync manager, the read data and the book.
                    myBookEvent = MediaEventFactory.create(ServiceRegistry.syncManager, readBook, myBook);
                }
            } else {
                String valueOf2 = String.valueOf(readBook.getRentenddate());
                if (!StringsKt.isBlank(valueOf2)) {
                    Date endDate = DateParser.parse("yyyy.MM.dd HH:mm", DateUtils.reformatDate(valueOf2, "yyyy.MM.dd HH:mm"));
                    // the rental has ended once the current time is past the end date
                    if (new Date(System.currentTimeMillis()).getTime() - endDate.getTime() > 0L) {
                        expired = true;
                    }
                }
                if (!expired) {
                    // Same outcome as the queued branch: a flag other than "Y" or a blank save
                    // path opens the book, a non-blank path gives a remove event.
                    if (!Objects.equals(readBook.getIsdownload(), "Y")) {
                        myBookEvent = new ViewerEvent.OpenBookEvent(myBook);
                    } else if (StringsKt.isBlank(String.valueOf(readBook.getSavepath()))) {
                        myBookEvent = new ViewerEvent.OpenBookEvent(myBook);
                    } else {
                        myBookEvent = new ViewerEvent.MyBookRemoveEvent(myBook);
                    }
                } else {
                    myBookEvent = MediaEventFactory.create(ServiceRegistry.syncManager, readBook, myBook);
                }
            }
            // One event is sent per tap that reaches this point; the early returns above send
            // none.
            bookActionListener.onEvent(myBookEvent);
        }
    }
}
