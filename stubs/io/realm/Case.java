/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** Whether a string condition tells upper and lower case apart. */
public enum Case {
    SENSITIVE, INSENSITIVE
}
