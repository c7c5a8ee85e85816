/*
 * Hosts a PlusOneFragment under the tag frgLike, sends a screen view on create and returns
 * RESULT_OK when back is pressed.
 */
package com.mm.lightoid.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.ui.PlusOneFragment;
import com.mm.sport.safety.light.lightoid.R;

public class LikeActivity extends AppCompatActivity {
  private PlusOneFragment plusOneFragment;

  @Override
  public void onBackPressed() {
    // Set before super because the default back handling finishes the activity.
    setResult(RESULT_OK);
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final AnalyticsApplication application = AnalyticsApplication.getInstance(this);

    application.sendScreenView("Like activity");

    setContentView(R.layout.like_activity);

    android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
    // Looked up by tag first: after recreation the fragment manager restores the fragment, and
    // adding another would leave two.
    plusOneFragment = (PlusOneFragment) fragmentManager.findFragmentByTag("frgLike");
    if (plusOneFragment == null) {
      plusOneFragment = new PlusOneFragment();
      fragmentManager.beginTransaction().add(R.id.mainContainer, plusOneFragment, "frgLike").commit();
    }
  }
}
