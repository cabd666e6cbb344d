// Stand-in for the engine's sprite under its long name (l_2); draw is k.
package com.badlogic.gdx.graphics.g2d;

import i.a.a.t.m_2;

public class Sprite extends l_2 {
    public Sprite(m_2 texture) {
        super(texture);
    }

    public void draw(com.badlogic.gdx.graphics.g2d.m_2 batch) {
        k(batch);
    }
}
