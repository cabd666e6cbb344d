// Stand-in for the engine's nine-patch: a region cut at left, right, top and bottom, with a colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class NinePatch {
    private final TextureRegion region;
    private final int left, right, top, bottom;
    public final Color color = new Color(1, 1, 1, 1);

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        // A null region is kept and fails only when sized; libGDX's NinePatch throws
        // IllegalArgumentException at once.
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public NinePatch(NinePatch patch, Color tint) {
        this(patch.region, patch.left, patch.right, patch.top, patch.bottom);
        color.set(tint);
    }

    public float getTotalWidth() {
        return region.getRegionWidth();
    }

    public float getTotalHeight() {
        return region.getRegionHeight();
    }

    public float getPadTop() {
        return top;
    }

    public float getPadRight() {
        return right;
    }

    public float getPadBottom() {
        return bottom;
    }

    public float getPadLeft() {
        return left;
    }
}
