// Stand-in for the engine's 2-vector: a x, b y; b(x, y) sets, a(v) adds.
package com.badlogic.gdx.math;

public class j_2 {
    public float a, b;

    public j_2() {
    }

    public j_2(float x, float y) {
        a = x;
        b = y;
    }

    public j_2 b(float x, float y) {
        a = x;
        b = y;
        return this;
    }

    public j_2 a(j_2 v) {
        a += v.a;
        b += v.b;
        return this;
    }
}
