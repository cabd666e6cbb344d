// Stand-in for the engine's timer: schedule runs the task on the main looper after the delay; cancel stops it.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    public static abstract class Task implements Runnable {
        private Handler handler;

        public void cancel() {
            if (handler != null) handler.removeCallbacks(this);
        }
    }

    public static Task schedule(Task task, float delaySeconds) {
        task.handler = new Handler(Looper.getMainLooper());
        task.handler.postDelayed(task, (long) (delaySeconds * 1000));
        return task;
    }
}
