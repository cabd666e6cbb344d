/*
 * Runs one play session. The constructor loads the game assets, builds the world and a
 * single-worker executor, and queues the world's run loop on it. While running, render updates and
 * draws the world each frame; while paused, it draws the world beneath a pause menu. setState
 * switches between the two modes: it either pauses the world and takes input, or unpauses the
 * world and queues its run loop again. The touch and back-key handlers, show, hide and the
 * framework's pause all go through setState. dispose stops the world, shuts the executor down and
 * frees the assets.
 */
package game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import app.main.Assets;
import app.main.PrefsHolder;
import game.level.RunState;
import garsazo.world.GarsaZoWorld;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import app.view.ScalingCamera;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Manages the playing mode
 */
public class LevelScreen implements Screen, PrefsHolder, InputProcessor {

    private Sprite resumeButton, restartButton, menuButton;
    private Sprite titleSprite, logoSprite;
    private RunState state = RunState.RUN;
    private SpriteBatch batch = null;
    private Music music;
    private ScalingCamera viewport;
    private GarsaZoWorld world;
    /**
     * This is a Thread used only as a Runnable that wraps the world. This class hands it to the
     * executor and never starts it, so the executor's worker calls its run method.
     */
    private Thread gameThread;
    private ThreadPoolExecutor executor;

    public LevelScreen() {
        // Assets must be initialised first, because the music field and every sprite built in
        // layoutButtons read Assets.garsaZoAssets.
        Assets.initGarsaZo();
        music = Assets.garsaZoAssets.music;
        viewport = new ScalingCamera();
        // The viewport is sized before layoutButtons because every position there is computed from
        // viewportWidth and viewportHeight.
        viewport.resetViewport();
        batch = new SpriteBatch();
        world = new GarsaZoWorld(viewport);
        layoutButtons();
        gameThread = new Thread(world);
        // One core thread, one maximum thread and an unbounded queue mean submitted runs execute
        // one at a time, in submission order.
        executor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        executor.submit(gameThread);
    }

    /**
     * Layout all buttons for the menu
     */
    private void layoutButtons() {

        logoSprite = new Sprite(Assets.garsaZoAssets.pauseIcon);
        // The logo sits at 70% of the height, and the board goes below it with a gap of half the
        // logo's height. For example, a logo at y 560 that is 100 tall, with a 300-tall board,
        // puts the board at 560 − (300 + 50) = 210.
        logoSprite.setPosition(centerX(logoSprite), viewport.viewportHeight * 0.7f);

        titleSprite = new Sprite(Assets.garsaZoAssets.pauseBoard);
        titleSprite.setPosition(centerX(titleSprite), logoSprite.getY() - (titleSprite.getHeight() + logoSprite.getHeight() / 2));

        resumeButton = new Sprite(Assets.garsaZoAssets.resumeButton);
        // Each button starts from the board's y and is raised by a multiple of its own height
        // (2.4, 1.4, 0.4), so buttons of equal height stack one height apart: resume on top, then
        // restart, then menu.
        resumeButton.setPosition(centerX(resumeButton), logoSprite.getY() - (titleSprite.getHeight() + logoSprite.getHeight() / 2) + resumeButton.getHeight() * 2.4f);

        restartButton = new Sprite(Assets.garsaZoAssets.restartButton);
        restartButton.setPosition(centerX(restartButton), logoSprite.getY() - (titleSprite.getHeight() + logoSprite.getHeight() / 2) + restartButton.getHeight() * 1.4f);

        menuButton = new Sprite(Assets.garsaZoAssets.pauseMenu);
        menuButton.setPosition(centerX(menuButton), logoSprite.getY() - (titleSprite.getHeight() + logoSprite.getHeight() / 2) + menuButton.getHeight() * 0.4f);
    }

    private float centerX(Sprite sprite) {
        return (viewport.viewportWidth - sprite.getWidth()) / 2f;
    }

    private void renderPaused(SpriteBatch spriteBatch) {

        spriteBatch.setProjectionMatrix(viewport.combined);
        spriteBatch.begin();

        // The world is drawn first in the same batch, so the menu sprites lie on top of the frozen
        // game.
        world.draw(spriteBatch);
        logoSprite.draw(spriteBatch);
        titleSprite.draw(spriteBatch);
        resumeButton.draw(spriteBatch);
        restartButton.draw(spriteBatch);
        menuButton.draw(spriteBatch);
        spriteBatch.end();
    }

    @Override
    public void resize(int width, int height) {
        viewport.resetViewport();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int p) {
        return false;
    }

    /**
     * Touch handler of the pause menu: checks which button was hit.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Vector3 touchPoint = new Vector3(x, y, 0);
        // Converts window coordinates, whose y grows downward, into the camera coordinates the
        // sprites were placed in.
        viewport.unproject(touchPoint);

        if (resumeButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            world.setPaused(false);
            setState(RunState.RUN);
        } else if (restartButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            // Restart requests a new background through the shared preferences; the menu path
            // below stores false instead.
            preferences.putBoolean("prefsReloadBackground", true);
            preferences.flush();
            world.reset();
            setState(RunState.RUN);
        } else if (menuButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            preferences.putBoolean("prefsReloadBackground", false);
            preferences.flush();
            world.reset();
            // Music is stopped before switching away to the menu; show() plays it again, and the
            // assets dispose it.
            music.stop();
            GameManager.getInstance().show(ScreenType.SELECT_MINI_GAME);
        }

        // Returns true even when no button was hit, so every touch release is consumed while the
        // menu holds input.
        return true;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    /**
     * Key handler: the back key (code 4) resumes the game.
     */
    @Override
    public boolean keyUp(int keyCode) {
        if (keyCode == Input.Keys.BACK) {
            world.setPaused(false);
            setState(RunState.RUN);
        }
        return true;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        // The world is told to stop before shutdown, because shutdown only refuses new tasks and
        // neither interrupts nor cancels tasks already queued or running.
        world.setRunning(false);
        executor.shutdown();
        Assets.disposeGarsaZo();
    }

    /**
     * Updates and draws the game with time (delta time i.e. time span between the current frame and the last
     * frame in seconds.).
     *
     * @param delta - time
     */
    @Override
    public void render(float delta) {
        viewport.update();

        // CLEAR and FAIL fall through to the default branch and draw nothing this frame.
        switch (state) {
            case RUN:
                world.updateBubbles();
                batch.setProjectionMatrix(viewport.combined);
                batch.begin();
                world.draw(batch);
                batch.end();
                break;
            case PAUSE:
                // This runs again on every paused frame, keeping the world paused while the menu
                // is shown.
                world.setPaused(true);
                renderPaused(batch);
                break;
            default:
                break;
        }
    }


    @Override
    public void pause() {
        setState(RunState.PAUSE);
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // setState(PAUSE) installs this screen as the input processor, and the next line then
        // clears it, so a hidden screen receives no input.
        setState(RunState.PAUSE);
        Gdx.input.setInputProcessor(null);
        GameManager.getInstance().getSettings().disableAdMobBanner();
    }

    /**
     * PAUSE routes input here so the pause menu receives touches. RUN resubmits the world, whose
     * setPaused(false) routes input back to it. The field is written last, after the world has
     * been updated.
     */
    public void setState(RunState state) {

        switch (state) {
            case PAUSE:
                world.setPaused(true);
                Gdx.input.setInputProcessor(this);
                break;
            case RUN:
                world.setPaused(false);
                // Each RUN queues another run of the same Runnable; with a single worker, it
                // starts only after any earlier run has returned.
                executor.submit(gameThread);
                break;
            default:
                break;
        }
        this.state = state;
    }

    @Override
    public void show() {
        // Each showing starts from a reset world and queues a run, then restarts the looping music
        // that the menu path stopped.
        world.reset();
        setState(RunState.RUN);
        music.setVolume(Assets.garsaZoAssets.musicVolume);
        music.setLooping(true);
        music.play();
        GameManager.getInstance().getSettings().enableAdMobBanner();
    }
}
