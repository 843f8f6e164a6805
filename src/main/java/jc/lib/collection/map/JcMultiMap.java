package jc.lib.collection.map;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds any number of values under one key.
 */
public class JcMultiMap<K, V> {
	private final HashMap<K, HashSet<V>> mMap = new HashMap<>();

	public void put(final K pKey, final V pValue) {
		mMap.computeIfAbsent(pKey, k -> new HashSet<>()).add(pValue);
	}

	/**
	 * @return a copy of the values under the key; empty, never null, for an unknown key
	 */
	public HashSet<V> getUniqueValues(final K pKey) {
		final HashSet<V> values = mMap.get(pKey);
		return values == null ? new HashSet<>() : new HashSet<>(values);
	}
}
