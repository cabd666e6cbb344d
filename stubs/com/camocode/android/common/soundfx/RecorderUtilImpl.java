// Replacement for the outside sound library's recorder: listens on the microphone, records a voice
// to a WAV file and plays it back faster and higher.
package com.camocode.android.common.soundfx;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.camocode.android.common.soundfx.MediaUtil.RECORDING_STATE;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A voice whose level rises to START_LEVEL starts a recording; it goes on while the level stays at
 * STOP_LEVEL or more. SILENCE_MS under it, or the maximum length, ends it: a voice of the minimum
 * length or more is written to the path and reported as complete, a shorter one is reset. Lengths
 * are counted in samples. Listening stops while paused and while a complete recording is played.
 */
public class RecorderUtilImpl implements RecorderUtil {

    static final int RATE = 44100;
    /** 20 ms of mono samples. */
    static final int FRAME = RATE / 50;
    /** RMS levels of a frame, out of 32767. */
    static final int START_LEVEL = 1500;
    static final int STOP_LEVEL = 700;
    static final int SILENCE_MS = 500;
    private static final String TAG = "RecorderUtilImpl";

    private final Handler main = new Handler(Looper.getMainLooper());
    private CallbackRecorder callback;
    private long minLengthMs;
    private long maxLengthMs;
    private String path;
    private volatile boolean paused;
    private volatile boolean cancelled;
    /** Set from a complete recording until its playback ends. */
    private volatile boolean busy;
    private short[] sound;
    private int soundRate;
    private volatile Thread player;

    @Override
    public void initRecorder(CallbackRecorder callback, long minLengthMs, long maxLengthMs, String path) {
        this.callback = callback;
        this.minLengthMs = minLengthMs;
        this.maxLengthMs = maxLengthMs;
        this.path = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, TAG).start();
    }

    private void listen() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), FRAME * 8);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "No microphone");
            record.release();
            return;
        }
        short[] frame = new short[FRAME];
        ShortBuffer voice = null;
        int loudEnd = 0;
        boolean listening = false;
        boolean writing = false;
        try {
            while (!cancelled) {
                if (paused || busy) {
                    if (listening) {
                        record.stop();
                        listening = false;
                        voice = null;
                    }
                    Thread.sleep(20);
                    continue;
                }
                if (!listening) {
                    record.startRecording();
                    listening = true;
                    report(RECORDING_STATE.STATE_INIT);
                }
                int n = record.read(frame, 0, FRAME);
                if (n <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                double level = rms(frame, n);
                if (voice == null) {
                    if (level < START_LEVEL) {
                        continue;
                    }
                    voice = new ShortBuffer();
                    loudEnd = 0;
                    writing = false;
                    report(RECORDING_STATE.STATE_RECORDING);
                }
                voice.write(frame, n);
                if (level >= STOP_LEVEL) {
                    loudEnd = voice.length;
                }
                if (!writing && ms(loudEnd) >= minLengthMs) {
                    writing = true;
                    report(RECORDING_STATE.STATE_WRITING);
                }
                if (ms(voice.length - loudEnd) >= SILENCE_MS || ms(voice.length) >= maxLengthMs) {
                    if (writing && writeWav(voice.bytes(loudEnd))) {
                        busy = true;
                        report(RECORDING_STATE.STATE_PLAYING);
                    } else {
                        report(RECORDING_STATE.STATE_RESET);
                        report(RECORDING_STATE.STATE_INIT);
                    }
                    voice = null;
                }
            }
        } catch (InterruptedException e) {
            // cancelled
        } finally {
            if (listening) {
                record.stop();
            }
            record.release();
        }
    }

    private static double rms(short[] samples, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += samples[i] * (double) samples[i];
        }
        return Math.sqrt(sum / n);
    }

    private static long ms(int samples) {
        return samples * 1000L / RATE;
    }

    private boolean writeWav(byte[] data) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + path, e);
            return false;
        }
    }

    /**
     * Reads the WAV written at the path (16-bit mono PCM).
     */
    @Override
    public void loadNewSound() {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        } catch (IOException e) {
            Log.e(TAG, "Cannot read " + path, e);
            busy = false;
            return;
        }
        ByteBuffer wav = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        soundRate = wav.getInt(24);
        wav.position(44);
        sound = new short[wav.remaining() / 2];
        wav.asShortBuffer().get(sound);
        post(new Runnable() {
            @Override
            public void run() {
                callback.newSoundLoaded();
            }
        });
    }

    /**
     * Plays the loaded sound tempo times faster and pitch times higher, volume times louder, then
     * reports playComplete and listens again.
     */
    @Override
    public void playRecord(float tempo, float pitch, float volume) {
        final short[] out = transform(sound, tempo, pitch, volume);
        player = new Thread(new Runnable() {
            @Override
            public void run() {
                play(out);
            }
        }, TAG + "-play");
        player.start();
    }

    /**
     * Grains of 30 ms, each read pitch times faster, start every tempo grain lengths in the source.
     */
    static short[] transform(short[] in, float tempo, float pitch, float volume) {
        int grain = RATE * 30 / 1000;
        short[] out = new short[(int) (in.length / tempo)];
        for (int i = 0; i < out.length; i++) {
            int source = (int) ((i / grain) * grain * tempo + (i % grain) * pitch);
            if (source >= in.length) {
                source = in.length - 1;
            }
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, in[source] * volume));
        }
        return out;
    }

    private void play(short[] samples) {
        AudioTrack track = null;
        try {
            byte[] bytes = new byte[samples.length * 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples);
            int size = Math.max(AudioTrack.getMinBufferSize(soundRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), FRAME * 8);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, soundRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            long end = System.currentTimeMillis() + samples.length * 1000L / soundRate;
            track.play();
            for (int at = 0; at < bytes.length && player == Thread.currentThread(); ) {
                int n = track.write(bytes, at, Math.min(size, bytes.length - at));
                if (n <= 0) {
                    break;
                }
                at += n;
            }
            // Blocking writes return while the last buffer still plays.
            while (player == Thread.currentThread() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            // playCancel
        } catch (RuntimeException e) {
            Log.e(TAG, "Cannot play", e);
        } finally {
            if (track != null) {
                track.release();
            }
            if (player == Thread.currentThread()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.playComplete();
                    }
                });
            }
            busy = false;
        }
    }

    @Override
    public void pause() {
        if (!paused) {
            paused = true;
            // A recording that completes as the pause comes is dropped, so nothing waits on it.
            busy = false;
            report(RECORDING_STATE.STATE_PAUSED);
        }
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void cancel() {
        cancelled = true;
        playCancel();
    }

    /**
     * Stops the playback; no playComplete follows.
     */
    @Override
    public void playCancel() {
        Thread thread = player;
        player = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void report(final RECORDING_STATE state) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.changeRecorderState(state);
            }
        });
    }

    /**
     * Callbacks run on the main thread, and none after cancel.
     */
    private void post(final Runnable call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    call.run();
                }
            }
        });
    }

    /**
     * A growing array of samples.
     */
    private static class ShortBuffer {
        short[] samples = new short[RATE];
        int length;

        void write(short[] frame, int n) {
            if (length + n > samples.length) {
                samples = java.util.Arrays.copyOf(samples, samples.length * 2);
            }
            System.arraycopy(frame, 0, samples, length, n);
            length += n;
        }

        byte[] bytes(int count) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(count * 2);
            for (int i = 0; i < count; i++) {
                out.write(samples[i]);
                out.write(samples[i] >> 8);
            }
            return out.toByteArray();
        }
    }
}
