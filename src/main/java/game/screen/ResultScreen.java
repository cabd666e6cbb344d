package game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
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
    /**
     * Created at field initialisation, so they already exist when the constructor calls
     * layoutElements.
     */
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
        gameOverBanner.z(viewport.j / 2.0f - gameOverBanner.q() / 2.0f, viewport.k * 0.4f);

        newBestBanner = new Sprite(Assets.garsaZoAssets.bubblesOver2);
        newBestBanner.z(viewport.j / 2.0f - newBestBanner.q() / 2.0f, viewport.k * 0.4f);

        quitButton = new Sprite(Assets.garsaZoAssets.arrow);
        quitButton.z(viewport.j * 0.05f, viewport.k * 0.1f);

        playAgainButton = new Sprite(Assets.garsaZoAssets.againButton);
        playAgainButton.z(viewport.j * 0.4f, viewport.k * 0.1f);


        hintBanner = new Sprite(Assets.garsaZoAssets.videoButton);
        hintBanner.z(centerX(hintBanner), viewport.k * 0.1f);

    }

    private void loadBackgrounds() {
        // Both the background and the foreground are chosen by the same stored index.
        backgroundA = new Sprite(Assets.garsaZoAssets.backgrounds.get(preferences.c("prefsCurrentBackGround")));
        backgroundB = new Sprite(Assets.garsaZoAssets.backgroundAlphas.get(preferences.c("prefsCurrentBackGround")));
    }

    /**
     * Stores the score only when it is strictly higher. A tie returns false, so the game-over
     * banner is shown rather than the new-best one.
     */
    private boolean saveBestScore(int bestPoints, int currentPoints) {
        if (currentPoints > bestPoints) {
            preferences.a("prefsBestPoints", currentPoints);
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
        FileHandle resultFontFile = Gdx.e.a("mini_games/seguibl.ttf");
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(resultFontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.a_4 = 80;
        parameter.d_3 = Color.e;
        if (font != null) font.dispose();
        font = generator.s(parameter);
        // The generator is released as soon as the font is built; the font does not need it
        // afterwards.
        generator.dispose();

        // Read before saveBestScore, so this keeps the previous record even when a new one is
        // written.
        bestPoints = preferences.c("prefsBestPoints");
        int currentPoints = preferences.c("prefsCurrentPoints");
        scoreText = String.valueOf(currentPoints);
        newRecord = saveBestScore(bestPoints, currentPoints);
        // Measures the score text so render can center it horizontally.
        scoreLayout = new GlyphLayout(font, scoreText);
    }


    private float centerX(Sprite sprite) {
        return (viewport.j - sprite.q()) / 2.0f;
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


        Gdx.f.c(0, 0, 0, 1);
        // 16384 is the colour buffer bit
        Gdx.f.I(16384);

        viewport.d();
        batch.w(viewport.f);
        batch.h();
        batch.s(backgroundA, 0, 0, viewport.j, viewport.k);
        batch.s(backgroundB, 0, 0, viewport.j, viewport.k);

        // With a new record the score sits higher, at 0.57 of the height instead of 0.5, to clear
        // the larger banner position.
        if (newRecord) {
            newBestBanner.k(batch);
            font.h(batch, scoreText, viewport.j / 2.0f - scoreLayout.b_3 / 2.0f,
                    viewport.k * 0.57f);
        } else {
            gameOverBanner.k(batch);
            font.h(batch, scoreText, viewport.j / 2.0f - scoreLayout.b_3 / 2.0f,
                    viewport.k * 0.5f);
        }

        playAgainButton.k(batch);
        quitButton.k(batch);
        if (showHint) hintBanner.k(batch);
        batch.t();
    }


    @Override
    public void show() {
        // Reload for background changes and to save the best score
        loadBackgrounds();
        loadFontAndScore();
        int currentScore = preferences.c("prefsCurrentPoints");
        showHint = false;


        // Replaces the input processor on every showing, so the handlers bound to the current
        // sprites are the ones in use.
        Gdx.d.b(new InputAdapter() {
            /**
             * Touch handler: checks which button was hit.
             */
            @Override
            public boolean b(int x, int y, int p, int b) {
                Vector3 touchPoint = new Vector3(x, y, 0);
                viewport.a(touchPoint);
                // Quit exits the whole application. Play again requests a background reload and
                // returns to the game screen.
                if (quitButton.l().a(touchPoint.a, touchPoint.b))
                    Gdx.a.exit();
                else if (playAgainButton.l().a(touchPoint.a, touchPoint.b)) {
                    preferences.b("prefsReloadBackground", true);
                    preferences.flush();
                    GameManager.getInstance().show(ScreenType.BUBBLE_SMASHER_GAME);
                }

                return true;
            }

            /**
             * Key handler: the back key (code 4) quits the application.
             */
            @Override
            public boolean h(int keyCode) {
                if (keyCode == 4) Gdx.a.exit();
                // Returns false even for the back key, so the key is reported as not handled.
                return false;
            }

            @Override
            public boolean d(int screenX, int screenY, int pointer, int button) {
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
        batch.dispose();
        font.dispose();
    }
}
