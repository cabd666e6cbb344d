// Stand-in for the ads library (ads are not rebuilt): no ad is shown, the listener's action runs at
// once and the lifecycle calls do nothing.
package com.camocode.android.ads;

import android.app.Activity;

public class AdsManager {

    public AdsManager(Activity activity) {
    }

    public void showInterstitial(Activity activity, ActionAdListener listener) {
        listener.startAction();
    }

    /**
     * The int is how often the ad would be shown; with no ads the action always runs at once.
     */
    public void showInterstitial(Activity activity, ActionAdListener listener, int frequency) {
        listener.startAction();
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
