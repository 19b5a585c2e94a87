/*
 * Deletes one search-history row from the adapter's list and from Realm, then reloads the view
 * model.
 */
package app.search;

import android.view.View;

import app.dispatch.RealmTaskAction;
import app.realm.listeners.AnalyticsHub;
import com.evdator.ebook.db.data.SearchHistory;
import io.realm.Realm;

public final class RemoveHistoryClickListener implements View.OnClickListener {
  public final HistorySearchAdapter adapter;
  public final HistorySearchAdapter.HistoryViewHolder holder;
  public final SearchHistoryData vm;
  public final SearchHistory searchHistory;

  public RemoveHistoryClickListener(
      HistorySearchAdapter historySearchAdapter,
      HistorySearchAdapter.HistoryViewHolder historyViewHolder,
      SearchHistoryData searchHistoryData,
      SearchHistory searchHistory) {
    this.adapter = historySearchAdapter;
    this.holder = historyViewHolder;
    this.vm = searchHistoryData;
    this.searchHistory = searchHistory;
  }

  @Override
  public final void onClick(View view) {
    // Both position reads come before notifyItemRemoved, so they return the same index. A holder
    // without a position gives -1, and the remove throws.
    this.adapter.items.remove(this.holder.getAdapterPosition());
    this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
    String pk = this.searchHistory.getPk();
    // With no Realm, the stored record stays, but the row still leaves the list.
    Realm realm = AnalyticsHub.openRealmOrNull();
    if (realm != null) {
      try {
        // Exceptions are swallowed, so a failed delete leaves the record stored while the row is
        // already gone from the list.
        realm.executeTransaction(new RealmTaskAction(realm, pk, 3));
      } catch (Exception e) {
        // ignored
      } finally {
        // The finally block closes the Realm whether or not the transaction threw.
        realm.close();
      }
    }
    // Reloads history and emits dataChanged, so observers see the stored state after the delete.
    this.vm.refresh();
  }
}
