/*
 * Click handler whose kind picks one of three jobs, with its three Object fields changing meaning
 * per kind. Kind 0 opens a book through a BookActionListener. Kind 1 hides a report row's ellipsis
 * area and sends a ReportEvent. Any other kind records a picked reason in a ReasonAdapter. The
 * four-argument constructor only takes a String value, so kind 1, which needs a Report, comes from
 * the three-argument constructor.
 */
package app.home.list;

import android.view.View;
import android.widget.EditText;

import app.bookshelf.list.BookReportViewHolder;
import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.lounge.ReasonAdapter;
import app.lounge.ReasonAdapter.ReasonHolder;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Report;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements View.OnClickListener {
    /**
     * Roles by kind. 0: listener is a BookActionListener, book a Book, value a tag. 1: book is a
     * BookReportViewHolder, listener a BookActionListener, value a Report. Otherwise: listener is
     * a ReasonHolder, book a ReasonAdapter, value the reason item. A mismatch fails with a
     * ClassCastException on click.
     */
    public final Object book;
    public final int kind;
    public final Object listener;
    public final Object value;

    public ItemClickHandler(Object listener, Object book, String value, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.book = book;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // kind selects the click handled: 0 opens a book, 1 reports, otherwise a reason is picked
        switch (this.kind) {
            case 0:
                BookActionListener listener = (BookActionListener) this.listener;
                Book book = (Book) this.book;
                String value = (String) this.value;
                Intrinsics.checkNotNullParameter(book, "$book");
                // A null listener drops the click; the book is still null-checked first.
                if (listener != null) {
                    listener.onAction(new ViewerEvent.PairStringEvent(book.getBookcode(), value));
                    return;
                }
                return;
            case 1:
                BookReportViewHolder reportHolder = (BookReportViewHolder) this.book;
                BookActionListener listener2 = (BookActionListener) this.listener;
                Report report = (Report) this.value;
                int i = BookReportViewHolder.KIND_REPORT;
                Intrinsics.checkNotNullParameter(reportHolder, "this$0");
                Intrinsics.checkNotNullParameter(listener2, "$listener");
                Intrinsics.checkNotNullParameter(report, "$report");
                // The ellipsis area is hidden before the event is sent.
                reportHolder.ellipsisArea.setVisibility(View.INVISIBLE);
                listener2.onAction(new ViewerEvent.ReportEvent(report));
                return;
            default:
                ReasonHolder reasonHolder = (ReasonHolder) this.listener;
                ReasonAdapter reasonAdapter = (ReasonAdapter) this.book;
                String item = (String) this.value;
                int i2 = ReasonHolder.ID;
                Intrinsics.checkNotNullParameter(reasonHolder, "this$0");
                Intrinsics.checkNotNullParameter(reasonAdapter, "this$1");
                Intrinsics.checkNotNullParameter(item, "$item");
                EditText customInput = reasonHolder.customInput;
                if (customInput != null && customInput.length() > 0) {
                    reasonHolder.customInput.clearComposingText();
                }
                reasonAdapter.selectItem(item);
                String str;
                // selectedReason is read after selectItem(item). Only when it equals the escaped
                // constant is the custom input's text kept, or the string "null" if the holder has
                // no input view; otherwise customReason is empty.
                if (Intrinsics.areEqual(reasonAdapter.selectedReason, "\uae30\ud0c0")) {
                    EditText customInput2 = reasonHolder.customInput;
                    str = String.valueOf(customInput2 != null ? customInput2.getText() : null);
                } else {
                    str = "";
                }
                // Set before the redraw and the callback, so both see the same customReason.
                reasonAdapter.customReason = str;
                reasonAdapter.notifyDataSetChanged();
                reasonHolder.callback.onReasonSelected(item, reasonAdapter.customReason);
                return;
        }
    }

    public ItemClickHandler(BookReportViewHolder holder, BookActionListener listener2, Report report) {
        this.kind = 1;
        this.book = holder;
        this.listener = listener2;
        this.value = report;
    }
}
