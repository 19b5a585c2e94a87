package app.app;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of strings kept in the preferences under one key as the items joined, each followed by
 * the separator (app.home.list.BookListRunnable writes it back). Writers lock items.
 */
public final class StringSetSaver {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final Set<String> items = new LinkedHashSet<>();

    /** Starts from what the preferences hold under key. */
    public StringSetSaver(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        String stored = preferences.getString(key, "");
        if (stored != null && !stored.isEmpty()) {
            for (String item : stored.split(java.util.regex.Pattern.quote(separator))) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
    }
}
