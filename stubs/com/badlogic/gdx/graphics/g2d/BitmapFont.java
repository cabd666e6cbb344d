// Stand-in for the engine's bitmap font: no glyphs are rendered, so dispose frees nothing; each character is half the size wide.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public final int size;

    public BitmapFont(int size) {
        this.size = size;
    }

    public void draw(SpriteBatch batch, String text, float x, float y) {
    }

    public void dispose() {
    }
}
