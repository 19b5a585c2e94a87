/*
 * Handles a click on a shelf book in one of two modes fixed by the constructor. In mode 0, for a
 * BookViewHolder row that is not editable, series metadata opens the edit screen. Otherwise the
 * book's download queue entry and rental end time decide among cancelling the download, redrawing
 * the icon, and sending a detail or remove event. In mode 1, for a BookItemHolder row, the click
 * flips the row's select icon and pushes the new flag into the book's selection stream. It also
 * sends a list event to the listener, but only when editable.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

public final class BookSelectClickListener implements View.OnClickListener {

    /**
     * Fixed by the constructor. Mode 0 pairs with a BookViewHolder owner and mode 1 with a
     * BookItemHolder, which matches the casts in onClick.
     */
    public final int mode;
    public final Object owner;
    public final MyBook book;
    public final boolean editable;
    public final BookActionListener listener;

    public BookSelectClickListener(boolean editable, MyBook book, BookActionListener listener, BookViewHolder owner) {
        this.mode = 0;
        this.editable = editable;
        this.book = book;
        this.listener = listener;
        this.owner = owner;
    }
    public BookSelectClickListener(BookItemHolder owner, MyBook book, boolean editable, BookActionListener listener) {
        this.mode = 1;
        this.owner = owner;
        this.book = book;
        this.editable = editable;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        try {
            switch (mode) {
                case 0: {
                    Intrinsics.checkNotNullParameter(book, "$book");
                    Intrinsics.checkNotNullParameter(listener, "$listener");
                    // Casting owner here means a holder of the wrong type fails before any work is
                    // done.
                    Intrinsics.checkNotNullParameter((BookViewHolder) owner, "this$0");

                    if (!editable) {
                        if (!book.isSeriseMeta()) {
                            final ReadBook rb = book.getReadBook();
                            // In this mode, a book with no read book record is ignored without an
                            // event. BookOpenClickListener throws in the same case.
                            if (rb != null) {
                                BookDownloadQueue downloadQueue = BookDownloadQueue.INSTANCE;
                                // Looked up by the read book's code, whereas mode 0 of
                                // BookOpenClickListener looks up by the book's own code.
                                DownloadItem item = downloadQueue.findItem(String.valueOf(rb.getBookcode()));

                                final BookViewHolder ref = ((BookViewHolder) owner);
                                ViewerEvent event;
                                if (item == null) {
                                    boolean expired = false;
                                    String rentEndDate = String.valueOf(rb.getRentenddate());
                                    if (!StringsKt.isBlank(rentEndDate)) {
                                        String formatted = DateUtils.reformatDate(rentEndDate, "yyyy.MM.dd HH:mm");
                                        Date endDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                                        Date nowDate = new Date(System.currentTimeMillis());
                                        // The rental is expired only when now is strictly after
                                        // the end. Now 1000 ms past the end gives 1000 > 0, so it
                                        // is expired.
                                        expired = (nowDate.getTime() - endDate.getTime()) > 0;
                                    }
                                    // An expired book is synced first and then sent as a detail
                                    // event. A saved, unexpired book (isdownload Y with a
                                    // non-blank path) gets a remove event, and anything else gets
                                    // a detail event.
                                    if (expired) {
                                        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                        ServiceRegistry.syncManager.syncBook(rb);
                                        event = new ViewerEvent.MyBookDetailEvent(book);
                                    } else if (Intrinsics.areEqual(rb.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb.getSavepath()))) {
                                        event = new ViewerEvent.MyBookRemoveEvent(book);
                                    } else {
                                        event = new ViewerEvent.MyBookDetailEvent(book);
                                    }
                                } else {
                                    // Only codes 0, 4, 1 and 3 are handled. Any other code returns
                                    // without sending an event.
                                    switch (ThemeModeMapper.mapState(item.status)) {
                                        case 0:
                                        case 4: {
                                            // The read book is fetched again and must be non-null,
                                            // or the check throws.
                                            ReadBook rb1 = book.getReadBook();
                                            Intrinsics.checkNotNull(rb1);
                                            boolean expired = false;
                                            String rentEnd = String.valueOf(rb1.getRentenddate());
                                            if (!StringsKt.isBlank(rentEnd)) {
                                                String formatted = DateUtils.reformatDate(rentEnd, "yyyy.MM.dd HH:mm");
                                                Date parsedEnd = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(formatted);
                                                Date now = new Date(System.currentTimeMillis());
                                                expired = (now.getTime() - parsedEnd.getTime()) > 0;
                                            }
                                            if (expired) {
                                                ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                                                ServiceRegistry.syncManager.syncBook(rb1);
                                                event = new ViewerEvent.MyBookDetailEvent(book);
                                            } else if (Intrinsics.areEqual(rb1.getIsdownload(), "Y") && !StringsKt.isBlank(String.valueOf(rb1.getSavepath()))) {
                                                event = new ViewerEvent.MyBookRemoveEvent(book);
                                            } else {
                                                event = new ViewerEvent.MyBookDetailEvent(book);
                                            }
                                            break;
                                        }

                                        case 1:
                                            // Cancels only while the queue reports a download in
                                            // progress, then returns without an event.
                                            if (BookDownloadQueue.downloading) {
                                                ReadBook rb2 = book.getReadBook();
                                                Intrinsics.checkNotNull(rb2);
                                                String str = rb2.getBookcode();
                                                Intrinsics.checkNotNull(str);
                                                downloadQueue.cancel(str);
                                            }
                                            return;

                                        case 3: {
                                            ReadBook rbp = book.getReadBook();
                                            // State 3 redraws the download icon with the saved
                                            // path and also sends a remove event.
                                            // BookOpenClickListener sends no event in this state.
                                            ref.bindDownloadIcon(true, rbp != null ? rbp.getSavepath() : null);
                                            event = new ViewerEvent.MyBookRemoveEvent(book);
                                            break;
                                        }

                                        default:
                                            return;
                                    }
                                }
                                listener.onAction(event);
                            }
                        } else {
                            final BookViewHolder ref = (BookViewHolder) owner;
                            // editable is always false on this path, so isEdit is sent as false.
                            Context context = ref.root.getContext();
                            Intent intent = (new Intent(ref.root.getContext(), BookEditActivity.class))
                                    .putExtra("bookcode", book.getBookcode())
                                    .putExtra("isDown", false)
                                    .putExtra("isSerise", true)
                                    .putExtra("isEdit", editable)
                                    .putExtra("viewMode", 1)
                                    .putExtra("seriseName", book.getTitle())
                                    .putExtra("seriseCode", book.getBookcode());
                            // setFlags replaces any flags already on the intent, and the activity
                            // is started from the row's context.
                            context.startActivity(intent.setFlags(603979776));
                        }
                    }
                    break;
                }
                case 1: {
                    int initData = BookItemHolder.KIND_BOOK;
                    Intrinsics.checkNotNullParameter((BookItemHolder) owner, "this$0");
                    Intrinsics.checkNotNullParameter(book, "$book");
                    Intrinsics.checkNotNullParameter(listener, "$listener");
                    ImageView imageView = ((BookItemHolder) owner).selectIcon;
                    // The icon's selected flag is flipped first and then read back, so the value
                    // pushed to the stream always matches the icon after the click.
                    imageView.setSelected(!imageView.isSelected());
                    // onNext passes the new flag to whatever observes the book's selection.
                    book.isSelected().onNext(((BookItemHolder) owner).selectIcon.isSelected());
                    if (editable) {
                        // A list event with a null payload is sent only in edit mode. A
                        // non-editable row changes the selection without telling the listener.
                        listener.onAction(new ViewerEvent.ListEvent(null));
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
        // Same sneaky rethrow as in BookOpenClickListener: the erased cast throws the original
        // throwable unchanged.
        throw (T) thrown;
    }
}
