// Stand-in for the engine's sprite batch: the renderer is not rebuilt, so nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class m_2 {
    public void w(Matrix4 projection) {
    }

    public void h() {
    }

    public void t() {
    }

    public void r(o region, float x, float y) {
        s(region, x, y, region.c(), region.b());
    }

    public void s(o region, float x, float y, float width, float height) {
    }

    public void dispose() {
    }
}
