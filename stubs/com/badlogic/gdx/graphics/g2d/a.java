// Stand-in for the engine's animation: frames shown frameDuration seconds each; b(time, loop) the frame, d(time) finished.
package com.badlogic.gdx.graphics.g2d;

public class a<T> {
    private final Object[] frames;
    private final float frameDuration;

    public a(float frameDuration, com.badlogic.gdx.utils.a<? extends T> frames) {
        this.frameDuration = frameDuration;
        this.frames = new Object[frames.b];
        for (int i = 0; i < this.frames.length; i++) this.frames[i] = frames.get(i);
    }

    private int frameNumber(float stateTime) {
        return (int) (stateTime / frameDuration);
    }

    @SuppressWarnings("unchecked")
    public T b(float stateTime, boolean looping) {
        int n = frameNumber(stateTime);
        return (T) frames[looping ? n % frames.length : Math.min(frames.length - 1, n)];
    }

    public boolean d(float stateTime) {
        return frameNumber(stateTime) > frames.length - 1;
    }
}
