/*
 * Opens the search list for this result type and search text, but only when the section holds more
 * than four rows.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class SearchTypeRowClickHandler implements View.OnClickListener {
  public final int total;
  public final SearchResultAdapter.DetailViewHolder owner;
  public final int type;
  public final String searchText;

  @Override
  public final void onClick(View view) {
    // For example, total 5 opens the list and total 4 does nothing.
    if (this.total > 4) {
      Context context = this.owner.rootView.getContext();
      Intent intent = new Intent(this.owner.rootView.getContext(), SearchListActivity.class);
      // Passes the row's own type, unlike the launchers that always pass 4.
      intent.putExtra("type", this.type);
      intent.putExtra("searchText", this.searchText);
      context.startActivity(intent);
    }
  }

  public SearchTypeRowClickHandler(int total, SearchResultAdapter.DetailViewHolder detailViewHolder, int type, String searchText) {
    this.total = total;
    this.owner = detailViewHolder;
    this.type = type;
    this.searchText = searchText;
  }
}
