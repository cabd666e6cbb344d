/*
 * Hosts the puzzle screen: it wires the toolbar buttons to a PuzzleView and registers itself as
 * that view's ActivityServices. Through that link, the view calls back to save the current puzzle
 * and orientation and to signal completion. The current puzzle index lives in MyApplication, so it
 * outlives a recreated activity and is restored in onCreate. On completion a blinking button
 * appears; tapping it shows an interstitial and advances only inside the ad listener's callback.
 */
package com.jalbeza.app.talking_goat.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.AdsManager;
import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.application.MyApplication;
import com.jalbeza.app.talking_goat.listeners.ActivityServices;
import com.jalbeza.app.talking_goat.views.PuzzleView;

public class PuzzleActivity extends BaseActivity implements ActivityServices {

  private PuzzleView puzzleView;
  private ImageButton buttonPuzzleNextAlterFinish;
  private AdsManager adsManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_puzzle);

    adsManager = new AdsManager(PuzzleActivity.this);

    puzzleView = (PuzzleView) findViewById(R.id.puzzleView);
    puzzleView.setActivityServices(this);

    // Zero counts as no saved puzzle and leaves the view's own starting picture. For example, if
    // setActivityOrientation saved 3 and the activity was created again, resetPuzzle(3) restores
    // that puzzle here.
    if (((MyApplication) getApplicationContext()).getCurrentPuzzle() != 0) {
      puzzleView.resetPuzzle(((MyApplication) getApplicationContext()).getCurrentPuzzle());
    }

    ImageButton buttonReset = (ImageButton) findViewById(R.id.buttonPuzzleReset);
    buttonReset.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // Reads the stored index at click time, so it restarts the puzzle last saved through
        // setActivityOrientation.
        puzzleView.resetPuzzle(((MyApplication) getApplicationContext()).getCurrentPuzzle());
      }
    });

    buttonPuzzleNextAlterFinish = (ImageButton) findViewById(R.id.buttonPuzzleNextAlterFinish);
    buttonPuzzleNextAlterFinish.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The hide-and-advance steps run in startAction, so they wait for the ad flow.
        // clearAnimation stops the infinite blink started in finishPuzzle before the button is
        // hidden.
        adsManager.showInterstitial(PuzzleActivity.this, new ActionAdListener() {
          @Override public void startAction() {
            buttonPuzzleNextAlterFinish.clearAnimation();
            buttonPuzzleNextAlterFinish.setVisibility(View.GONE);
            puzzleView.nextPicture();
          }
        });
      }
    });

    ImageButton buttonShowPicture = (ImageButton) findViewById(R.id.buttonPuzzleShowPicture);
    buttonShowPicture.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout;

        // Any orientation other than portrait, including undefined or square, uses the landscape
        // layout.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
          layout = inflater.inflate(R.layout.puzzle_show_picture_landscape,
              (ViewGroup) findViewById(R.id.root));
        } else {
          layout = inflater.inflate(R.layout.puzzle_show_picture,
              (ViewGroup) findViewById(R.id.root));
        }

        ImageView puzzleImageView = (ImageView) layout.findViewById(R.id.puzzleImageView);
        puzzleImageView.setImageBitmap(puzzleView.getBitmapPuzzle());

        Button buttonDialogPuzzleOK = (Button) layout.findViewById(R.id.buttonDialogPuzzleOK);

        AlertDialog.Builder builder = new AlertDialog.Builder(PuzzleActivity.this);
        builder.setView(layout);
        final AlertDialog alertDialog = builder.create();

        // The OK button belongs to the custom layout, so it closes the dialog through the captured
        // alertDialog rather than through a builder button.
        buttonDialogPuzzleOK.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            alertDialog.dismiss();
          }
        });

        alertDialog.show();
      }
    });

    ImageButton buttonPrev = (ImageButton) findViewById(R.id.buttonPuzzlePrev);
    buttonPrev.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        puzzleView.prevPicture();
      }
    });

    ImageButton buttonNext = (ImageButton) findViewById(R.id.buttonPuzzleNext);
    buttonNext.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        puzzleView.nextPicture();
      }
    });

    ImageButton buttonSettings = (ImageButton) findViewById(R.id.buttonPuzzleSettings);
    buttonSettings.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PuzzleActivity.this);
        builder.setTitle(getString(R.string.puzzle_level));
        String[] options = new String[] {
            getString(R.string.puzzle_level_easy), getString(R.string.puzzle_level_medium),
            getString(R.string.puzzle_level_hard)
        };
        // which is the tapped item's position in options, so easy, medium and hard reach setLevel
        // as 0, 1 and 2.
        builder.setItems(options, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            puzzleView.setLevel(which);
            dialog.dismiss();
          }
        });
        builder.show();
      }
    });
  }

  /**
   * Called by the puzzle view. It stores the puzzle index first, so the index is already saved if
   * the orientation request recreates the activity.
   */
  @Override public void setActivityOrientation(int orientation, int currentPuzzle) {
    Log.d("talking_goat", "Set current puzzle to " + currentPuzzle);
    ((MyApplication) getApplicationContext()).setCurrentPuzzle(currentPuzzle);
    setRequestedOrientation(orientation);
  }

  @Override public void updateButtonsVisibilty(MenuType menuType) {
    // No visibility updates needed for this class
  }

  @Override public void buttonsEatVisibility(int visibility) {
    // No visibility updates needed for this class
  }

  @Override
  public void finishPuzzle() {
    // Alpha goes from 1 to 0 over 500 ms and back again because of REVERSE, repeating forever. One
    // full fade out and in takes one second, until startAction clears the animation.
    buttonPuzzleNextAlterFinish.setVisibility(View.VISIBLE);
    Animation anim = new AlphaAnimation(1.0f, 0.0f);
    anim.setDuration(500);
    anim.setInterpolator(new LinearInterpolator());
    anim.setRepeatCount(Animation.INFINITE);
    anim.setRepeatMode(Animation.REVERSE);
    buttonPuzzleNextAlterFinish.startAnimation(anim);
  }
}
