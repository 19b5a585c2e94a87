/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** A transaction running in the background. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
