// Stand-in for the engine's music: output is not rebuilt, so volume, looping, play, stop and dispose do nothing.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
    public Music(FileHandle file) {
    }

    public void setVolume(float volume) {
    }

    public void setLooping(boolean looping) {
    }

    public void play() {
    }

    public void stop() {
    }

    public void dispose() {
    }
}
