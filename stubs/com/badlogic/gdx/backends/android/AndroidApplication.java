// Stand-in for the engine's Android host: runs the game in a plain view on the main looper, about 60 frames a second.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Game game;
    private boolean paused;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Gdx.graphics.delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            game.render();
            // Frames run on the main looper every 16 ms, whereas libGDX's Android backend renders
            // on its own GL thread.
            handler.postDelayed(this, 16);
        }
    };

    protected void initialize(Game game) {
        this.game = game;
        View view = new View(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                AndroidApplication.this.game.resize(w, h);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return touch(event);
            }
        };
        setContentView(view);
        Gdx.app = new Application(this, handler);
        Gdx.graphics = new Graphics(view);
        Gdx.audio = new Audio();
        Gdx.input = new Input();
        Gdx.files = new Files(getAssets());
        Gdx.gl = new GL20();
        game.create();
        game.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    private boolean touch(MotionEvent event) {
        InputProcessor processor = Gdx.input.processor;
        int i = event.getActionIndex();
        int x = (int) event.getX(i), y = (int) event.getY(i), pointer = event.getPointerId(i);
        if (processor == null) return true;
        // Touches reach the processor at once on the main thread, whereas libGDX queues input and
        // hands it over on the render thread before each frame.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int p = 0; p < event.getPointerCount(); p++) {
                    processor.touchDragged((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Gdx.input.processor != null) Gdx.input.processor.keyDown(keyCode);
        return keyCode == KeyEvent.KEYCODE_BACK && Gdx.input.catchBack || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (Gdx.input.processor != null) Gdx.input.processor.keyUp(keyCode);
        return keyCode == KeyEvent.KEYCODE_BACK && Gdx.input.catchBack || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) game.resume();
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        paused = true;
        game.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        game.dispose();
        super.onDestroy();
    }
}
