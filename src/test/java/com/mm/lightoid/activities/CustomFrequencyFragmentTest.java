/*
 * Robolectric tests for the dialog that records a custom rear-light pattern. Choosing rear spinner
 * entry 4 on the settings page opens it, the seek bar sets the pattern length, and holding the
 * shine or dim button records timed events until the strip is full. The helpers settingsPage,
 * pick, touch, idle and settings come from SettingsMenuFragmentTest.
 */
package com.mm.lightoid.activities;

import static com.mm.lightoid.activities.SettingsMenuFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.BlinkType;
import com.mm.sport.safety.light.lightoid.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFrequencyFragmentTest {
  /**
   * JUnit makes a new instance for each test, so each test gets its own settings page.
   */
  SettingsMenuFragment page = settingsPage(true);

  CustomFrequencyFragment open(int progress) {
    // Entry 4 opens the dialog, which is then found by its fragment tag before the length is set.
    pick(page.rearSpinner, 4);
    CustomFrequencyFragment d = (CustomFrequencyFragment) page.getFragmentManager().findFragmentByTag("CustomFrequencyFragment");
    ((SeekBar) d.getView().findViewById(R.id.sbDuration)).setProgress(progress);
    return d;
  }

  @Test
  public void heldShineAndDimAreRecordedAndSaveStoresThem() throws Exception {
    CustomFrequencyFragment d = open(1000);
    View v = d.getView(), shine = v.findViewById(R.id.btShine), dim = v.findViewById(R.id.btDim);
    // With progress 1000 the strip spans 1.5 s, labelled at its start, middle and end.
    assertEquals("0 s 0.75 s 1.50 s", d.minTimeView.getText() + " " + d.midTimeView.getText() + " " + d.maxTimeView.getText());
    touch(shine, MotionEvent.ACTION_DOWN);
    Thread.sleep(200); // the view reads the wall clock
    // Running three queued tasks lets the view sample the clock after the 200 ms sleep while shine
    // is still held.
    for (int i = 0; i < 3; i++) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    touch(shine, MotionEvent.ACTION_UP);
    // A short shine that does not fill the strip leaves save disabled.
    assertFalse(d.saveButton.isEnabled());
    touch(dim, MotionEvent.ACTION_DOWN);
    idle(); // frames run until the 1500 ms are used up
    touch(dim, MotionEvent.ACTION_UP);
    assertTrue(d.saveButton.isEnabled());
    // Once the strip is full, both record buttons are locked.
    assertFalse(shine.isEnabled() || dim.isEnabled());

    d.saveButton.performClick();
    idle();
    LightSettings s = settings(page);
    List<BlinkEvent> events = s.rearLightData.events;
    assertEquals(FrequencyMode.Custom, s.rearLightFrequency);
    assertEquals(BlinkType.shine, events.get(0).getType());
    assertEquals(BlinkType.dim, events.get(1).getType());
    assertTrue(events.get(0).getEndTime() >= 190);
    // Pixels to ms at finish: the strip, 2 px short of the view's width, stands for about 1500 ms.
    long ms = 0;
    // End times are durations here, so their sum is the recorded length of the pattern.
    for (BlinkEvent e : events) {
      ms += e.getEndTime();
    }
    assertTrue(ms > 1480 && ms < 1500);
  }

  @Test
  public void resetRecordsAgainAndCancelKeepsTheStoredFrequency() {
    // Progress 0 gives the shortest length, so a single held press fills the strip during idle.
    CustomFrequencyFragment d = open(0);
    View v = d.getView(), shine = v.findViewById(R.id.btShine);
    touch(shine, MotionEvent.ACTION_DOWN);
    idle();
    assertTrue(d.saveButton.isEnabled());
    // Reset clears the result, disables save and unlocks both record buttons.
    v.findViewById(R.id.btReset).performClick();
    assertTrue(d.customFrequencyView.getResult().isEmpty());
    assertFalse(d.saveButton.isEnabled());
    assertTrue(shine.isEnabled() && v.findViewById(R.id.btDim).isEnabled());
    ((SeekBar) v.findViewById(R.id.sbDuration)).setProgress(0);
    touch(shine, MotionEvent.ACTION_DOWN);
    idle();
    assertTrue(d.saveButton.isEnabled());

    // After cancel the rear spinner shows position 0 and the stored settings hold no custom
    // events.
    v.findViewById(R.id.btCancel).performClick();
    idle();
    assertEquals(0, page.rearSpinner.getSelectedItemPosition());
    assertNull(settings(page).rearLightData.events);
  }
}
