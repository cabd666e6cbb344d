package app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.app.talking_goat.activities.BubbleGameRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.Assets;
import i.a.a.g;

@RunWith(RobolectricTestRunner.class)
public class ScalingCameraTest {
    private final BubbleGameRun run = new BubbleGameRun(0);

    @After
    public void tearDown() {
        run.stop();
    }

    private static Vector3 unproject(ScalingCamera camera, float x, float y) {
        Vector3 touch = new Vector3(x, y, 0);
        camera.a(touch);
        return touch;
    }

    @Test
    public void screenCornersMapToTheFittedWorldAndATapLandsOnItsSprite() {
        ScalingCamera camera = new ScalingCamera();
        camera.resetViewport();
        camera.d();
        float w = g.b.getWidth(), h = g.b.getHeight(), fitted = 1280f * w / h;
        Vector3 bottomLeft = unproject(camera, 0, h), topRight = unproject(camera, w, 0);
        assertEquals(0f, bottomLeft.a, 0.01f);
        assertEquals(0f, bottomLeft.b, 0.01f);
        assertEquals(fitted, topRight.a, 0.01f);
        assertEquals(1280f, topRight.b, 0.01f);

        Sprite play = new Sprite(Assets.loadTexture("mini_games/bubble_smasher/play.png"));
        play.z(fitted - play.q() * 1.5f, 128f);
        float sx = (play.r() + play.q() / 2) / fitted * w, sy = h - (play.s() + play.m() / 2) / 1280f * h;
        Vector3 tap = unproject(camera, sx, sy);
        assertTrue(play.l().a(tap.a, tap.b));
        tap = unproject(camera, sx, sy + play.m() / 1280f * h);
        assertFalse(play.l().a(tap.a, tap.b));
    }

    @Test
    public void offsetShiftsTheViewByAFractionOfTheWorld() {
        ScalingCamera camera = new ScalingCamera(new WorldViewport(720f, 1280f), 0.5f, 0f);
        camera.applyViewport();
        assertEquals(360f, unproject(camera, 0, g.b.getHeight()).a, 0.01f);
    }
}
