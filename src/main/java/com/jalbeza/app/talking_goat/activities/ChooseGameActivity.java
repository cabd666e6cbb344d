/*
 * Game menu: each button starts its game as a new activity on top of this one, so leaving a game
 * comes back here.
 */
package com.jalbeza.app.talking_goat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalbeza.app.talking_goat.R;

/**
 * Offers the two mini games: the swap puzzle and the bubble game.
 */
public class ChooseGameActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViewById, or both lookups return null and setting the
    // listeners throws.
    setContentView(R.layout.activity_choose_game);

    findViewById(R.id.buttonGamePuzzle).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(ChooseGameActivity.this, PuzzleActivity.class));
      }
    });
    findViewById(R.id.buttonGameBubbles).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(ChooseGameActivity.this, BubbleGameActivity.class));
      }
    });
  }
}
