/*
 * Keeps entries in insertion order behind one lock and offers two ways to walk them that tolerate
 * changes made during the walk. iterator() copies every entry under the lock, so later puts and
 * removes don't reach it. iteratorWithAdditions() instead rescans the live map at each step and
 * remembers the keys it has already returned. Entries added mid-walk are therefore reached, and
 * ones removed before their turn are skipped.
 */
package com.quanetia.cookielib.livedata;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Insertion-ordered map of the observers and sources. Its iterators survive changes made while
 * iterating: {@link #iterator()} walks the entries present when it starts, and
 * {@link #iteratorWithAdditions()} also reaches entries added meanwhile.
 */
public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public synchronized V putIfAbsent(K key, V value) {
        return map.putIfAbsent(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }

    /**
     * Scans from the head on every call, so walking n entries costs up to n² steps. A key that was
     * already returned is not returned again, even if it was removed and put back.
     */
    private synchronized Map.Entry<K, V> nextUnseen(Set<K> seen) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (seen.add(entry.getKey())) {
                return new AbstractMap.SimpleImmutableEntry<>(entry);
            }
        }
        return null;
    }

    @Override
    public synchronized Iterator<Map.Entry<K, V>> iterator() {
        ArrayList<Map.Entry<K, V>> copy = new ArrayList<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            copy.add(new AbstractMap.SimpleImmutableEntry<>(entry));
        }
        return copy.iterator();
    }

    public Iterator<Map.Entry<K, V>> iteratorWithAdditions() {
        return new Iterator<Map.Entry<K, V>>() {
            private final Set<K> seen = new HashSet<>();
            private Map.Entry<K, V> next;

            @Override
            public boolean hasNext() {
                // Caches the found entry so that repeated hasNext calls don't consume it before
                // next takes it.
                if (next == null) {
                    next = nextUnseen(seen);
                }
                return next != null;
            }

            @Override
            public Map.Entry<K, V> next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Map.Entry<K, V> entry = next;
                next = null;
                return entry;
            }
        };
    }
}
