// Stand-in for the engine's texture region: a rectangle of a texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public int regionX, regionY, regionWidth, regionHeight;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        // Kept as given; libGDX treats a negative size as a flip, reported positive.
        regionWidth = width;
        regionHeight = height;
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}
