// Stand-in for the engine's scene actor (nothing of it is called).
package com.badlogic.gdx.scenes.scene2d;

public class Actor {
}
