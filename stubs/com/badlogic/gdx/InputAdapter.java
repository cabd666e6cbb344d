// Stand-in for the engine's input adapter: handles nothing.
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
    public boolean d(int x, int y, int pointer, int button) { return false; }

    public boolean b(int x, int y, int pointer, int button) { return false; }

    public boolean g(int keycode) { return false; }

    public boolean h(int keycode) { return false; }

    public boolean i(int amount) { return false; }

    public boolean touchDragged(int x, int y, int pointer) { return false; }

    public boolean mouseMoved(int x, int y) { return false; }

    public boolean keyTyped(char character) { return false; }
}
