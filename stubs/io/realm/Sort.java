/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** The order of a sorted query. */
public enum Sort {
    ASCENDING, DESCENDING
}
