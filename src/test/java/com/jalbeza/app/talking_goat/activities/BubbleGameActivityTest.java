package com.jalbeza.app.talking_goat.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.minigame.screens.GarsaZoMenu;
import app.minigame.screens.LoadingScreen;
import game.screen.LevelScreen;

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
        assertEquals("42", BubbleGameRun.field(run.screen(), "bestPointsText"));
    }

    @Test
    public void menuPlayGoesThroughLoadingToLevel() {
        run = new BubbleGameRun(0);
        run.frames(65).tapSprite(run.screen(), "playSprite");
        assertTrue(run.screen() instanceof LoadingScreen);
        run.frames(65);
        assertTrue(run.screen() instanceof LevelScreen);
    }
}
