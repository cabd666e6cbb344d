// Stand-in for the engine's screen; hide is also called k.
package com.badlogic.gdx;

public interface Screen {
    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void dispose();

    default void hide() {
    }

    default void k() {
        hide();
    }
}
