// Stand-in for the engine's colour (r, g, b, a from 0 to 1).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Color set(Color color) {
        r = color.r;
        g = color.g;
        b = color.b;
        a = color.a;
        return this;
    }
}
