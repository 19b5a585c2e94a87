/*
 * A named, typed option with a default value and an Updater that feeds the option's key bytes and
 * a value into a MessageDigest. Two options are the same option when their key strings match.
 * Options fills keyBytes on first use and reuses it after that.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    /**
     * This updater adds nothing to the digest, so options made with of() do not change a digest.
     */
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] bArr, Object obj, MessageDigest messageDigest) {
        }
    };
    public final T defaultValue;
    public final String key;
    /**
     * The field is volatile, so a value written by one thread is seen by others. If two threads
     * fill it at the same time, both compute the same bytes.
     */
    public volatile byte[] keyBytes;
    public final Updater<T> updater;

    public interface Updater<T> {
        void update(byte[] bArr, T t, MessageDigest messageDigest);
    }

    public Option(String str, T t, Updater<T> updater) {
        // An empty or null key throws IllegalArgumentException, and a null updater throws
        // NullPointerException.
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.defaultValue = t;
            Objects.requireNonNull(updater, "Argument must not be null");
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    public static <T> Option<T> of(String str, T t) {
        return new Option<>(str, t, (Updater<T>) EMPTY_UPDATER);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Option)) {
            return false;
        }
        // Options with the same key but different defaults or updaters count as equal.
        return this.key.equals(((Option) obj).key);
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        StringBuilder m = new StringBuilder("Option{key='");
        m.append(this.key);
        m.append('\'');
        m.append('}');
        return m.toString();
    }
}
