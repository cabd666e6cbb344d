// Stand-in for the engine's 3-vector: a x, b y, c z; m(v) sets, b(v) adds.
package com.badlogic.gdx.math;

public class k_2 {
    public float a, b, c;

    public k_2() {
    }

    public k_2(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
    }

    public k_2 m(k_2 v) {
        a = v.a;
        b = v.b;
        c = v.c;
        return this;
    }

    public k_2 b(k_2 v) {
        a += v.a;
        b += v.b;
        c += v.c;
        return this;
    }
}
