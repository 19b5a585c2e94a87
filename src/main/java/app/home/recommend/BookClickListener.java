/*
 * Handles a row click in one of two ways picked by mode, with owner, payload and item cast to
 * types that depend on that mode. Mode 0 refreshes a recommend list adapter and passes the clicked
 * Book to its holder's click callback. Any other mode opens the discussion report screen for a
 * Report with its book code and hides the row's ellipsis area.
 */
package app.home.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bookshelf.list.BookReportViewHolder;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity;

import io.realm.RealmObject;

/**
 * mode 0 = 책 하나를 누르면 리스트를 갱신하고 아이템 클릭 콜백 호출
 * 그 외 = report 버튼 누르면 해당 디스커션의 신고 페이지로 이동
 * */
final public class BookClickListener implements View.OnClickListener {
    /**
     * 0 selects the book-list path and every other value selects the report path, so the three
     * Object fields must match the chosen mode or the casts in onClick throw ClassCastException.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object item;

    public BookClickListener(Object owner, Object payload, RealmObject item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                final BookListAdapter it = (BookListAdapter)this.owner;
                final BookListAdapter.BookViewHolder holder = (BookListAdapter.BookViewHolder)this.payload;
                final Book book = (Book)this.item;
                it.notifyDataSetChanged();
                holder.itemClick.invoke(book);
                break;
            default:
                BookReportViewHolder reportHolder = (BookReportViewHolder)this.owner;
                String bookcode = (String)this.payload;
                Report report = (Report)this.item;
                Context context = reportHolder.rootView.getContext();
                Intent intent = new Intent(reportHolder.rootView.getContext(),
                        LoungeBookDiscussionDeclarationActivity.class);
                intent.putExtra("bookcode", bookcode);
                intent.putExtra("disscussionCode", String.valueOf(report.getCode()));
                context.startActivity(intent);
                // 4 is View.INVISIBLE, so the menu area is hidden but still takes its layout
                // space.
                reportHolder.ellipsisArea.setVisibility(4);
        }
    }
}
