/*
 * End-to-end tests of the bubble game through BubbleGameRun: each test starts the activity with a
 * stored best score, steps frames of about 16 ms on the main looper, taps world points or named
 * sprites, presses back, and reads private state by reflection. About 65 frames let a loading
 * screen hand over to the next one. Bubbles are added by hand so lives, score and popups change
 * only as a test arranges.
 */
package com.jalbeza.app.talking_goat.activities;

import static com.jalbeza.app.talking_goat.activities.BubbleGameRun.bubble;
import static com.jalbeza.app.talking_goat.activities.BubbleGameRun.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.minigame.screens.GarsaZoMenu;
import app.minigame.screens.LoadingScreen;
import game.level.Level;
import game.level.RunState;
import game.screen.LevelScreen;
import game.screen.ResultScreen;
import garsazo.world.BouncingEnemy;
import garsazo.world.GarsaZoWorld;

@RunWith(RobolectricTestRunner.class)
public class BubbleGameActivityTest {
    private BubbleGameRun run;

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void startShowsLoadingThenMenuWithBestScore() {
        run = new BubbleGameRun(42);
        assertTrue(run.screen() instanceof LoadingScreen);
        run.frames(65);
        assertTrue(run.screen() instanceof GarsaZoMenu);
        assertEquals("42", field(run.screen(), "bestPointsText"));
    }

    @Test
    public void menuPlayGoesThroughLoadingToLevel() {
        run = new BubbleGameRun(0);
        run.frames(65).tapSprite(run.screen(), "playSprite");
        assertTrue(run.screen() instanceof LoadingScreen);
        run.frames(65);
        assertTrue(run.screen() instanceof LevelScreen);
    }

    @Test
    public void menuArrowOrBackLeavesTheGame() {
        run = new BubbleGameRun(0);
        run.frames(65).tapSprite(run.screen(), "arrowSprite");
        assertTrue(run.activity.isFinishing());
        run.stop();
        run = new BubbleGameRun(0);
        run.frames(65).back();
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void playSpawnsPopsCostsLivesAndLevelsUp() throws Exception {
        run = new BubbleGameRun(0);
        run.frames(65).tapSprite(run.screen(), "playSprite");
        run.frames(65);
        GarsaZoWorld world = field(run.screen(), "world");
        Array<BouncingEnemy> bubbles = field(world, "bubbles");
        // The loop sleeps between frames, up to 300 times, until the level has spawned its first
        // bubble.
        for (int i = 0; i < 300 && bubbles.size == 0; i++) {
            Thread.sleep(10);
            run.frames(1);
        }
        BouncingEnemy spawned = bubbles.get(0);
        world.setRunning(false);
        Vector2 at = field(spawned, "position");
        float startY = at.y;
        run.frames(40);
        assertTrue(at.y > startY);
        run.tap(at.x + 60, at.y + 60);
        // false from removeValue shows the tap has already popped the bubble, for 10 points and
        // one explosion.
        assertFalse(bubbles.removeValue(spawned, true));
        assertEquals(10, (int) field(world, "score"));
        assertEquals(1, BubbleGameRun.<Array<?>>field(world, "explosions").size);
        bubbles.clear();

        // A type 0 bubble at y 1500 is lost on the next frame and costs a life, 3 to 2.
        bubble(world, 0, 100, 1500);
        run.frames(1);
        assertEquals(2, (int) field(world, "lives"));

        // Tapping a type 12 bubble costs a life and shows a score popup, which is gone after 25
        // frames.
        bubble(world, 12, 300, 600);
        run.tap(360, 660);
        assertEquals(1, (int) field(world, "lives"));
        assertEquals(1, BubbleGameRun.<Array<?>>field(world, "scorePopups").size);
        run.frames(25);
        assertEquals(0, BubbleGameRun.<Array<?>>field(world, "scorePopups").size);

        // A bonus bubble, type 17, gives back a life and adds 10 points.
        bubble(world, 17, 300, 900).setBonus(true);
        run.tap(360, 960);
        assertEquals(2, (int) field(world, "lives"));
        assertEquals(20, (int) field(world, "score"));

        Level level = field(world, "level");
        int number = level.getLevelNumber();
        // 15000 / 16 frames is about 15 seconds, enough for the level number to rise by one.
        run.frames(15000 / 16);
        assertEquals(number + 1, level.getLevelNumber());
    }

    @Test
    public void pauseButtonOrBackPausesAndTheMenuResumesRestartsOrLeaves() throws Exception {
        run = new BubbleGameRun(0);
        run.frames(65).tapSprite(run.screen(), "playSprite");
        run.frames(65);
        LevelScreen level = (LevelScreen) run.screen();
        GarsaZoWorld world = field(level, "world");
        Array<BouncingEnemy> bubbles = field(world, "bubbles");
        run.frames(1);
        Sprite pause = field(world, "pauseButton");
        // With a bubble under the pause button, the tap must pause without popping it, so the
        // score stays 0.
        bubble(world, 0, pause.getX(), pause.getY());
        run.tapSprite(world, "pauseButton");
        assertEquals(RunState.PAUSE, field(level, "state"));
        assertEquals(0, (int) field(world, "score"));
        // While paused, input goes to the level screen; after resuming it goes back to the world.
        assertSame(level, Gdx.input.processor);
        Thread.sleep(1000);
        run.frames(0);
        bubbles.clear();
        run.tapSprite(level, "resumeButton");
        for (int i = 0; i < 300 && bubbles.size == 0; i++) {
            Thread.sleep(10);
            run.frames(1);
        }
        assertTrue(bubbles.size > 0);
        world.setRunning(false);
        Thread.sleep(50);
        run.frames(0);
        bubbles.clear();
        assertEquals(RunState.RUN, field(level, "state"));
        assertSame(world, Gdx.input.processor);

        run.back();
        assertEquals(RunState.PAUSE, field(level, "state"));
        run.back();
        assertEquals(RunState.RUN, field(level, "state"));

        // A life lost before pausing is restored by restart, which also sets the state back to
        // RUN.
        bubble(world, 0, 100, 1500);
        run.frames(1).back();
        assertEquals(2, (int) field(world, "lives"));
        run.tapSprite(level, "restartButton");
        assertEquals(3, (int) field(world, "lives"));
        assertEquals(RunState.RUN, field(level, "state"));

        run.back();
        run.tapSprite(level, "menuButton");
        assertTrue(run.screen() instanceof GarsaZoMenu);
    }

    @Test
    public void gameOverStoresTheScoreAndShowsNewBestThenPlaysAgainOrQuits() throws Exception {
        run = new BubbleGameRun(5);
        GarsaZoWorld world = run.toLevel();
        // Popping a type 1 bubble gives the 10 points this game ends with.
        bubble(world, 1, 300, 600);
        run.tap(360, 660);
        // Three lost bubbles use up the three lives and end the run.
        for (int i = 0; i < 3; i++) bubble(world, 0, 100 + 150 * i, 1500);
        run.frames(2);
        // The score is stored as the game ends, before the loading screen leads to the result.
        assertEquals(10, BubbleGameRun.pref("prefsCurrentPoints"));
        assertTrue(run.screen() instanceof LoadingScreen);
        run.frames(65);
        ResultScreen result = (ResultScreen) run.screen();
        // 10 beats the stored best of 5, so the result marks a new record and stores 10 as best.
        assertEquals(true, field(result, "newRecord"));
        assertEquals(10, BubbleGameRun.pref("prefsBestPoints"));

        run.tapSprite(result, "playAgainButton");
        assertTrue(run.screen() instanceof LevelScreen);
        // The second run scores nothing, below the best of 10, so the same result screen returns
        // without a new record.
        for (int i = 0; i < 3; i++) bubble(world, 0, 100 + 150 * i, 1500);
        run.frames(66);
        assertSame(result, run.screen());
        assertEquals(false, field(result, "newRecord"));
        run.tapSprite(result, "quitButton");
        assertTrue(run.activity.isFinishing());
    }
}
