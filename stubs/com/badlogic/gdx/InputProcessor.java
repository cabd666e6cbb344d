// Stand-in for the engine's input processor: d touchDown, b touchUp, g keyDown, h keyUp, i scrolled (y from the top).
package com.badlogic.gdx;

public interface InputProcessor {
    boolean d(int x, int y, int pointer, int button);

    boolean b(int x, int y, int pointer, int button);

    boolean g(int keycode);

    boolean h(int keycode);

    boolean i(int amount);

    boolean touchDragged(int x, int y, int pointer);

    boolean mouseMoved(int x, int y);

    boolean keyTyped(char character);
}
