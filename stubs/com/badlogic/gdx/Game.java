// Stand-in for the engine's game: create() builds it, setScreen switches screens, the host drives the rest.
package com.badlogic.gdx;

public abstract class Game {
    private Screen screen;

    public abstract void create();

    public void setScreen(Screen next) {
        if (screen != null) screen.hide();
        screen = next;
        if (next != null) {
            next.show();
            next.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
    }

    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    public void pause() {
        if (screen != null) screen.pause();
    }

    public void resume() {
        if (screen != null) screen.resume();
    }

    public void dispose() {
        if (screen != null) screen.hide();
    }
}
