package i.a.a.q;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

// Stand-in for the engine's music under its short name.
public class a extends Music {
    public a(FileHandle file) {
    }
}
