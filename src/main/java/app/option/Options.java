/*
 * A map from Option to value that also serves as a Key. updateDigest walks the entries in the
 * map's index order and lets each option's updater add that option's key bytes and value to the
 * digest. get falls back to the option's default when no entry exists, and putAll copies in
 * another Options' entries. Equality and hash code come from the map.
 */
package app.option;

import app.util2.CachingArrayMap;

import collections.IndexedMap;
import collections.ValueMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ValueMap<Option<?>, Object> values = new CachingArrayMap<>();

    @Override // app.option.Key
    public void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedMap arrayMap = this.values;
            // The entries are visited by index, so their order in the map decides the order in
            // which they reach the digest.
            if (i < arrayMap.size) {
                Option option = (Option) arrayMap.keyAt(i);
                Object valueAt = this.values.valueAt(i);
                Option.Updater updater = option.updater;
                // The encoded key is stored on the Option itself, so every Options that uses the
                // same Option shares it. The encoding uses Key.CHARSET.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(Key.CHARSET);
                }
                updater.update(option.keyBytes, valueAt, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public <T> T get(Option<T> option) {
        T t;
        // Checking the index first separates a stored null from a missing key: a stored null is
        // returned as null, and only a missing key gives the default.
        if (this.values.indexOfKey(option) >= 0) {
            t = (T) this.values.getOrDefault(option, null);
        } else {
            t = option.defaultValue;
        }
        return t;
    }

    public void putAll(Options options) {
        // An entry in the other Options replaces any entry here that has an equal Option key.
        this.values.putAll((IndexedMap<? extends Option<?>, ? extends Object>) options.values);
    }

    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public int hashCode() {
        return this.values.hashCode();
    }

    public String toString() {
        StringBuilder m = new StringBuilder("Options{values=");
        m.append(this.values);
        m.append('}');
        return m.toString();
    }
}
