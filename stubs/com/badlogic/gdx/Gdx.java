// Stand-in for the engine's static access point; the same fields as i.a.a.g under the long name.
package com.badlogic.gdx;

public class Gdx extends i.a.a.g {
}
