/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** What a field added by a migration is. */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
