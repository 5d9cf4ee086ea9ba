/*
 * Stand-in for the support library's ArraySet, which is not fetched: it hands every element on to
 * the platform's android.util.ArraySet. Only the members this library uses are here.
 */
package android.support.v4.util;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * contains falls to AbstractCollection's element-by-element scan, unlike the support ArraySet's
 * hash lookup.
 */
public final class ArraySet<E> extends AbstractSet<E> {
    private final android.util.ArraySet<E> set = new android.util.ArraySet<>();

    @Override
    public boolean add(E element) {
        return set.add(element);
    }

    @Override
    public Iterator<E> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
