// Stand-in for the engine's sprite: a region with a position, a size and a colour.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.i_2;

import i.a.a.t.b;
import i.a.a.t.m_2;

public class l_2 extends o {
    private float x, y, width, height;
    public final b color = new b(1, 1, 1, 1);

    public l_2(m_2 texture) {
        this(new o(texture));
    }

    public l_2(o region) {
        super(region);
        width = region.c();
        height = region.b();
    }

    public l_2(l_2 sprite) {
        super(sprite);
        x = sprite.x;
        y = sprite.y;
        width = sprite.width;
        height = sprite.height;
        color.g(sprite.color);
    }

    public void z(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void A(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void x(b tint) {
        color.g(tint);
    }

    public float r() {
        return x;
    }

    public float s() {
        return y;
    }

    public float q() {
        return width;
    }

    public float m() {
        return height;
    }

    public i_2 l() {
        return new i_2(x, y, width, height);
    }

    public void k(com.badlogic.gdx.graphics.g2d.m_2 batch) {
        batch.s(this, x, y, width, height);
    }
}
