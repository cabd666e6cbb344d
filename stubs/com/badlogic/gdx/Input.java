// Stand-in for the engine's input: whether the back key is caught (a) and the processor the host routes to (b).
package com.badlogic.gdx;

public class Input {
    public boolean catchBack;
    public InputProcessor processor;

    public void a(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public void b(InputProcessor processor) {
        this.processor = processor;
    }
}
