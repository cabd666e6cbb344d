/*
 * Drives the wallpaper engine under Robolectric through one run: preferences pick a clip and a
 * sound, and showing the engine starts both players looping. A quick second tap starts the
 * settings activity. A second engine that is shown and hidden leaves the first engine's players
 * running, and hiding the first engine releases its video player and clears its sound player. Each
 * engine is attached by hand before its onCreate, and the private player fields are read by name,
 * so renaming them breaks the test.
 */
package com.jalbeza.app.talking_goat.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.jalbeza.app.talking_goat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

  @Test
  public void loopsTheClipPlaysItsSoundAndDoubleTapOpensSettings() throws Exception {
    // Every data source reports a 1000 ms duration and a zero preparation delay, so the players
    // can prepare without a real media file.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // These are written before the service is set up, so the engine finds this clip and sound
    // setting whenever it reads them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("PREF_SELECTED_VIDEO", "Background 3").putBoolean("prefSettingsSound", true).commit();
    VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
    WallpaperService.Engine engine = service.onCreateEngine();
    attach(service, engine);
    engine.onCreate(engine.getSurfaceHolder());

    engine.onVisibilityChanged(true);
    // Runs the tasks queued on the main looper, so whatever the engine posted on becoming visible
    // has happened before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    MediaPlayer video = ReflectionHelpers.getField(engine, "mediaPlayerVideo");
    assertTrue(video.isPlaying());
    assertTrue(video.isLooping());
    MediaPlayer sound = ReflectionHelpers.getField(engine, "mediaPlayerSound");
    assertEquals(R.raw.sound09, shadowOf(sound).getSourceResId());
    assertTrue(sound.isLooping());

    long t = SystemClock.uptimeMillis();
    // The second down comes 150 ms after the first down and 100 ms after the up, and no second up
    // is sent before the settings intent is checked.
    engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
    engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
    Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(VideoPreferenceActivity.class.getName(), settings.getComponent().getClassName());

    // A preview opened while the wallpaper runs plays and releases its own players.
    WallpaperService.Engine preview = service.onCreateEngine();
    attach(service, preview);
    preview.onCreate(preview.getSurfaceHolder());
    preview.onVisibilityChanged(true);
    preview.onVisibilityChanged(false);
    assertTrue(video.isPlaying());
    assertTrue(sound.isPlaying());

    engine.onVisibilityChanged(false);
    // END is the state a ShadowMediaPlayer enters on release().
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(video).getState());
    assertEquals(null, ReflectionHelpers.getField(engine, "mediaPlayerSound"));
  }

  /**
   * The system attaches the engine before its onCreate: a bare engine record (not a preview) and a
   * message caller that drops the surface updates stand in for it.
   */
  private static void attach(WallpaperService service, WallpaperService.Engine engine) throws Exception {
    // Unsafe creates the engine record without running any constructor of that class.
    java.lang.reflect.Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
    unsafe.setAccessible(true);
    Object record = ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(
        Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
    ReflectionHelpers.setField(engine, "mIWallpaperEngine", record);
    Class<?> callback = Class.forName("com.android.internal.os.HandlerCaller$Callback");
    // Every method of the callback returns null, so messages the caller dispatches are dropped
    // instead of handled.
    Object drop = Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[] {callback}, (p, m, a) -> null);
    ReflectionHelpers.setField(engine, "mCaller", ReflectionHelpers.callConstructor(
        Class.forName("com.android.internal.os.HandlerCaller"),
        ClassParameter.from(Context.class, service), ClassParameter.from(Looper.class, Looper.getMainLooper()),
        ClassParameter.from(callback, drop), ClassParameter.from(boolean.class, false)));
  }
}
