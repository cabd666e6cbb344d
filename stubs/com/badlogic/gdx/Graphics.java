// Stand-in for the engine's graphics: the host view's size (the screen's until it is laid out) and the frame's delta.
package com.badlogic.gdx;

import android.util.DisplayMetrics;
import android.view.View;

public class Graphics {
    private final View view;
    public float delta;

    public Graphics(View view) {
        this.view = view;
    }

    private DisplayMetrics screen() {
        return view.getResources().getDisplayMetrics();
    }

    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : screen().widthPixels;
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : screen().heightPixels;
    }

    public float getDeltaTime() {
        return delta;
    }
}
