// Stand-in for the engine's camera frustum: nothing culls against it, so a(inverse combined) does nothing.
package com.badlogic.gdx.math;

public class Frustum {
    public void a(Matrix4 inverseCombined) {
    }
}
