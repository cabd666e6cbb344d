// Stand-in for the engine's music under its short name.
package i.a.a.q;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

public class a extends Music {
    public a(FileHandle file) {
    }
}
