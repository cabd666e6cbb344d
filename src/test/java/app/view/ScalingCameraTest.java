/*
 * Checks ScalingCamera on the screen of a running bubble game: the screen's corners must map to a
 * world 1280 high and as wide as the aspect allows, a tap at a sprite's projected centre must land
 * inside it, and an offset must shift the view.
 */
package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.talking_goat.activities.BubbleGameRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Assets;

@RunWith(RobolectricTestRunner.class)
public class ScalingCameraTest {
    /**
     * Building the run starts BubbleGameActivity, which sets up Gdx.graphics and the assets the
     * tests use; tearDown stops it.
     */
    private final BubbleGameRun run = new BubbleGameRun(0);

    @After
    public void tearDown() {
        run.stop();
    }

    private static Vector3 unproject(ScalingCamera camera, float x, float y) {
        Vector3 touch = new Vector3(x, y, 0);
        camera.unproject(touch);
        return touch;
    }

    @Test
    public void screenCornersMapToTheFittedWorldAndATapLandsOnItsSprite() {
        ScalingCamera camera = new ScalingCamera();
        camera.resetViewport();
        camera.update();
        // fitted keeps height 1280 and scales width by the screen aspect: a 480x800 screen gives
        // 1280*480/800 = 768.
        float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight(), fitted = 1280f * w / h;
        // Screen y grows downward, so (0, h) is the world's bottom left and (w, 0) its top right.
        Vector3 bottomLeft = unproject(camera, 0, h), topRight = unproject(camera, w, 0);
        assertEquals(0f, bottomLeft.x, 0.01f);
        assertEquals(0f, bottomLeft.y, 0.01f);
        assertEquals(fitted, topRight.x, 0.01f);
        assertEquals(1280f, topRight.y, 0.01f);

        Sprite play = new Sprite(Assets.loadTexture("mini_games/bubble_smasher/play.png"));
        play.setPosition(fitted - play.getWidth() * 1.5f, 128f);
        float sx = (play.getX() + play.getWidth() / 2) / fitted * w, sy = h - (play.getY() + play.getHeight() / 2) / 1280f * h;
        Vector3 tap = unproject(camera, sx, sy);
        assertTrue(play.getBoundingRectangle().contains(tap.x, tap.y));
        // One sprite height lower on screen is half a height below the sprite's bottom edge.
        tap = unproject(camera, sx, sy + play.getHeight() / 1280f * h);
        assertFalse(play.getBoundingRectangle().contains(tap.x, tap.y));
    }

    @Test
    public void offsetShiftsTheViewByAFractionOfTheWorld() {
        ScalingCamera camera = new ScalingCamera(new WorldViewport(720f, 1280f), 0.5f, 0f);
        camera.applyViewport();
        assertEquals(360f, unproject(camera, 0, Gdx.graphics.getHeight()).x, 0.01f);
    }
}
