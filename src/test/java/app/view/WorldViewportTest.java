/*
 * Pins the fit rule of a 720x1280 world: one axis keeps its size and the other follows the screen
 * aspect, e.g. 1080x2400 gives height 720*2400/1080 = 1600.
 */
package app.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WorldViewportTest {
    private final WorldViewport world = new WorldViewport(720f, 1280f);

    @Test
    public void narrowerScreenKeepsTheWidthAndShowsMoreHeight() {
        assertEquals(720f, world.computeFittedWidth(1080, 2400), 1e-3f);
        assertEquals(1600f, world.computeFittedHeight(1080, 2400), 1e-3f);
    }

    @Test
    public void widerScreenKeepsTheHeightAndShowsMoreWidth() {
        assertEquals(960f, world.computeFittedWidth(1200, 1600), 1e-3f);
        assertEquals(1280f, world.computeFittedHeight(1200, 1600), 1e-3f);
    }

    @Test
    public void ratiosWithinOneHundredthCountAsWideEnough() {
        // 719x1280 counts as wide enough, so height stays 1280 and width is 1280*719/1280 = 719.
        assertEquals(719f, world.computeFittedWidth(719, 1280), 1e-3f);
        assertEquals(1280f, world.computeFittedHeight(719, 1280), 1e-3f);
    }
}
