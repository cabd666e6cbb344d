// Stand-in for the engine's glyph layout: the text's width in the font.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
    public float width;

    public GlyphLayout(BitmapFont font, String text) {
        width = text.length() * font.size / 2f;
    }
}
