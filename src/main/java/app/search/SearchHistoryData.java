/*
 * View model for stored search-history records, loaded from Realm and filtered by searchText.
 * loadHistory runs in the constructor and on every refresh. refresh also pushes dataChanged to
 * observers. onAnnotationChanged refreshes for searchHistory events, the only type
 * getAnnotationFilter lists. A caller changes the filter by setting searchText and then calling
 * refresh.
 */
package app.search;

import kotlin.collections.EmptyList;
import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;
import kotlin.jvm.internal.Intrinsics;
import app.realm.listeners.AnalyticsHub;
import kotlin.text.StringsKt;
import com.evdator.ebook.db.data.SearchHistory;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;
import kotlin.collections.CollectionsKt;
import event.EventType;

public final class SearchHistoryData extends BaseViewModel<SearchHistory> {
  public List<? extends SearchHistory> historyData;
  /**
   * Starts empty, so the first load takes the blank branch and lists all history.
   */
  public String searchText = "";

  public final void refresh() {
    loadHistory();
    this.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
  }

  public SearchHistoryData() {
    loadHistory();
  }

  public final void loadHistory() {
    boolean blank = StringsKt.isBlank(this.searchText);
    // Both queries keep only records whose type is 0.
    Integer historyType = 0;
    List history;
    // Blank text (empty or whitespace) lists every type-0 record in Realm's order. Other text
    // keeps titles containing it, case-sensitive by Realm's default, newest date first.
    if (blank) {
      Realm realm = AnalyticsHub.openRealmOrNull();
      if (realm == null) {
        // With no Realm, history becomes an empty list rather than keeping old rows.
        history = EmptyList.INSTANCE;
      } else {
        RealmQuery query = realm.where(SearchHistory.class);
        query.equalTo("type", historyType);
        // copyFromRealm detaches the records, so the list stays readable after the close below.
        history = realm.copyFromRealm(query.findAll());
        realm.close();
      }
    } else {
      String search = this.searchText;
      Realm realm = AnalyticsHub.openRealmOrNull();
      if (realm == null) {
        history = EmptyList.INSTANCE;
      } else {
        RealmQuery query = realm.where(SearchHistory.class);
        query.contains("title", search);
        query.equalTo("type", historyType);
        query.sort("date", Sort.DESCENDING);
        history = realm.copyFromRealm(query.findAll());
        realm.close();
      }
    }
    this.historyData = history;
  }

  @Override
  public void onAnnotationChanged(EventType dataChangeEvents) {
    refresh();
  }

  @Override
  public List<EventType> getAnnotationFilter() {
    return CollectionsKt.listOf(EventType.searchHistory);
  }

  public final List<SearchHistory> getHistory() {
    List<? extends SearchHistory> list = this.historyData;
    if (list != null) {
      return (List<SearchHistory>) list;
    }
    // Throws if historyData is still null.
    Intrinsics.throwUninitializedPropertyAccessException("historyData");
    throw null;
  }
}
