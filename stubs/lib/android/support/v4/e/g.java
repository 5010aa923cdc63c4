// Stands in for the shrunk support library's LruCache (short name android.support.v4.e.g of a shrunk build):
// a(key) is get, a(key, value) is put, b(key, value) is sizeOf.
package android.support.v4.e;

import android.support.v4.util.LruCache;

public class g<K, V> extends LruCache<K, V> {
	public g(int maxSize) {
		super(maxSize);
	}

	public final V a(K key) {
		return get(key);
	}

	public final V a(K key, V value) {
		return put(key, value);
	}

	protected int b(K key, V value) {
		return super.sizeOf(key, value);
	}

	@Override
	protected int sizeOf(K key, V value) {
		return b(key, value);
	}
}
