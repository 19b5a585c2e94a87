package app.search;

import app.collect.EmptyList;
import app.notes.BaseViewModel;
import app.notes.ViewModelEvent;
import app.notes.DataChangeEvents;
import app.runtime.Intrinsics;
import app.storage.RealmProvider;
import app.text.StringUtils;
import com.evdator.ebook.db.data.SearchHistory;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import ui.util.CollectionsUtil;

import java.util.List;

/**
 * Loads search history entries of type 0 from Realm and reloads on searchHistory change events.
 */
public final class SearchHistoryData extends BaseViewModel<SearchHistory> {
  public List<? extends SearchHistory> historyData;
  public String searchText = "";

  /**
   * Reloads before firing dataChanged, so observers read the new list.
   */
  public final void refresh() {
    loadHistory();
    this.events.d(ViewModelEvent.dataChanged);
  }

  /**
   * Loads once at construction, so getHistory has a list before any refresh.
   */
  public SearchHistoryData() {
    loadHistory();
  }

  public final void loadHistory() {
    boolean blank = StringUtils.isBlank(this.searchText);
    Integer historyType = 0;
    List history;
    // Blank text lists every type-0 entry in the query's own order. Non-blank text also queries by
    // title and sorts by date, newest first.
    if (blank) {
      Realm realm = RealmProvider.getRealm();
      // Without a realm the result is an empty list, never null.
      if (realm == null) {
        history = EmptyList.INSTANCE;
      } else {
        realm.b();
        RealmQuery query = new RealmQuery<>(realm, SearchHistory.class);
        query.b("type", historyType);
        history = realm.u(query.d());
        realm.close();
      }
    } else {
      String search = this.searchText;
      Realm realm = RealmProvider.getRealm();
      if (realm == null) {
        history = EmptyList.INSTANCE;
      } else {
        realm.b();
        RealmQuery query = new RealmQuery<>(realm, SearchHistory.class);
        query.a("title", search);
        query.b("type", historyType);
        query.sort("date", Sort.DESCENDING);
        history = realm.u(query.d());
        realm.close();
      }
    }
    this.historyData = history;
  }

  @Override
  public void onAnnotationChanged(DataChangeEvents dataChangeEvents) {
    refresh();
  }

  @Override
  public List<DataChangeEvents> getAnnotationFilter() {
    return CollectionsUtil.listOf(DataChangeEvents.searchHistory);
  }

  public final List<SearchHistory> getHistory() {
    List<? extends SearchHistory> list = this.historyData;
    if (list != null) {
      return (List<SearchHistory>) list;
    }
    Intrinsics.o("historyData");
    throw null;
  }
}
