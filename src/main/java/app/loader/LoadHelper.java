package app.loader;

import io.realm.RealmQuery;

import com.bumptech.glide.util.Preconditions;
import io.realm.Case;

public final class LoadHelper {
    public static void log(int i, String str, int i2, boolean z2) {
        // i only sets the builder's starting capacity. The message is str followed by i2, e.g.
        // "stage " and 3 give "stage 3".
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        Preconditions.checkArgument(z2, sb.toString());
    }

    public static void queryInTransaction(io.realm.BaseRealm realm, RealmQuery realmQuery, String str, String str2, int i) {
        realmQuery.equalTo(str, str2, Case.SENSITIVE).findAll().deleteAllFromRealm();
    }

    /**
     * Codes 1 to 6 map to stage names. Any other code returns the text "null", not a null
     * reference.
     */
    public static String stageName(int i) {
        if (i == 1) {
            return "INITIALIZE";
        }
        if (i == 2) {
            return "RESOURCE_CACHE";
        }
        if (i == 3) {
            return "DATA_CACHE";
        }
        if (i == 4) {
            return "SOURCE";
        }
        if (i == 5) {
            return "ENCODE";
        }
        if (i != 6) {
            return "null";
        }
        return "FINISHED";
    }
}
