/*
 * Hosts the libGDX bubble game: onCreate hands the Android backend a VirtualSelriTia that gets
 * this activity as its AdHandler. The three banner hooks do nothing, so no ad code runs.
 */
package com.jalbeza.app.talking_goat.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

import app.main.AdHandler;
import app.main.VirtualSelriTia;

/**
 * Starts the bubble game and is its AdHandler; no ads are shown.
 */
public class BubbleGameActivity extends AndroidApplication implements AdHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new VirtualSelriTia(this));
    }

    @Override
    public void loadAdMob() {
    }

    @Override
    public void enableAdMobBanner() {
    }

    @Override
    public void disableAdMobBanner() {
    }

    @Override
    public boolean isNetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so the null test must come
        // before isConnected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
