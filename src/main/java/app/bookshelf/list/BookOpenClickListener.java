/*
 * Handles a click on a book in the shelf list. It uses the book's download queue entry and its
 * rental end time to choose among cancelling a running download, redrawing the row's download
 * icon, or sending a detail or remove event to the shared BookActionListener. The two constructors
 * set a mode that fixes the holder type the owner field is cast to: mode 0 for BookViewHolder and
 * mode 1 for BookItemHolder. Clicks are ignored when editable is set. In mode 1, a series metadata
 * entry opens the series edit screen instead. A checked parse error from the rent date is passed
 * on unchanged through rethrow.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.dispatch.BookDownloadQueue;
import download.DownloadItem;
import app.registry.ServiceRegistry;
import kotlin.text.StringsKt;
import theme.ThemeModeMapper;
import app.util.DateUtils;

import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BookOpenClickListener implements View.OnClickListener {

    /**
     * Set only by the constructor and never changed. Each constructor pairs its mode with one
     * owner type, so the cast in onClick always matches the holder that was stored.
     */
    public final int mode;
    public final boolean editable;
    public final MyBook book;
    public final BookActionListener listener;
    /**
     * Typed as Object so that one field can hold either kind of holder. It is read only after
     * being cast according to mode.
     */
    public final Object owner;

    /**
     * Mode 0 constructor, for rows held by a BookViewHolder.
     */
    public BookOpenClickListener(boolean editable, MyBook book, BookActionListener listener, BookViewHolder owner) {
        this.mode = 0;
        this.editable = editable;
        this.book = book;
        this.listener = listener;
        this.owner = owner;
    }
    /**
     * Mode 1 constructor, for rows held by a BookItemHolder.
     */
    public BookOpenClickListener(boolean editable, MyBook book, BookItemHolder owner, BookActionListener listener) {
        this.mode = 1;
        this.editable = editable;
        this.book = book;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // The whole body is wrapped because SimpleDateFormat.parse throws a checked
        // ParseException, which onClick cannot declare.
        try {
            switch (mode) {
                case 0: {
                    BookViewHolder ref = (BookViewHolder) this.owner;
                    BookActionListener l = this.listener;
                    MyBook b = this.book;
                    boolean ce = this.editable;
                    // Throws at once if any captured value is null, before the download queue is
                    // consulted.
                    Intrinsics.checkNotNullParameter(b, "$book");
                    Intrinsics.checkNotNullParameter(l, "$listener");
                    Intrinsics.checkNotNullParameter(ref, "this$0");
                    // When editable is set, the click does nothing in this mode.
                    if (!ce) {
                        BookDownloadQueue downloadQueue = BookDownloadQueue.INSTANCE;
                        ReadBook rb = b.getReadBook();
                        // The queue is searched by the book's code as text. The read book is only
                        // checked for null after this lookup, and a null record throws even when
                        // no queue entry exists.
                        final DownloadItem item = downloadQueue.findItem(String.valueOf(b.getBookcode()));
                        Intrinsics.checkNotNull(rb);
                        ViewerEvent event;
                        if (item != null) {
                            // mapState reduces the queue entry's status to a small code. Only
                            // codes 0, 4, 1 and 3 act here; any other code leaves event unset and
                            // nothing is sent.
                            switch (ThemeModeMapper.mapState(item.status)) {
                                case 0:
                                case 4: {
                                    boolean expired = false;
                                    String rentEndDate = String.valueOf(rb.getRentenddate());
                                    if (!StringsKt.isBlank(rentEndDate)) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                        // The end time is rewritten by DateUtils into the
                                        // yyyy.MM.dd HH:mm pattern, so the text matches the
                                        // pattern the parser uses.
                                        String endDate = DateUtils.reformatDate(rentEndDate, "yyyy.MM.dd HH:mm");
                                        Date end = sdf.parse(endDate);
                                        Date now = new Date(System.currentTimeMillis());
                                        // A rental counts as expired only when now is strictly
                                        // past the end. Now 60000 ms after the end gives 60000 >
                                        // 0, so it is expired; an equal time gives 0, so it is
                                        // not.
                                        expired = (now.getTime() - end.getTime()) > 0;
                                    }
                                    // Expiry is checked before download state. An expired book is
                                    // synced through the shared sync manager and then sent as a
                                    // detail event, even if its file is saved.
                                    if (expired) {
                                        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                        ServiceRegistry.syncManager.syncBook(rb);
                                        event = new ViewerEvent.MyBookDetailEvent(b);
                                    } else if (Intrinsics.areEqual(rb.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb.getSavepath()))) {
                                        event = new ViewerEvent.MyBookRemoveEvent(b);
                                    } else {
                                        event = new ViewerEvent.MyBookDetailEvent(b);
                                    }
                                    l.onAction(event);
                                    break;
                                }
                                case 1: {
                                    // Cancels only while the queue reports a download in progress.
                                    // The code to cancel comes from the read book, and a null code
                                    // throws instead of being skipped.
                                    if (BookDownloadQueue.downloading) {
                                        String code = null;
                                        ReadBook rbr = b.getReadBook();
                                        if (rbr != null) {
                                            code = rbr.getBookcode();
                                        }
                                        Intrinsics.checkNotNull(code);
                                        downloadQueue.cancel(code);
                                    }
                                    break;
                                }
                                case 3: {
                                    String path = null;
                                    ReadBook rbp = b.getReadBook();
                                    if (rbp != null) {
                                        path = rbp.getSavepath();
                                    }
                                    // In this state the row's download icon is redrawn with the
                                    // saved path, and no event is sent.
                                    ref.bindDownloadIcon(true, path);
                                    break;
                                }
                            }
                        } else {
                            // With no queue entry, the same expiry and downloaded checks run as
                            // for states 0 and 4, and an event is always sent.
                            boolean expired = false;
                            String rentEndDate = String.valueOf(rb.getRentenddate());
                            if (!StringsKt.isBlank(rentEndDate)) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
                                Date endDate = sdf.parse(DateUtils.reformatDate(rentEndDate, "yyyy.MM.dd HH:mm"));
                                Date nowDate = new Date(System.currentTimeMillis());
                                expired = (nowDate.getTime() - endDate.getTime()) > 0;
                            }
                            if (expired) {
                                ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                ServiceRegistry.syncManager.syncBook(rb);
                                event = new ViewerEvent.MyBookDetailEvent(b);
                            } else if (Intrinsics.areEqual(rb.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb.getSavepath()))) {
                                event = new ViewerEvent.MyBookRemoveEvent(b);
                            } else {
                                event = new ViewerEvent.MyBookDetailEvent(b);
                            }
                            l.onAction(event);
                        }
                    }
                    break;
                }
                case 1: {
                    boolean ce = this.editable;
                    MyBook book2 = this.book;
                    BookItemHolder ref = (BookItemHolder) this.owner;
                    BookActionListener l = this.listener;
                    int initData = BookItemHolder.KIND_BOOK;
                    Intrinsics.checkNotNullParameter(book2, "$book");
                    Intrinsics.checkNotNullParameter(ref, "this$0");
                    Intrinsics.checkNotNullParameter(l, "$listener");
                    // Same editable guard as mode 0: an editable row ignores the click.
                    if (!ce) {
                        // A series metadata entry opens the edit screen in series view mode, with
                        // the same extras BookEditClickListener sends, and skips all download
                        // handling. isEdit is always false on this path.
                        if (book2.isSeriseMeta()) {
                            Context context = ref.itemView.getContext();
                            Intent intent = (new Intent(ref.itemView.getContext(), BookEditActivity.class))
                                    .putExtra("bookcode", book2.getBookcode())
                                    .putExtra("isDown", false)
                                    .putExtra("isSerise", true)
                                    .putExtra("isEdit", ce)
                                    .putExtra("viewMode", 1)
                                    .putExtra("seriseName", book2.getTitle())
                                    .putExtra("seriseCode", book2.getBookcode());
                            context.startActivity(intent.setFlags(603979776));
                        } else {
                            ReadBook rb3 = book2.getReadBook();
                            Intrinsics.checkNotNull(rb3);
                            BookDownloadQueue downloadQueue = BookDownloadQueue.INSTANCE;
                            // Unlike mode 0, this lookup uses the holder's stored bookCode rather
                            // than the book's own code.
                            DownloadItem item = downloadQueue.findItem(ref.bookCode);
                            ViewerEvent event;
                            if (item == null) {
                                boolean expired = false;
                                String rentEnd = rb3.getRentenddate();
                                // On this path the rent end date itself must be non-null or the
                                // check throws. The state 0 and 4 branch below turns it into text
                                // first instead.
                                Intrinsics.checkNotNull(rentEnd);
                                if (!StringsKt.isBlank(rentEnd)) {
                                    String formatted = DateUtils.reformatDate(rentEnd, "yyyy.MM.dd HH:mm");
                                    Date parsedEnd = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                                    Date now = new Date(System.currentTimeMillis());
                                    // Same strict test as mode 0: an end exactly equal to now is
                                    // not expired.
                                    expired = (now.getTime() - parsedEnd.getTime()) > 0;
                                }
                                if (expired) {
                                    ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                    ServiceRegistry.syncManager.syncBook(rb3);
                                    event = new ViewerEvent.MyBookDetailEvent(book2);
                                } else if (Intrinsics.areEqual(rb3.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb3.getSavepath()))) {
                                    event = new ViewerEvent.MyBookRemoveEvent(book2);
                                } else {
                                    event = new ViewerEvent.MyBookDetailEvent(book2);
                                }
                            } else {
                                // Only codes 0 and 4 go on to send an event. Codes 1 and 3 and any
                                // unlisted code return before onAction is reached.
                                switch (ThemeModeMapper.mapState(item.status)) {
                                    case 0:
                                    case 4: {
                                        boolean expired = false;
                                        String rentEnd = String.valueOf(rb3.getRentenddate());
                                        if (!StringsKt.isBlank(rentEnd)) {
                                            String formatted = DateUtils.reformatDate(rentEnd, "yyyy.MM.dd HH:mm");
                                            Date parsedEnd = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                                            Date now = new Date(System.currentTimeMillis());
                                            expired = (now.getTime() - parsedEnd.getTime()) > 0;
                                        }
                                        if (expired) {
                                            ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                            ServiceRegistry.syncManager.syncBook(rb3);
                                            event = new ViewerEvent.MyBookDetailEvent(book2);
                                        } else if (Intrinsics.areEqual(rb3.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb3.getSavepath()))) {
                                            event = new ViewerEvent.MyBookRemoveEvent(book2);
                                        } else {
                                            event = new ViewerEvent.MyBookDetailEvent(book2);
                                        }
                                        break;
                                    }
                                    case 1: {
                                        // Cancels only while a download is running. The read book
                                        // and its code must both be non-null, or the checks throw.
                                        if (BookDownloadQueue.downloading) {
                                            ReadBook rb2 = book2.getReadBook();
                                            Intrinsics.checkNotNull(rb2);
                                            String str = rb2.getBookcode();
                                            Intrinsics.checkNotNull(str);
                                            downloadQueue.cancel(str);
                                        }
                                        return;
                                    }
                                    case 3: {
                                        String path = null;
                                        ReadBook readBook = book2.getReadBook();
                                        if (readBook != null) {
                                            path = readBook.getSavepath();
                                        }
                                        // Mode 1 redraws the icon through updateDownloadIcon on
                                        // the item holder, where mode 0 calls bindDownloadIcon.
                                        ref.updateDownloadIcon(true, path);
                                        return;
                                    }
                                    default:
                                        return;
                                }
                            }
                            // Reached only with event set, either from the no-entry path or from
                            // states 0 and 4.
                            l.onAction(event);
                        }
                    }
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // SimpleDateFormat.parse throws a checked ParseException; it is passed on unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(...) so that the catch block ends in a throw.
        throw (T) thrown;
    }
}
