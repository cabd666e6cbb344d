// Replacement for the outside bitmap helper: decodes an image from the app's assets.
package com.camocode.android.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTools {

    /**
     * @return the decoded asset, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("BitmapTools", "Cannot read asset " + name, e);
            return null;
        }
    }
}
