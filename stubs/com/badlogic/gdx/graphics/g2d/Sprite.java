// Stand-in for the engine's sprite: a region with a position, a size and a colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class Sprite extends TextureRegion {
    private float x, y, width, height;
    public final Color color = new Color(1, 1, 1, 1);

    public Sprite(Texture texture) {
        this(new TextureRegion(texture));
    }

    public Sprite(TextureRegion region) {
        super(region);
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    public Sprite(Sprite sprite) {
        super(sprite);
        x = sprite.x;
        y = sprite.y;
        width = sprite.width;
        height = sprite.height;
        color.set(sprite.color);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setColor(Color tint) {
        color.set(tint);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Builds a new Rectangle on each call; libGDX's Sprite refills and returns one reused
     * Rectangle, fitted to its rotated and scaled vertices.
     */
    public Rectangle getBoundingRectangle() {
        return new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batch) {
        batch.draw(this, x, y, width, height);
    }
}
