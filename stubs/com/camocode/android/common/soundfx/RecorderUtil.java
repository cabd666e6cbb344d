// Replacement for the outside sound library's recorder interface, as SoundRecorder calls it.
package com.camocode.android.common.soundfx;

public interface RecorderUtil {

    /**
     * What the recorder reports. All calls arrive on the main thread.
     */
    interface CallbackRecorder {
        void changeRecorderState(MediaUtil.RECORDING_STATE state);

        void newSoundLoaded();

        void playCancel();

        void playComplete();

        void recordComplete();

        void recordStarted();

        void tooShort();
    }

    /**
     * Starts listening on the microphone on a thread of its own and returns at once.
     */
    void initRecorder(CallbackRecorder callback, long minLengthMs, long maxLengthMs, String path);

    void loadNewSound();

    void playRecord(float tempo, float pitch, float volume);

    void pause();

    void resume();

    void cancel();

    void playCancel();
}
