// Stand-in for the engine's asset manager: load queues a file, finishLoading loads the queue, isLoaded tells, get gets it.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public boolean isLoaded(String name) {
        return loaded.containsKey(name);
    }

    public void load(String name, Class<?> type) {
        queued.put(name, type);
    }

    public void finishLoading() {
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            try {
                loaded.put(entry.getKey(), entry.getValue().getConstructor(FileHandle.class).newInstance(Gdx.files.internal(entry.getKey())));
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot load " + entry.getKey(), ex);
            }
        }
        queued.clear();
    }

    public <T> T get(String name, Class<T> type) {
        // A name that was never loaded gives null here, where libGDX's AssetManager throws.
        return type.cast(loaded.get(name));
    }

    public void dispose() {
        for (Object asset : loaded.values()) {
            if (asset instanceof Texture) ((Texture) asset).dispose();
        }
        loaded.clear();
    }
}
