/*
 * Drives the pet screen through Robolectric: each test opens HamsterActivity at a chosen local
 * hour by moving the default time zone, advances the main looper by hand, and reads the current
 * clip and sound from private fields. Because every media source lasts 1000 ms, a clip's end can
 * be reached by running a known time. The tests cover the opening and button panels, permission
 * answers, the sleeping pet at night and which clip a touch or drag picks.
 */
package com.jalbeza.app.talking_goat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalbeza.app.talking_goat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HamsterActivityTest {

  /**
   * Saved before any test moves it; restoreZone puts it back so later tests see the real zone.
   */
  private final TimeZone zone = TimeZone.getDefault();
  private ActivityController<HamsterActivity> controller;
  private HamsterActivity activity;

  @Before
  public void clipsLastOneSecond() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  @After
  public void restoreZone() {
    TimeZone.setDefault(zone);
  }

  @Test
  public void dayOpeningThenButtonsPanelsAndExits() {
    open(12);
    assertEquals(R.raw.mp4_1, video());
    int greeting = sound();
    assertTrue(greeting == R.raw.sound01 || greeting == R.raw.sound02 || greeting == R.raw.sound03);
    assertFalse(activity.button_music1.isClickable());
    // Storage permission is asked at opening; recording permission only once the opening clip has
    // ended.
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, lastPermission().requestedPermissions[0]);
    RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) activity.bannerContainer.getLayoutParams();
    assertEquals(RelativeLayout.TRUE, banner.getRule(RelativeLayout.ALIGN_PARENT_TOP));

    // After 1500 ms the one-second opening is over: the idle clip mp4_2 plays and the buttons
    // accept clicks.
    run(1500);
    assertEquals(R.raw.mp4_2, video());
    assertTrue(activity.button_music1.isClickable());
    assertEquals(Manifest.permission.RECORD_AUDIO, lastPermission().requestedPermissions[0]);

    int[] music = {R.id.button_music1, R.id.button_music2, R.id.button_music3, R.id.button_music4,
        R.id.button_music5, R.id.button_music6};
    // Music button N plays clip mp4_6 to mp4_11 in order, as VideoHelper maps Background N.
    int[] clips = {R.raw.mp4_6, R.raw.mp4_7, R.raw.mp4_8, R.raw.mp4_9, R.raw.mp4_10, R.raw.mp4_11};
    for (int i = 0; i < music.length; i++) {
      tap(music[i]);
      assertEquals(clips[i], video());
      assertEquals(View.GONE, activity.layoutBottomButtons.getVisibility());
      assertEquals(View.VISIBLE, activity.button_close.getVisibility());
      if (i == 3) {
        banner = (RelativeLayout.LayoutParams) activity.bannerContainer.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, banner.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
      }
      // Even steps close with the close button, odd ones with back; both must return to the idle
      // clip without finishing.
      if (i % 2 == 0) {
        tap(R.id.button_close);
      } else {
        activity.onBackPressed();
        run(0);
      }
      assertEquals(View.VISIBLE, activity.layoutBottomButtons.getVisibility());
      assertEquals(View.GONE, activity.button_close.getVisibility());
      assertEquals(R.raw.mp4_2, video());
      assertFalse(activity.isFinishing());
    }

    tap(R.id.button_dancing);
    assertEquals(R.raw.mp4_12, video());
    tap(R.id.button_break_glass);
    assertEquals(R.raw.mp4_24, video());

    tap(R.id.button_eating);
    assertEquals(View.VISIBLE, activity.layoutBottomButtonsEating.getVisibility());
    assertEquals(View.GONE, activity.layoutBottomButtons.getVisibility());
    ShadowActivity.PermissionsRequest asked = lastPermission();
    // With the food panel open, 3.5 s pass with no new permission request, so listening stays off.
    run(3500);
    assertSame("no listening while eating", asked, lastPermission());
    int[] food = {R.id.button_eat1, R.id.button_eat2, R.id.button_eat3, R.id.button_eat4};
    int[] clip = {R.raw.mp4_14, R.raw.mp4_15, R.raw.mp4_16, R.raw.mp4_17};
    for (int i = 0; i < food.length; i++) {
      tap(food[i]);
      assertEquals(clip[i], video());
    }
    tap(R.id.button_close);
    assertEquals(View.GONE, activity.layoutBottomButtonsEating.getVisibility());
    assertEquals(View.VISIBLE, activity.layoutBottomButtons.getVisibility());

    tap(R.id.button_more_games);
    assertEquals(CrosspromoActivity.class.getName(), nextStarted());
    tap(R.id.button_games);
    assertEquals(ChooseGameActivity.class.getName(), nextStarted());

    tap(R.id.button_close);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void permissionAnswers() {
    open(12);
    // 123 and 124 are paired here with record and storage permission, as the toasts confirm.
    activity.onRequestPermissionsResult(124, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("Cannot write audio without permission.", ShadowToast.getTextOfLatestToast());
    activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.RECORD_AUDIO},
        new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("Cannot record audio without permission.", ShadowToast.getTextOfLatestToast());

    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void nightSleeperWakesOnATouchOrOnFood() {
    // At 23:00 the night check holds: clip mp4_18 with sound19 plays and the dancing button is
    // hidden until a touch wakes the pet with mp4_19.
    open(23);
    assertEquals(R.raw.mp4_18, video());
    assertEquals(R.raw.sound19, sound());
    assertEquals(View.GONE, activity.button_dancing.getVisibility());
    touch(MotionEvent.ACTION_DOWN, 0.5f, 0.6f);
    touch(MotionEvent.ACTION_UP, 0.5f, 0.6f);
    assertEquals(R.raw.mp4_19, video());

    // At 03:00 food first shows mp4_19, and once that second-long clip ends, mp4_21 follows with
    // sound24.
    open(3);
    tap(R.id.button_eating);
    assertEquals(R.raw.mp4_19, video());
    run(1000);
    assertEquals(R.raw.mp4_21, video());
    assertEquals(R.raw.sound24, sound());
  }

  @Test
  public void touchZonesByDay() {
    open(12);
    touch(MotionEvent.ACTION_DOWN, 0.5f, 0.35f);
    touch(MotionEvent.ACTION_UP, 0.5f, 0.35f);
    assertEquals("head does nothing while the opening clip runs", R.raw.mp4_1, video());
    run(1000);

    // A press on the head area that then moves plays mp4_5 with sound06, and release returns to
    // idle.
    touch(MotionEvent.ACTION_DOWN, 0.5f, 0.35f);
    touch(MotionEvent.ACTION_MOVE, 0.55f, 0.4f);
    assertEquals(R.raw.mp4_5, video());
    assertEquals(R.raw.sound06, sound());
    touch(MotionEvent.ACTION_UP, 0.55f, 0.4f);
    assertEquals(R.raw.mp4_2, video());

    // A press lower down that moves across the head and releases where it began plays mp4_25.
    touch(MotionEvent.ACTION_DOWN, 0.5f, 0.7f);
    touch(MotionEvent.ACTION_MOVE, 0.5f, 0.35f);
    touch(MotionEvent.ACTION_UP, 0.5f, 0.7f);
    assertEquals(R.raw.mp4_25, video());

    run(1000);
    // A drag from near the bottom-left corner picks neither of those clips.
    touch(MotionEvent.ACTION_DOWN, 0.1f, 0.9f);
    touch(MotionEvent.ACTION_MOVE, 0.5f, 0.35f);
    touch(MotionEvent.ACTION_UP, 0.5f, 0.35f);
    int after = video();
    assertTrue(after != R.raw.mp4_5 && after != R.raw.mp4_25);
  }

  /** Opens the pet screen at the given local hour; the host then creates the video surface. */
  private void open(int hour) {
    // offset sets local time to the wanted hour: at 10:00 UTC, hour 23 gives +13 and hour 3 gives
    // -7.
    int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
    // Time zone offsets span -12 to +14, so values outside wrap by a day: at 20:00 UTC, hour 3
    // gives -17, wrapped to +7.
    offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
    controller = Robolectric.buildActivity(HamsterActivity.class).setup();
    activity = controller.get();
    // Calling surfaceCreated by hand gives the activity its video holder before any clip is
    // checked.
    activity.surfaceCreated(activity.surfaceViewVideo.getHolder());
    run(0);
  }

  private void run(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private void tap(int id) {
    activity.findViewById(id).performClick();
    run(0);
  }

  private void touch(int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    int w = activity.getResources().getDisplayMetrics().widthPixels;
    int h = activity.getResources().getDisplayMetrics().heightPixels;
    // Positions are fractions of the display, so zones such as the head at y 0.35 keep their place
    // on any screen size.
    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * w, y * h, 0));
    run(0);
  }

  private int video() {
    // currentVideo holds the raw resource id of the clip last started.
    return ReflectionHelpers.getField(activity, "currentVideo");
  }

  private int sound() {
    MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayerSound");
    return shadowOf(player).getSourceResId();
  }

  private ShadowActivity.PermissionsRequest lastPermission() {
    return shadowOf(activity).getLastRequestedPermission();
  }

  private String nextStarted() {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }
}
