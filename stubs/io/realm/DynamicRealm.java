/* Stand-in for Realm Java, whose native core cannot load on this machine: a small working replacement (see RealmStore). */
package io.realm;

/** The untyped view of a Realm that a migration works on: its schema and stored objects. */
public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        super(store, false);
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
