// Stand-in for the engine's sound: output is not rebuilt, so playing makes no sound.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    public Sound(FileHandle file) {
    }

    public void play(float volume) {
    }

    public void dispose() {
    }
}
