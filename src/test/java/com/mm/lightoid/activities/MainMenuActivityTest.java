/*
 * Robolectric tests for MainMenuActivity: its three pager pages, settings loaded from and saved to
 * its preferences, the launch counter, the camera permission flow, the light page starting
 * LightActivity, and what appears on returning from the light. The static helpers torch, prefs and
 * start are also used by LightActivityTest.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.lightoid.settings.*;
import com.mm.sport.safety.light.lightoid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
  static final String[] CAMERA = {Manifest.permission.CAMERA};

  /** Gives Robolectric's camera a torch. */
  static void torch() {
    // Adds one camera and gives its parameters the off and torch flash modes, then releases it;
    // LightActivityTest then finds torch as the flash mode on the activity's camera.
    ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    Camera c = Camera.open();
    shadowOf(c.getParameters()).setSupportedFlashModes("off", "torch");
    c.release();
  }

  static SharedPreferences prefs(String name) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
  }

  static MainMenuActivity start() {
    return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
  }

  static Fragment page(MainMenuActivity a, int i) {
    // FragmentPagerAdapter's tag for pager position i.
    return a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
  }

  static String latestDialogTitle() {
    AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
    // Null when no alert dialog has been shown since the last reset.
    return d == null ? null : shadowOf(d).getTitle().toString();
  }

  @Test
  public void startShowsPagesLoadsSettingsCountsLaunchAndAsksForCamera() {
    // A stored rear colour of 0 is read back as opaque red, 0xFFFF0000, while the stored Dim
    // brightness is kept.
    prefs("Reflexodid.MainMenuActivity.Prefs").edit().putString("SP_BRIGHTNESS", "Dim").putInt("SP_REAR_LIGHT_COLOR", 0).commit();
    MainMenuActivity a = start();
    // Without the rationale flag the permission is requested at once, with request code 1 and no
    // dialog.
    assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
    assertNull(latestDialogTitle());
    LightSettings s = a.getSettings();
    assertEquals(BrightnessMode.Dim, s.brightness);
    assertEquals(LightMode.Flash, s.rearLightMode);
    assertEquals(0xFFFF0000, s.rearLightColor);

    // With the rationale flag set, the second start shows an explanation instead, and the launch
    // count reads 2, one per menu started.
    shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA[0], true);
    a = start();
    assertEquals(2, prefs("AppRatingHelper.PREFERENCES").getLong("AppRatingHelper.PREFS_LAUNCH_COUNT", 0));
    ViewGroup tabs = a.findViewById(R.id.pager_tab_strip);
    String[] titles = {"Light", "Settings", "About"};
    Class<?>[] pages = {LightMenuFragment.class, SettingsMenuFragment.class, AboutMenuFragment.class};
    // Clicking each tab title selects its page; titles and fragment classes are checked in order.
    for (int i = 0; i < 3; i++) {
      tabs.getChildAt(i).performClick();
      assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
      assertEquals(pages[i], page(a, i).getClass());
    }

    // No request is made until the explanation dialog's positive button is pressed.
    assertEquals("Camera permission", latestDialogTitle());
    assertNull(shadowOf(a).getLastRequestedPermission());
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertArrayEquals(CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions);

    // A denial shows a second dialog; a grant finishes this menu and starts a new
    // MainMenuActivity.
    a.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_DENIED});
    assertEquals("No camera permission", latestDialogTitle());
    a.onRequestPermissionsResult(1, CAMERA, new int[] {PackageManager.PERMISSION_GRANTED});
    assertTrue(a.isFinishing());
    assertEquals(MainMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void lightPageKeepsChoicesAndStartsTheLight() {
    MainMenuActivity a = start();
    View v = page(a, 0).getView();
    Spinner front = v.findViewById(R.id.spinnerFrequency);
    // Without a torch the front spinner is disabled, the front light is forced Off and the label
    // says why.
    assertFalse(front.isEnabled());
    assertEquals(LightMode.Off, a.getSettings().frontLightMode);
    assertEquals("Front light (flash) - no flash on this device",
        ((TextView) v.findViewById(R.id.tvFrontLight)).getText().toString());

    torch();
    ActivityController<MainMenuActivity> c = Robolectric.buildActivity(MainMenuActivity.class).setup();
    a = c.get();
    v = page(a, 0).getView();
    ((Spinner) v.findViewById(R.id.btColor)).setSelection(0);
    ((Spinner) v.findViewById(R.id.spinnerFrequency)).setSelection(1);
    ((Spinner) v.findViewById(R.id.spinnerBrightness)).setSelection(1);
    // After the three spinners are set, Start launches LightActivity for a result with request
    // code 10, carrying settings with Dim brightness.
    v.findViewById(R.id.btStart).performClick();
    IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(10, started.requestCode);
    assertEquals(LightActivity.class.getName(), started.intent.getComponent().getClassName());
    assertEquals(BrightnessMode.Dim, ((LightSettings) started.intent.getParcelableExtra("LightSettingsBundle")).brightness);

    // Pausing saves the choices, so a new menu reads back rear On, front Flash and Dim.
    c.pause();
    LightSettings s = start().getSettings();
    assertEquals(LightMode.On, s.rearLightMode);
    assertEquals(LightMode.Flash, s.frontLightMode);
    assertEquals(BrightnessMode.Dim, s.brightness);
  }

  @Test
  public void backFromLightShowsInterstitialOrRatingFromEighthLaunch() {
    MainMenuActivity a = start();
    // Four returns from the light with request code 10; the launch count is raised to 8 before the
    // third, so the rating dialog may appear only on the last two, and only when that return made
    // no interstitial.
    for (int i = 0; i < 4; i++) {
      if (i == 2) {
        prefs("AppRatingHelper.PREFERENCES").edit().putLong("AppRatingHelper.PREFS_LAUNCH_COUNT", 8).commit();
      }
      // Cleared every time so the check sees only what this return created.
      a.interstitialAd = null;
      ShadowAlertDialog.reset();
      shadowOf(a).callOnActivityResult(10, Activity.RESULT_OK, null);
      assertEquals(i >= 2 && a.interstitialAd == null ? "Rate Lightoid" : null, latestDialogTitle());
    }
  }
}
