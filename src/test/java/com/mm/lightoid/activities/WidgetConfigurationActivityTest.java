/*
 * Robolectric tests for the widget configuration screen, started for widget id 7 as a launcher
 * would start it. start builds the activity and puts the rear light spinner on position 1. The
 * tests then change spinners, the colour dialog and permission results, and check which rows are
 * shown, what is saved in the widget's own preferences file, the result handed back and the
 * widget's view.
 */
package com.mm.lightoid.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.mm.lightoid.settings.*;
import com.mm.lightoid.ui.widget.LightoidWidgetProvider;
import com.mm.sport.safety.light.lightoid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigurationActivityTest {
  /**
   * Rebuilt by start() in each test; every helper reads its views from it.
   */
  WidgetConfigurationActivity a;

  void start() {
    a = Robolectric.buildActivity(WidgetConfigurationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        WidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)).setup().get();
    // Rear position 1 is Flash, which shows the rear frequency row the first asserts expect.
    select(R.id.spRearLight, 1);
  }

  /**
   * Idling after each selection lets the page's listener show or hide rows before the caller
   * checks them.
   */
  void select(int id, int position) {
    ((Spinner) a.findViewById(id)).setSelection(position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  void click(View v) {
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  int shown(int id) {
    return a.findViewById(id).getVisibility();
  }

  @Test
  public void okSavesSettingsReturnsIdAndUpdatesWidget() {
    AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
    // Binding id 7 to the provider lets the activity's widget update produce a view, which is
    // checked at the end.
    shadowOf(manager).bindAppWidgetId(7, new ComponentName(RuntimeEnvironment.getApplication(), LightoidWidgetProvider.class));
    start();
    assertEquals(View.VISIBLE, shown(R.id.trBackLightFreq));
    assertEquals(View.GONE, shown(R.id.trLedLightFreq));
    // Rear mode 0 hides the frequency row but shows the colour row; mode 2 hides the colour row as
    // well.
    select(R.id.spRearLight, 0);
    assertEquals(View.GONE, shown(R.id.trBackLightFreq));
    assertEquals(View.VISIBLE, shown(R.id.trBackLightColor));
    select(R.id.spRearLight, 2);
    assertEquals(View.GONE, shown(R.id.trBackLightColor));
    // Front position 1 is Flash (as the save shows) and shows the LED frequency row.
    select(R.id.spinnerFrontLight, 1);
    assertEquals(View.VISIBLE, shown(R.id.trLedLightFreq));

    a.findViewById(R.id.btColor).performClick();
    AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
    ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setProgress(0);
    picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Back to Flash, so that both frequency choices below are saved. Rear position 2 saves Slow,
    // front position 3 saves SuperSlow and brightness 1 saves Dim.
    select(R.id.spRearLight, 1);
    select(R.id.spinnerRearFrequency, 2);
    select(R.id.spinnerFrontFrequency, 3);
    select(R.id.spinnerBrightness, 1);
    click(a.findViewById(R.id.btOk));

    // Settings go to a file named after the widget id, so each widget keeps its own.
    LightSettings s = LightSettings.load(a.getSharedPreferences("WIDGET_SHARED_PREFS_7", 0));
    assertEquals(LightMode.Flash, s.rearLightMode);
    assertEquals(FrequencyMode.Slow, s.rearLightFrequency);
    assertEquals(0xFF00FFFF, s.rearLightColor);
    assertEquals(BrightnessMode.Dim, s.brightness);
    assertEquals(LightMode.Flash, s.frontLightMode);
    assertEquals(FrequencyMode.SuperSlow, s.frontLightFrequency);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(7, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    assertTrue(a.isFinishing());
    assertNotNull(shadowOf(manager).getViewFor(7));
  }

  @Test
  public void customFrequencyOpensAfterTouchAndCancelResetsSpinner() {
    start();
    select(R.id.spinnerFrontLight, 1);
    // Custom chosen with no touch first opens no dialog.
    select(R.id.spinnerRearFrequency, 4);
    assertNull(ShadowDialog.getLatestDialog());
    // For each spinner, a touch and then Custom opens the custom frequency dialog, and Cancel puts
    // the spinner back on position 0.
    for (Spinner s : new Spinner[] {a.rearSpinner, a.frontSpinner}) {
      s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
      select(s.getId(), 4);
      assertNotNull(a.getFragmentManager().findFragmentByTag("CustomFrequencyFragment"));
      click(ShadowDialog.getLatestDialog().findViewById(R.id.btCancel));
      assertEquals(0, s.getSelectedItemPosition());
    }
  }

  @Test
  public void backOutCancelsAndRefusedCameraHidesLedRows() {
    start();
    // Request code 1 with -1 means the camera was refused: the LED table is hidden and an alert
    // dialog is left showing.
    a.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {-1});
    assertEquals(View.GONE, shown(R.id.tlLedLight));
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    MainMenuActivityTest.torch();
    // 0 is a grant; with a torch now present the LED table comes back.
    a.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
    assertEquals(View.VISIBLE, shown(R.id.tlLedLight)); // granted with a flash
    // Backing out sets RESULT_CANCELED, which tells the widget host not to add the widget.
    a.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
  }
}
