/*
 * Connects HamsterActivity to its layout: the constructor looks up each required view under a
 * root, stores it in the activity's fields, and attaches click listeners that call the matching
 * activity methods. unbind later undoes all of it. The layouts, video surface and head/body views
 * are only assigned, while the sixteen buttons are also kept in this object's own fields so unbind
 * can detach their listeners. Binding has to happen after the activity's content view is set,
 * because every lookup is required and fails when an id is absent. This object holds the activity
 * until unbind clears it, and it can be unbound only once.
 */
package com.jalbeza.app.talking_goat.activities;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbeza.app.talking_goat.R;

public class HamsterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value here makes a
   * second unbind throw.
   */
  private HamsterActivity target;

  /**
   * These view fields keep each clickable button separately from the activity's field, so unbind
   * can still reach it to remove its listener after the activity's fields have been nulled.
   */
  private View viewButtonMusic1;

  private View viewButtonMusic2;

  private View viewButtonMusic3;

  private View viewButtonMusic4;

  private View viewButtonMusic5;

  private View viewButtonMusic6;

  private View viewButtonDancing;

  private View viewButtonBreakGlass;

  private View viewButtonEating;

  private View viewButtonClose;

  private View viewButtonGames;

  private View viewButtonMoreGames;

  private View viewButtonEat1;

  private View viewButtonEat2;

  private View viewButtonEat3;

  private View viewButtonEat4;

  /**
   * Uses the window's decor view as the search root, so this form works only once the activity's
   * content view is in place; otherwise the required lookups throw.
   */
  public HamsterActivity_ViewBinding(HamsterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: containers and the video surface first, then each button with its
   * listener, then the head and body views. Each required lookup throws if the id is missing under
   * source, so a layout lacking any of these views stops binding partway and leaves the earlier
   * fields already set.
   */
  public HamsterActivity_ViewBinding(final HamsterActivity target, View source) {
    this.target = target;

    // Reused for every button: it receives the found view, which is then cast into the activity
    // field, remembered in this object and given its listener.
    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class, failing with the
    // quoted field name in the message if the view is missing or of another type.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", RelativeLayout.class);
    target.surfaceViewVideo = Utils.findRequiredViewAsType(source, R.id.surfaceViewVideo, "field 'surfaceViewVideo'", SurfaceView.class);
    target.layoutBottomButtons = Utils.findRequiredViewAsType(source, R.id.layoutBottomButtons, "field 'layoutBottomButtons'", LinearLayout.class);
    target.layoutBottomButtonsEating = Utils.findRequiredViewAsType(source, R.id.layoutBottomButtonsEating, "field 'layoutBottomButtonsEating'", LinearLayout.class);
    target.layoutRightButtons = Utils.findRequiredViewAsType(source, R.id.layoutRightButtons, "field 'layoutRightButtons'", LinearLayout.class);
    target.layoutLeftButtons = Utils.findRequiredViewAsType(source, R.id.layoutLeftButtons, "field 'layoutLeftButtons'", LinearLayout.class);
    // The description names both the field and the handler method, so a failure message points at
    // both. The view is found once as a plain View and then cast to Button, so the same reference
    // serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.button_music1, "field 'button_music1' and method 'button_music1'");
    target.button_music1 = Utils.castView(view, R.id.button_music1, "field 'button_music1'", Button.class);
    viewButtonMusic1 = view;
    // The debouncing listener drops any debounced click that arrives before the main thread has
    // run the re-enable step posted by the previous one, so a fast double tap reaches the handler
    // once. The listener captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music2, "field 'button_music2' and method 'button_music2'");
    target.button_music2 = Utils.castView(view, R.id.button_music2, "field 'button_music2'", Button.class);
    viewButtonMusic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music3, "field 'button_music3' and method 'button_music3'");
    target.button_music3 = Utils.castView(view, R.id.button_music3, "field 'button_music3'", Button.class);
    viewButtonMusic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music3();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music4, "field 'button_music4' and method 'button_music4'");
    target.button_music4 = Utils.castView(view, R.id.button_music4, "field 'button_music4'", Button.class);
    viewButtonMusic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music4();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music5, "field 'button_music5' and method 'button_music5'");
    target.button_music5 = Utils.castView(view, R.id.button_music5, "field 'button_music5'", Button.class);
    viewButtonMusic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music5();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music6, "field 'button_music6' and method 'button_music6'");
    target.button_music6 = Utils.castView(view, R.id.button_music6, "field 'button_music6'", Button.class);
    viewButtonMusic6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_music6();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_dancing, "field 'button_dancing' and method 'button_dancing'");
    target.button_dancing = Utils.castView(view, R.id.button_dancing, "field 'button_dancing'", Button.class);
    viewButtonDancing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_dancing();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_break_glass, "field 'button_break_glass' and method 'button_break_glass'");
    target.button_break_glass = Utils.castView(view, R.id.button_break_glass, "field 'button_break_glass'", Button.class);
    viewButtonBreakGlass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_break_glass();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eating, "field 'button_eating' and method 'button_eating'");
    target.button_eating = Utils.castView(view, R.id.button_eating, "field 'button_eating'", Button.class);
    viewButtonEating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_eating();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "field 'button_close' and method 'button_close'");
    target.button_close = Utils.castView(view, R.id.button_close, "field 'button_close'", Button.class);
    viewButtonClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_games, "field 'button_games' and method 'button_games'");
    target.button_games = Utils.castView(view, R.id.button_games, "field 'button_games'", Button.class);
    viewButtonGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_games();
      }
    });
    // The id and handler here use more_games, but the activity field is button_more_apps, so
    // renaming either side has to keep this mapping in step.
    view = Utils.findRequiredView(source, R.id.button_more_games, "field 'button_more_apps' and method 'button_more_games'");
    target.button_more_apps = Utils.castView(view, R.id.button_more_games, "field 'button_more_apps'", Button.class);
    viewButtonMoreGames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_more_games();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eat1, "field 'button_eat1' and method 'button_eat1'");
    target.button_eat1 = Utils.castView(view, R.id.button_eat1, "field 'button_eat1'", Button.class);
    viewButtonEat1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_eat1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eat2, "field 'button_eat2' and method 'button_eat2'");
    target.button_eat2 = Utils.castView(view, R.id.button_eat2, "field 'button_eat2'", Button.class);
    viewButtonEat2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_eat2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eat3, "field 'button_eat3' and method 'button_eat3'");
    target.button_eat3 = Utils.castView(view, R.id.button_eat3, "field 'button_eat3'", Button.class);
    viewButtonEat3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_eat3();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_eat4, "field 'button_eat4' and method 'button_eat4'");
    target.button_eat4 = Utils.castView(view, R.id.button_eat4, "field 'button_eat4'", Button.class);
    viewButtonEat4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button_eat4();
      }
    });
    // Head and body are bound as plain View, with no cast and no listener, so any kind of view
    // with these ids satisfies the binding.
    target.viewHead = Utils.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
    target.viewBody = Utils.findRequiredView(source, R.id.viewBody, "field 'viewBody'");
  }

  /**
   * Detaches the activity before clearing anything, so a second call throws IllegalStateException
   * instead of calling setOnClickListener on listener views that are null by then.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the old activity is still
    // reachable for nulling its fields.
    HamsterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its view references; activity code that reads them
    // after unbind will see null.
    target.layoutMain = null;
    target.bannerContainer = null;
    target.surfaceViewVideo = null;
    target.layoutBottomButtons = null;
    target.layoutBottomButtonsEating = null;
    target.layoutRightButtons = null;
    target.layoutLeftButtons = null;
    target.button_music1 = null;
    target.button_music2 = null;
    target.button_music3 = null;
    target.button_music4 = null;
    target.button_music5 = null;
    target.button_music6 = null;
    target.button_dancing = null;
    target.button_break_glass = null;
    target.button_eating = null;
    target.button_close = null;
    target.button_games = null;
    target.button_more_apps = null;
    target.button_eat1 = null;
    target.button_eat2 = null;
    target.button_eat3 = null;
    target.button_eat4 = null;
    target.viewHead = null;
    target.viewBody = null;

    // Removing each listener breaks the link from the view back to the activity, which is held
    // through the anonymous listener. Dropping the view reference then lets this object release
    // the view as well.
    viewButtonMusic1.setOnClickListener(null);
    viewButtonMusic1 = null;
    viewButtonMusic2.setOnClickListener(null);
    viewButtonMusic2 = null;
    viewButtonMusic3.setOnClickListener(null);
    viewButtonMusic3 = null;
    viewButtonMusic4.setOnClickListener(null);
    viewButtonMusic4 = null;
    viewButtonMusic5.setOnClickListener(null);
    viewButtonMusic5 = null;
    viewButtonMusic6.setOnClickListener(null);
    viewButtonMusic6 = null;
    viewButtonDancing.setOnClickListener(null);
    viewButtonDancing = null;
    viewButtonBreakGlass.setOnClickListener(null);
    viewButtonBreakGlass = null;
    viewButtonEating.setOnClickListener(null);
    viewButtonEating = null;
    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
    viewButtonGames.setOnClickListener(null);
    viewButtonGames = null;
    viewButtonMoreGames.setOnClickListener(null);
    viewButtonMoreGames = null;
    viewButtonEat1.setOnClickListener(null);
    viewButtonEat1 = null;
    viewButtonEat2.setOnClickListener(null);
    viewButtonEat2 = null;
    viewButtonEat3.setOnClickListener(null);
    viewButtonEat3 = null;
    viewButtonEat4.setOnClickListener(null);
    viewButtonEat4 = null;
  }
}
