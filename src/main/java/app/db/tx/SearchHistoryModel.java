/*
 * Pairs a Realm with the live data for its search history and the listener that fills it. Once
 * realmCallback is added to a result set, each valid change is posted into historyLiveData as a
 * detached list.
 */
package app.db.tx;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.SearchHistory;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.List;

public final class SearchHistoryModel {

    public final class SearchHistoryHolder {

        public final Realm realm;

        public final MutableLiveData<List<SearchHistory>> historyLiveData = new MutableLiveData<>();

        /**
         * Built with kind 0 so ResultCallback takes the search-history branch. It reads realm and
         * historyLiveData only when a change fires, which is after the constructor has set realm.
         */
        public final RealmChangeListener<RealmResults<SearchHistory>> realmCallback = new ResultCallback(this, 0);

        public SearchHistoryHolder(Realm realm) {
            this.realm = realm;
        }
    }
}
