/*
 * Tests when the app-rating dialog appears and how its three buttons change the launch count kept
 * in AppRatingHelper's preferences file. Each MainMenuActivity launch adds to that count, as
 * incrementLaunchCount does. returnFromLight presses Start and feeds the light's result back,
 * which is where the dialog can appear. click asks for the dialog directly and presses one button.
 */
package com.mm.lightoid.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mm.lightoid.activities.MainMenuActivity;
import com.mm.sport.safety.light.lightoid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRatingHelperTest {
  SharedPreferences prefs;

  @Before
  public void setUp() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppRatingHelper.PREFERENCE_FILE_NAME, 0);
  }

  MainMenuActivity launch() {
    return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
  }

  /** Starts the light and returns from it, twice at most: the first return may start the interstitial instead. */
  AlertDialog returnFromLight(MainMenuActivity menu) {
    for (int i = 0; i < 2 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
      menu.findViewById(R.id.btStart).performClick();
      // Hands the recorded light intent back as a RESULT_OK result, as if the light activity had
      // finished.
      shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_OK, null);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  AlertDialog click(Activity activity, int button) {
    // The latest dialog must be the rating dialog, so callers first set a launch count at which it
    // appears.
    AppRatingHelper.maybeShowRatingDialog(activity);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void shownFromEighthLaunchOnReturnFromLight() {
    // Six increments plus the first launch make 7, and no dialog appears. The second launch makes
    // 8 and brings the dialog, which the stored 8 confirms.
    for (int i = 0; i < 6; i++) AppRatingHelper.incrementLaunchCount(RuntimeEnvironment.getApplication());
    assertNull(returnFromLight(launch()));
    AlertDialog dialog = returnFromLight(launch());
    assertTrue(dialog.isShowing());
    assertEquals(8, prefs.getLong(AppRatingHelper.PREFS_LAUNCH_COUNT, 0));
  }

  @Test
  public void laterCountsBackToFourRateAndNoStopPrompts() {
    MainMenuActivity menu = launch();
    // Set after the launch, so the launch's own increment does not change it.
    prefs.edit().putLong(AppRatingHelper.PREFS_LAUNCH_COUNT, 8).commit();
    // Later (neutral) lowers the count from 8 to 4 and opens nothing, and asking again shows no
    // new dialog, because 4 is below the 8 it needs.
    AlertDialog later = click(menu, AlertDialog.BUTTON_NEUTRAL);
    assertEquals(4, prefs.getLong(AppRatingHelper.PREFS_LAUNCH_COUNT, 0));
    assertNull(shadowOf(menu).getNextStartedActivity());
    AppRatingHelper.maybeShowRatingDialog(menu);
    assertSame(later, ShadowAlertDialog.getLatestAlertDialog());

    for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
      // Clearing first removes whatever the previous button stored, so each button starts from a
      // count of 20 alone.
      prefs.edit().clear().putLong(AppRatingHelper.PREFS_LAUNCH_COUNT, 20).commit();
      // Rate (positive) opens this package's market page and No (negative) opens nothing. After
      // either one, asking again shows no new dialog, even though the count was 20 before the
      // click.
      AlertDialog dialog = click(menu, button);
      Intent store = shadowOf(menu).getNextStartedActivity();
      assertEquals(button == AlertDialog.BUTTON_POSITIVE ? "market://details?id=" + menu.getPackageName() : null,
          store == null ? null : store.getDataString());
      AppRatingHelper.maybeShowRatingDialog(menu);
      assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
  }
}
