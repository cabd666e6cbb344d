// Stand-in for the engine's asset manager: F queues a file, s loads the queue, E tells loaded, u gets it.
package i.a.a.p;

import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import i.a.a.g;
import i.a.a.t.m_2;

public class e {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public boolean E(String name) {
        return loaded.containsKey(name);
    }

    public void F(String name, Class<?> type) {
        queued.put(name, type);
    }

    public void s() {
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            try {
                loaded.put(entry.getKey(), entry.getValue().getConstructor(FileHandle.class).newInstance(g.e.a(entry.getKey())));
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot load " + entry.getKey(), ex);
            }
        }
        queued.clear();
    }

    public <T> T u(String name, Class<T> type) {
        return type.cast(loaded.get(name));
    }

    public void dispose() {
        for (Object asset : loaded.values()) {
            if (asset instanceof m_2) ((m_2) asset).dispose();
        }
        loaded.clear();
    }
}
