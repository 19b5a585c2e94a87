/*
 * Opens the search list with the given type and search text on every click, with no row-count
 * check.
 */
package app.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

public final class SearchAllClickListener implements View.OnClickListener {
  public final SearchResultAdapter.DetailViewHolder owner;
  public final int type;
  public final String searchText;

  @Override
  public final void onClick(View view) {
    // The launch uses the row view's context, so the new screen starts from wherever the row was
    // inflated.
    Context context = this.owner.rootView.getContext();
    Intent intent = new Intent(this.owner.rootView.getContext(), SearchListActivity.class);
    // These are the same extra keys the other search-list launchers in this package use.
    intent.putExtra("type", this.type);
    intent.putExtra("searchText", this.searchText);
    context.startActivity(intent);
  }

  public SearchAllClickListener(SearchResultAdapter.DetailViewHolder detailViewHolder, int type, String searchText) {
    this.owner = detailViewHolder;
    this.type = type;
    this.searchText = searchText;
  }
}
