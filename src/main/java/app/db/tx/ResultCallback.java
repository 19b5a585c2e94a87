package app.db.tx;

import androidx.lifecycle.LiveData;

import com.evdator.ebook.db.data.SearchHistory;

import app.realm.listeners.RealmLiveData;

import io.realm.c0_2;
import io.realm.l0_2;

import java.util.List;

import runtime.Intrinsics;

/**
 * One callback class serves two target types, chosen by kind. Kind 0 expects a
 * SearchHistoryHolder, and any other kind expects a RealmLiveData.
 */
public final class ResultCallback implements c0_2 {
    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.realm.c0_2
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                // If kind and target don't match, this cast throws ClassCastException.
                SearchHistoryModel.SearchHistoryHolder searchHistoryHolder = (SearchHistoryModel.SearchHistoryHolder) this.target;
                l0_2 results = (l0_2) obj;
                Intrinsics.checkNotNullParameter(searchHistoryHolder, "this$0");
                // Only publish once the results have finished loading
                if (results.i.f()) {
                    androidx.lifecycle.s_2<List<SearchHistory>> historyLiveData = searchHistoryHolder.historyLiveData;
                    historyLiveData.l(searchHistoryHolder.realm.u(results));
                    return;
                }
                return;
            default:
                // Every kind other than 0 falls through here, so its target must be a
                // RealmLiveData.
                LiveData liveData = (RealmLiveData) this.target;
                l0_2 updatedResults = (l0_2) obj;
                Intrinsics.checkNotNullParameter(liveData, "this$0");
                liveData.k(updatedResults);
                return;
        }
    }
}
