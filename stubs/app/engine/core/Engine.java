// Stand-in for the engine layer: the frame's timer, the device (vibration is not rebuilt; input goes to the engine's input) and the logger.
package app.engine.core;

import i.a.a.g;

public final class Engine {
    public static final Timer timer = new Timer();
    public static final Device device = new Device();
    public static final Logger logger = new Logger();

    public static class Timer {
        public float getDeltaTime() {
            return g.b.getDeltaTime();
        }
    }

    public static class Device {
        public void vibrate(long milliseconds) {
        }

        public void addInputProcessor(InputProcessor processor) {
            g.d.b(processor);
        }
    }

    public static class Logger {
        public void log(String tag, String message) {
            g.a.log(tag, message);
        }
    }
}
