package app.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.l0_2;

public final class RealmQueryHelper {
    // Checks the first realm, then queries all objects of the class in the second.
    public static l0_2 queryAll(Realm realm, Realm queryRealm, Class cls) {
        realm.b();
        // The query runs against queryRealm, not against the realm checked above.
        return new RealmQuery<>(queryRealm, cls).d();
    }
}
