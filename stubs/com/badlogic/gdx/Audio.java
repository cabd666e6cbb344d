// Stand-in for the engine's audio: makes sounds (a) and music (b) from files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Audio {
    public i.a.a.q.b a(FileHandle file) {
        return new i.a.a.q.b(file);
    }

    public i.a.a.q.a b(FileHandle file) {
        return new i.a.a.q.a(file);
    }
}
