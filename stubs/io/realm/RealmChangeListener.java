/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** Told after a committed transaction changed what it listens to. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
