// Stand-in for the engine's FreeType generator: glyphs are not rendered; the font keeps the size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
    public FreeTypeFontGenerator(FileHandle fontFile) {
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.size);
    }

    public void dispose() {
    }

    public static class FreeTypeFontParameter {
        public int size = 16;
        public Color color;
    }
}
