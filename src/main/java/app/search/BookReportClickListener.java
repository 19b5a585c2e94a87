/*
 * Opens a screen for a search-result row, picked by total. Values 1 and 2 open the book info
 * editor with the book code and isHome set to true. Value 3 opens the book report detail with
 * hasreportdata set to false. Any other value does nothing.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.api.SeachItem;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

import kotlin.jvm.internal.Intrinsics;

public final class BookReportClickListener implements View.OnClickListener {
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
          // Values outside 1 to 3 leave the click with no effect.
          return;
        }
        Context reportContext = this.owner.rootView.getContext();
        Intent reportIntent = new Intent(this.owner.rootView.getContext(), BookReportDetailActivityV2.class);
        // This path puts the code as returned, without the Intrinsics.checkNotNull call the book info path
        // makes.
        reportIntent.putExtra("bookcode", this.item.getCode());
        reportIntent.putExtra("hasreportdata", false);
        reportContext.startActivity(reportIntent);
        return;
      }
      // Values 1 and 2 build the same intent here and in the else branch, then share the tail
      // below.
      context = this.owner.rootView.getContext();
      intent = new Intent(this.owner.rootView.getContext(), UpdateBookInfoActivity.class);
    } else {
      context = this.owner.rootView.getContext();
      intent = new Intent(this.owner.rootView.getContext(), UpdateBookInfoActivity.class);
    }
    String code = this.item.getCode();
    // Throws NullPointerException before any activity starts if the item has no code.
    Intrinsics.checkNotNull(code);
    intent.putExtra("bookcode", code);
    intent.putExtra("isHome", true);
    context.startActivity(intent);
  }

  public BookReportClickListener(int total, SearchResultAdapter.DetailViewHolder detailViewHolder, SeachItem seachItem) {
    this.total = total;
    this.owner = detailViewHolder;
    this.item = seachItem;
  }
}
