// Stand-in for the engine's int map.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IntMap<V> {
    private final Map<Integer, V> map = new HashMap<>();

    public V put(int key, V value) {
        return map.put(key, value);
    }

    public V get(int key) {
        return map.get(key);
    }

    public boolean containsKey(int key) {
        return map.containsKey(key);
    }

    public V remove(int key) {
        return map.remove(key);
    }

    public Iterable<V> values() {
        // A snapshot copy; libGDX iterates the map live, with remove.
        return new ArrayList<>(map.values());
    }

    public void clear() {
        map.clear();
    }
}
