/*
 * Stand-in for the support library's ArrayMap, which is not fetched: it hands every entry on to
 * the platform's android.util.ArrayMap. Only the members this library uses are here.
 */
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * containsKey and remove fall to AbstractMap's entry-by-entry scan, unlike the support ArrayMap's
 * hash lookup.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V> {
    private final android.util.ArrayMap<K, V> map;

    public ArrayMap(int capacity) {
        map = new android.util.ArrayMap<>(capacity);
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public V get(Object key) {
        return map.get(key);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
