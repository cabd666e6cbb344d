package com.jalbeza.app.talking_goat.application;

import android.app.Application;

/**
 * Keeps the current puzzle index for the life of the process, so the puzzle screen finds it again
 * when it is recreated.
 */
public class MyApplication extends Application {

  private int currentPuzzle = 0;

  public int getCurrentPuzzle() {
    return currentPuzzle;
  }

  public void setCurrentPuzzle(int currentPuzzle) {
    this.currentPuzzle = currentPuzzle;
  }
}
