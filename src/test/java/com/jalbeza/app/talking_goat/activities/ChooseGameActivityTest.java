/*
 * Clicks each button of the game menu and checks the class of the activity each click started,
 * taken in order from the shadow's started intents.
 */
package com.jalbeza.app.talking_goat.activities;

import static com.jalbeza.app.talking_goat.activities.LauncherActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jalbeza.app.talking_goat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseGameActivityTest {

  @Test
  public void opensEitherGame() {
    ChooseGameActivity activity = Robolectric.setupActivity(ChooseGameActivity.class);

    // click is shared from LauncherActivityTest; getNextStartedActivity also removes the intent,
    // so the second check sees only the bubble game.
    click(activity, R.id.buttonGamePuzzle);
    assertEquals(PuzzleActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    click(activity, R.id.buttonGameBubbles);
    assertEquals("com.jalbeza.app.talking_goat.activities.BubbleGameActivity",
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
