/*
 * Start screen: after binding its views, it registers three notification alarms and fills the
 * free-apps list. Its buttons lead to the main game, the cross-promotion screen or the system's
 * live wallpaper picker.
 */
package com.jalbeza.app.talking_goat.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.notifications.NotificationsBrodcastReceiver;

public class LauncherActivity extends BaseActivity {

  @BindView(R.id.listViewFreeApps) ListView listViewFreeApps;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_launcher);
    // Binding must follow setContentView, because it looks up the list and the buttons in the
    // layout just set. loadCrossPromo below depends on listViewFreeApps already being bound.
    ButterKnife.bind(this);
    // Runs on every onCreate, so the three alarms are registered again each time this screen is
    // created.
    NotificationsBrodcastReceiver.SetAlarm(LauncherActivity.this, 0, 10);
    NotificationsBrodcastReceiver.SetAlarm(LauncherActivity.this, 1, 18);
    NotificationsBrodcastReceiver.SetAlarm(LauncherActivity.this, 2, 21);

    loadCrossPromo(listViewFreeApps);
  }

  @OnClick(R.id.buttonPlay) void buttonPlay() {
    Intent i = new Intent(LauncherActivity.this, HamsterActivity.class);
    startActivity(i);
  }

  @OnClick(R.id.buttonFunnyApps) void buttonFunnyApps() {
    Intent i = new Intent(LauncherActivity.this, CrosspromoActivity.class);
    startActivity(i);
  }

  /**
   * First asks the system to show this package's video wallpaper service directly. If starting
   * that fails, it falls back to the general live wallpaper chooser with a toast telling the user
   * to pick the wallpaper. If that also fails, the error is only logged.
   */
  @OnClick(R.id.buttonSetWallpaper) void buttonSetWallpaper() {
    try {
      ComponentName componentName =
          new ComponentName(this.getPackageName(), "com.jalbeza.app.talking_goat.wallpaper.VideoWallpaperService");
      Log.d("talking_goat", "Component name: " + componentName.toString());
      final Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
      intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
      startActivity(intent);
    } catch (Exception e) {
      Log.e("talking_goat", "Failed to set wallpaper", e);
      try {
        Intent intent = new Intent();
        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        startActivity(intent);
        Toast.makeText(getApplicationContext(), getString(R.string.toast_choose_wallpaper), Toast.LENGTH_LONG)
            .show();
      } catch (Exception ex) {
        Log.e("talking_goat", "Failed to set wallpaper", ex);
      }
    }
  }
}
