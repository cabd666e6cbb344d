// Stand-in for the engine's sprite batch under its long name (m_2).
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends m_2 {
}
