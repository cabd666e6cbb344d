// Replacement for the outside sound library's recorder (API first; the working body follows).
package com.camocode.android.common.soundfx;

public class RecorderUtilImpl implements RecorderUtil {

    @Override
    public void initRecorder(CallbackRecorder callback, long minLengthMs, long maxLengthMs, String path) {
    }

    @Override
    public void loadNewSound() {
    }

    @Override
    public void playRecord(float tempo, float pitch, float volume) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void playCancel() {
    }
}
