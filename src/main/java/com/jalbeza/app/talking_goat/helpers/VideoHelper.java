package com.jalbeza.app.talking_goat.helpers;

import com.jalbeza.app.talking_goat.R;

import java.util.Calendar;

/**
 * Clip lookup for the wallpaper and the day/night switch of the pet screen.
 */
public class VideoHelper {

  /**
   * Background N plays the clip of music button N: "Background 1" to "Background 6" give mp4_6 to
   * mp4_11. Any other name gives the first background.
   */
  public static int getVideoForBackground(String background) {
    switch (background.replace("Background ", "")) {
      case "2":
        return R.raw.mp4_7;
      case "3":
        return R.raw.mp4_8;
      case "4":
        return R.raw.mp4_9;
      case "5":
        return R.raw.mp4_10;
      case "6":
        return R.raw.mp4_11;
      default:
        return R.raw.mp4_6;
    }
  }

  /**
   * Day runs from 07:00 to 21:00; any other hour is night.
   */
  public static boolean checkIsNight() {
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    return hour < 7 || hour >= 21;
  }
}
