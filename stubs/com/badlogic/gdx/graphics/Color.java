// Stand-in for the engine's colour under its long name (i.a.a.t.b).
package com.badlogic.gdx.graphics;

public class Color extends i.a.a.t.b {
    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
