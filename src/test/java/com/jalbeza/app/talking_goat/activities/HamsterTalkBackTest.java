/*
 * Drives HamsterActivity under Robolectric through one cycle of listening, recording and talking
 * back, with FedVoice supplying the microphone samples and an AudioTrack listener counting the
 * bytes played back. setUp shifts the default time zone so the local hour reads noon, grants the
 * audio and storage permissions, installs both audio hooks and then builds the activity. tearDown
 * destroys the activity, then removes the hooks and restores the zone. The test follows which clip
 * is showing through the activity's private currentVideo and mediaPlayer fields, read by
 * reflection. await pumps the main looper until a condition holds, within a 20 s real-time limit.
 */
package com.jalbeza.app.talking_goat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.tools.FedVoice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HamsterTalkBackTest {
    /**
     * Saved so tearDown can put back the JVM-wide default zone that setUp replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final FedVoice voice = new FedVoice();
    /**
     * Sum of the byte lengths of every buffer written to any AudioTrack; it stays zero when
     * nothing is played back.
     */
    private final AtomicInteger playedBytes = new AtomicInteger();
    private final ShadowAudioTrack.OnAudioDataWrittenListener played =
            (track, audioData, format) -> playedBytes.addAndGet(audioData.length);
    private ActivityController<HamsterActivity> controller;
    private HamsterActivity activity;

    @Before
    public void setUp() {
        // Noon, so the pet is awake and listens.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the current UTC hour, so local time reads noon: at 15:00 UTC the
        // zone is GMT-03:00, and at 02:00 UTC it is GMT+10:00; %+03d keeps the sign and pads the
        // number to two digits.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can prepare and finish.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(voice);
        ShadowAudioTrack.addAudioDataListener(played);
        // setup() runs the activity up to resumed, so the source and the listener have to be
        // installed before it.
        controller = Robolectric.buildActivity(HamsterActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowAudioTrack.removeAudioDataListener(played);
        ShadowAudioRecord.clearSource();
        TimeZone.setDefault(zone);
    }

    @Test
    public void petListensToAVoiceAndTalksBackThenIdles() throws Exception {
        activity.surfaceCreated(activity.surfaceViewVideo.getHolder());
        // The greeting, then the idle loop; listening starts 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        voice.say(3000, 1000);
        // The clip must go mp4_recording, then mp4_1, then mp4_2, in that order; the first two
        // waits only run tasks that are already due, while the third moves the clock 10 ms per
        // turn.
        await(() -> video() == R.raw.mp4_recording, false);
        await(() -> video() == R.raw.mp4_1, false);
        await(() -> video() == R.raw.mp4_2, true);
        assertTrue(playedBytes.get() > 0);

        // Too short: straight back to a new idle loop, nothing played.
        int playedBefore = playedBytes.get();
        // The current player object is kept so the next wait can see when the field points to a
        // different one.
        Object player = field("mediaPlayer");
        // 300 ms of loud voice, the same length that SoundRecorderTest expects to end in tooShort.
        voice.say(3000, 300);
        await(() -> field("mediaPlayer") != player, false);
        assertEquals(R.raw.mp4_2, video());
        assertEquals(playedBefore, playedBytes.get());
    }

    private int video() {
        return (Integer) field("currentVideo");
    }

    /**
     * A missing or unreadable field fails the test as an AssertionError rather than a checked
     * exception.
     */
    private Object field(String name) {
        try {
            Field field = HamsterActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds; the clock moves only when told to.
     */
    private void await(BooleanSupplier condition, boolean clockMoves) throws InterruptedException {
        // 20 s of wall-clock time; each turn sleeps 2 ms so that other threads reading FedVoice
        // get time to run.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            if (clockMoves) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(2);
        }
    }
}
