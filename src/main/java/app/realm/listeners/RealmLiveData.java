package app.realm.listeners;

import androidx.lifecycle.LiveData;

import app.db.tx.ResultCallback;

import io.realm.RealmResults;
import io.realm.c0_2;
import io.realm.i0_2;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;
import io.realm.log.RealmLog;
import io.realm.w_2;

/**
 * LiveData for Realm.
 *
 * @param <T> the model type contained in the results.
 */
public final class RealmLiveData<T extends i0_2> extends LiveData<RealmResults<T>> {
    /**
     * Created once per instance so onInactive removes the very object that onActive registered.
     */
    public final static int INITIAL_VERSION = 0;

    public final RealmResults<T> results;
    public final c0_2<RealmResults<T>> listener;

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        this.listener = new ResultCallback(this, 1);
    }

    @Override
    public void onActive() {
        // When this check fails nothing is registered and no value is published, so observers see
        // nothing from this call.
        if (results.i.f()) {
            RealmResults<T> current = results;
            c0_2<RealmResults<T>> changeListener = listener;
            current.e(changeListener);
            OsResults osResults = current.i;
            osResults.a(current, new ObservableCollection.b_2<>(changeListener));
            // publish results that are already loaded
            if (results.g()) {
                k(results);
            }
        }
    }

    @Override
    public void onInactive() {
        w_2 collection = results;
        c0_2<RealmResults<T>> changeListener = listener;
        if (changeListener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        // A closed Realm only gets a warning in the log; the removal below still runs.
        if (collection.f.l()) {
            RealmLog.c("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                    collection.f.g.c);
        }
        collection.i.h(collection, changeListener);
    }
}
