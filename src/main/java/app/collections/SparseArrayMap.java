package app.collections;

import com.google.gson.internal.d_2;

/**
 * <p>Maps integers to Objects. Keys are kept sorted in an array and found by a binary
 * search, so no boxing of keys and no extra entry object per mapping is needed.</p>
 *
 * <p>Removing a key does not compact the arrays at once: the entry is only marked as
 * deleted. It can then be re-used by {@link #put} for a key that fits there, or dropped
 * later by {@link #compact}, which runs when the arrays need to grow or when the size,
 * keys or values are read.</p>
 */
public class SparseArrayMap<E> implements Cloneable {
    /**
     * Creates a new SparseArrayMap with the default capacity.
     */
    public SparseArrayMap() {
        this(10);
    }

    /**
     * Creates a new SparseArrayMap with room for the given number of entries.
     * This container will grow as needed to hold more entries.
     *
     * @param initialCapacity The number of entries to make room for.
     */
    public SparseArrayMap(int initialCapacity) {
        // With zero capacity no new arrays are allocated here; the arrays from d_2 are used
        // instead.
        if (initialCapacity == 0) {
            mKeys = d_2.i;
            mValues = d_2.k;
        } else {
            initialCapacity = d_2.g(initialCapacity);
            mKeys = new int[initialCapacity];
            mValues = new Object[initialCapacity];
        }
    }

    /**
     * Marks removed entries. Such entries can be reused by put and are dropped by compact.
     */
    public static final Object DELETED = new Object();

    /**
     * Flag set if entries have been deleted and array compaction is required.
     */
    public boolean mNeedsCompact = false;

    /**
     * Appends the specified key and value at the end of the arrays.
     * If the map is not empty and the key is not greater than the last key,
     * this behaves the same as put.
     */
    public void append(int key, E value) {
        final int mSize = mCount;
        // A key not above the last stored key goes through put, so keys stay sorted and unique.
        // Only a strictly greater key is appended at the end.
        if (mSize != 0 && key <= mKeys[mSize - 1]) {
            put(key, value);
            return;
        }
        {
            // Deleted slots are dropped only when the arrays are full, so growing happens only
            // when compaction frees nothing.
            if (mNeedsCompact && mSize >= mKeys.length) {
                compact();
            }
            // mCount is read again instead of mSize, because compact may have lowered it.
            final int pos = mCount;
            if (pos >= mKeys.length) {
                final int n = d_2.g(pos + 1);

                final int[] nkeys = new int[n];
                final Object[] nvalues = new Object[n];

                // The whole old arrays are copied, including slots past mCount, which stay outside
                // the live range.
                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            mKeys[pos] = key;
            mValues[pos] = value;
            mCount = pos + 1;
        }
    }

    /**
     * Creates and returns a copy of this {@code SparseArrayMap}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SparseArrayMap<E> clone() {
        SparseArrayMap<E> clone = null;
        try {
            clone = (SparseArrayMap<E>) super.clone();
            // The arrays are copied so that inserts and removals on the clone do not shift this
            // map. The stored values themselves are shared between both maps.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Removes entries in the array that have been deleted to place the array back into a
     * compact state. The number of valid entries in the array may
     * be less than the array size.
     */
    public final void compact() {
        // Survivors keep their order, so keys stay sorted. For example, keys [1, 2, 3] with values
        // [a, DELETED, c] become keys [1, 3] and values [a, c], and mCount goes from 3 to 2.
        final int n = mCount;
        final int[] keys = mKeys;
        final Object[] values = mValues;

        int o = 0;
        for (int i = 0; i < n; i++) {
            final Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // The vacated value slot is cleared so it no longer holds a reference. Stale
                    // keys past mCount are left as they are.
                    values[i] = null;
                }

                o++;
            }
        }

        mNeedsCompact = false;
        mCount = o;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public E get(int key) {
        return get(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    public E get(int key, E valueIfKeyNotFound) {
        // Removed keys still sit in the array, so a hit on a DELETED slot counts as a miss. A key
        // mapped to null returns null, not valueIfKeyNotFound.
        final int i = d_2.b(mKeys, mCount, key);
        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) mValues[i];
        }
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArrayMap stores.
     */
    public int keyAt(int index) {
        // Compacting first makes the index count only live entries, in the range 0 to size()-1.
        if (mNeedsCompact) {
            compact();
        }
        return mKeys[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(int key, E value) {
        int i = d_2.b(mKeys, mCount, key);
        // A hit on a removed slot revives it by overwriting DELETED.
        if (i >= 0) {
            mValues[i] = value;
        } else {
            i = ~i;
            final Object[] values = mValues;

            // If a removed slot sits at the insertion point, it is reused without shifting
            // anything. For example, with keys [1, 5, 9] and 5 removed, put(3) gives [1, 3, 9].
            if (i < mCount && values[i] == DELETED) {
                mKeys[i] = key;
                values[i] = value;
                return;
            }
            {
                if (mNeedsCompact && mCount >= mKeys.length) {
                    compact();

                    // Search again because indices may have changed.
                    i = ~d_2.b(mKeys, mCount, key);
                }
                final int pos = mCount;
                if (pos >= mKeys.length) {
                    final int n = d_2.g(pos + 1);

                    final int[] nkeys = new int[n];
                    final Object[] nvalues = new Object[n];

                    System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                    System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                    mKeys = nkeys;
                    mValues = nvalues;
                }

                // This shifts the tail right by one to open slot i. System.arraycopy handles the
                // overlapping source and destination within one array.
                if (mCount - i != 0) {
                    System.arraycopy(mKeys, i, mKeys, i + 1, mCount - i);
                    System.arraycopy(mValues, i, mValues, i + 1, mCount - i);
                }

                mKeys[i] = key;
                mValues[i] = value;
                mCount++;
            }
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void remove(int key) {
        // Removing only marks the slot, so later searches still see sorted keys. A missing or
        // already removed key changes nothing.
        final int i = d_2.b(mKeys, mCount, key);
        if (i >= 0) {
            if (mValues[i] != DELETED) {
                mValues[i] = DELETED;
                mNeedsCompact = true;
            }
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArrayMap
     * currently stores.
     */
    public int size() {
        if (mNeedsCompact) {
            compact();
        }
        return mCount;
    }

    /**
     * Returns the Object from the <code>index</code>th key-value mapping that this
     * SparseArrayMap stores.
     */
    public E valueAt(int index) {
        if (mNeedsCompact) {
            compact();
        }
        return (E) mValues[index];
    }

    /**
     * Returns a string representation of this SparseArrayMap of the form
     * {key1=value1, key2=value2, ...}
     */
    @Override
    public String toString() {
        // size() compacts first, so mCount below counts only live entries and keyAt and valueAt do
        // not compact again.
        if (size() <= 0) {
            return "{}";
        }

        final StringBuilder buffer = new StringBuilder(mCount * 28);
        buffer.append('{');
        for (int i = 0; i < mCount; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            final int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            final Object value = valueAt(i);
            // A map that holds itself prints a placeholder, which avoids endless recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    public int[] mKeys;
    public Object[] mValues;
    public int mCount;
}
