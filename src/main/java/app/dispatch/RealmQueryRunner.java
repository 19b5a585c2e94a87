/*
 * Applies a case-sensitive equality filter to a Realm query and returns the first match, or null
 * when nothing matches.
 */
package app.dispatch;

import io.realm.BaseRealm;
import io.realm.RealmQuery;
import io.realm.Case;

public final class RealmQueryRunner {
    public static final Object queryFirstInTransaction(BaseRealm realm, RealmQuery<?> realmQuery, String fieldName, String value, int n) {
        return realmQuery.equalTo(fieldName, value, Case.SENSITIVE).findFirst();
    }
}
