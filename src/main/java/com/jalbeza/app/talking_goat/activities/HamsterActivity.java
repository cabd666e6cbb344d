/*
 * Runs an animated pet on one screen. A video MediaPlayer plays MP4 clips from raw resources on a
 * SurfaceView, and a second MediaPlayer plays the sound that goes with each clip. A SoundRecorder
 * runs on a single-thread executor, listens for the user's voice and reports back through the
 * SoundRecorderListener callbacks, which switch the clips. Playback starts from surfaceCreated and
 * follows a day or a night path chosen once by VideoHelper.checkIsNight(). Touch zones and the
 * music, dance, glass, eating and games buttons start clips, and these usually end by returning to
 * the idle loop in playMainAnimation. A set of Boolean flags (music session, eating panel,
 * sleeping, first start, back press) is shared by the handlers and decides which branch each one
 * takes; most clip starters cancel recording first and restart or resume it once their timer or
 * completion callback fires.
 */
package com.jalbeza.app.talking_goat.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.AdsManager;
import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.helpers.VideoHelper;
import com.jalbeza.app.talking_goat.listeners.OnAnimationEndListener;
import com.jalbeza.app.talking_goat.tools.SoundRecorder;
import com.jalbeza.app.talking_goat.tools.SoundRecorderListener;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Main hamster activity.
 */
public class HamsterActivity extends BaseActivity implements SurfaceHolder.Callback, SoundRecorderListener {

    /**
     * Request code for the microphone permission; onRequestPermissionsResult starts recording when
     * this code comes back granted.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Request code for the storage write permission; a denial only produces a toast.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_WRITE = 124;
    /**
     * Timer that marks the end of the current clip-with-sound. It is cancelled before a new one is
     * created so an earlier timer cannot fire its end actions over a newer clip.
     */
    private CountDownTimer countDownTimerSoundLength;
    /**
     * Current recorder task, set by threadRecording and nulled by cancelThreadRecording; while it
     * is null, resumeThreadRecording starts a new one instead of resuming.
     */
    SoundRecorder soundRecorder;
    /**
     * Future of the submitted recorder, kept in step with soundRecorder: both are set together in
     * threadRecording and cleared together in cancelThreadRecording.
     */
    private Future currentRecordingThread = null;
    /**
     * A single worker thread, so recorder tasks run one after another; it is shut down in
     * onDestroy.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Video player bound to the surface. startAnimation replaces it on every call, so only one
     * clip plays at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Separate player for a clip's audio, so sound can be stopped or looped apart from the video.
     */
    private MediaPlayer mediaPlayerSound;
    /**
     * True while the eating panel is shown. It blocks every recording restart, and it makes the
     * close button leave the panel instead of the activity.
     */
    private Boolean isDinner = false;
    /**
     * Set once in onCreate; selects the night clips and touch zones and hides the dance and glass
     * buttons.
     */
    private Boolean isNight = false;
    /**
     * True from the start branch of changeButtonsVisibilityDuringMusicAnimation until its stop
     * branch; most touch, recording and playback handlers check it first and do nothing while it
     * is set.
     */
    private Boolean isMusicAnimation = false;
    /**
     * Set by recordStarted and cleared by playComplete.
     */
    private Boolean isRecording = false;
    /**
     * Cleared by recordStarted and set again by playComplete.
     */
    private Boolean isVoiceCancelled = true;
    /**
     * Stays true until surfaceCreated picks the intro clip or a wake-up chain ends. While it is
     * true, onResume leaves the buttons unclickable. It is kept across recreation through the
     * instance-state bundle.
     */
    private Boolean isFirstTime = true;
    /**
     * Set only for the intro clip, so that playAnimationDuringSound times the clip by its video
     * length instead of the sound; that method clears it on first use.
     */
    private Boolean isBegin = false;
    private Boolean soundEatPlayed = false;
    /**
     * Night-only state that starts true. While it is set, a head touch or the eating button plays
     * the wake-up chain and surfaceCreated loops the sleeping clip.
     */
    private Boolean isHamsterSleeping = true;
    /**
     * Records that the first recorder start has been requested; after that, the end-of-clip
     * handlers resume recording instead of starting it.
     */
    private Boolean isThreadRecordingStarted = false;
    /**
     * Set when a music session stops and cleared when playMainAnimation restarts the idle loop.
     * While it is set, the back key does not mark endOnBack.
     */
    private Boolean isBackPress = false;
    private Boolean isAfterAnimation = false;
    private Boolean isNeedToSetBannerTopAfterClicked = false;
    private Boolean isChangedOrientation = false;
    private Boolean isMain = false;
    /**
     * Set by the back key so that button_close skips the interstitial; button_close clears it at
     * the end of every call.
     */
    private Boolean endOnBack = false;
    /**
     * True after leaving for the games screen, so that onResume skips the button unlock and
     * interstitial on return. Kept across recreation.
     */
    private Boolean isGame = false;
    /**
     * Resource id of the clip last passed to startAnimation; playComplete uses its length to wait
     * out the rest of that clip.
     */
    private int currentVideo;
    /**
     * Last random idle variant played; playMainAnimation swaps in another variant when a roll
     * would repeat it. It starts as mp4_1, which is not one of the variants, so the first roll is
     * never swapped.
     */
    private int lastPlayed;
    int soundToPlayNumber;
    int animationToPlayNumber;
    /**
     * Surface width and height in pixels, written by surfaceChanged.
     */
    private int mWidth;
    private int mHeight;
    /**
     * The activity itself, used as the context for the dp-to-pixel conversion in
     * setCloseButtonPosition.
     */
    private Context mContext;
    /**
     * Raw audio resource ids under their numbered names; numbers 4 and 25 are absent.
     */
    private int sound_1 = R.raw.sound01;
    private int sound_2 = R.raw.sound02;
    private int sound_3 = R.raw.sound03;
    private int sound_5 = R.raw.sound05;
    private int sound_6 = R.raw.sound06;
    private int sound_7 = R.raw.sound07;
    private int sound_8 = R.raw.sound08;
    private int sound_9 = R.raw.sound09;
    private int sound_10 = R.raw.sound10;
    private int sound_11 = R.raw.sound11;
    private int sound_12 = R.raw.sound12;
    private int sound_13 = R.raw.sound13;
    private int sound_14 = R.raw.sound14;
    private int sound_15 = R.raw.sound15;
    private int sound_16 = R.raw.sound16;
    private int sound_17 = R.raw.sound17;
    private int sound_18 = R.raw.sound18;
    private int sound_19 = R.raw.sound19;
    private int sound_20 = R.raw.sound20;
    private int sound_21 = R.raw.sound21;
    private int sound_22 = R.raw.sound22;
    private int sound_23 = R.raw.sound23;
    private int sound_24 = R.raw.sound24;
    private int sound_26 = R.raw.sound26;
    private int sound_27 = R.raw.sound27;

    /**
     * Shows interstitials before a panel or the activity is closed; the follow-up work runs in
     * ActionAdListener.startAction.
     */
    private AdsManager adsManager;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private AudioTrack audioTrack;

    /**
     * Views injected by ButterKnife.bind in onCreate; none of them can be used before that call.
     */
    @BindView(R.id.surfaceViewVideo)
    SurfaceView surfaceViewVideo;
    @BindView(R.id.layoutMain)
    RelativeLayout layoutMain;
    @BindView(R.id.layoutBottomButtons)
    LinearLayout layoutBottomButtons;
    @BindView(R.id.layoutBottomButtonsEating)
    LinearLayout layoutBottomButtonsEating;
    @BindView(R.id.layoutRightButtons)
    LinearLayout layoutRightButtons;
    @BindView(R.id.layoutLeftButtons)
    LinearLayout layoutLeftButtons;
    @BindView(R.id.button_music1)
    Button button_music1;
    @BindView(R.id.button_music2)
    Button button_music2;
    @BindView(R.id.button_music3)
    Button button_music3;
    @BindView(R.id.button_music4)
    Button button_music4;
    @BindView(R.id.button_music5)
    Button button_music5;
    @BindView(R.id.button_music6)
    Button button_music6;
    @BindView(R.id.button_eat1)
    Button button_eat1;
    @BindView(R.id.button_eat2)
    Button button_eat2;
    @BindView(R.id.button_eat3)
    Button button_eat3;
    @BindView(R.id.button_eat4)
    Button button_eat4;
    /**
     * Invisible touch areas over the head and body. They are hidden during music sessions, while
     * the eating panel is open and in the night idle loop.
     */
    @BindView(R.id.viewHead)
    View viewHead;
    @BindView(R.id.viewBody)
    View viewBody;
    @BindView(R.id.button_dancing)
    Button button_dancing;
    @BindView(R.id.button_break_glass)
    Button button_break_glass;
    @BindView(R.id.button_eating)
    Button button_eating;
    @BindView(R.id.button_games)
    Button button_games;
    @BindView(R.id.button_close)
    Button button_close;
    @BindView(R.id.button_more_games)
    Button button_more_apps;
    /**
     * Banner host, passed to setBannerPosition and enableAdmob and hidden when a music session
     * starts.
     */
    @BindView(R.id.bannerContainer)
    RelativeLayout bannerContainer;

    /**
     * Cancels playing voice.
     */
    private void cancelVoicePlaying() {
        // Asks the recorder to stop playing back the captured voice. Nothing happens when no
        // recorder exists, for example after cancelThreadRecording has nulled it.
        Log.d("talking_goat", "cancelVoicePlaying");
        if (soundRecorder != null) {
            soundRecorder.playCancel();
        }
    }

    /**
     * Changes visibility of buttons during music animation.
     */
    private void changeButtonsVisibilityDuringMusicAnimation() {
        // Toggles a music session: the first call starts it and the next call ends it. The music
        // buttons call it before playAnimationDuringSound so that its onPrepared sees the flag and
        // hides the panels; that method's timer then calls back here to end the session.
        Log.d("talking_goat", "changeButtonsVisibilityDuringMusicAnimation " + isMusicAnimation);
        // start
        if (!isMusicAnimation) {
            // The flag is set before the UI work is queued, so a second tap, which checks
            // isMusicAnimation, is ignored at once.
            isMusicAnimation = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewHead.setVisibility(View.INVISIBLE);
                    viewBody.setVisibility(View.INVISIBLE);
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            });
            // Clearing isHamsterSleeping stops a later night head touch from playing the wake-up
            // chain.
            isHamsterSleeping = false;
            // Voice playback is cancelled before the recorder is dropped, because
            // cancelThreadRecording nulls soundRecorder and playCancel would then be skipped.
            cancelVoicePlaying();
            cancelThreadRecording();
        }
        // stop
        else {
            // Stop branch. The timer is cancelled so that its onFinish cannot call this method
            // again, which would find the flag cleared and start a new session.
            if (countDownTimerSoundLength != null) {
                countDownTimerSoundLength.cancel();
            }
            stopSound();
            stopAnimation();
            cancelVoicePlaying();
            cancelThreadRecording();
            // The close button stays disabled until playMainAnimation re-enables it, so it cannot
            // be tapped again while the interstitial or the restart is pending.
            button_close.setEnabled(false);
            isBackPress = true;
            // endOnBack means the back key led here, so the panels come back at once without an
            // interstitial.
            if (endOnBack) {
                button_close.setVisibility(View.GONE);
                viewHead.setVisibility(View.VISIBLE);
                viewBody.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
                playMainAnimation(true);
            } else {
                // Otherwise the panels are restored and the idle loop restarted only from the ad
                // listener's startAction, with the view changes posted to the UI thread.
                adsManager.showInterstitial(this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        Log.d("talking_goat", "changeButtonsVisibilityDuringMusicAnimation startAction");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button_close.setVisibility(View.GONE);
                                viewHead.setVisibility(View.VISIBLE);
                                viewBody.setVisibility(View.VISIBLE);
                                bannerContainer.setVisibility(View.VISIBLE);
                                playMainAnimation(true);
                            }
                        });
                    }
                }, 3);
            }
            // The session ends and recording resumes right away, without waiting for the ad
            // callback.
            isMusicAnimation = false;
            resumeThreadRecording();
            isNeedToSetBannerTopAfterClicked = false;
            setBannerPosition(bannerContainer, false);
        }
    }

    /**
     * Scales dp by densityDpi/160 and truncates to int. At 480 dpi the factor is 3.0, so 25 dp
     * gives 75 px and 90 dp gives 270 px.
     */
    private int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);

        return (int) px;
    }

    /**
     * Gets random number between min and max values.
     *
     * @param min from.
     * @param max to.
     * @return random number between min and max values.
     */
    private int getRandNumber(int min, int max) {
        // nextInt(max - min + 1) yields 0..max-min, so the result covers min..max inclusive;
        // getRandNumber(0, 2) returns 0, 1 or 2, and getRandNumber(0, 3) returns 0 to 3.
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Gets given sound duration.
     *
     * @param name sound
     * @return duration
     */
    private long getSoundDuration(int name) {
        // Creates a throwaway player only to read the length in milliseconds, then releases it. If
        // create returns null the result is 0, and a timer built on that value finishes at once.
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), name);
        long duration = 0;
        if (mp != null) {
            duration = mp.getDuration();
            mp.release();
        }
        return duration;
    }

    /**
     * Inits write permission if needed.
     */
    private void initWritePermision() {
        // Runtime permissions exist from API 23 on; on older versions nothing is requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS_WRITE);
            }
        }
    }

    /**
     * Plays animation with a sound; the timer runs for the sound's length,
     * or for the animation's length on the first start.
     *
     * @param _name sound to play.
     * @param _id   animation to play.
     */
    private void playAnimationDuringSound(final int _name,
                                          final int _id,
                                          final OnAnimationEndListener onAnimationEndListener) {
        // Plays a clip with its sound and ends it when a timer runs out, not on video completion.
        // The timer runs for the sound's length, or for the video's length on the intro clip.
        // After the timer, the idle loop restarts and recording resumes 500 ms later.
        cancelVoicePlaying();
        cancelThreadRecording();
        stopAnimation();
        try {
            // A still-running timer from an earlier clip would otherwise fire its end actions
            // during this clip.
            if (countDownTimerSoundLength != null) {
                countDownTimerSoundLength.cancel();
            }
            // Playback starts in onPrepared because prepareAsync returns before the player is
            // ready; the sound is started in the same callback so that video and sound begin
            // together.
            startAnimation(_id, null, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.start();
                        startSound(_name, false);
                        // Within a music session all three button panels are hidden and only the
                        // close button and the banner stay visible.
                        if (isMusicAnimation) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    layoutBottomButtons.setVisibility(View.GONE);
                                    layoutRightButtons.setVisibility(View.GONE);
                                    layoutLeftButtons.setVisibility(View.GONE);
                                    viewHead.setVisibility(View.INVISIBLE);
                                    viewBody.setVisibility(View.INVISIBLE);
                                    button_close.setVisibility(View.VISIBLE);
                                    bannerContainer.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        long soundDuration;
                        // For the intro clip (isBegin) the video length sets the timer: a 5000 ms
                        // video with a 3000 ms sound keeps the timer running for 5000 ms. Every
                        // other call uses the sound's length.
                        if (isBegin) {
                            isBegin = false;
                            soundDuration = getSoundDuration(_id);
                        } else {
                            soundDuration = getSoundDuration(_name);
                        }
                        // The 100 ms ticks do nothing; only onFinish matters.
                        countDownTimerSoundLength = new CountDownTimer(soundDuration, 100) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // A music session is ended through the toggle, which restores the
                                // panels or first shows the ad.
                                if (isMusicAnimation) {
                                    changeButtonsVisibilityDuringMusicAnimation();
                                }
                                if (onAnimationEndListener != null) {
                                    onAnimationEndListener.onAnimationEnd();
                                }
                                // Runs after the caller's listener, so the idle loop is what
                                // remains playing once this clip ends.
                                playMainAnimation(false);
                                // Recording restarts 500 ms later, unless the eating panel has
                                // opened or a music session is running by then. The first time
                                // this is a full start with the permission check; after that it is
                                // a resume.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (!isDinner && !isMusicAnimation) {
                                            if (!isThreadRecordingStarted) {
                                                startThreadRecording();
                                                isThreadRecordingStarted = true;
                                            } else {
                                                resumeThreadRecording();
                                            }
                                        }
                                    }
                                }, 500);
                                // Buttons locked in onCreate for the day intro become clickable
                                // once the first timed clip ends.
                                setButtonsClickable(true);
                            }
                        }.start();
                    } catch (IllegalStateException e) {
                        Log.e("talking_goat", "Failed to start animation", e);
                    }
                }
            });
        } catch (IOException e) {
            playMainAnimation(false);
        }
    }

    /**
     * Plays animation sound and video.
     *
     * @param _id       animation to play.
     * @param _name     sound to play.
     * @param isLooping is looping.
     */
    private void playAnimationStill(int _id, final Integer _name, boolean isLooping) {
        // Replaces any playing clip and sound. The video always loops here, because no completion
        // listener is passed; isLooping applies only to the sound.
        stopAnimation();
        stopSound();
        try {
            // A null sound id plays the video silently.
            if (_name != null) {
                startSound(_name, isLooping);
            }
            startAnimation(_id, null, null);
        } catch (Exception e) {
            Log.d("talking_goat", "Failed to play video...", e);
        }
    }

    /**
     * Plays animation with a sound; the timer runs for the animation's length.
     *
     * @param _name sound to play.
     * @param _id   animation to play.
     */
    private void playAnimationWithSound(final int _name,
                                        final int _id,
                                        final OnAnimationEndListener onAnimationEndListener) {
        // Works like playAnimationDuringSound, but the timer always takes the video's length and
        // the idle loop is not restarted here. Recording comes back after 1000 ms, and callers
        // chain the next clip or the idle loop from onAnimationEndListener.
        cancelVoicePlaying();
        cancelThreadRecording();
        stopAnimation();
        try {
            if (countDownTimerSoundLength != null) {
                countDownTimerSoundLength.cancel();
            }
            startAnimation(_id, null, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.start();
                        // startAnimation turned looping on because no completion listener was
                        // passed; turning it off makes the clip play once.
                        mp.setLooping(false);
                        startSound(_name, false);
                        if (isMusicAnimation) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    layoutBottomButtons.setVisibility(View.GONE);
                                    layoutRightButtons.setVisibility(View.GONE);
                                    viewHead.setVisibility(View.INVISIBLE);
                                    viewBody.setVisibility(View.INVISIBLE);
                                    button_close.setVisibility(View.VISIBLE);
                                    bannerContainer.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        // The timer runs for the video's length, whatever the length of the sound.
                        long soundDuration = getSoundDuration(_id);
                        countDownTimerSoundLength = new CountDownTimer(soundDuration, 100) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (isMusicAnimation) {
                                    changeButtonsVisibilityDuringMusicAnimation();
                                }
                                if (onAnimationEndListener != null) {
                                    onAnimationEndListener.onAnimationEnd();
                                }
                                // Buttons are re-enabled before the delayed recording restart;
                                // viewBody, for one, made the body view unclickable and gets it
                                // back here.
                                setButtonsClickable(true);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (!isDinner && !isMusicAnimation) {
                                            if (!isThreadRecordingStarted) {
                                                startThreadRecording();
                                                isThreadRecordingStarted = true;
                                            } else {
                                                resumeThreadRecording();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }.start();
                    } catch (IllegalStateException e) {
                        Log.e("talking_goat", "Failed to start animation", e);
                    }
                }
            });
        } catch (IOException e) {
            playMainAnimation(false);
        }
    }

    /**
     * Plays animation for main view.
     *
     * @param isNeedToSetButtonsVisible is need to show main buttons.
     */
    private void playMainAnimation(boolean isNeedToSetButtonsVisible) {
        // Returns to the idle loop. By day mp4_2 plays twice, then one random variant, and that
        // variant's completion calls this method again, so the loop runs until another clip
        // replaces the player. At night mp4_22 plays twice, then mp4_23 with sound_20.
        stopSound();
        // Clearing isBackPress lets the back key mark endOnBack again.
        isBackPress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Re-enables the close button that the music-session stop disabled.
                button_close.setEnabled(true);
            }
        });
        MediaPlayer.OnPreparedListener onPreparedListener = null;
        // When asked, the panels are shown now and again once the first clip is prepared. This
        // custom listener replaces startAnimation's default one, so it has to start the player
        // itself.
        if (isNeedToSetButtonsVisible) {
            onPreparedListener = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.start();
                    } catch (IllegalStateException e) {
                        Log.e("talking_goat", "Failed to start animation", e);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button_close.setVisibility(View.GONE);
                            layoutBottomButtons.setVisibility(View.VISIBLE);
                            layoutRightButtons.setVisibility(View.VISIBLE);
                            layoutLeftButtons.setVisibility(View.VISIBLE);
                        }
                    });
                }
            };
            button_close.setVisibility(View.GONE);
            layoutBottomButtons.setVisibility(View.VISIBLE);
            layoutRightButtons.setVisibility(View.VISIBLE);
            layoutLeftButtons.setVisibility(View.VISIBLE);
        }
        try {
            if (!isNight) {
                isMain = true;
                // Passing a completion listener makes startAnimation play mp4_2 once; the nested
                // call plays it a second time before a variant is chosen.
                startAnimation(R.raw.mp4_2, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer _mediaPlayer) {
                        try {
                            startAnimation(R.raw.mp4_2, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer _mediaPlayer) {
                                    // Recording is stopped for the idle clip and resumed when that
                                    // clip completes, unless the eating panel is open.
                                    cancelVoicePlaying();
                                    cancelThreadRecording();
                                    // Each case avoids replaying lastPlayed. A roll of 0 gives
                                    // mp4_3, or mp4_13 if mp4_3 was last; 1 gives mp4_4, or mp4_3
                                    // if mp4_4 was last; 2 gives mp4_13, or mp4_4 if mp4_13 was
                                    // last. For example, lastPlayed mp4_3 and a roll of 0 plays
                                    // mp4_13.
                                    switch (getRandNumber(0, 2)) {
                                        case 0:
                                            if (lastPlayed != R.raw.mp4_3) {
                                                try {
                                                    startAnimation(R.raw.mp4_3, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                // lastPlayed is updated as soon as the variant is
                                                // started, so the next roll compares against it.
                                                lastPlayed = R.raw.mp4_3;
                                            } else {
                                                try {
                                                    startAnimation(R.raw.mp4_13, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                lastPlayed = R.raw.mp4_13;
                                            }
                                            break;
                                        case 1:
                                            if (lastPlayed != R.raw.mp4_4) {
                                                try {
                                                    startAnimation(R.raw.mp4_4, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                lastPlayed = R.raw.mp4_4;
                                            } else {
                                                try {
                                                    startAnimation(R.raw.mp4_3, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                lastPlayed = R.raw.mp4_3;
                                            }
                                            break;
                                        case 2:
                                            if (lastPlayed != R.raw.mp4_13) {
                                                try {
                                                    startAnimation(R.raw.mp4_13, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                lastPlayed = R.raw.mp4_13;
                                            } else {
                                                try {
                                                    startAnimation(R.raw.mp4_4, new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            playMainAnimation(false);
                                                            if (!isDinner) resumeThreadRecording();
                                                        }
                                                    }, null);
                                                } catch (IOException e) {
                                                    Log.d("talking_goat", "Failed to play video...", e);
                                                    playMainAnimation(false);
                                                }
                                                lastPlayed = R.raw.mp4_4;
                                            }
                                            break;
                                    }
                                }
                            }, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, onPreparedListener);
            } else {
                // Night path: the hamster counts as awake, and the head and body touch views are
                // hidden.
                isHamsterSleeping = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewHead.setVisibility(View.INVISIBLE);
                        viewBody.setVisibility(View.INVISIBLE);
                    }
                });
                startAnimation(R.raw.mp4_22, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            startAnimation(R.raw.mp4_22, new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // With a null listener, playAnimationWithSound chains nothing
                                    // after mp4_23; only its timer's button unlock and recording
                                    // restart follow.
                                    playAnimationWithSound(sound_20, R.raw.mp4_23, null);
                                }
                            }, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, onPreparedListener);
            }
        } catch (Exception e) {
            // On failure the idle loop is requested again, this time without the prepared
            // listener.
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    /**
     * Sets buttons clickable.
     */
    private void setButtonsClickable(boolean isClickable) {
        // Only the music, dance and glass buttons and the body view are toggled; the close, eating
        // and games buttons keep their state. The day zones in dispatchTouchEvent read
        // button_music1's state, so this also enables or disables head and body touches.
        button_music1.setClickable(isClickable);
        button_music2.setClickable(isClickable);
        button_music3.setClickable(isClickable);
        button_music4.setClickable(isClickable);
        button_music5.setClickable(isClickable);
        button_music6.setClickable(isClickable);
        button_dancing.setClickable(isClickable);
        button_break_glass.setClickable(isClickable);
        viewBody.setClickable(isClickable);
    }

    /**
     * Sets close button position.
     *
     * @param isLow whether to use the smaller top margin.
     */
    private void setCloseButtonPosition(boolean isLow) {
        // Rebuilds the close button's parameters aligned to the parent's right edge with a 25 dp
        // right margin. isLow picks a 25 dp top margin, otherwise 90 dp; at 480 dpi these are 75
        // px and 270 px.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (button_close.getLayoutParams());
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (isLow) {
                    params.setMargins(0,
                            convertDpToPixel(25, mContext),
                            convertDpToPixel(25, mContext),
                            0);
                } else {
                    params.setMargins(0,
                            convertDpToPixel(90, mContext),
                            convertDpToPixel(25, mContext),
                            0);
                }
                button_close.setLayoutParams(params);
            }
        });

    }

    /**
     * Plays specified animation and listeners.
     *
     * @param _id      animation id.
     * @param listener on complete listener.
     */
    private void startAnimation(int _id,
                                MediaPlayer.OnCompletionListener listener,
                                MediaPlayer.OnPreparedListener onPreparedListener) throws IOException {
        // Recorded first, so playComplete measures the clip requested last even if the setup below
        // fails.
        currentVideo = _id;
        // The old player is reset inside its own try because reset throws in some states, for
        // example after stopAnimation has already released it. The player is released either way.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                // Ignore
            }
            mediaPlayer.release();
        }
        // A fresh player for each clip means listeners from the previous clip never fire for this
        // one.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();

            // Frames are drawn into the SurfaceView's holder.
            mediaPlayer.setDisplay(surfaceViewVideo.getHolder());

            // The raw resource is read through its file descriptor with an offset and length,
            // because it is stored inside the APK. The descriptor is closed right after
            // setDataSource.
            AssetFileDescriptor afd = getResources().openRawResourceFd(_id);

            mediaPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getLength());
            afd.close();

            mediaPlayer.setVolume(1, 1);
            // Returning false means the player also calls the completion listener after an error,
            // as MediaPlayer documents, so a failed clip still hands over to its successor.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("talking_goat", "Failed to run player: " + what + " extra: " + extra);
                    return false;
                }
            });
            // Attach listener if passed in
            if (onPreparedListener == null) {
                // Default start-on-prepared. A caller's listener replaces it and has to call
                // mp.start() itself.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        try {
                            mp.start();
                        } catch (IllegalStateException e) {
                            Log.e("talking_goat", "Failed to start animation", e);
                        }
                    }
                });
            } else {
                mediaPlayer.setOnPreparedListener(onPreparedListener);
            }
            // Clips with a completion listener play once and hand over to it; clips without one
            // loop until they are replaced.
            if (listener != null) {
                mediaPlayer.setOnCompletionListener(listener);
                mediaPlayer.setLooping(false);
            } else {
                mediaPlayer.setLooping(true);
            }
            try {
                // Preparation is asynchronous, so playback begins only in the prepared listener.
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                Log.e("talking_goat", "Failed to prepareAsync", e);
            }
        } catch (Exception e) {
            // Setup failures are logged here and leave the new player unprepared.
            Log.e("talking_goat", "Failed to start animation", e);
        }
    }

    /**
     * Starts to play specified sound.
     *
     * @param _id       sound id.
     * @param isLooping is looping.
     */
    private void startSound(int _id, boolean isLooping) {
        // Releases the previous sound player so only one clip sound plays at a time, then creates
        // the new one, sets looping and starts it.
        if (mediaPlayerSound != null) {
            mediaPlayerSound.release();
        }
        mediaPlayerSound = MediaPlayer.create(this, _id);
        mediaPlayerSound.setLooping(isLooping);
        mediaPlayerSound.start();
    }

    /**
     * When start thread recording, check permissions.
     */
    private void startThreadRecording() {
        // Without the microphone grant, a request is made and recording is deferred;
        // onRequestPermissionsResult calls threadRecording once it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
        }
        threadRecording();
    }

    /**
     * Stops animation and releases media player.
     */
    private void stopAnimation() {
        // stop is called only while the player is playing, and an IllegalStateException from that
        // check is caught; the player is released in every case.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.e("talking_goat", "Failed to stop player.");
            }
            mediaPlayer.release();
        }
    }

    /**
     * Stops playing current sound.
     */
    private void stopSound() {
        // stop can throw IllegalStateException in some player states; the release that follows
        // runs regardless.
        if (mediaPlayerSound != null) {
            try {
                mediaPlayerSound.stop();
            } catch (IllegalStateException e) {
                // ignore
            }
            mediaPlayerSound.release();
        }
    }

    /**
     * Starts recording.
     */
    private void threadRecording() {
        // A new recorder is submitted only when none is tracked, or when the tracked Future's
        // result is null, and no music session is running. Future.get() blocks until the tracked
        // task has finished before the check completes.
        Log.d("talking_goat", "startThreadRecording");
        try {
            if ((currentRecordingThread == null || currentRecordingThread.get() == null) &&
                    !isMusicAnimation) {
                // The recorder gets this activity as its SoundRecorderListener, so the
                // recordStarted, recordComplete and playComplete callbacks below drive the clips.
                soundRecorder = new SoundRecorder(this);
                currentRecordingThread = singleThreadExecutor.submit(soundRecorder);
            }
        } catch (InterruptedException e) {
            Log.e("talking_goat", "InterruptedException in recording", e);
        } catch (ExecutionException e) {
            Log.e("talking_goat", "ExecutionException in recording", e);
        }
    }

    /**
     * Plays wake up animation.
     */
    private void wakeUpAnimation() {
        // Chain: mp4_19 with sound_20, then mp4_20 with sound_27. On a roll of 1, a third clip
        // follows: mp4_21 with sound_21, sound_22 or sound_23. Every branch ends in the idle loop.
        isHamsterSleeping = false;
        playAnimationWithSound(sound_20, R.raw.mp4_19, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                switch (getRandNumber(0, 1)) {
                    case 0:
                        playAnimationWithSound(sound_27, R.raw.mp4_20, new OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                playMainAnimation(false);
                                // On this branch isFirstTime is cleared once the second clip has
                                // ended.
                                isFirstTime = false;
                            }
                        });
                        break;
                    case 1:
                        playAnimationWithSound(sound_27, R.raw.mp4_20, new OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                switch (getRandNumber(0, 2)) {
                                    case 0:
                                        playAnimationWithSound(sound_21, R.raw.mp4_21, new OnAnimationEndListener() {
                                            @Override
                                            public void onAnimationEnd() {
                                                playMainAnimation(false);
                                            }
                                        });
                                        break;
                                    case 1:
                                        playAnimationWithSound(sound_22, R.raw.mp4_21, new OnAnimationEndListener() {
                                            @Override
                                            public void onAnimationEnd() {
                                                playMainAnimation(false);
                                            }
                                        });
                                        break;
                                    case 2:
                                        playAnimationWithSound(sound_23, R.raw.mp4_21, new OnAnimationEndListener() {
                                            @Override
                                            public void onAnimationEnd() {
                                                playMainAnimation(false);
                                            }
                                        });
                                        break;
                                }
                                // Cleared as soon as the third clip is started, while it is still
                                // playing.
                                isFirstTime = false;
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The glass clip plays once. Its completion restores the idle loop and the banner, then starts
     * or resumes recording unless the eating panel or a music session is active.
     */
    @OnClick(R.id.button_break_glass)
    void button_break_glass() {
        cancelVoicePlaying();
        cancelThreadRecording();
        try {
            startAnimation(R.raw.mp4_24, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                    setBannerPosition(bannerContainer, false);
                    if (!isDinner && !isMusicAnimation) {
                        if (!isThreadRecordingStarted) {
                            startThreadRecording();
                            isThreadRecordingStarted = true;
                        } else {
                            resumeThreadRecording();
                        }
                    }
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    @OnClick(R.id.button_close)
    void button_close() {
        // The branch depends on state. An open eating panel closes back to the main panels, a
        // running music session is ended through the toggle, and otherwise the activity finishes.
        // When the back key has set endOnBack, no interstitial is shown first.
        if (isDinner) {
            isDinner = false;

            stopSound();
            if (endOnBack) {
                layoutBottomButtons.setVisibility(View.VISIBLE);
                layoutRightButtons.setVisibility(View.VISIBLE);
                layoutLeftButtons.setVisibility(View.VISIBLE);
                layoutBottomButtonsEating.setVisibility(View.GONE);
                viewHead.setVisibility(View.VISIBLE);
                viewBody.setVisibility(View.VISIBLE);
                button_close.setVisibility(View.GONE);
                playMainAnimation(false);
            } else {
                // The ad listener restores the panels; the setBannerPosition call below runs at
                // once without waiting for it.
                adsManager.showInterstitial(this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layoutBottomButtons.setVisibility(View.VISIBLE);
                                layoutRightButtons.setVisibility(View.VISIBLE);
                                layoutLeftButtons.setVisibility(View.VISIBLE);
                                layoutBottomButtonsEating.setVisibility(View.GONE);
                                viewHead.setVisibility(View.VISIBLE);
                                viewBody.setVisibility(View.VISIBLE);
                                button_close.setVisibility(View.GONE);
                                playMainAnimation(false);
                            }
                        });

                    }
                }, 3);
            }
            setBannerPosition(bannerContainer, false);
        } else if (isMusicAnimation) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewBody.setVisibility(View.VISIBLE);
                }
            });
            changeButtonsVisibilityDuringMusicAnimation();
        } else {
            if (endOnBack) {
                // Recording is cancelled before finishing, so the recorder stops with the
                // activity.
                cancelThreadRecording();
                this.finish();
            } else {
                adsManager.showInterstitial(this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        cancelThreadRecording();
                        finish();
                    }
                });
            }

        }
        // Reset here, so only the back press that led to this call skips the ad.
        endOnBack = false;
    }

    /**
     * Same flow as button_break_glass, with the dance clip mp4_12.
     */
    @OnClick(R.id.button_dancing)
    void button_dancing() {
        cancelVoicePlaying();
        cancelThreadRecording();
        try {
            startAnimation(R.raw.mp4_12, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                    setBannerPosition(bannerContainer, false);
                    if (!isDinner && !isMusicAnimation) {
                        if (!isThreadRecordingStarted) {
                            startThreadRecording();
                            isThreadRecordingStarted = true;
                        } else {
                            resumeThreadRecording();
                        }
                    }
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    /**
     * The eating clip mp4_14 plays once and returns to the idle loop. Recording was cancelled when
     * the panel opened, and it stays off because every restart checks isDinner.
     */
    @OnClick(R.id.button_eat1)
    void button_eat1() {
        isMusicAnimation = false;
        try {
            startAnimation(R.raw.mp4_14, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    /**
     * Same as button_eat1, with mp4_15.
     */
    @OnClick(R.id.button_eat2)
    void button_eat2() {
        isMusicAnimation = false;
        try {
            startAnimation(R.raw.mp4_15, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    /**
     * Same as button_eat1, with mp4_16.
     */
    @OnClick(R.id.button_eat3)
    void button_eat3() {
        isMusicAnimation = false;
        try {
            startAnimation(R.raw.mp4_16, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    /**
     * Same as button_eat1, with mp4_17.
     */
    @OnClick(R.id.button_eat4)
    void button_eat4() {
        isMusicAnimation = false;
        try {
            startAnimation(R.raw.mp4_17, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer _mediaPlayer) {
                    playMainAnimation(false);
                }
            }, null);
        } catch (IOException e) {
            Log.d("talking_goat", "Failed to play video...", e);
            playMainAnimation(false);
        }
    }

    @OnClick(R.id.button_eating)
    void button_eating() {
        // By day this opens the eating panel: recording is paused and then cancelled, and it stays
        // off while isDinner is true. At night it plays mp4_21 with sound_24, preceded by the
        // mp4_19 wake-up clip if the hamster is asleep.
        if (!isNight) {
            isDinner = true;
            cancelVoicePlaying();
            pauseThreadRecording();
            cancelThreadRecording();
            playMainAnimation(false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutBottomButtons.setVisibility(View.GONE);
                    layoutRightButtons.setVisibility(View.GONE);
                    layoutLeftButtons.setVisibility(View.GONE);
                    layoutBottomButtonsEating.setVisibility(View.VISIBLE);
                    viewHead.setVisibility(View.INVISIBLE);
                    viewBody.setVisibility(View.INVISIBLE);
                    button_close.setVisibility(View.VISIBLE);
                }
            });
            // The banner and the close button take their higher positions for the panel.
            setBannerPosition(bannerContainer, false);
            setCloseButtonPosition(false);
        } else if (isNight && isHamsterSleeping) {
            isHamsterSleeping = false;
            cancelVoicePlaying();
            cancelThreadRecording();
            stopSound();
            playAnimationWithSound(sound_20, R.raw.mp4_19, new OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    playAnimationWithSound(sound_24, R.raw.mp4_21, null);
                }
            });
        } else {
            playAnimationWithSound(sound_24, R.raw.mp4_21, null);
        }
    }

    /**
     * Hides the panels and stops all audio and recording before the game screen opens; isGame
     * tells onResume not to treat the return as a fresh start.
     */
    @OnClick(R.id.button_games)
    void button_games() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutBottomButtons.setVisibility(View.GONE);
                layoutRightButtons.setVisibility(View.GONE);
                layoutLeftButtons.setVisibility(View.GONE);
            }
        });
        stopSound();
        cancelVoicePlaying();
        cancelThreadRecording();
        isGame = true;
        final Intent intent = new Intent(this, ChooseGameActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the cross-promotion screen without touching playback or recording.
     */
    @OnClick(R.id.button_more_games)
    void button_more_games() {
        startActivity(new Intent(this, CrosspromoActivity.class));
    }

    @OnClick(R.id.button_music1)
    void button_music1() {
        // Guarded so that a tap during a session does nothing. The toggle has to run first, so
        // that playAnimationDuringSound sees isMusicAnimation set and hides the panels when the
        // clip is prepared.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_7, R.raw.mp4_6, null);
            setBannerPosition(bannerContainer, false);
            setCloseButtonPosition(false);
            isNeedToSetBannerTopAfterClicked = true;
        }
    }

    @OnClick(R.id.button_music2)
    void button_music2() {
        // Same flow as button_music1, with sound_8 and mp4_7.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_8, R.raw.mp4_7, null);
            setBannerPosition(bannerContainer, false);
            setCloseButtonPosition(false);
        }
    }

    @OnClick(R.id.button_music3)
    void button_music3() {
        // Same flow as button_music1, with sound_9 and mp4_8.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_9, R.raw.mp4_8, null);
            setCloseButtonPosition(false);
            setBannerPosition(bannerContainer, false);
        }
    }

    @OnClick(R.id.button_music4)
    void button_music4() {
        // Same flow with sound_10 and mp4_9, but the banner and the close button take their lower
        // positions.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_10, R.raw.mp4_9, null);
            setBannerPosition(bannerContainer, true);
            setCloseButtonPosition(true);
        }
    }

    @OnClick(R.id.button_music5)
    void button_music5() {
        // Same flow as button_music1, with sound_11 and mp4_10.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_11, R.raw.mp4_10, null);
            setBannerPosition(bannerContainer, false);
            setCloseButtonPosition(false);
        }
    }

    @OnClick(R.id.button_music6)
    void button_music6() {
        // Same flow as button_music1, with sound_12 and mp4_11.
        if (!isMusicAnimation) {
            changeButtonsVisibilityDuringMusicAnimation();
            playAnimationDuringSound(sound_12, R.raw.mp4_11, null);
            setBannerPosition(bannerContainer, false);
            setCloseButtonPosition(false);
        }
    }

    /**
     * Cancels current sound recording.
     */
    public void cancelThreadRecording() {
        // Both references are dropped only when both are set. The next resumeThreadRecording then
        // finds no recorder and starts a fresh one through the permission check.
        Log.d("talking_goat", "cancelThreadRecording");
        if (currentRecordingThread != null && soundRecorder != null) {
            soundRecorder.cancel();
            soundRecorder = null;
            currentRecordingThread = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hit-tests fractions of the screen size instead of views. By day the head zone is x
        // 20–80%, y 20–50% and the body zone x 20–80%, y 55–80%, and both need button_music1 to be
        // clickable. At night the head zone is y 20–70% and there is no body zone. On a 1080×1920
        // screen the day head zone is x 216–864, y 384–960.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        // For the head, DOWN in the zone arms touchDown, the first MOVE inside the zone calls
        // viewHead, and UP returns to the idle loop if the finger moved. At night, UP after a head
        // DOWN wakes the hamster or plays a random reaction. For the body, DOWN in the zone
        // followed by UP calls viewBody.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isMusicAnimation && !isDinner) {
                    if (!isNight) {
                        if (event.getX() > screenWidth * 0.2f && event.getX() < screenWidth * 0.8f &&
                                event.getY() > screenHeight * 0.2f && event.getY() < screenHeight * 0.5f &&
                                button_music1.isClickable()) {
                            headTouched = true;
                            bodyTouched = false;
                            touchDown = true;
                            // break only leaves the switch, so the event still reaches the views
                            // through super.
                            break;
                        } else if (event.getX() > screenWidth * 0.2f && event.getX() < screenWidth * 0.8f &&
                                event.getY() > screenHeight * 0.55f && event.getY() < screenHeight * 0.8f &&
                                button_music1.isClickable()) {
                            headTouched = false;
                            bodyTouched = true;
                            break;
                        }
                    } else {
                        if (event.getX() > screenWidth * 0.2f && event.getX() < screenWidth * 0.8f &&
                                event.getY() > screenHeight * 0.2f && event.getY() < screenHeight * 0.7f) {
                            headTouched = true;
                            touchDown = true;
                        } else {
                            headTouched = false;
                            touchDown = false;
                        }
                        bodyTouched = false;
                        break;
                    }
                    // Touches outside every zone clear all three flags, so an earlier gesture
                    // cannot carry over.
                    headTouched = false;
                    bodyTouched = false;
                    touchDown = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // isMoving is set on any move, even outside the zones, and is cleared only after a
                // qualifying head release.
                isMoving = true;
                if (!isMusicAnimation && touchDown && !isDinner) {
                    if (!isNight) {
                        if (event.getX() > screenWidth * 0.2f && event.getX() < screenWidth * 0.8f &&
                                event.getY() > screenHeight * 0.2f && event.getY() < screenHeight * 0.5f) {
                            viewHead();
                            headTouched = true;
                        }
                    } else {
                        if (event.getX() > screenWidth * 0.2f && event.getX() < screenWidth * 0.8f &&
                                event.getY() > screenHeight * 0.2f && event.getY() < screenHeight * 0.7f) {
                            headTouched = true;
                        }
                    }
                    // touchDown is used up by the first move, so viewHead runs at most once per
                    // gesture.
                    touchDown = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMusicAnimation && headTouched && !isDinner) {
                    // A day head tap without movement starts nothing new; only a stroke restarts
                    // the idle loop.
                    if (!isNight && isMoving) {
                        playMainAnimation(false);
                        resumeThreadRecording();
                    } else if (isNight) {
                        // At night every head release stops the sound, then either wakes the
                        // hamster or runs a reaction chain like the second step of
                        // wakeUpAnimation.
                        stopSound();
                        if (isHamsterSleeping) {
                            wakeUpAnimation();
                        } else {
                            switch (getRandNumber(0, 1)) {
                                case 0:
                                    playAnimationWithSound(sound_27, R.raw.mp4_20, new OnAnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                            playMainAnimation(false);
                                        }
                                    });
                                    break;
                                case 1:
                                    playAnimationWithSound(sound_27, R.raw.mp4_20, new OnAnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                            switch (getRandNumber(0, 2)) {
                                                case 0:
                                                    playAnimationWithSound(sound_21, R.raw.mp4_21, new OnAnimationEndListener() {
                                                        @Override
                                                        public void onAnimationEnd() {
                                                            playMainAnimation(false);
                                                        }
                                                    });
                                                    break;
                                                case 1:
                                                    playAnimationWithSound(sound_22, R.raw.mp4_21, new OnAnimationEndListener() {
                                                        @Override
                                                        public void onAnimationEnd() {
                                                            playMainAnimation(false);
                                                        }
                                                    });
                                                    break;
                                                case 2:
                                                    playAnimationWithSound(sound_23, R.raw.mp4_21, new OnAnimationEndListener() {
                                                        @Override
                                                        public void onAnimationEnd() {
                                                            playMainAnimation(false);
                                                        }
                                                    });
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                    isMoving = false;
                } else if (!isMusicAnimation && bodyTouched) {
                    // The body release does not check isDinner; viewBody itself checks the music
                    // session and night.
                    viewBody();
                }
                break;
            default:
                // Other actions, such as cancel or extra-pointer events, are consumed here and
                // never passed on to the views.
                Log.i("Clicked", "default");
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void newSoundLoaded() {
        Log.d("talking_goat", "newSoundLoaded()");
    }

    @Override
    public void onBackPressed() {
        // The back key is routed through button_close. It marks endOnBack, which skips the
        // interstitial, unless a music-session stop is still waiting for the idle loop
        // (isBackPress).
        if (!isBackPress) {
            endOnBack = true;
        }
        button_close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hamster);
        // to prevent device from sleeping when running app
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection has to come before any use of the bound views below.
        ButterKnife.bind(this);
        adsManager = new AdsManager(this);
        mContext = HamsterActivity.this;
        // Mono 16-bit PCM on the music stream. The constructor takes 14000 as both the sample rate
        // and the buffer size, and 1 as the mode.
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 14000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 14000, 1);
        // Day or night is fixed here for the lifetime of the activity.
        isNight = VideoHelper.checkIsNight();
        viewHead = findViewById(R.id.viewHead);
        viewBody = findViewById(R.id.viewBody);
        lastPlayed = R.raw.mp4_1;

        if (isNight) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button_dancing.setVisibility(View.GONE);
                    button_break_glass.setVisibility(View.GONE);
                }
            });
        } else {
            // By day the buttons stay unclickable until the intro clip's timer ends, or until
            // onResume finds isFirstTime false.
            setButtonsClickable(false);
        }
        initWritePermision();
        // Keys must match those written in onSaveInstanceState; the restored flags are read later
        // by onResume and surfaceCreated.
        if (savedInstanceState != null) {
            isFirstTime = savedInstanceState.getBoolean("isFirstTime");
            isChangedOrientation = savedInstanceState.getBoolean("isChangedOrientation");
            soundToPlayNumber = savedInstanceState.getInt("soundToPlayNumber");
            animationToPlayNumber = savedInstanceState.getInt("animationToPlayNumber");
            isMusicAnimation = savedInstanceState.getBoolean("isMusicAnimation");
            isAfterAnimation = savedInstanceState.getBoolean("isAfterAnimation");
            isHamsterSleeping = savedInstanceState.getBoolean("isHamsterSleeping");
            isGame = savedInstanceState.getBoolean("isGame");
        }
        enableAdmob(bannerContainer, false);
    }

    @Override
    protected void onPause() {
        // Stops everything that plays or records and hides the surface view, which destroys its
        // surface. onResume shows it again, and surfaceCreated then restarts playback.
        super.onPause();
        Log.d("talking_goat", "onPause");
        if (countDownTimerSoundLength != null) {
            countDownTimerSoundLength.cancel();
        }
        cancelVoicePlaying();
        cancelThreadRecording();
        stopAnimation();
        stopSound();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                surfaceViewVideo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, since each request asks for a single
                // permission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // threadRecording is called directly because the grant has just been given.
                    threadRecording();
                } else {
                    Toast.makeText(this, "Cannot record audio without permission.", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_ASK_PERMISSIONS_WRITE:
                // The toast appears only on an explicit denial; an empty result, as when the
                // request is interrupted, is ignored.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Cannot write audio without permission.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("talking_goat", "onResume " + isNight + " " + isHamsterSleeping);

        // Either way the surface view is shown and this activity is registered for surface
        // callbacks; surfaceCreated then decides what to play.
        if (isGame) {
            isGame = false;
            surfaceViewVideo.setVisibility(View.VISIBLE);
            surfaceViewVideo.getHolder().addCallback(this);

        } else {
            surfaceViewVideo.setVisibility(View.VISIBLE);
            surfaceViewVideo.getHolder().addCallback(this);
            // Buttons become clickable on resume once the intro has been picked.
            if (!isFirstTime) {
                setButtonsClickable(true);
            }
            // isAfterAnimation comes only from the restored bundle here. When it is set, an
            // interstitial shows and its callback clears the flag.
            if (isAfterAnimation) {
                adsManager.showInterstitial(this, new ActionAdListener() {
                    @Override
                    public void startAction() {
                        isAfterAnimation = false;
                        isThreadRecordingStarted = true;
                    }
                }, 3);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keys mirror those read in onCreate; only these values survive recreation, and all other
        // state starts from its field defaults.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("isFirstTime", isFirstTime);
        savedInstanceState.putBoolean("isChangedOrientation", isChangedOrientation);
        savedInstanceState.putInt("soundToPlayNumber", soundToPlayNumber);
        savedInstanceState.putInt("animationToPlayNumber", animationToPlayNumber);
        savedInstanceState.putBoolean("isMusicAnimation", isMusicAnimation);
        savedInstanceState.putBoolean("isAfterAnimation", isAfterAnimation);
        savedInstanceState.putBoolean("isHamsterSleeping", isHamsterSleeping);
        savedInstanceState.putBoolean("isGame", isGame);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the playback and recording shutdown from onPause.
        cancelVoicePlaying();
        cancelThreadRecording();
        stopAnimation();
        stopSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops the worker thread from taking new recorder tasks but does not interrupt
        // one that is running.
        audioTrack.release();
        singleThreadExecutor.shutdown();
    }

    /**
     * Pauses recording thread.
     */
    public void pauseThreadRecording() {
        Log.d("talking_goat", "pauseThreadRecording");
        // Does nothing when no recorder exists.
        if (soundRecorder != null) {
            soundRecorder.pause();
        }
    }

    @Override
    public void playCancel() {
    }

    @Override
    public void playComplete() {
        Log.d("talking_goat", "playComplete()");
        // After a recorder playback, returns to the idle loop once the rest of the current clip
        // has played. The delay is the length of currentVideo minus the player's position; 3000 ms
        // minus 1200 ms gives 1800 ms. The step is skipped only when a music session is running
        // and the hamster is asleep.
        if (!isMusicAnimation || !isHamsterSleeping) {
            if (mediaPlayer != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!isMusicAnimation) {
                            playMainAnimation(false);
                        }
                    }
                }, getSoundDuration(currentVideo) - mediaPlayer.getCurrentPosition());
            } else {
                playMainAnimation(false);
            }
            // The buttons are re-enabled at once, not after the delay.
            setButtonsClickable(true);
        }
        isVoiceCancelled = true;
        isRecording = false;
    }

    @Override
    public void recordComplete() {
        Log.d("talking_goat", "recordComplete()");
        if (!isNight) {
            // When recording ends, a still clip loops silently (mp4_1 by day, mp4_21 at night)
            // until recorder playback or the idle loop replaces it.
            playAnimationStill(R.raw.mp4_1, null, false);
            setButtonsClickable(true);
        } else {
            playAnimationStill(R.raw.mp4_21, null, false);
            setButtonsClickable(true);
        }
    }

    @Override
    public void recordStarted() {
        // Switches to the looping listening clip when the recorder reports a start; the call is
        // ignored during a music session.
        if (!isMusicAnimation) {
            stopSound();
            stopAnimation();
            isVoiceCancelled = false;
            isRecording = true;
            if (!isNight) {
                playAnimationStill(R.raw.mp4_recording, null, false);
            } else {
                playAnimationStill(R.raw.mp4_recording_night, null, false);
            }
        }
    }

    /**
     * Resumes recording thread.
     */
    public void resumeThreadRecording() {
        Log.d("talking_goat", "resumeThreadRecording");
        // No recorder means it was cancelled or never started, so a new one is started through the
        // permission check.
        if (soundRecorder != null) {
            soundRecorder.resume();
        } else {
            startThreadRecording();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stored for later use; playback does not depend on these values.
        mWidth = width;
        mHeight = height;
        Log.d("talking_goat", "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts playback after every resume, because onPause hides the view and destroys the
        // surface.
        Log.d("talking_goat", "surfaceCreated");

        // The main panels are shown unless the eating panel is open or isChangedOrientation was
        // restored as true.
        if (!isDinner && !isChangedOrientation) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    button_close.setVisibility(View.GONE);
                    layoutBottomButtons.setVisibility(View.VISIBLE);
                    layoutRightButtons.setVisibility(View.VISIBLE);
                    layoutLeftButtons.setVisibility(View.VISIBLE);
                }
            });
        }


        if (!isNight) {
            // First day start: one of three intro sounds plays over mp4_1, and isBegin makes the
            // timer use the video length. The intro timer's onFinish also unlocks the buttons and
            // starts recording.
            if (isFirstTime) {
                isFirstTime = false;
                isBegin = true;
                switch (getRandNumber(0, 2)) {
                    case 0:
                        playAnimationDuringSound(sound_1, R.raw.mp4_1, null);
                        break;
                    case 1:
                        playAnimationDuringSound(sound_2, R.raw.mp4_1, null);
                        break;
                    case 2:
                        playAnimationDuringSound(sound_3, R.raw.mp4_1, null);
                        break;
                }
            } else {
                // On later day starts, recording resumes and the idle loop plays.
                resumeThreadRecording();
                playMainAnimation(false);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewBody.setVisibility(View.INVISIBLE);
                }
            });

            // A sleeping hamster gets mp4_18 with sound_19, both looping until a touch or the
            // eating button wakes it.
            if (isHamsterSleeping) {
                playAnimationStill(R.raw.mp4_18, sound_19, true);
            } else {
                try {
                    // An awake hamster gets mp4_22 twice, then mp4_23 with sound_26 timed by the
                    // sound. After that the idle loop runs and recording starts or resumes unless
                    // the eating panel or a music session is active.
                    startAnimation(R.raw.mp4_22, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                startAnimation(R.raw.mp4_22, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playAnimationDuringSound(sound_26, R.raw.mp4_23, new OnAnimationEndListener() {
                                            @Override
                                            public void onAnimationEnd() {
                                                playMainAnimation(false);
                                                if (!isDinner && !isMusicAnimation) {
                                                    if (!isThreadRecordingStarted) {
                                                        startThreadRecording();
                                                        isThreadRecordingStarted = true;
                                                    } else {
                                                        resumeThreadRecording();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, null);
                } catch (IOException e) {
                    Log.d("talking_goat", "Failed to play video...", e);
                    playMainAnimation(false);
                    resumeThreadRecording();
                }
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("talking_goat", "surfaceDestroyed");
        // The player's display is gone, so the player is released and nulled; startAnimation
        // builds a fresh one, and until then playComplete goes straight to the idle loop.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panels stay hidden until surfaceCreated shows them again.
                layoutBottomButtons.setVisibility(View.GONE);
                layoutRightButtons.setVisibility(View.GONE);
                layoutLeftButtons.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void tooShort() {
        // A recording too short to play back simply returns to the idle loop.
        playMainAnimation(false);
    }

    /**
     * Gesture state for dispatchTouchEvent: which zone the DOWN hit, whether the next MOVE may
     * call viewHead, and whether the finger has moved.
     */
    boolean headTouched = false;
    boolean bodyTouched = false;
    boolean touchDown = false;
    boolean isMoving = false;

    void viewBody() {
        // Runs by day only, and not when the gesture began as a head touch. mp4_25 plays once,
        // then a roll of 0–3 picks mp4_1 with sound_21, sound_22 or sound_23, or, on 3, the idle
        // loop.
        if (!isMusicAnimation && !isNight) {
            if (!headTouched) {
                stopSound();
                pauseThreadRecording();
                cancelVoicePlaying();
                // The body view stays unclickable until a later setButtonsClickable(true), which
                // the follow-up clip's timer calls in cases 0–2.
                viewBody.setClickable(false);
                try {
                    startAnimation(R.raw.mp4_25, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Cases 0–2 pass empty listeners, so nothing is chained after them;
                            // only the timer's button unlock and the recording restart follow.
                            switch (getRandNumber(0, 3)) {
                                case 0:
                                    playAnimationWithSound(sound_21, R.raw.mp4_1, new OnAnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd() {

                                        }
                                    });
                                    break;
                                case 1:
                                    playAnimationWithSound(sound_22, R.raw.mp4_1, new OnAnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                        }
                                    });
                                    break;
                                case 2:
                                    playAnimationWithSound(sound_23, R.raw.mp4_1, new OnAnimationEndListener() {
                                        @Override
                                        public void onAnimationEnd() {
                                        }
                                    });
                                    break;
                                case 3:
                                    playMainAnimation(false);
                                    break;
                            }

                        }
                    }, null);
                } catch (IOException e) {
                    Log.d("talking_goat", "Failed to play video...", e);
                    playMainAnimation(false);
                }
            }
        }
    }

    void viewHead() {
        // Cancels recording and voice playback, then plays mp4_5 with sound_6 by day or mp4_19
        // with sound_20 at night. Video and sound both loop until something else, such as the idle
        // loop after the touch ends, stops them.
        if (!isMusicAnimation) {
            stopSound();
            stopAnimation();
            cancelThreadRecording();
            cancelVoicePlaying();
            if (!isNight) {
                playAnimationStill(R.raw.mp4_5, sound_6, true);
            } else {
                playAnimationStill(R.raw.mp4_19, sound_20, true);
            }
        }
    }
}
