// Stand-in for the engine's GL: the renderer is not rebuilt, so clearing does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public void c(float r, float g, float b, float a) {
    }

    public void I(int mask) {
    }
}
