/*
 * One Realm change listener class serves two kinds of owner, chosen by the kind given at
 * construction. Kind 0 treats the target as a search-history holder and, while the results stay
 * valid, posts a detached copy of them to its live data. Any other kind treats the target as a
 * RealmLiveData and sets the changed results on it directly.
 */
package app.db.tx;

import androidx.lifecycle.LiveData;

import com.evdator.ebook.db.data.SearchHistory;

import app.realm.listeners.RealmLiveData;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements RealmChangeListener {
    /**
     * Only 0 is special; every other value takes the RealmLiveData path. The target must match the
     * kind, or the cast in onChange throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.realm.RealmChangeListener
    public final void onChange(Object obj) {
        switch (this.kind) {
            case 0:
                SearchHistoryModel.SearchHistoryHolder searchHistoryHolder = (SearchHistoryModel.SearchHistoryHolder) this.target;
                RealmResults results = (RealmResults) obj;
                Intrinsics.checkNotNullParameter(searchHistoryHolder, "this$0");
                // Only publish while the results are still valid
                if (results.isValid()) {
                    androidx.lifecycle.MutableLiveData<List<SearchHistory>> historyLiveData = searchHistoryHolder.historyLiveData;
                    // copyFromRealm detaches the rows from the Realm, so the posted list stays
                    // readable after the managed results change or close. postValue then queues
                    // delivery to observers on the main thread.
                    historyLiveData.postValue(searchHistoryHolder.realm.copyFromRealm(results));
                    return;
                }
                return;
            default:
                RealmLiveData liveData = (RealmLiveData) this.target;
                RealmResults updatedResults = (RealmResults) obj;
                Intrinsics.checkNotNullParameter(liveData, "this$0");
                // setValue delivers synchronously and is allowed only on the main thread, so this
                // path depends on the listener being called there.
                liveData.setValue(updatedResults);
                return;
        }
    }
}
