// Stand-in for the engine's 3-vector under its long name (k_2).
package com.badlogic.gdx.math;

public class Vector3 extends k_2 {
    public Vector3(float x, float y, float z) {
        super(x, y, z);
    }
}
