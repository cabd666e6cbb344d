package com.jalbeza.app.talking_goat.listeners;

/**
 * What a game view asks of the activity that shows it.
 */
public interface ActivityServices {

  /**
   * Menus a view may ask the activity to update; the puzzle uses none.
   */
  enum MenuType {
  }

  void setActivityOrientation(int orientation, int currentPuzzle);

  void updateButtonsVisibilty(MenuType menuType);

  void buttonsEatVisibility(int visibility);

  void finishPuzzle();
}
