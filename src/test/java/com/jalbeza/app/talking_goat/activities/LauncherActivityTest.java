/*
 * Checks LauncherActivity under Robolectric. On start it schedules alarms and fills the free-apps
 * list, and each button starts the matching screen. The wallpaper button opens the live-wallpaper
 * preview for VideoWallpaperService, or, when the package manager resolves only the chooser, it
 * opens the chooser and shows a hint toast. click taps a view and then idles the main looper
 * between taps.
 */
package com.jalbeza.app.talking_goat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;


import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.wallpaper.VideoWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

  @Test
  public void opensSchedulesFillsAndStartsEachScreen() {
    LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

    AlarmManager alarms = activity.getSystemService(AlarmManager.class);
    // Three alarms are scheduled by the time setup finishes; any launch path that added or dropped
    // one would change this count.
    assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
    assertTrue(((ListView) activity.findViewById(R.id.listViewFreeApps)).getAdapter().getCount() > 0);

    // getNextStartedActivity takes each intent off Robolectric's queue, so every assert checks the
    // intent started by the click just before it.
    click(activity, R.id.buttonPlay);
    assertEquals(HamsterActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    click(activity, R.id.buttonFunnyApps);
    assertEquals(CrosspromoActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // With no resolve checking, the preview action is the one started, carrying the service's
    // component in the extra.
    click(activity, R.id.buttonSetWallpaper);
    Intent preview = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
    ComponentName service = preview.getParcelableExtra(
        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
    assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
  }

  @Test
  public void setWallpaperFallsBackToTheChooserWithAHint() {
    Application app = RuntimeEnvironment.getApplication();
    // With checkActivities on, startActivity only succeeds for intents the package manager
    // resolves; only the chooser intent is registered, so the preview intent throws
    // ActivityNotFoundException and the activity has to take the chooser path.
    shadowOf(app).checkActivities(true);
    ResolveInfo chooser = new ResolveInfo();
    chooser.activityInfo = new android.content.pm.ActivityInfo();
    chooser.activityInfo.packageName = "android";
    chooser.activityInfo.name = "Chooser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
    LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);

    click(activity, R.id.buttonSetWallpaper);

    assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
        shadowOf(activity).getNextStartedActivity().getAction());
    // The toast text has to match the string resource exactly.
    assertEquals(activity.getString(R.string.toast_choose_wallpaper), ShadowToast.getTextOfLatestToast());
  }

  /** A tap; ButterKnife's debounce re-arms on the next main-looper turn. */
  static void click(android.app.Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
