/*
 * Checks bubble scoring on a level: the first pop adds 10 and the next adds 11, and a tap at
 * screen y 20 over the third bubble scores nothing and leaves it in place. After a miss, the next
 * pop adds 10 again.
 */
package garsazo.world;

import static com.jalbeza.app.talking_goat.activities.BubbleGameRun.bubble;
import static com.jalbeza.app.talking_goat.activities.BubbleGameRun.field;
import static org.junit.Assert.assertEquals;

import com.jalbeza.app.talking_goat.activities.BubbleGameRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarsaZoWorldTest {
    private final BubbleGameRun run = new BubbleGameRun(0);

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void streakRaisesEachPopAndAMissOrTheBottomStripScoresNothing() throws Exception {
        GarsaZoWorld world = run.toLevel();
        bubble(world, 0, 100, 600);
        bubble(world, 1, 400, 600);
        bubble(world, 2, 100, 0);
        run.tap(160, 660);
        assertEquals(10, (int) field(world, "score"));
        run.tap(460, 660);
        assertEquals(21, (int) field(world, "score"));
        run.tap(160, 20);
        assertEquals(21, (int) field(world, "score"));
        assertEquals(1, BubbleGameRun.<com.badlogic.gdx.utils.Array<?>>field(world, "bubbles").size);
        // This tap hits no bubble, and the next pop takes the score from 21 to 31, so the streak
        // has started over.
        run.tap(400, 1000);
        bubble(world, 3, 400, 600);
        run.tap(460, 660);
        assertEquals(31, (int) field(world, "score"));
    }
}
