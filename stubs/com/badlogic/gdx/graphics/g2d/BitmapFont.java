// Stand-in for the engine's bitmap font: no glyphs are rendered; each character is half the size wide. h is draw.
package com.badlogic.gdx.graphics.g2d;

import i.a.a.t.b;

public class BitmapFont {
    public final int size;
    public final b color;

    public BitmapFont(int size, b color) {
        this.size = size;
        this.color = color;
    }

    public void draw(m_2 batch, String text, float x, float y) {
    }

    public void h(m_2 batch, String text, float x, float y) {
        draw(batch, text, x, y);
    }
}
