// Stand-in for the engine's timer: c(task, seconds) runs the task on the main looper after the delay; a() cancels it.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class o0 {
    public static abstract class a implements Runnable {
        private Handler handler;

        public void a() {
            if (handler != null) handler.removeCallbacks(this);
        }
    }

    public static a c(a task, float delaySeconds) {
        task.handler = new Handler(Looper.getMainLooper());
        task.handler.postDelayed(task, (long) (delaySeconds * 1000));
        return task;
    }
}
