/*
 * Runs the rear light as a view blinking over a background in the rear colour, and the front light
 * as the camera torch. onCreate reads LightSettings from the intent, sets window brightness and
 * works out blink periods. It builds LightTimingCycle objects only for Custom frequency with a
 * non-empty event list. onResume clears pending messages, then posts message 100 to start the rear
 * loop and 110 to start the front loop. onPause releases the camera; camera errors are caught and
 * ignored.
 */
package com.mm.lightoid.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.settings.BrightnessMode;
import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.sport.safety.light.lightoid.R;

/**
 * This activity shows the rear light + front light. The rear light is a GUI blinking screen, the front light is done with the
 * phone's flash. Phones without flash will only have a rear light.
 */
public class LightActivity extends FragmentActivity {
  /**
   * Receives message 100 from startBackLight and 110 from startFrontLight.
   */
  Handler handler = new LightBlinkHandler(this);

  View blinkerView;
  SurfaceView previewView;

  LightTimingCycle backBlinker;
  LightTimingCycle frontBlinker;

  /**
   * Set only in onCreate: true only for Custom mode with events; otherwise the matching blinker
   * stays null.
   */
  boolean frontCustom;
  boolean backCustom;
  Camera camera;
  LightSettings settings;

  /**
   * Period in milliseconds from getPeriodMillis, e.g. 350 for Fast.
   */
  long backPeriod;
  long frontPeriod;

  /**
   * True between onResume and onPause.
   */
  boolean resumed;

  /** One callback for every resume, so the camera is previewed once. */
  private final SurfaceHolder.Callback previewCallback = new PreviewCallback(this);

  ///////////////////////////////////////////

  /**
   * Result of the last flash check: -1 before any check, 1 if torch mode is supported, 0 otherwise.
   */
  private static int flashAvailable = -1;

  /**
   * Returns true if phone can activate flash.
   */
  public static boolean isFlashAvailable(Context context) {
    // Resets the result before each probe, so a camera that fails to open, for example one held by
    // another client, leaves 0.
    flashAvailable = 0;
    Camera c = null;
    try {
      // Camera.open returns null on devices without a back-facing camera, which skips the probe.
      c = Camera.open();
      if (c != null) {
        // A device without flash modes returns a null list, and the exception that follows reaches
        // the catch, which releases the camera and leaves 0.
        for (String flashMode : c.getParameters().getSupportedFlashModes()) {
          if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            flashAvailable = 1;
            break;
          }
        }

        // Released so that openCamera can open the camera again later.
        c.release();
      }
    } catch (Exception e) {
      if (c != null) {
        try {
          c.release();
        } catch (Exception ignored) {}
      }
    }

    // The system feature is queried, but the result is not used:
    context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

    return (1 == flashAvailable);
  }

  ///////////////////////////////////////////


  @Override
  public void onBackPressed() {
    // The result is set before finish so that the menu's startActivityForResult (code 10) gets
    // RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!checkPlayServices()) {
      return;
    }

    AnalyticsApplication.getInstance(this).sendScreenView("Light activity");

    // No screen turnoff:
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // A missing extras bundle throws here; LightMenuFragment.startLight puts the settings under
    // this key.
    settings = getIntent().getExtras().getParcelable("LightSettingsBundle");

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.screenBrightness = getScreenBrightness();
    getWindow().setAttributes(params);

    setContentView(R.layout.light_activity);
    ViewGroup rlMain = (ViewGroup) findViewById(R.id.rlMain);
    // Splits the packed colour and puts it back together unchanged: 0xFFFF0000 gives alpha -1
    // (arithmetic shift, no mask), red 255, green 0, blue 0, and argb shifts alpha left 24 to make
    // 0xFFFF0000 again.
    rlMain.setBackgroundColor(
        Color.argb(
            (settings.rearLightColor >> 24),
            (settings.rearLightColor >> 16) & 0xFF,
            (settings.rearLightColor >> 8) & 0xFF,
            (settings.rearLightColor) & 0xFF));

    blinkerView = rlMain.findViewById(R.id.vBlinker);

    // The blinker starts opaque black over the coloured background.
    blinkerView.setBackgroundColor(Color.argb(0xFF, 0, 0, 0));

    previewView = (SurfaceView) findViewById(R.id.svDummyViewForStupidDevices);

    backPeriod = getPeriodMillis(settings.rearLightFrequency);
    frontPeriod = getPeriodMillis(settings.frontLightFrequency);

    // Custom with missing or empty data leaves backCustom false and backBlinker null; backPeriod
    // is then 1000 from the default branch.
    if (settings.rearLightFrequency == FrequencyMode.Custom) {
      if (settings.rearLightData != null && settings.rearLightData.events != null && !settings.rearLightData.events.isEmpty()) {
        backCustom = true;
        backBlinker = new LightTimingCycle(this, settings.rearLightData.events);
      } else {
        backCustom = false;
      }
    }

    if (settings.frontLightFrequency == FrequencyMode.Custom) {
      if (settings.frontLightData != null && settings.frontLightData.events != null && !settings.frontLightData.events.isEmpty()) {
        frontCustom = true;
        frontBlinker = new LightTimingCycle(this, settings.frontLightData.events);
      } else {
        frontCustom = false;
      }
    }

    AnalyticsApplication.getInstance(this)
        .sendEvent("Light params: front_freq=" + settings.frontLightFrequency + ", back_freq=" + settings.rearLightFrequency);

  }

  @Override
  public void onPause() {
    resumed = false;
    // Stop camera on pause:
    releaseCamera();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    // The loops kept scheduling while paused; they are dropped so that a resume runs one of each.
    handler.removeCallbacksAndMessages(null);
    // Start rear screen:
    if (settings.rearLightMode != LightMode.Off) {
      startBackLight();
    }
    // Start front camera if flash available:
    if (settings.frontLightMode != LightMode.Off) {
      startFrontLight();
    }
  }

  private float getScreenBrightness() {
    // Rear light off, keep the screen as dark as possible:
    if (settings.rearLightMode == LightMode.Off) {
      // Window brightness fraction: 0.1 with the rear light off, 1.0 for Bright, 0.4 otherwise.
      return 0.1f;
    }

    if (settings.brightness == BrightnessMode.Bright) {
      return 1.0f;
    }

    return 0.4f;
  }

  /**
   * Returns the run period in milliseconds:
   */
  private int getPeriodMillis(FrequencyMode frequencyMode) {
    // Custom and every mode not listed get 1000 ms.
    int freq = 1000;
    switch (frequencyMode) {
      case SuperFast:
        freq = 150;
        break;
      case Fast:
        freq = 350;
        break;
      case Slow:
        freq = 600;
        break;
      default:
        freq = 1000;
    }
    return freq;
  }

  private boolean checkPlayServices() {
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
    // Any code other than 0 (success) finishes with no result set, so the caller sees
    // RESULT_CANCELED.
    if (resultCode != 0) {
      finish();
      return false;
    }
    return true;
  }

  ///////////////////////////////////////////

  private void startFrontLight() {
    // Start front camera if flash available:
    if (isFlashAvailable(this)) {
      openCamera();
      setupPreview();
      // Sent even when openCamera failed; the torch methods do nothing while camera is null.
      handler.sendEmptyMessage(110);
    }
  }

  private void setupPreview() {
    previewView.setVisibility(View.VISIBLE);
    previewView.getHolder().removeCallback(previewCallback);
    previewView.getHolder().addCallback(previewCallback);
  }

  private void startBackLight() {
    handler.sendEmptyMessage(100);
  }

  ///////////////////////////////////////////

  private void openCamera() {
    try {
      // On failure camera stays null and the torch calls do nothing.
      camera = Camera.open();
    } catch (Exception exx) {
      // swallow:
    }
  }

  private void releaseCamera() {
    try {
      if (camera != null) {
        // The preview stops before release, and camera is set to null so later torch calls skip
        // it.
        camera.stopPreview();
        camera.release();
        camera = null;
      }
    } catch (Exception exx) {
      // swallow:
    }
  }

  /*package*/ final void turnTorchOn() {
    try {
      if (camera != null) {
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the LED lit until the mode is set to FLASH_MODE_OFF.
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
      }
    } catch (Exception exx) {
      // swallow:
    }
  }

  /*package*/ final void turnTorchOff() {
    try {
      if (camera != null) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
      }
    } catch (Exception exx) {
      // swallow:
    }
  }
}
