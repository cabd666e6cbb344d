/*
 * Opens the cross-promo and main screens: the promo list must have a filled adapter right after
 * setup, and ButterKnife must have bound mainLayout.
 */
package com.jalbeza.app.talking_goat.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrosspromoAndMainActivityTest {

  @Test
  public void bothScreensOpen() {
    CrosspromoActivity promo = Robolectric.setupActivity(CrosspromoActivity.class);
    assertTrue(findList(promo).getAdapter().getCount() > 0);

    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    assertNotNull(main.mainLayout);
  }

  private static ListView findList(CrosspromoActivity activity) {
    android.view.ViewGroup content = activity.findViewById(android.R.id.content);
    // CrosspromoActivity sets the ListView itself as content, so it is the content frame's first
    // child.
    return (ListView) content.getChildAt(0);
  }
}
