package game.screen;

import com.badlogic.gdx.Gdx;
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
    private Thread gameThread;
    /**
     * One worker with an unbounded queue, so submitted world runs execute one at a time, in
     * submission order.
     */
    private ThreadPoolExecutor executor;

    public LevelScreen() {
        Assets.initGarsaZo();
        music = Assets.garsaZoAssets.music;
        viewport = new ScalingCamera();
        viewport.resetViewport();
        batch = new SpriteBatch();
        world = new GarsaZoWorld(viewport);
        layoutButtons();
        // The thread is never started itself. It is handed to the executor as a Runnable, so the
        // world runs on the executor's worker.
        gameThread = new Thread(world);
        executor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        // Submitted here and again on every switch to RUN. With one worker, later submissions wait
        // until the previous run returns.
        executor.submit(gameThread);
    }

    /**
     * Layout all buttons for the menu
     */
    private void layoutButtons() {

        logoSprite = new Sprite(Assets.garsaZoAssets.pauseIcon);
        logoSprite.z(centerX(logoSprite), viewport.k * 0.7f);

        titleSprite = new Sprite(Assets.garsaZoAssets.pauseBoard);
        titleSprite.z(centerX(titleSprite), logoSprite.s() - (titleSprite.m() + logoSprite.m() / 2));

        resumeButton = new Sprite(Assets.garsaZoAssets.resumeButton);
        resumeButton.z(centerX(resumeButton), logoSprite.s() - (titleSprite.m() + logoSprite.m() / 2) + resumeButton.m() * 2.4f);

        restartButton = new Sprite(Assets.garsaZoAssets.restartButton);
        restartButton.z(centerX(restartButton), logoSprite.s() - (titleSprite.m() + logoSprite.m() / 2) + restartButton.m() * 1.4f);

        menuButton = new Sprite(Assets.garsaZoAssets.pauseMenu);
        menuButton.z(centerX(menuButton), logoSprite.s() - (titleSprite.m() + logoSprite.m() / 2) + menuButton.m() * 0.4f);
    }

    private float centerX(Sprite sprite) {
        return (viewport.j - sprite.q()) / 2f;
    }

    private void renderPaused(SpriteBatch spriteBatch) {

        spriteBatch.w(viewport.f);
        spriteBatch.h();

        world.draw(spriteBatch);
        logoSprite.k(spriteBatch);
        titleSprite.k(spriteBatch);
        resumeButton.k(spriteBatch);
        restartButton.k(spriteBatch);
        menuButton.k(spriteBatch);
        spriteBatch.t();
    }

    @Override
    public void resize(int width, int height) {
        viewport.resetViewport();
    }

    @Override
    public boolean d(int x, int y, int p, int b) {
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
    public boolean b(int x, int y, int p, int b) {
        // The touch point goes through the viewport before the button tests, so the tests compare
        // against the sprites' layout.
        Vector3 touchPoint = new Vector3(x, y, 0);
        viewport.a(touchPoint);

        if (resumeButton.l().a(touchPoint.a, touchPoint.b)) {
            world.setPaused(false);
            setState(RunState.RUN);
        } else if (restartButton.l().a(touchPoint.a, touchPoint.b)) {
            // Restart asks for the background to be reloaded, while the menu path stores false.
            preferences.b("prefsReloadBackground", true);
            preferences.flush();
            world.reset();
            setState(RunState.RUN);
        } else if (menuButton.l().a(touchPoint.a, touchPoint.b)) {
            preferences.b("prefsReloadBackground", false);
            preferences.flush();
            world.reset();
            // Music is stopped before switching away to the menu; show() plays it again, and the
            // assets dispose it.
            music.stop();
            GameManager.getInstance().show(ScreenType.SELECT_MINI_GAME);
        }

        // Always consumes the touch, even when no button was hit.
        return true;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean g(int i) {
        return false;
    }

    @Override
    public boolean i(int i) {
        return false;
    }

    /**
     * Key handler: the back key (code 4) resumes the game.
     */
    @Override
    public boolean h(int keyCode) {
        if (keyCode == 4) {
            world.setPaused(false);
            setState(RunState.RUN);
        }
        return true;
    }

    @Override
    public boolean keyTyped(char i) {
        return false;
    }

    /**
     * The world loop is told to stop before shutdown. Shutdown lets the running task finish and
     * does not interrupt it.
     */
    @Override
    public void dispose() {
        batch.dispose();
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
        viewport.d();

        // Only RUN advances the bubbles. PAUSE re-marks the world paused every frame and draws the
        // menu over the frozen world.
        switch (state) {
            case RUN:
                world.updateBubbles();
                batch.w(viewport.f);
                batch.h();
                world.draw(batch);
                batch.t();
                break;
            case PAUSE:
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
        setState(RunState.PAUSE);
        // Must come after setState(PAUSE), which routes input to this screen. Reversing the order
        // would leave this screen receiving input after it is hidden.
        Gdx.d.b(null);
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
                Gdx.d.b(this);
                break;
            case RUN:
                world.setPaused(false);
                executor.submit(gameThread);
                break;
            default:
                break;
        }
        this.state = state;
    }

    @Override
    public void show() {
        // Resetting before RUN makes each showing start a fresh run.
        world.reset();
        setState(RunState.RUN);
        music.i(Assets.garsaZoAssets.musicVolume);
        music.d(true);
        music.play();
        GameManager.getInstance().getSettings().enableAdMobBanner();
    }
}
