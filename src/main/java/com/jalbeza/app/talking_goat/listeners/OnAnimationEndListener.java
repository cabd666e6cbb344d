package com.jalbeza.app.talking_goat.listeners;

/**
 * Called when a clip started with a sound has run its length.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd();
}
