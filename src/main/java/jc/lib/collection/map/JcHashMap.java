/*
 * A HashMap under its own name, adding no behaviour of its own.
 */
package jc.lib.collection.map;

import java.util.HashMap;

public class JcHashMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = -3209461587710435520L;
}
