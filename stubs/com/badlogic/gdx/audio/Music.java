// Stand-in for the engine's music: output is not rebuilt; it keeps its volume (i), looping (d) and state.
package com.badlogic.gdx.audio;

public class Music {
    public float volume = 1f;
    public boolean looping, playing;

    public void i(float volume) {
        this.volume = volume;
    }

    public void d(boolean looping) {
        this.looping = looping;
    }

    public void play() {
        playing = true;
    }

    public void dispose() {
        playing = false;
    }
}
