// Stand-in for the engine's texture: its size is read from the image's bounds; nothing is uploaded.
package com.badlogic.gdx.graphics;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
    private final int width, height;

    public Texture(FileHandle file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = file.read()) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file.path(), e);
        }
        // When decoding fails, BitmapFactory leaves -1 here; libGDX's Texture throws instead.
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }
}
