package app.realm.listeners;

import androidx.lifecycle.LiveData;

import app.db.tx.ResultCallback;

import io.realm.RealmResults;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

/**
 * LiveData for Realm.
 *
 * @param <T> the model type contained in the results.
 */
public final class RealmLiveData<T extends RealmObject> extends LiveData<RealmResults<T>> {
    /**
     * Created once per instance so onInactive removes the very object that onActive registered.
     */
    public final static int INITIAL_VERSION = 0;

    public final RealmResults<T> results;
    public final RealmChangeListener<RealmResults<T>> listener;

    public RealmLiveData(RealmResults<T> results) {
        this.results = results;
        this.listener = new ResultCallback(this, 1);
    }

    @Override
    public void onActive() {
        // When this check fails nothing is registered and no value is published, so observers see
        // nothing from this call.
        if (results.isValid()) {
            RealmResults<T> current = results;
            RealmChangeListener<RealmResults<T>> changeListener = listener;
            current.addChangeListener(changeListener);
            // publish results that are already loaded
            if (results.isLoaded()) {
                setValue(results);
            }
        }
    }

    /** Public, so that the change listener (ResultCallback) can publish new results. */
    @Override
    public void setValue(RealmResults<T> value) {
        super.setValue(value);
    }

    @Override
    public void onInactive() {
        RealmResults<T> collection = results;
        RealmChangeListener<RealmResults<T>> changeListener = listener;
        collection.removeChangeListener(changeListener);
    }
}
