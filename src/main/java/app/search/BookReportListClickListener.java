/*
 * Opens a screen for a search-result row, picked by total. Values 1 and 2 open the book info
 * editor with a non-null book code and isHome set to true. Value 3 opens the report list detail
 * with the code, title, onlyuser "N", isReport true and isshowimage false. Any other value does
 * nothing.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;

import kotlin.jvm.internal.Intrinsics;

public final class BookReportListClickListener implements View.OnClickListener {
  public final int total;
  public final SearchResultAdapter.DetailViewHolder owner;
  public final SeachItem item;

  @Override
  public final void onClick(View view) {
    Context context;
    Intent intent;
    if (this.total != 1) {
      if (this.total != 2) {
        if (this.total != 3) {
          // Values outside 1 to 3 do nothing.
          return;
        }
        context = this.owner.rootView.getContext();
        intent = new Intent(this.owner.rootView.getContext(), BookReportListDetailActivityV2.class);
        intent.putExtra("isReport", true);
        // Code and title go in as returned; only the book info path below checks the code for
        // null.
        intent.putExtra("bookcode", this.item.getCode());
        intent.putExtra("title", this.item.getTitle());
        intent.putExtra("onlyuser", "N");
        intent.putExtra("isshowimage", false);
        context.startActivity(intent);
        return;
      }
      context = this.owner.rootView.getContext();
      intent = new Intent(this.owner.rootView.getContext(), UpdateBookInfoActivity.class);
    } else {
      context = this.owner.rootView.getContext();
      intent = new Intent(this.owner.rootView.getContext(), UpdateBookInfoActivity.class);
    }
    String code = this.item.getCode();
    // A null code throws here, so no activity starts.
    Intrinsics.checkNotNull(code);
    intent.putExtra("bookcode", code);
    intent.putExtra("isHome", true);
    context.startActivity(intent);
  }

  public BookReportListClickListener(int total, SearchResultAdapter.DetailViewHolder detailViewHolder, SeachItem seachItem) {
    this.total = total;
    this.owner = detailViewHolder;
    this.item = seachItem;
  }
}
