/*
 * Checks that each widget's button starts LightActivity with the settings from that widget's own
 * preferences file. Two widgets get different rear modes and colours, one update broadcast builds
 * both views, and each click is checked against its own widget's values.
 */
package com.mm.lightoid.ui.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mm.lightoid.activities.LightActivity;
import com.mm.lightoid.activities.MainMenuActivity;
import com.mm.lightoid.settings.LightMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.sport.safety.light.lightoid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightoidWidgetProviderTest {

  @Test
  public void eachWidgetStartsTheLightWithItsOwnSettings() {
    Application app = RuntimeEnvironment.getApplication();
    AppWidgetManager manager = AppWidgetManager.getInstance(app);
    ComponentName provider = new ComponentName(app, LightoidWidgetProvider.class);
    LightMode[] modes = {LightMode.On, LightMode.Off};
    for (int id = 1; id <= 2; id++) {
      // Widgets 1 and 2 store rear modes On and Off, with colours equal to their ids, so a mix-up
      // between the files would show.
      shadowOf(manager).bindAppWidgetId(id, provider);
      SharedPreferences prefs = app.getSharedPreferences("WIDGET_SHARED_PREFS_" + id, 0);
      LightSettings s = MainMenuActivity.loadSettings(prefs);
      s.rearLightMode = modes[id - 1];
      s.rearLightColor = id;
      SharedPreferences.Editor ed = prefs.edit();
      s.saveTo(ed);
      ed.commit();
    }
    // Sent to the provider for both ids; idling lets the receiver run and set each widget's view.
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1, 2}));
    shadowOf(Looper.getMainLooper()).idle();

    for (int id = 1; id <= 2; id++) {
      // The click records the start of LightActivity, with the settings as a parcelable extra
      // under "LightSettingsBundle".
      shadowOf(manager).getViewFor(id).findViewById(R.id.btWidget).performClick();
      Intent started = shadowOf(app).getNextStartedActivity();
      assertEquals(LightActivity.class.getName(), started.getComponent().getClassName());
      LightSettings s = started.getParcelableExtra("LightSettingsBundle");
      assertEquals(modes[id - 1], s.rearLightMode);
      assertEquals(id, s.rearLightColor);
    }
  }
}
