package com.jalbeza.app.talking_goat.tools;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The microphone of the tests: plays the segments said, a square wave whose RMS is the level
 * (44.1 kHz), then silence at about four times real time.
 */
public class FedVoice implements ShadowAudioRecord.AudioRecordSource {
    private final ConcurrentLinkedQueue<int[]> segments = new ConcurrentLinkedQueue<>();

    public void say(int level, int ms) {
        segments.add(new int[]{level, ms * 441 / 10});
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean isBlocking) {
        int[] segment = segments.peek();
        if (segment == null) {
            Arrays.fill(data, offset, offset + size, (short) 0);
            try {
                Thread.sleep(size / 176);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
        int n = Math.min(size, segment[1]);
        for (int i = 0; i < n; i++) {
            data[offset + i] = (short) (i % 2 == 0 ? segment[0] : -segment[0]);
        }
        if ((segment[1] -= n) == 0) {
            segments.poll();
        }
        return n;
    }
}
