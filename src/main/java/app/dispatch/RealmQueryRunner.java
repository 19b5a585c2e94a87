package app.dispatch;

import io.realm.BaseRealm;
import io.realm.RealmQuery;

public final class RealmQueryRunner {
    /**
     * The caller in RealmTaskAction treats a null result as no match.
     */
    public static final Object queryFirstInTransaction(BaseRealm realm, RealmQuery<?> realmQuery, String fieldName, String value, int n) {
        realm.b();
        realmQuery.c(fieldName, value, n);
        return realmQuery.e();
    }
}
