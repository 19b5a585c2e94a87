package app.db.tx;

import androidx.lifecycle.s_2;

import com.evdator.ebook.db.data.SearchHistory;

import io.realm.c0_2;
import io.realm.l0_2;
import io.realm.z_2;

import java.util.List;

public final class SearchHistoryModel {

    /**
     * Holds the realm and the LiveData that ResultCallback publishes search history into.
     */
    public final class SearchHistoryHolder {

        public final z_2 realm;

        public final s_2<List<SearchHistory>> historyLiveData = new s_2<>();

        /**
         * Kind 0 selects the search-history branch of ResultCallback, which needs this holder as
         * its target.
         */
        public final c0_2<l0_2<SearchHistory>> realmCallback = new ResultCallback(this, 0);

        public SearchHistoryHolder(z_2 realm) {
            this.realm = realm;
        }
    }
}
