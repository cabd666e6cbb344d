package com.jalbeza.app.talking_goat.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.selritia.core.navigation.GameManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import app.main.Assets;
import app.view.WorldViewport;
import com.badlogic.gdx.math.Vector2;
import game.screen.LevelScreen;
import garsazo.world.BouncingEnemy;
import garsazo.world.GarsaZoWorld;

/** Drives the bubble game as a user would: starts BubbleGameActivity, runs frames, taps, presses back. */
public class BubbleGameRun {
    public static final String PREFS = "virtual_pet_mini_games_pref";
    public final ActivityController<BubbleGameActivity> controller;
    public final BubbleGameActivity activity;

    public BubbleGameRun(int bestPoints) {
        RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, 0).edit()
                .clear().putInt("prefsBestPoints", bestPoints).commit();
        controller = Robolectric.buildActivity(BubbleGameActivity.class).setup();
        activity = controller.get();
    }

    /** From the menu through play and the loading screen to the level; its world's spawning stopped, spawns handed on and emptied. */
    public GarsaZoWorld toLevel() throws InterruptedException {
        frames(65).tapSprite(screen(), "playSprite");
        frames(65);
        GarsaZoWorld world = field((LevelScreen) screen(), "world");
        world.setRunning(false);
        Thread.sleep(50);
        frames(0);
        BubbleGameRun.<com.badlogic.gdx.utils.Array<?>>field(world, "bubbles").clear();
        return world;
    }

    /** Adds a still bubble of the type at (x, y) to the world. */
    public static BouncingEnemy bubble(GarsaZoWorld world, int type, float x, float y) {
        BouncingEnemy bubble = new BouncingEnemy(Assets.garsaZoAssets.bubbleAnimations.get(type),
                new Vector2(x, y), new Vector2(0, 0), 1, 0);
        bubble.setCamera(field(world, "camera"));
        bubble.setType(type, 1);
        world.addBubble(bubble);
        return bubble;
    }

    public static int pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, 0).getInt(key, -1);
    }

    public Screen screen() {
        return GameManager.getInstance().getScreen();
    }

    /** Runs n frames of about 16 ms each on the main looper. */
    public BubbleGameRun frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n + 1));
        return this;
    }

    /** Taps the screen where the world point (x, y) of the 720x1280 fitted world is shown. */
    public void tap(float x, float y) {
        WorldViewport world = new WorldViewport(720f, 1280f);
        float sx = x / world.getFittedWidth() * Gdx.graphics.getWidth();
        float sy = Gdx.graphics.getHeight() - y / world.getFittedHeight() * Gdx.graphics.getHeight();
        View view = activity.findViewById(android.R.id.content);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
    }

    /** Taps the middle of a sprite held in the named field of owner. */
    public void tapSprite(Object owner, String sprite) {
        com.badlogic.gdx.graphics.g2d.Sprite s = field(owner, sprite);
        tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public void stop() {
        controller.pause().stop().destroy();
    }
}
