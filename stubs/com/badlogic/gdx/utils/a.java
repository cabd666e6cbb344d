package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

// Stand-in for the engine's array: a add, l(item, identity) remove, b size, get, clear. Iterated by index, so
// removing while iterating and adding from another thread do not throw.
public class a<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public volatile int b;

    public synchronized void a(T item) {
        items.add(item);
        b = items.size();
    }

    public synchronized boolean l(T item, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            T at = items.get(i);
            if (identity ? at == item : item == null ? at == null : item.equals(at)) {
                items.remove(i);
                b = items.size();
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
        b = 0;
    }

    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index;

            public boolean hasNext() {
                return index < b;
            }

            public T next() {
                synchronized (a.this) {
                    return index < items.size() ? items.get(index++) : null;
                }
            }
        };
    }
}
