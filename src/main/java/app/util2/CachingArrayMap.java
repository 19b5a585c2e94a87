package app.util2;

import app.collections.ArrayMap;
import app.collections.SimpleArrayMap;

/**
 * Variant of {@link SimpleArrayMap} that caches {@link #hashCode()} returns for faster access.
 * @param <K> Key type
 * @param <V> Value type
 */
public final class CachingArrayMap<K, V> extends SimpleArrayMap<K, V> {

	/**
	 * Zero means not yet computed, so a map whose real hash is zero recomputes it on every call.
	 * Every mutating override must reset this field.
	 */
	private int hashCache;

	@Override
	public V setValueAt(int index, V _value) {
		this.hashCache = 0;
		// Values sit at odd slots, so index 2 writes slot 5.
		int i = index << 1;
		Object oldValue = this.mArray[i + 1];
		this.mArray[i + 1] = _value;
		return (V) oldValue;
	}

	@Override
	public void clear() {
		this.hashCache = 0;
		super.clear();
	}

	@Override
	public int hashCode() {
		if(this.hashCache == 0) {
			this.hashCache = super.hashCode();
		}
		return this.hashCache;
	}

	@Override
	public void putAll(ArrayMap<? extends K, ? extends V> _other) {
		this.hashCache = 0;
		super.putAll(_other);
	}

	@Override
	public V removeAt(int index) {
		this.hashCache = 0;
		return super.removeAt(index);
	}

	@Override
	public V put(K _key, V _value) {
		this.hashCache = 0;
		return super.put(_key, _value);
	}

}
