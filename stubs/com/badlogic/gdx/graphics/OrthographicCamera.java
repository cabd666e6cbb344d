// Stand-in for the engine's orthographic camera.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public float viewportWidth, viewportHeight, zoom = 1, near = 0, far = 100;
    public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4(), view = new Matrix4(), combined = new Matrix4(), invProjectionView = new Matrix4();
    public final Frustum frustum = new Frustum();

    /** Updates the matrices. */
    public void update() {
        projection.setToOrtho(zoom * -viewportWidth / 2, zoom * viewportWidth / 2, zoom * -viewportHeight / 2, zoom * viewportHeight / 2, near, far);
        view.setToLookAt(position, new Vector3().set(position).add(direction), up);
        combined.set(projection);
        Matrix4.mul(combined.val, view.val);
        invProjectionView.set(combined);
        Matrix4.inv(invProjectionView.val);
        frustum.update(invProjectionView);
    }

    /** Sets the viewport to width x height, centred, with y down or up. */
    public void setToOrtho(boolean yDown, float width, float height) {
        up.x = 0; up.y = yDown ? -1 : 1; up.z = 0;
        direction.x = 0; direction.y = 0; direction.z = yDown ? 1 : -1;
        position.x = zoom * width / 2; position.y = zoom * height / 2; position.z = 0;
        viewportWidth = width;
        viewportHeight = height;
        update();
    }

    /** Turns a point on the screen (y from the top) into a world point. */
    public Vector3 unproject(Vector3 v) {
        float sw = Gdx.graphics.getWidth(), sh = Gdx.graphics.getHeight();
        v.x = 2 * v.x / sw - 1;
        v.y = 2 * (sh - v.y) / sh - 1;
        v.z = 2 * v.z - 1;
        Matrix4.prj(invProjectionView.val, v);
        return v;
    }
}
