/*
 * Robolectric tests for LightActivity: its background colour, window brightness, the blinker
 * view's timing for every frequency mode, custom patterns, and the camera torch and preview. Each
 * test builds LightSettings from empty preferences, overrides a few fields and starts the activity
 * with them as the LightSettingsBundle extra. The paused main looper is then advanced in exact
 * milliseconds to check when the blinker flips.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;

import com.mm.lightoid.settings.*;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.BlinkType;
import com.mm.sport.safety.light.lightoid.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {
  /** Otherwise each redraw holds the blink messages back until Robolectric's next frame. */
  @Before
  public void noFrameDelay() {
    ShadowChoreographer.setFrameDelay(Duration.ZERO);
  }

  static LightSettings settings(LightMode rear, FrequencyMode rearFrequency, LightMode front) {
    // No test writes the file named none, so the result depends only on how loadSettings fills
    // empty preferences.
    LightSettings s = MainMenuActivity.loadSettings(MainMenuActivityTest.prefs("none"));
    s.rearLightMode = rear;
    s.rearLightFrequency = rearFrequency;
    s.frontLightMode = front;
    return s;
  }

  static ActivityController<LightActivity> start(LightSettings s) {
    return Robolectric.buildActivity(LightActivity.class, new Intent().putExtra("LightSettingsBundle", s)).setup();
  }

  static void idle(long ms) {
    // Advances the paused looper's clock and runs every message due by then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  static BlinkEvent event(BlinkType type, long ms) {
    // Start 0 and end set to the length, which is how patterns give each event's duration.
    BlinkEvent e = new BlinkEvent(type, 0);
    e.setEndTime(ms);
    return e;
  }

  /** The blinker flips at each time (ms from now), not 1 ms before. */
  static void expectFlips(View blinker, long... times) {
    // All times count from one start, so delays do not add up: for 150 and 300 it idles to 149 and
    // expects no flip, to 150 and expects one, then the same at 299 and 300.
    long start = SystemClock.uptimeMillis();
    for (long t : times) {
      int before = blinker.getVisibility();
      idle(start + t - 1 - SystemClock.uptimeMillis());
      assertEquals(before, blinker.getVisibility());
      idle(start + t - SystemClock.uptimeMillis());
      assertNotEquals(before, blinker.getVisibility());
    }
  }

  @Test
  public void lightShowsColourBlinksDrivesTorchAndReturns() {
    // Registers a torch-capable camera so that front Flash opens it.
    MainMenuActivityTest.torch();
    LightSettings s = settings(LightMode.Flash, FrequencyMode.Fast, LightMode.Flash);
    s.rearLightColor = 0xFF00FF00;
    s.brightness = BrightnessMode.Dim;
    ActivityController<LightActivity> c = start(s);
    LightActivity a = c.get();
    assertEquals(0xFF00FF00, ((ColorDrawable) a.findViewById(R.id.rlMain).getBackground()).getColor());
    // Dim sets the window brightness to 0.4.
    assertEquals(0.4f, a.getWindow().getAttributes().screenBrightness, 0);
    View blinker = a.findViewById(R.id.vBlinker);
    assertEquals(View.INVISIBLE, blinker.getVisibility());
    Camera camera = a.camera;
    // With Fast the torch is lit at start and off by 150 ms, and the blinker shows by 350 ms, the
    // Fast period in the next test.
    assertEquals("torch", camera.getParameters().getFlashMode());
    idle(150);
    assertEquals("off", camera.getParameters().getFlashMode());
    idle(200);
    assertEquals(View.VISIBLE, blinker.getVisibility());

    // Robolectric does not create the preview surface, so each registered callback,
    // PreviewCallback included, is called by hand.
    ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(a.previewView).getFakeSurfaceHolder();
    for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
      callback.surfaceCreated(holder);
    }
    assertTrue(shadowOf(camera).isPreviewing());
    // Back sets RESULT_OK, and pausing releases the camera.
    a.onBackPressed();
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    c.pause();
    assertTrue(shadowOf(camera).isReleased());
  }

  @Test
  public void screenBlinksAtEachModesPeriodOrStaysLit() {
    FrequencyMode[] modes = FrequencyMode.values();
    // Expected periods in FrequencyMode.values() order; the last two modes both flip every 1000
    // ms.
    long[] periods = {150, 350, 600, 1000, 1000};
    for (int i = 0; i < modes.length; i++) {
      LightActivity a = start(settings(LightMode.Flash, modes[i], LightMode.Off)).get();
      // Each mode must flip at one period and again at two.
      expectFlips(a.findViewById(R.id.vBlinker), periods[i], 2 * periods[i]);
    }
    // Rear On never blinks and lights the window fully; no torch() is registered in this test, and
    // camera stays null even with front Flash.
    LightActivity on = start(settings(LightMode.On, FrequencyMode.SuperFast, LightMode.Flash)).get();
    idle(2000);
    assertEquals(View.INVISIBLE, on.findViewById(R.id.vBlinker).getVisibility());
    assertEquals(1.0f, on.getWindow().getAttributes().screenBrightness, 0);
    assertNull(on.camera);
    ActivityController<LightActivity> c = start(settings(LightMode.Flash, FrequencyMode.Fast, LightMode.Off));
    // Pausing 100 ms into a loop and resuming restarts the timing, so the first flip comes a full
    // 350 ms after the resume rather than 250.
    idle(100);
    c.pause().resume();
    // Runs what the resume posted before the flips are measured from now.
    idle(0);
    expectFlips(c.get().findViewById(R.id.vBlinker), 350, 700); // one loop after a resume
    LightActivity off = start(settings(LightMode.Off, FrequencyMode.SuperFast, LightMode.Off)).get();
    assertEquals(0.1f, off.getWindow().getAttributes().screenBrightness, 0);
  }

  @Test
  public void customPatternTakesRunsOfOneKindAcrossTheEnd() {
    // Pattern shine 100, dim 200, shine 50: the two shines meet across the end and act as one 150
    // ms shine, so flips fall at 100, 300, 450 (300 + 150), 650 and 800.
    LightSettings s = settings(LightMode.Flash, FrequencyMode.Custom, LightMode.Off);
    s.rearLightData.events = Arrays.asList(
        event(BlinkType.shine, 100), event(BlinkType.dim, 200), event(BlinkType.shine, 50));
    LightActivity a = start(s).get();
    expectFlips(a.findViewById(R.id.vBlinker), 100, 300, 450, 650, 800);

    // A shine-only pattern gives one 150 ms shine and no dim; asking again returns 150, so the
    // cycle repeats instead of running out.
    LightTimingCycle one = new LightTimingCycle(a, Arrays.asList(event(BlinkType.shine, 100), event(BlinkType.shine, 50)));
    assertEquals(150, one.getShineDuration());
    assertEquals(0, one.getDimDuration());
    assertEquals(150, one.getShineDuration());
  }
}
