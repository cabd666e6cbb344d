/*
 * Shows a loading image on a black screen for a fixed number of frames, then asks GameManager to
 * show the requested next screen. The constructor creates the batch, the camera and the sprite.
 * Each render call clears the screen, draws the image, and counts the frame. Once past the
 * threshold, goToNextScreen re-initialises the manager with this app and its current settings,
 * then shows the target. The finished flag keeps the switch from being requested twice.
 */
package app.minigame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.main.Assets;
import app.main.PrefsHolder;
import app.main.VirtualSelriTia;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import app.view.ScalingCamera;

public class LoadingScreen implements Screen, PrefsHolder {

    private ScalingCamera viewport;
    private SpriteBatch batch = null;
    private Sprite loadingImage;
    private int frameCount;
    private boolean finished = false;
    private ScreenType nextScreen;
    private VirtualSelriTia app;

    public LoadingScreen(VirtualSelriTia app, ScreenType nextScreen, boolean changeMusic) {
        this.nextScreen = nextScreen;
        this.app = app;

        batch = new SpriteBatch();
        viewport = new ScalingCamera();
        viewport.resetViewport();
        // Through the asset manager, so every loading screen shares one texture that Assets.dispose
        // releases.
        loadingImage = new Sprite(Assets.loadTexture("mini_games/loading.png"));
    }

    private void goToNextScreen() {
        // Set before switching, so any render call that still arrives afterwards does not request
        // the switch again.
        finished = true;
        if (app != null) {
            // Registers the app while keeping the manager's current settings, because
            // GameManager.show does nothing while its app is unset.
            GameManager.getInstance().init(app, GameManager.getInstance().getSettings());
        }
        GameManager.getInstance().show(nextScreen);
    }

    /**
     * Half of what is left of the viewport width after the sprite width; for 480 and 200 that is 140.
     */
    private float centerX(Sprite sprite) {
        return (viewport.viewportWidth - sprite.getWidth()) / 2f;
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {
        // The new width and height are ignored; the camera recomputes its own viewport.
        viewport.resetViewport();
    }

    @Override
    public void dispose() {
        // Only the batch is released here, not the sprite's texture.
        batch.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Using the camera's combined matrix means positions are in viewport units, not in pixels.
        batch.setProjectionMatrix(viewport.combined);
        batch.begin();

        // Loading
        batch.draw(loadingImage, centerX(loadingImage), viewport.viewportHeight / 2f);

        batch.end();

        // move on once about 60 frames have been drawn
        if (++frameCount > 60 && !finished) {
            // frameCount is incremented before the comparison, so the first call counts 1 and the
            // switch happens on the 61st render.
            goToNextScreen();
        }
    }
}
