// Stand-in for the engine's int map: i put, get, a contains key, remove, o() values, clear.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IntMap<V> {
    private final Map<Integer, V> map = new HashMap<>();

    public V i(int key, V value) {
        return map.put(key, value);
    }

    public V get(int key) {
        return map.get(key);
    }

    public boolean a(int key) {
        return map.containsKey(key);
    }

    public V remove(int key) {
        return map.remove(key);
    }

    public Iterable<V> o() {
        return new ArrayList<>(map.values());
    }

    public void clear() {
        map.clear();
    }
}
