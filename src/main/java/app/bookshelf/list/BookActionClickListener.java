/*
 * Handles a click on a book row by casting the stored owner and target according to kind, then
 * starting a book report or book info activity chosen by mode. Kind 0 expects a BookDetailHolder
 * with a ReadBook, kind 1 a SearchResultAdapter.CompactViewHolder with a SeachItem, and any other
 * kind a SearchResultAdapter.DetailViewHolder with a SeachItem. Every branch takes its Context
 * from the owner's rootView. A mode value that a branch does not list starts nothing.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

import app.search.SearchResultAdapter;

/**
 * Click listener that opens a book info or book report screen, depending on its kind.
 */
public final class BookActionClickListener implements View.OnClickListener {
    /**
     * Integer code that selects the target screen.
     */
    public final int mode;
    /**
     * View holder that owns this listener.
     */
    public final Object owner;
    /**
     * Book or search item passed to the opened screen.
     */
    public final Object target;
    /**
     * Selects which click behaviour runs.
     */
    public final int kind;

    /**
     * Stores the arguments unchanged. The owner is kept as an Object so that each onClick branch
     * can cast it to the holder type its kind expects. A kind that does not match the holder fails
     * only when the row is clicked, as a ClassCastException.
     */
    public BookActionClickListener(final int mode, final RecyclerView.ViewHolder owner,
            final Object target, final int kind) {
        this.kind = kind;
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The owner and target are cast before mode is checked. A wrong kind therefore throws even
        // when the mode would have started nothing.
        switch(kind) {
            case 0: {
                BookDetailHolder self = (BookDetailHolder) this.owner;
                ReadBook e = (ReadBook) this.target;
                Intent intent;
                Context mContext = null;
                switch (mode) {
                    // Mode 3 opens the report detail screen with only the book code and a false
                    // hasreportdata flag.
                    case 3: {
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(),
                                BookReportDetailActivityV2.class);
                        intent.putExtra("hasreportdata", false);
                        intent.putExtra("bookcode", e.getBookcode());
                        mContext.startActivity(intent);
                        break;
                    }
                    // Mode 4 opens the report writer as a new report: isEdit is false and content
                    // is empty. The cover URL, title and writer come from the ReadBook.
                    case 4: {
                        //리포트 작성
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(),
                                BookReportWriteActivityV2.class);
                        intent.putExtra("bookcode", e.getBookcode()); // book code
                        intent.putExtra("imageUrl", e.getCoverurl());
                        intent.putExtra("title", e.getTitle());
                        intent.putExtra("writer", e.getWriter());
                        intent.putExtra("isEdit", false);
                        intent.putExtra("content", "");
                        // With CLEAR_TOP together with SINGLE_TOP, a writer activity already in
                        // the task is brought forward and receives the intent through onNewIntent
                        // instead of being stacked again. Any activities above it are finished.
                        mContext.startActivity(intent.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        break;
                    }
                }
                break;
            }

            // For a compact search row, modes 1 and 2 both open the book info screen. Mode 3 opens
            // the report list detail screen, not the report detail screen that kind 0 and the
            // default branch use.
            case 1: {
                Context mContext;
                Intent intent;
                SearchResultAdapter.CompactViewHolder self = (SearchResultAdapter.CompactViewHolder) this.owner;
                // This local copy has the same value as the field of the same name.
                int mode = this.mode;
                SeachItem seachItem = (SeachItem) this.target;
                switch (mode) {
                    case 1:
                    case 2:
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(), UpdateBookInfoActivity.class);
                        intent.putExtra("bookcode", seachItem.getCode());
                        intent.putExtra("isHome", true);
                        mContext.startActivity(intent);
                        break;

                    case 3:
                        // 리포트
                        mContext = self.rootView.getContext();
                        // Besides the book code and title, this intent carries isReport true,
                        // onlyuser "N" and isshowimage false.
                        intent = new Intent(self.rootView.getContext(), BookReportListDetailActivityV2.class);
                        intent.putExtra("isReport", true);
                        intent.putExtra("bookcode", seachItem.getCode()); // book code
                        intent.putExtra("title", seachItem.getTitle());
                        intent.putExtra("onlyuser", "N");
                        intent.putExtra("isshowimage", false);
                        mContext.startActivity(intent);
                        break;
                }
                break;
            }

            // Covers kind 2 and any other kind value. The book info case is the same as in kind 1,
            // but mode 3 goes to the report detail screen as kind 0 does.
            default: {
                Intent intent;
                Context mContext = null;
                SearchResultAdapter.DetailViewHolder self = (SearchResultAdapter.DetailViewHolder) owner;
                int mode = this.mode;
                SeachItem seachItem = (SeachItem) target;
                switch (mode) {
                    case 1:
                    case 2: {
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(), UpdateBookInfoActivity.class);
                        intent.putExtra("bookcode", seachItem.getCode());
                        intent.putExtra("isHome", true);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 3:
                        // 리포트
                        mContext = self.rootView.getContext();
                        // As in kind 0, hasreportdata is false and only the search item's code is
                        // passed as the book code.
                        intent = new Intent(self.rootView.getContext(), BookReportDetailActivityV2.class);
                        intent.putExtra("bookcode", seachItem.getCode());
                        intent.putExtra("hasreportdata", false);
                        mContext.startActivity(intent);
                        break;
                }
                break;
            }
        }
    }
}
