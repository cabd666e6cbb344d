// Stand-in for the engine layer's input processor with long names; the engine's short names call them.
package app.engine.core;

public interface InputProcessor extends com.badlogic.gdx.InputProcessor {
    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchUp(int x, int y, int pointer, int button);

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean scrolled(int amount);

    default boolean d(int x, int y, int pointer, int button) { return touchDown(x, y, pointer, button); }

    default boolean b(int x, int y, int pointer, int button) { return touchUp(x, y, pointer, button); }

    default boolean g(int keycode) { return keyDown(keycode); }

    default boolean h(int keycode) { return keyUp(keycode); }

    default boolean i(int amount) { return scrolled(amount); }
}
