// Stand-in for the engine's game: b() creates it, e/setScreen switch screens, the host drives the rest.
package i.a.a;

import com.badlogic.gdx.Screen;

public abstract class f {
    private Screen screen;

    public abstract void b();

    public void e(Screen next) {
        if (screen != null) screen.k();
        screen = next;
        if (next != null) {
            next.show();
            next.resize(g.b.getWidth(), g.b.getHeight());
        }
    }

    public void setScreen(Screen next) {
        e(next);
    }

    public Screen getScreen() {
        return screen;
    }

    public void render() {
        if (screen != null) screen.render(g.b.getDeltaTime());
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
        if (screen != null) screen.k();
    }
}
