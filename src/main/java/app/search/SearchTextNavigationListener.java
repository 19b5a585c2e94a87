/*
 * Opens the search list at type 4 for this search text from a compact result row, but only when
 * there are more than four results.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class SearchTextNavigationListener implements View.OnClickListener {
  public final int resultCount;
  public final SearchResultAdapter.CompactViewHolder owner;
  public final String searchText;

  @Override
  public final void onClick(View view) {
    // The list opens for 5 or more results; with 4 results the click does nothing.
    if (this.resultCount > 4) {
      Context context = this.owner.rootView.getContext();
      Intent intent = new Intent(this.owner.rootView.getContext(), SearchListActivity.class);
      // Type 4: the rows are the books kept on the device, so the list searches those again.
      intent.putExtra("type", 4);
      // The search text is passed through unchanged, so the list repeats the same query.
      intent.putExtra("searchText", this.searchText);
      context.startActivity(intent);
    }
  }

  public SearchTextNavigationListener(int resultCount, SearchResultAdapter.CompactViewHolder compactViewHolder, String searchText) {
    this.resultCount = resultCount;
    this.owner = compactViewHolder;
    this.searchText = searchText;
  }
}
