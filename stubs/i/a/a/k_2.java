// Stand-in for the engine's input processor with short names: f touchDragged, c mouseMoved, j keyTyped.
package i.a.a;

import com.badlogic.gdx.InputProcessor;

public interface k_2 extends InputProcessor {
    boolean f(int x, int y, int pointer);

    boolean c(int x, int y);

    boolean j(char character);

    default boolean touchDragged(int x, int y, int pointer) { return f(x, y, pointer); }

    default boolean mouseMoved(int x, int y) { return c(x, y); }

    default boolean keyTyped(char character) { return j(character); }
}
