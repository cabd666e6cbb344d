/*
 * Checks that the game-over screen raises the stored best score only for points strictly above it,
 * showing the screen once per case on the same run.
 */
package game.screen;

import static org.junit.Assert.assertEquals;

import com.jalbeza.app.talking_goat.activities.BubbleGameRun;
import com.selritia.core.navigation.GameManager;
import com.selritia.core.navigation.ScreenType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private final BubbleGameRun run = new BubbleGameRun(40);

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void onlyAStrictlyHigherScoreIsStoredAsTheNewBest() throws Exception {
        run.toLevel();
        // current points -> new record?, stored best afterwards
        int[][] cases = {{50, 1, 50}, {50, 0, 50}, {30, 0, 50}, {51, 1, 51}};
        for (int[] c : cases) {
            // Points are written to the run's shared preferences just before each show, for the
            // screen to read.
            RuntimeEnvironment.getApplication().getSharedPreferences(BubbleGameRun.PREFS, 0).edit()
                    .putInt("prefsCurrentPoints", c[0]).commit();
            GameManager.getInstance().show(ScreenType.BUBBLE_SMASHER_GAME_OVER);
            assertEquals("score " + c[0], c[1] == 1, BubbleGameRun.field(run.screen(), "newRecord"));
            assertEquals(c[2], BubbleGameRun.pref("prefsBestPoints"));
        }
    }
}
