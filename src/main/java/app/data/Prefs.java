/*
 * Wraps one SharedPreferences file, named after the app's package and opened once when the class
 * loads, so the application instance must already exist before Prefs is first used. Reads go
 * straight to that file. Every write opens an editor and commits with apply(), which makes the
 * value visible in memory at once and writes it to disk in the background.
 */
package app.data;

import android.content.SharedPreferences;

import com.evdator.ebook.Evdator;

import java.util.Objects;

public final class Prefs {
    public static final Prefs INSTANCE;
    public static final SharedPreferences preferences;

    static {
        Prefs prefs = new Prefs();
        INSTANCE = prefs;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs2 = Evdator.getInstance().getSharedPreferences(Evdator.getInstance().getPackageName(), 0);
        preferences = prefs2;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanOrFalse(String key) {
        // Checking contains first means a missing key gives false here and null in the OrNull
        // readers, never the fallback value.
        if (!preferences.contains(key)) {
            return false;
        }
        return getBoolean(key, false);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static Integer getIntOrNull(String key) {
        if (!preferences.contains(key)) {
            return null;
        }
        // The -1 passed here is never the result for a missing key, because that case has already
        // returned null.
        return Integer.valueOf(getInt(key, -1));
    }

    public static String getString(String key, String defaultValue) {
        String string = preferences.getString(key, defaultValue);
        // A missing key with a null defaultValue throws NullPointerException here, so callers must
        // pass a non-null default.
        Objects.requireNonNull(string);
        return string;
    }

    public static final String getStringOrNull(String key) {
        if (!preferences.contains(key)) {
            return null;
        }
        return getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // Stores the enum's ordinal, or -1 for null.
    public static <T extends Enum<T>> void putEnum(String key, T value) {
        SharedPreferences.Editor edit = preferences.edit();
        // For example, the third constant of an enum is stored as 2, and a null value is stored as
        // -1.
        SharedPreferences.Editor putInt = edit.putInt(key, value != null ? value.ordinal() : -1);
        putInt.apply();
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /** Whether key is stored (the settings screens ask before reading a setting). */
    public boolean ensureKey(String key) {
        return preferences.contains(key);
    }
}
