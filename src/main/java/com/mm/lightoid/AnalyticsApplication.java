/*
 * Gates Google Analytics hits behind a shared preference that defaults to allowed, and helps
 * activities get the camera permission. getTracker builds one Tracker on first use and reuses it.
 * sendScreenView and sendEvent read the preference on every call and send nothing when it is
 * false. requestCameraPermission logs an event, then either shows a rationale dialog whose OK
 * button runs PermissionRequestListener, or requests the permission at once.
 */
package com.mm.lightoid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mm.sport.safety.light.lightoid.R;

public class AnalyticsApplication extends Application {

  /**
   * Preference key; a missing entry reads as allowed.
   */
  private static final String PREF_ALLOW_GOOGLE_ANALYTICS = "PREF_ALLOW_GOOGLE_ANALYTICS";

  private Tracker tracker;

  public static AnalyticsApplication getInstance(Context context) {
    // The cast throws ClassCastException unless this class is the app's Application.
    return (AnalyticsApplication) context.getApplicationContext();
  }

  /**
   * Requests the camera permission, showing an explanation dialog first when the system asks for one.
   */
  public static void requestCameraPermission(Activity activity, int requestCode) {
    // When the permission is already granted, no event is sent and no dialog is shown.
    if (!hasCameraPermission(activity)) {
      getInstance(activity).sendEvent("No CAMERA permission - requesting for it");

      // With a rationale, the real request waits until the user presses OK.
      if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.CAMERA)) {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.dialg_permission_title)
            .setMessage(R.string.dialog_permission_message)
            .setPositiveButton(android.R.string.ok, new PermissionRequestListener(activity, requestCode))
            .show();
      } else {
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, requestCode);
      }
    }
  }

  public static boolean hasCameraPermission(Context context) {
    // At API 21 or lower the permission counts as granted with no check; newer versions ask the
    // system.
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ||
           ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Synchronized so that two first calls racing here create only one tracker.
   */
  public synchronized Tracker getTracker() {
    if (tracker == null) {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      tracker = analytics.newTracker(R.xml.global_tracker);
    }

    return tracker;
  }

  public void sendScreenView(String screenName) {
    if (isAnalyticsAllowed()) {
      Tracker t = getTracker();
      // Set screen name.
      t.setScreenName(screenName);

      // Send a screen view.
      t.send(new HitBuilders.ScreenViewBuilder().build());
    }
  }

  public void sendEvent(String action) {
    if (isAnalyticsAllowed()) {
      Tracker t = getTracker();
      t.send(new HitBuilders.EventBuilder().setCategory("Action").setAction(action).build());
    }
  }

  public boolean isAnalyticsAllowed() {
    // Analytics allowed by default:
    return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_ALLOW_GOOGLE_ANALYTICS, true);
  }

  public void setAnalyticsAllowed(boolean allowed) {
    // commit writes synchronously, so a read right after sees the new value.
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putBoolean(PREF_ALLOW_GOOGLE_ANALYTICS, allowed).commit();
  }
}
