// Stand-in for the engine's FreeType generator: glyphs are not rendered; the font keeps the size. s is generateFont.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import i.a.a.t.b;

public class FreeTypeFontGenerator {
    public FreeTypeFontGenerator(FileHandle fontFile) {
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(parameter.a_4);
    }

    public BitmapFont s(FreeTypeFontParameter parameter) {
        return generateFont(parameter);
    }

    public void dispose() {
    }

    /** a_4 size, d_3 colour. */
    public static class FreeTypeFontParameter {
        public int a_4 = 16;
        public b d_3;
    }
}
