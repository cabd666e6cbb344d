// Stand-in for the engine's camera frustum: a(inverse combined) updates its eight corner points.
package com.badlogic.gdx.math;

public class Frustum {
    public final k_2[] points = new k_2[8];

    public void a(Matrix4 inverseCombined) {
        for (int i = 0; i < 8; i++) {
            points[i] = new k_2((i & 1) == 0 ? -1 : 1, (i & 2) == 0 ? -1 : 1, (i & 4) == 0 ? -1 : 1);
            Matrix4.prj(inverseCombined.a, points[i]);
        }
    }
}
