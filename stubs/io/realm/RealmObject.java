/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** Base class of stored model classes. */
public abstract class RealmObject implements RealmModel {
    /** The store holding this object while it is managed. */
    transient RealmStore realmStore;

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static boolean isManaged(RealmModel object) {
        return RealmStore.storeOf(object) != null;
    }

    /** An object is valid unless it was stored and then deleted. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObject && ((RealmObject) object).realmStore != null) {
            return ((RealmObject) object).realmStore.holds(object);
        }
        return true;
    }

    public static void deleteFromRealm(RealmModel object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.remove(object);
    }
}
