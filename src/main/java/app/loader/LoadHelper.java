/*
 * Three separate static helpers: an argument check with a built message, a delete of Realm objects
 * whose field matches a value, and a mapping from a stage number to its name.
 */
package app.loader;

import io.realm.RealmQuery;

import com.bumptech.glide.util.Preconditions;
import io.realm.Case;

public final class LoadHelper {
    /**
     * When condition is false, Glide's checkArgument throws IllegalArgumentException with this
     * text. The text is built even when the condition is true.
     */
    public static void log(int capacity, String message, int value, boolean condition) {
        // capacity only sets the builder's starting capacity. The text is message followed by
        // value, e.g. "stage " and 3 give "stage 3".
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(message);
        sb.append(value);
        Preconditions.checkArgument(condition, sb.toString());
    }

    /**
     * Matching is always case-sensitive whatever caseSensitivity holds. The call must run inside a
     * Realm write transaction because deleteAllFromRealm changes stored data.
     */
    public static void queryInTransaction(io.realm.BaseRealm realm, RealmQuery realmQuery, String field, String value, int caseSensitivity) {
        realmQuery.equalTo(field, value, Case.SENSITIVE).findAll().deleteAllFromRealm();
    }

    /**
     * Numbers 1 to 6 map to stage names. Any other int, including 0, returns the four-letter
     * string "null" rather than a null reference.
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
