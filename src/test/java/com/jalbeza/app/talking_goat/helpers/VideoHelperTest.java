/*
 * Checks VideoHelper's static lookups: each background name maps to its clip, and the night check
 * follows the local hour. The default time zone is shifted for each case and restored after each
 * test.
 */
package com.jalbeza.app.talking_goat.helpers;

import static org.junit.Assert.assertEquals;

import com.jalbeza.app.talking_goat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class VideoHelperTest {

  private final TimeZone zone = TimeZone.getDefault();

  @After
  public void restoreZone() {
    TimeZone.setDefault(zone);
  }

  @Test
  public void backgroundNPlaysTheClipOfMusicButtonN() {
    int[] clips = {R.raw.mp4_6, R.raw.mp4_7, R.raw.mp4_8, R.raw.mp4_9, R.raw.mp4_10, R.raw.mp4_11};
    for (int n = 1; n <= 6; n++) {
      // Names run from "Background 1" to "Background 6"; for example, "Background 3" must give
      // mp4_8.
      assertEquals(clips[n - 1], VideoHelper.getVideoForBackground("Background " + n));
    }
  }

  @Test
  public void dayRunsFromSevenToNine() {
    int[] hours = {6, 7, 20, 21, 0};
    // The boundaries are 6, which is night, 7 and 20, which are day, and 21 and 0, which are
    // night.
    boolean[] night = {true, false, false, true, true};
    for (int i = 0; i < hours.length; i++) {
      localHour(hours[i]);
      assertEquals("hour " + hours[i], night[i], VideoHelper.checkIsNight());
    }
  }

  private static void localHour(int hour) {
    int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
    // Wraps the offset into GMT-12 to GMT+14: wanting 0 at 20:00 UTC gives -20, which becomes +4;
    // wanting 21 at 01:00 UTC gives 20, which becomes -4.
    offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
  }
}
