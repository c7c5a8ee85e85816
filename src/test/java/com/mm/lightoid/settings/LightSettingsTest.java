/*
 * Tests that LightSettings comes back unchanged from SharedPreferences and from a Parcel,
 * comparing the JSON written by its own Gson serializer, so every field including the event lists
 * is checked. A second test shows that load sets only the keys present in the file and leaves the
 * rest null.
 */
package com.mm.lightoid.settings;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Parcel;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.BlinkType;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightSettingsTest {
  /**
   * Robolectric gives each test a fresh application, so this file starts empty in both tests.
   */
  SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);

  static BlinkEvent event(BlinkType type, long ms) {
    BlinkEvent e = new BlinkEvent(type, 0xFF00FF00);
    e.setEndTime(ms);
    return e;
  }

  @Test
  public void savedAndParcelledSettingsComeBackEqual() {
    LightSettings s = new LightSettings();
    s.brightness = BrightnessMode.Dim;
    s.frontLightMode = LightMode.On;
    s.frontLightFrequency = FrequencyMode.Custom;
    // Two events ending at 250 and 750 ms, so the order and type of each entry must survive as
    // well.
    s.frontLightData.events = Arrays.asList(event(BlinkType.shine, 250), event(BlinkType.dim, 750));
    s.rearLightMode = LightMode.Off;
    s.rearLightFrequency = FrequencyMode.Slow;
    s.rearLightData.events = Arrays.asList(event(BlinkType.dim, 1200));
    s.rearLightColor = 0xFF0000FF;
    SharedPreferences.Editor ed = prefs.edit();
    s.saveTo(ed);
    ed.commit();
    Parcel p = Parcel.obtain();
    s.writeToParcel(p, 0);
    // Rewinds the parcel so that createFromParcel reads from the start.
    p.setDataPosition(0);

    String all = LightSettings.serializer.toJson(s); // every field, the events included
    assertEquals(all, LightSettings.serializer.toJson(LightSettings.load(prefs)));
    assertEquals(all, LightSettings.serializer.toJson(LightSettings.CREATOR.createFromParcel(p)));
  }

  @Test
  public void loadLeavesMissingKeysUnset() {
    prefs.edit().putString("SP_REAR_LIGHT_FREQUENCY", "Slow").commit();
    // Only the stored key is set: Gson leaves out the null fields.
    assertEquals("{\"frontLightData\":{},\"rearLightFrequency\":\"Slow\",\"rearLightData\":{},\"rearLightColor\":0}",
        LightSettings.serializer.toJson(LightSettings.load(prefs)));
  }
}
