/*
 * Robolectric tests for the main menu's settings page, driven the way a user would use it.
 * settingsPage gives the shadow camera flash modes with or without torch, builds MainMenuActivity
 * and taps the tab strip's second title, which brings in the settings fragment. The tests then
 * work the frequency spinners, the colour dialog and the list callback, and read the result from
 * the activity's LightSettings. After each action the helpers idle the main looper, so layouts and
 * listeners have run before the asserts.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.BlinkType;
import com.mm.lightoid.ui.NDSpinner;
import com.mm.sport.safety.light.lightoid.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuFragmentTest {
  /**
   * Runs the main looper's queued work, so the layout and listener calls that follow a
   * setSelection or a click have happened before a test checks their effect.
   */
  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the menu, with or without a torch, and taps the Settings title. */
  static SettingsMenuFragment settingsPage(boolean flash) {
    // Camera.open only succeeds in Robolectric once a camera info is registered, so this must come
    // before the open.
    ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    Camera c = Camera.open();
    // With flash false both modes are off, so the app finds no torch and the front light is
    // treated as missing.
    shadowOf(c.getParameters()).setSupportedFlashModes("off", flash ? "torch" : "off");
    c.release();
    // setup() takes the activity through create, start and resume and makes it visible, so the
    // pager and its tab strip exist before the click.
    MainMenuActivity a = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    ((ViewGroup) a.findViewById(R.id.pager_tab_strip)).getChildAt(1).performClick();
    // Pages are tagged "android:switcher:" plus the pager id and the position, so ":1" finds the
    // settings page that the click just added.
    return (SettingsMenuFragment) a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
  }

  static LightSettings settings(SettingsMenuFragment f) {
    return ((MainMenuActivity) f.getActivity()).getSettings();
  }

  static NDSpinner front(SettingsMenuFragment f) {
    return (NDSpinner) f.getView().findViewById(R.id.spinnerFrontFrequency);
  }

  /**
   * A single event at (1, 1), time 0; a touch before a selection is what marks the choice as the
   * user's, which pick relies on.
   */
  static void touch(View v, int action) {
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
  }

  /** A user's choice: a touch, then the selection. */
  static void pick(NDSpinner s, int position) {
    // The touch must come before the selection; without it the spinner's listener does not take
    // position 4 as a request for the custom dialog.
    touch(s, MotionEvent.ACTION_DOWN);
    s.setSelection(position);
    idle();
  }

  static AlertDialog colorPicker(SettingsMenuFragment f) {
    f.getView().findViewById(R.id.btColor).performClick();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /** 0 red, 1 green, 2 blue. */
  static SeekBar bar(AlertDialog d, int i) {
    // The bars sit at every other child from index 2: red at 2, green at 4, blue at 6.
    return (SeekBar) ((ViewGroup) shadowOf(d).getView()).getChildAt(2 * i + 2);
  }

  static void button(AlertDialog d, int which) {
    d.getButton(which).performClick();
    idle();
  }

  static List<BlinkEvent> events(long ms) {
    // One red shine event ending at ms; a distinct end time per light shows which light's list
    // came back.
    BlinkEvent e = new BlinkEvent(BlinkType.shine, Color.RED);
    e.setEndTime(ms);
    return Arrays.asList(e);
  }

  @Test
  public void touchedChoicesAreSavedAndCustomOpensTheDialog() {
    SettingsMenuFragment f = settingsPage(true);
    LightSettings s = settings(f);
    // Rear position 2 saves Slow.
    pick(f.rearSpinner, 2);
    // Set without a touch and still saved, as the SuperFast assert shows.
    front(f).setSelection(3);
    idle();
    assertEquals(FrequencyMode.Slow, s.rearLightFrequency);
    assertEquals(FrequencyMode.SuperFast, s.frontLightFrequency);
    // Position 4 is Custom: with a touch it opens the custom frequency dialog, and the stored
    // front frequency stays SuperFast while that dialog is open.
    pick(front(f), 4);
    assertNotNull(f.getFragmentManager().findFragmentByTag("CustomFrequencyFragment"));
    assertEquals(FrequencyMode.SuperFast, s.frontLightFrequency);
  }

  @Test
  public void noFlashDisablesTheFrontSpinner() {
    SettingsMenuFragment f = settingsPage(false);
    assertFalse(front(f).isEnabled());
    assertEquals(f.getString(R.string.flash_settings_disabled),
        ((TextView) f.getView().findViewById(R.id.tvFrontHeader)).getText().toString());
  }

  @Test
  public void pickedColourIsSavedAndShownByTheLight() {
    SettingsMenuFragment f = settingsPage(true);
    AlertDialog d = colorPicker(f);
    // Red starts at 255, so the default rear colour has full red.
    assertEquals(255, bar(d, 0).getProgress());
    // Red 0 and green 128, confirmed with OK, store rgb(0, 128, 0).
    bar(d, 0).setProgress(0);
    bar(d, 1).setProgress(128);
    button(d, AlertDialog.BUTTON_POSITIVE);
    // The reopened dialog starts from the stored colour, so green reads 128; the blue change is
    // then dropped by Cancel, and the colour stays rgb(0, 128, 0) rather than rgb(0, 128, 255).
    d = colorPicker(f);
    assertEquals(128, bar(d, 1).getProgress());
    bar(d, 2).setProgress(255);
    button(d, AlertDialog.BUTTON_NEGATIVE);
    assertEquals(Color.rgb(0, 128, 0), settings(f).rearLightColor);
    // Changing the colour leaves the rear frequency at its SuperFast default.
    assertEquals(FrequencyMode.SuperFast, settings(f).rearLightFrequency);

    MainMenuActivity a = (MainMenuActivity) f.getActivity();
    ((ViewGroup) a.findViewById(R.id.pager_tab_strip)).getChildAt(0).performClick();
    // Start only records the intent for LightActivity; the light is built from that intent, and
    // create() is enough to set its background.
    a.findViewById(R.id.btStart).performClick();
    LightActivity light = Robolectric.buildActivity(LightActivity.class, shadowOf(a).getNextStartedActivity()).create().get();
    assertEquals(Color.rgb(0, 128, 0), ((ColorDrawable) light.findViewById(R.id.rlMain).getBackground()).getColor());
  }

  @Test
  public void callbackStoresTheFrontList() {
    SettingsMenuFragment f = settingsPage(true);
    List<BlinkEvent> list = events(400);
    front(f).setSelection(4);
    // The callback stores the list it is given as the front light's data.
    new SettingsListCallback(f, front(f)).onEntriesLoaded(list);
    // A second call with null keeps the first list, as the assertSame below checks.
    new SettingsListCallback(f, front(f)).onEntriesLoaded(null);
    assertEquals(4, front(f).getSelectedItemPosition()); // back on the stored Custom
    assertSame(list, settings(f).frontLightData.events);
  }

  @Test
  public void storedCustomPatternsSurviveANewSettingsPage() {
    // MainMenuActivity loads from this same file, so the page built below starts from what is
    // stored here.
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("Reflexodid.MainMenuActivity.Prefs", 0);
    LightSettings stored = MainMenuActivity.loadSettings(prefs);
    // Both lights are set to Custom, with patterns ending at 300 and 400 ms so that each can be
    // told apart.
    stored.rearLightFrequency = stored.frontLightFrequency = FrequencyMode.Custom;
    stored.rearLightData.events = events(300);
    stored.frontLightData.events = events(400);
    SharedPreferences.Editor ed = prefs.edit();
    stored.saveTo(ed);
    ed.commit();

    SettingsMenuFragment f = settingsPage(true);
    // Confirming the colour dialog and then choosing Slow for the rear each rewrite settings, and
    // neither may drop a stored custom list: rear keeps 300 ms and front keeps 400 ms.
    button(colorPicker(f), AlertDialog.BUTTON_POSITIVE);
    assertEquals(300, settings(f).rearLightData.events.get(0).getEndTime());
    pick(f.rearSpinner, 2);
    assertEquals(400, settings(f).frontLightData.events.get(0).getEndTime());
  }
}
