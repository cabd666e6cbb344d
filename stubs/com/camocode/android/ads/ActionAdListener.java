// Stand-in for the ads library's listener (ads are not rebuilt): the action to run once an ad is done.
package com.camocode.android.ads;

public interface ActionAdListener {
    void startAction();
}
