package com.badlogic.gdx;

// Stand-in for the engine's static access point; the same fields as i.a.a.g under the long name.
public class Gdx extends i.a.a.g {
}
