// Stand-in for the engine's glyph layout: b_3 is the text's width in the font.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    public float b_3;

    public GlyphLayout(BitmapFont font, String text) {
        b_3 = text.length() * font.size / 2f;
    }
}
