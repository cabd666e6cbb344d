// Stand-in for the engine's input: whether the back key is caught, the processor the host routes to, and vibration (not rebuilt).
package com.badlogic.gdx;

public class Input {
    public boolean catchBack;
    public InputProcessor processor;

    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public void vibrate(int milliseconds) {
    }

    public static class Keys {
        public static final int BACK = 4;
    }
}
