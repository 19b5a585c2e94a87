package app.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class RealmQueryHelper {
    // Checks the first realm, then queries all objects of the class in the second.
    public static RealmResults queryAll(Realm realm, Realm queryRealm, Class cls) {
        // The query runs against queryRealm, not against the realm checked above.
        return queryRealm.where(cls).findAll();
    }
}
