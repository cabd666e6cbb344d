// Stand-in for the engine's preferences, kept in Android's SharedPreferences of the same name; puts are written on flush.
package com.badlogic.gdx;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final String name;
    private SharedPreferences.Editor edits;

    public Preferences(String name) {
        this.name = name;
    }

    private SharedPreferences store() {
        return Gdx.app.activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edits() {
        if (edits == null) edits = store().edit();
        return edits;
    }

    public int getInteger(String key) {
        return store().getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public synchronized void putInteger(String key, int value) {
        edits().putInt(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        edits().putBoolean(key, value);
    }

    public synchronized void flush() {
        if (edits != null) edits.commit();
        edits = null;
    }
}
