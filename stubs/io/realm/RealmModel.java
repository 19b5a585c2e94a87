/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** A class whose objects a Realm stores. */
public interface RealmModel {
}
