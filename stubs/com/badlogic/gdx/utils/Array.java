// Stand-in for the engine's array: iterated by index, so removal while iterating and adds from another thread don't throw.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public volatile int size;

    public synchronized void add(T item) {
        items.add(item);
        size = items.size();
    }

    public synchronized boolean removeValue(T item, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            T at = items.get(i);
            if (identity ? at == item : item == null ? at == null : item.equals(at)) {
                items.remove(i);
                size = items.size();
                return true;
            }
        }
        return false;
    }

    public synchronized T get(int index) {
        return items.get(index);
    }

    public synchronized void clear() {
        items.clear();
        size = 0;
    }

    public Iterator<T> iterator() {
        // Iterator.remove is unsupported here; libGDX's iterator removes the current element.
        return new Iterator<T>() {
            private int index;

            public boolean hasNext() {
                return index < size;
            }

            public T next() {
                synchronized (Array.this) {
                    // Returns null past the end; libGDX's iterator throws NoSuchElementException.
                    return index < items.size() ? items.get(index++) : null;
                }
            }
        };
    }
}
