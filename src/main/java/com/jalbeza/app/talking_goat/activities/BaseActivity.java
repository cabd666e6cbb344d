package com.jalbeza.app.talking_goat.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.camocode.android.crosspromo.DownloadAdsRx;

/**
 * Shared by the app's screens: the cross-promo list and the banner area.
 */
public class BaseActivity extends Activity {

  /**
   * Fills the list with the promoted apps.
   */
  protected void loadCrossPromo(ListView listView) {
    new DownloadAdsRx(listView, this);
  }

  /**
   * Shows the banner area at the top, or at the bottom when isBottom is set. The ads are a stand-in
   * that shows no ad, so the area stays empty.
   */
  protected void enableAdmob(RelativeLayout bannerContainer, boolean isBottom) {
    bannerContainer.setVisibility(View.VISIBLE);
    setBannerPosition(bannerContainer, isBottom);
  }

  /**
   * Pins the banner area to the top of its parent, or to the bottom when isBottom is set.
   */
  protected void setBannerPosition(final RelativeLayout bannerContainer, final boolean isBottom) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        params.removeRule(isBottom ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(isBottom ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        bannerContainer.setLayoutParams(params);
      }
    });
  }
}
