/*
 * Shows the end-of-game result over the current background: the stored score, a new-best or
 * game-over banner, and buttons to play again or quit. Layout happens once in the constructor.
 * show reloads the background, rebuilds the font, reads the current and best scores from
 * preferences, and records a new best before installing the touch and key handler. render clears
 * the screen and draws everything each frame, choosing the banner and the score's height by
 * whether show found a new record.
 */
package game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Vector3;

import app.main.Assets;
import app.main.PrefsHolder;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;
import app.view.ScalingCamera;

/**
 * Manages the result screen after end game.
 */
public class ResultScreen implements Screen, PrefsHolder {

    private Sprite backgroundA, backgroundB;
    private Sprite gameOverBanner, newBestBanner;
    private Sprite quitButton, playAgainButton;
    private Sprite hintBanner;
    private BitmapFont font;
    private String scoreText;
    private GlyphLayout scoreLayout;
    private int bestPoints;
    private boolean showHint = false;
    private boolean newRecord = false;
    private SpriteBatch batch = new SpriteBatch();
    private ScalingCamera viewport = new ScalingCamera();

    public ResultScreen() {
        viewport.resetViewport();
        layoutElements();
    }

    /**
     * Display word and buttons
     */
    private void layoutElements() {
        loadBackgrounds();

        gameOverBanner = new Sprite(Assets.garsaZoAssets.bubblesOver1);
        gameOverBanner.setPosition(viewport.viewportWidth / 2.0f - gameOverBanner.getWidth() / 2.0f, viewport.viewportHeight * 0.4f);

        newBestBanner = new Sprite(Assets.garsaZoAssets.bubblesOver2);
        newBestBanner.setPosition(viewport.viewportWidth / 2.0f - newBestBanner.getWidth() / 2.0f, viewport.viewportHeight * 0.4f);

        quitButton = new Sprite(Assets.garsaZoAssets.arrow);
        quitButton.setPosition(viewport.viewportWidth * 0.05f, viewport.viewportHeight * 0.1f);

        playAgainButton = new Sprite(Assets.garsaZoAssets.againButton);
        playAgainButton.setPosition(viewport.viewportWidth * 0.4f, viewport.viewportHeight * 0.1f);


        hintBanner = new Sprite(Assets.garsaZoAssets.videoButton);
        hintBanner.setPosition(centerX(hintBanner), viewport.viewportHeight * 0.1f);

    }

    private void loadBackgrounds() {
        // One stored index selects both the base background and its overlay, so the two lists must
        // stay aligned by position.
        backgroundA = new Sprite(Assets.garsaZoAssets.backgrounds.get(preferences.getInteger("prefsCurrentBackGround")));
        backgroundB = new Sprite(Assets.garsaZoAssets.backgroundAlphas.get(preferences.getInteger("prefsCurrentBackGround")));
    }

    private boolean saveBestScore(int bestPoints, int currentPoints) {
        // Only a strictly higher score counts. With a best of 40 and a current score of 55, it
        // stores 55 and returns true; with 55 against 55, it stores nothing and returns false.
        if (currentPoints > bestPoints) {
            preferences.putInteger("prefsBestPoints", currentPoints);
            preferences.flush();
            return true;
        }
        return false;
    }

    /**
     * Runs from show only, so each showing rebuilds the font, disposing the previous one, and
     * re-reads the scores once; a run from the constructor too would store the record before show
     * and lose the new-best banner.
     */
    private void loadFontAndScore() {
        FileHandle resultFontFile = Gdx.files.internal("mini_games/seguibl.ttf");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(resultFontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Glyphs are rasterised at size 80 in white. The generator is disposed right after
        // generating, and the font stays usable until it is disposed itself.
        parameter.size = 80;
        parameter.color = Color.WHITE;
        // Frees the font from the previous showing before replacing it.
        if (font != null) font.dispose();
        font = generator.generateFont(parameter);
        generator.dispose();

        // This is read before saveBestScore writes, so bestPoints holds the old best. With no
        // stored value, getInteger yields 0, so any positive first score counts as a record.
        bestPoints = preferences.getInteger("prefsBestPoints");
        int currentPoints = preferences.getInteger("prefsCurrentPoints");
        scoreText = String.valueOf(currentPoints);
        newRecord = saveBestScore(bestPoints, currentPoints);
        // Measures the score string so render can centre it by half its width.
        scoreLayout = new GlyphLayout(font, scoreText);
    }


    private float centerX(Sprite sprite) {
        return (viewport.viewportWidth - sprite.getWidth()) / 2.0f;
    }

    /**
     * Window resize
     */
    @Override
    public void resize(int width, int height) {
        viewport.resetViewport();
    }

    /**
     * Update result mode with time (delta time i.e. time span between the current frame and the last
     * frame in seconds.).
     *
     * @param delta - time
     */
    @Override
    public void render(float delta) {


        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The screen is cleared to opaque black each frame before the backgrounds are drawn.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        viewport.update();
        batch.setProjectionMatrix(viewport.combined);
        batch.begin();
        // Both layers are stretched to the full viewport, with the overlay drawn on top.
        batch.draw(backgroundA, 0, 0, viewport.viewportWidth, viewport.viewportHeight);
        batch.draw(backgroundB, 0, 0, viewport.viewportWidth, viewport.viewportHeight);

        // A new record places the score at 57% of the height, above the 50% used with the
        // game-over banner.
        if (newRecord) {
            newBestBanner.draw(batch);
            font.draw(batch, scoreText, viewport.viewportWidth / 2.0f - scoreLayout.width / 2.0f,
                    viewport.viewportHeight * 0.57f);
        } else {
            gameOverBanner.draw(batch);
            font.draw(batch, scoreText, viewport.viewportWidth / 2.0f - scoreLayout.width / 2.0f,
                    viewport.viewportHeight * 0.5f);
        }

        playAgainButton.draw(batch);
        quitButton.draw(batch);
        // The hint sprite is drawn only while showHint is set; show clears it on each showing.
        if (showHint) hintBanner.draw(batch);
        batch.end();
    }


    @Override
    public void show() {
        // Reload for background changes and to save the best score
        loadBackgrounds();
        loadFontAndScore();
        int currentScore = preferences.getInteger("prefsCurrentPoints");
        showHint = false;


        // A new handler is installed on every showing, and it uses this screen's buttons and
        // viewport.
        Gdx.input.setInputProcessor(new InputAdapter() {
            /**
             * Touch handler: checks which button was hit.
             */
            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {
                Vector3 touchPoint = new Vector3(x, y, 0);
                viewport.unproject(touchPoint);
                // Touch points are unprojected into camera space first, so they can be compared
                // with the sprites' positions.
                if (quitButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
                    Gdx.app.exit();
                else if (playAgainButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                    // Requests a new background from the game screen before switching to it.
                    preferences.putBoolean("prefsReloadBackground", true);
                    preferences.flush();
                    GameManager.getInstance().show(ScreenType.BUBBLE_SMASHER_GAME);
                }

                // Every release is consumed, whether or not a button was hit.
                return true;
            }

            /**
             * Key handler: the back key (code 4) quits the application.
             */
            @Override
            public boolean keyUp(int keyCode) {
                if (keyCode == Input.Keys.BACK) Gdx.app.exit();
                // Returns false, so this adapter leaves key releases unhandled, even the back key
                // it acts on.
                return false;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                return true;
            }
        });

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
    public void dispose() {
        // Frees the batch and the font built by the latest show.
        batch.dispose();
        font.dispose();
    }
}
