// Stand-in for the engine's sprite batch: the renderer is not rebuilt, so nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    public void setProjectionMatrix(Matrix4 projection) {
    }

    public void begin() {
    }

    public void end() {
    }

    public void draw(TextureRegion region, float x, float y) {
        draw(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    public void dispose() {
    }
}
