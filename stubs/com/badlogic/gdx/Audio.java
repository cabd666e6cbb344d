// Stand-in for the engine's audio: makes sounds and music from files.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public Sound newSound(FileHandle file) {
        return new Sound(file);
    }

    public Music newMusic(FileHandle file) {
        return new Music(file);
    }
}
