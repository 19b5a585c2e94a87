/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import android.content.Context;

import java.io.Closeable;

/** What typed and dynamic Realm instances share: the store, transactions and closing. */
public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    final RealmStore store;
    private final boolean ownsStore;
    private boolean closed;

    BaseRealm(RealmStore store, boolean ownsStore) {
        this.store = store;
        this.ownsStore = ownsStore;
    }

    /** Deletes the Realm file of a configuration; no instance of it may be open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    /** Deletes every object of every model in this Realm (inside a transaction). */
    public void deleteAll() {
        checkIfValid();
        store.clearAll();
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.inTransaction();
    }

    public RealmConfiguration getConfiguration() {
        return store.config;
    }

    public String getPath() {
        return store.config.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isEmpty() {
        checkIfValid();
        return store.isEmpty();
    }

    public void refresh() {
        checkIfValid();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        if (store.inTransaction()) store.cancel();
        closed = true;
        if (ownsStore) store.release();
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
