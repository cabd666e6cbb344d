// Stand-in for the engine's animation: frames shown frameDuration seconds each.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class Animation<T> {
    private final Object[] frames;
    private final float frameDuration;

    public Animation(float frameDuration, Array<? extends T> frames) {
        this.frameDuration = frameDuration;
        this.frames = new Object[frames.size];
        for (int i = 0; i < this.frames.length; i++) this.frames[i] = frames.get(i);
    }

    private int frameNumber(float stateTime) {
        return (int) (stateTime / frameDuration);
    }

    @SuppressWarnings("unchecked")
    public T getKeyFrame(float stateTime, boolean looping) {
        int n = frameNumber(stateTime);
        return (T) frames[looping ? n % frames.length : Math.min(frames.length - 1, n)];
    }

    public boolean isAnimationFinished(float stateTime) {
        return frameNumber(stateTime) > frames.length - 1;
    }
}
