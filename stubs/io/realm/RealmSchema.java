/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** The classes a Realm stores, as a migration sees and changes them. */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The class of that name, or null when the Realm has none. */
    public RealmObjectSchema get(String className) {
        return contains(className) ? new RealmObjectSchema(store, className) : null;
    }

    public boolean contains(String className) {
        return store.schema.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        store.schema.put(className, new HashSet<>());
        store.rawObjects(className);
        return new RealmObjectSchema(store, className);
    }

    public void remove(String className) {
        store.rawObjects(className);
        store.raw.remove(className);
        store.schema.remove(className);
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (String name : store.schema.keySet()) all.add(new RealmObjectSchema(store, name));
        return all;
    }
}
