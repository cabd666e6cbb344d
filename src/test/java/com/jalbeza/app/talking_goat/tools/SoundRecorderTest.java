/*
 * Exercises SoundRecorder with FedVoice feeding its AudioRecord and an AudioTrack listener summing
 * the bytes played. Each listener callback appends its own name to events, so the tests compare
 * the exact order of the callbacks. One test calls changeRecorderState directly to check its
 * transition rules. The other tests feed shaped voice levels to run() and await a named event
 * while advancing the main looper.
 */
package com.jalbeza.app.talking_goat.tools;

import static com.camocode.android.common.soundfx.MediaUtil.RECORDING_STATE.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.camocode.android.common.soundfx.MediaUtil.RECORDING_STATE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SoundRecorderTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AtomicInteger playedBytes = new AtomicInteger();
    private final ShadowAudioTrack.OnAudioDataWrittenListener played =
            (track, audioData, format) -> playedBytes.addAndGet(audioData.length);
    private final FedVoice voice = new FedVoice();
    private SoundRecorder recorder;

    @Before
    public void setUp() {
        ShadowAudioRecord.setSource(voice);
        ShadowAudioTrack.addAudioDataListener(played);
        recorder = new SoundRecorder(new SoundRecorderListener() {
            public void newSoundLoaded() { events.add("newSoundLoaded"); }
            public void playCancel() { events.add("playCancel"); }
            public void playComplete() { events.add("playComplete"); }
            public void recordComplete() { events.add("recordComplete"); }
            public void recordStarted() { events.add("recordStarted"); }
            public void tooShort() { events.add("tooShort"); }
        });
    }

    @After
    public void tearDown() {
        // cancel runs before the static audio hooks are cleared, so nothing left running reads
        // from a source that has been removed.
        recorder.cancel();
        ShadowAudioTrack.removeAudioDataListener(played);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void stateChangesActOnlyWhenAllowed() {
        recorder.cancel(); // no recorder behind it: only the rules act
        for (RECORDING_STATE state : new RECORDING_STATE[]{
                STATE_RECORDING, // not from PAUSED
                STATE_INIT, STATE_WRITING, // RECORDING skipped
                STATE_RECORDING, STATE_INIT, // too short
                STATE_RECORDING, STATE_WRITING, // started
                STATE_RESET, // no reset once started
                STATE_PLAYING, // complete
                STATE_RECORDING, // not while playing
                STATE_PAUSED, STATE_INIT, STATE_RECORDING, STATE_RESET}) { // too short
            recorder.changeRecorderState(state);
        }
        // The array is applied in one pass, so the effect of each entry depends on the state left
        // by the entries before it.
        assertEquals(asList("tooShort", "recordStarted", "recordComplete", "tooShort"), events);
    }

    @Test
    public void voiceFromStartLevelUntilUnderStopLevelIsRecordedAndPlayedBackFaster() {
        // Each segment lasts 600 ms; only the loud segment and the quieter one after it are kept,
        // which gives the 1200 ms used below.
        voice.say(1000, 600); // under the start level
        voice.say(3000, 600);
        voice.say(1000, 600); // over the stop level
        recorder.run();
        await("playComplete");
        assertEquals(asList("recordStarted", "recordComplete", "newSoundLoaded", "playComplete"), events);
        // 1200 ms at 441 samples per 10 ms is 52920 samples; with 2 bytes a sample and a 44-byte
        // header the file holds 105884 bytes.
        int samples = 1200 * 441 / 10;
        assertEquals(44 + samples * 2, wav().length());
        // Playback runs 1.5 times faster: 52920 / 1.5 = 35280 samples, which is 70560 bytes, with
        // the float quotient truncated before it is doubled.
        assertEquals((int) (samples / 1.5f) * 2, playedBytes.get());
    }

    @Test
    public void shortVoiceIsTooShortAndLongOneEndsAtMaximum() {
        // The 300 ms segment ends in tooShort, but the next segment is still recorded in the same
        // run with no second call.
        voice.say(3000, 300);
        recorder.run();
        await("tooShort");
        voice.say(3000, 16000);
        await("recordComplete");
        assertEquals(asList("tooShort", "recordStarted", "recordComplete"), events.subList(0, 3));
        // The 16 s of voice is cut at 15 s: 15000 ms gives 661500 samples, which is 1323044 bytes
        // with the header.
        assertEquals(44 + 15000 * 441 / 10 * 2, wav().length());
    }

    private static File wav() {
        // A fixed path under external storage, shared by both tests that check the file length.
        return new File(Environment.getExternalStorageDirectory(), "Fluffy/fluffyRecord.wav");
    }

    private void await(String event) {
        // Same loop as in HamsterTalkBackTest: a 20 s real-time limit, 10 ms of looper time and 2
        // ms of sleep per turn; the failure message lists the events seen so far.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!events.contains(event)) {
            assertTrue("no " + event + " in " + events, System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
