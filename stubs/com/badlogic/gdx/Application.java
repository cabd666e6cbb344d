// Stand-in for the engine's application: log, exit (finishes the activity), posting to the main looper, preferences.
package com.badlogic.gdx;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Application {
    public final Activity activity;
    private final Handler handler;
    private final Map<String, Preferences> preferences = new HashMap<>();

    public Application(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void exit() {
        activity.finish();
    }

    /**
     * Runs on the main looper; libGDX runs it on the render thread before rendering.
     */
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    public synchronized Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name, Preferences::new);
    }
}
