/*
 * Shows activity_main and binds mainLayout through ButterKnife.
 */
package com.jalbeza.app.talking_goat.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalbeza.app.talking_goat.R;

/**
 * Plain screen holding mainLayout, bound by MainActivity_ViewBinding.
 */
public class MainActivity extends BaseActivity {

  @BindView(R.id.mainLayout) RelativeLayout mainLayout;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // bind must follow setContentView, since it finds mainLayout in the inflated layout; before it
    // the field is null.
    ButterKnife.bind(this);
  }
}
