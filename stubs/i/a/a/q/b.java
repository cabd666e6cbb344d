// Stand-in for the engine's sound: output is not rebuilt, so playing makes no sound.
package i.a.a.q;

import com.badlogic.gdx.files.FileHandle;

import app.engine.core.audio.Sound;

public class b implements Sound {
    public b(FileHandle file) {
    }

    public void play(float volume) {
    }

    public void dispose() {
    }
}
