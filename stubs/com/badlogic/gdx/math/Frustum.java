// Stand-in for the engine's camera frustum: nothing culls against it, so update does nothing.
package com.badlogic.gdx.math;

public class Frustum {
    public void update(Matrix4 inverseProjectionView) {
    }
}
