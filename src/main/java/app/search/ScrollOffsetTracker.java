/*
 * Adds each vertical scroll delta from a RecyclerView to a running offset and shows the
 * back-to-top button while that offset is over 100.
 */
package app.search;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import databinding.SearchListBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetTracker extends RecyclerView.OnScrollListener {
  public final SearchListActivity activity;
  /**
   * Starts at 0 and is never reset here. For example, dy of 60 then 50 gives 110 and the button
   * shows; a later -20 gives 90 and it hides.
   */
  public int scrollOffset;

  public ScrollOffsetTracker(SearchListActivity searchListActivity) {
    this.activity = searchListActivity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    int offset = this.scrollOffset + dy;
    this.scrollOffset = offset;
    SearchListBinding searchListBinding = this.activity.binding;
    if (searchListBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    searchListBinding.btnTop.setVisibility(offset > 100 ? 0 : 8);
  }
}
