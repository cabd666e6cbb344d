// Stand-in for the engine's texture region: a rectangle of a texture; c() width, b() height.
package com.badlogic.gdx.graphics.g2d;

import i.a.a.t.m_2;

public class o {
    public m_2 texture;
    public int regionX, regionY, regionWidth, regionHeight;

    public o(m_2 texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public o(m_2 texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public o(o region) {
        this(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
    }

    public int c() {
        return regionWidth;
    }

    public int b() {
        return regionHeight;
    }
}
