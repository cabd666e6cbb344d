// Stand-in for the engine's rectangle: c() width, a(x, y) contains the point (edges included).
package com.badlogic.gdx.math;

public class i_2 {
    private final float x, y, width, height;

    public i_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float c() {
        return width;
    }

    public boolean a(float px, float py) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
