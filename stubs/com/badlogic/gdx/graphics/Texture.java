// Stand-in for the engine's texture under its long name (i.a.a.t.m_2).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture extends i.a.a.t.m_2 {
    public Texture(FileHandle file) {
        super(file);
    }
}
