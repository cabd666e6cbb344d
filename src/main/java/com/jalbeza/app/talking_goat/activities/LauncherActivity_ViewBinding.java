/*
 * Connects LauncherActivity to its layout: it assigns the free-apps list to the activity and
 * attaches click listeners to three buttons that call the activity's handlers. It keeps those
 * buttons here so unbind can remove the listeners. Unbinding clears the list field and the
 * listeners, and it may be done only once.
 */
package com.jalbeza.app.talking_goat.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbeza.app.talking_goat.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View viewButtonPlay;

  private View viewButtonSetWallpaper;

  private View viewButtonFunnyApps;

  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.listViewFreeApps = Utils.findRequiredViewAsType(source, R.id.listViewFreeApps, "field 'listViewFreeApps'", ListView.class);
    // These buttons have no activity field, only a handler, so this object's fields are the only
    // references unbind has to them.
    view = Utils.findRequiredView(source, R.id.buttonPlay, "method 'buttonPlay'");
    viewButtonPlay = view;
    // The debouncing listener ignores a click that arrives before the re-enable step posted by the
    // previous debounced click has run, so a fast double tap on Play starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSetWallpaper, "method 'buttonSetWallpaper'");
    viewButtonSetWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSetWallpaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFunnyApps, "method 'buttonFunnyApps'");
    viewButtonFunnyApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonFunnyApps();
      }
    });
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind throws here, before it touches the listener views, which are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewFreeApps = null;

    viewButtonPlay.setOnClickListener(null);
    viewButtonPlay = null;
    viewButtonSetWallpaper.setOnClickListener(null);
    viewButtonSetWallpaper = null;
    viewButtonFunnyApps.setOnClickListener(null);
    viewButtonFunnyApps = null;
  }
}
