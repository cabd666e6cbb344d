// Stand-in for the engine's file handle: a path among the app's assets (Android AssetManager).
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final AssetManager assets;
    private final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public String path() {
        return path;
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + path, e);
        }
    }

    /** The file of that name in this file's folder. */
    public FileHandle sibling(String name) {
        return new FileHandle(assets, path.substring(0, path.lastIndexOf('/') + 1) + name);
    }
}
