// Replacement for the outside sound library's recorder states and the state changes it allows.
package com.camocode.android.common.soundfx;

public class MediaUtil {

    /**
     * INIT: listening for a voice. RECORDING: a voice rose over the start level. WRITING: the
     * voice lasted the minimum length, it is a recording. PLAYING: the recording is complete and
     * plays back. RESET: the voice ended too short. PAUSED: not listening.
     */
    public enum RECORDING_STATE {
        STATE_PAUSED, STATE_INIT, STATE_RECORDING, STATE_WRITING, STATE_PLAYING, STATE_RESET
    }

    /**
     * @return whether the recorder may go from last to next.
     */
    public static boolean contains(RECORDING_STATE last, RECORDING_STATE next) {
        if (next == RECORDING_STATE.STATE_PAUSED) {
            return last != RECORDING_STATE.STATE_PAUSED;
        }
        switch (last) {
            case STATE_PAUSED:
            case STATE_PLAYING:
            case STATE_RESET:
                return next == RECORDING_STATE.STATE_INIT;
            case STATE_INIT:
                return next == RECORDING_STATE.STATE_RECORDING;
            case STATE_RECORDING:
                return next == RECORDING_STATE.STATE_WRITING || next == RECORDING_STATE.STATE_INIT
                        || next == RECORDING_STATE.STATE_RESET;
            case STATE_WRITING:
                return next == RECORDING_STATE.STATE_PLAYING;
            default:
                return false;
        }
    }
}
