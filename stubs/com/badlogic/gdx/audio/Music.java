// Stand-in for the engine's music: output is not rebuilt, so volume (i), looping (d), play, stop and dispose do nothing.
package com.badlogic.gdx.audio;

public class Music {
    public void i(float volume) {
    }

    public void d(boolean looping) {
    }

    public void play() {
    }

    public void stop() {
    }

    public void dispose() {
    }
}
