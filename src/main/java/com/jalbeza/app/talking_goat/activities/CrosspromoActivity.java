/*
 * Shows a bare ListView as the whole screen and lets the shared cross-promo loader fill it.
 */
package com.jalbeza.app.talking_goat.activities;

import android.os.Bundle;
import android.widget.ListView;

/**
 * Full-screen list of the promoted apps.
 */
public class CrosspromoActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ListView listView = new ListView(this);
    setContentView(listView);
    loadCrossPromo(listView);
  }
}
