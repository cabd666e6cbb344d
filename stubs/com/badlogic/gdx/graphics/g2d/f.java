// Stand-in for the engine's nine-patch: a region cut at left, right, top and bottom, with a colour.
package com.badlogic.gdx.graphics.g2d;

import i.a.a.t.b;

public class f {
    private final o region;
    private final int left, right, top, bottom;
    public final b color = new b(1, 1, 1, 1);

    public f(o region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public f(f patch, b tint) {
        this(patch.region, patch.left, patch.right, patch.top, patch.bottom);
        color.g(tint);
    }

    public float k() {
        return region.c();
    }

    public float j() {
        return region.b();
    }

    public float g() {
        return left;
    }

    public float f() {
        return right;
    }

    public float d() {
        return top;
    }

    public float e() {
        return bottom;
    }
}
