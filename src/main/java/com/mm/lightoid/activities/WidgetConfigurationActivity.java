/*
 * Configures one home screen widget. The user sets light modes, frequencies, brightness and rear
 * color; pressing OK builds a new LightSettings from the controls, saves it under a preferences
 * file named after the widget id, returns that id with RESULT_OK and broadcasts an update to every
 * widget of the provider. Backing out leaves the RESULT_CANCELED set in onCreate. Frequency
 * positions map to modes as in SettingsMenuFragment, and the package-visible fields are shared
 * with the listeners created here.
 */
package com.mm.lightoid.activities;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.settings.BrightnessMode;
import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.NDSpinner;
import com.mm.lightoid.ui.widget.LightoidWidgetProvider;
import com.mm.sport.safety.light.lightoid.R;

import java.util.List;

public class WidgetConfigurationActivity extends FragmentActivity
{
    NDSpinner rearSpinner;
    NDSpinner frontSpinner;

    List<BlinkEvent> customFrontFrequencies;
    List<BlinkEvent> customRearFrequencies;

    /**
     * Package-visible, like the spinners and custom lists, so the listener objects built in
     * onCreate can read and change it.
     */
    boolean userTouched;

    /**
     * Starts at Integer.MAX_VALUE and is saved as rearLightColor unchanged when no color is
     * picked.
     */
    int colorValue = Integer.MAX_VALUE;

    /**
     * Stays 0 when the intent carries no extras; with extras but no id it becomes
     * INVALID_APPWIDGET_ID.
     */
    private int appWidgetId;

    private final View.OnTouchListener touchListener = new ActivityTouchListener(this);

    private final AdapterView.OnItemSelectedListener itemSelectedListener = new WidgetSpinnerListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AnalyticsApplication.getInstance(this).sendScreenView("Widget configuration activity");

        setContentView(R.layout.widget_config_activity);
        // Request code 1 is handled in onRequestPermissionsResult.
        AnalyticsApplication.requestCameraPermission(this, 1);

        findViewById(R.id.btOk).setOnClickListener(new WidgetClickListener(this));

        // Rear light specific

        rearSpinner = (NDSpinner) findViewById(R.id.spinnerRearFrequency);
        ArrayAdapter<CharSequence> rearAdapter = ArrayAdapter.createFromResource(
                this, R.array.frequencies, R.layout.nice_spinner_item);
        rearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rearSpinner.setAdapter(rearAdapter);
        // Rear and front spinners share one selection listener and one touch listener.
        rearSpinner.setOnItemSelectedListener(itemSelectedListener);
        rearSpinner.setOnTouchListener(touchListener);

        // Front light specific

        frontSpinner = (NDSpinner) findViewById(R.id.spinnerFrontFrequency);
        ArrayAdapter<CharSequence> frontAdapter = ArrayAdapter.createFromResource(
                this, R.array.frequencies, R.layout.nice_spinner_item);
        frontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frontSpinner.setAdapter(frontAdapter);
        frontSpinner.setOnItemSelectedListener(itemSelectedListener);
        frontSpinner.setOnTouchListener(touchListener);

        Button btColor = (Button) findViewById(R.id.btColor);
        btColor.setOnClickListener(new ColorPickerOpenListener(this));

        ((Spinner) findViewById(R.id.spRearLight)).setOnItemSelectedListener(new BackLightVisibilityListener(this));
        ((Spinner) findViewById(R.id.spinnerFrontLight)).setOnItemSelectedListener(new LedVisibilityListener(this));

        // Set result CANCELED in case the user backs out
        setResult(RESULT_CANCELED, null);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                boolean cameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted)
                {
                    AnalyticsApplication.getInstance(this).sendEvent("Camera permission not granted");
                    // On denial the LED light row is hidden and the explanation is always shown,
                    // unlike the main menu, which shows it only when a rationale is allowed.
                    findViewById(R.id.tlLedLight).setVisibility(View.GONE);
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_permission_revoked_title)
                            .setMessage(R.string.dialog_permission_revoked_message)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
                else
                {
                    // A grant shows the row again only when the device has a flash.
                    if (LightActivity.isFlashAvailable(this))
                    {
                        findViewById(R.id.tlLedLight).setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies the rear controls into settings. Mode: position 0 On, 1 Flash, anything else Off.
     * Frequency uses the shared mapping, and brightness, set only here, is Bright at position 0
     * and Dim otherwise.
     */
    private void saveRearSettings(LightSettings settings)
    {
        if (((Spinner) findViewById(R.id.spRearLight)).getSelectedItemPosition() == 0)
        {
            settings.rearLightMode = LightMode.On;
        }
        else if (((Spinner) findViewById(R.id.spRearLight)).getSelectedItemPosition() == 1)
        {
            settings.rearLightMode = LightMode.Flash;
        }
        else
        {
            settings.rearLightMode = LightMode.Off;
        }

        settings.rearLightColor = colorValue;
        if (rearSpinner.getSelectedItemPosition() == 0)
        {
            settings.rearLightFrequency = FrequencyMode.SuperFast;
        }
        else if (rearSpinner.getSelectedItemPosition() == 1)
        {
            settings.rearLightFrequency = FrequencyMode.Fast;
        }
        else if (rearSpinner.getSelectedItemPosition() == 2)
        {
            settings.rearLightFrequency = FrequencyMode.Slow;
        }
        else if (rearSpinner.getSelectedItemPosition() == 3)
        {
            settings.rearLightFrequency = FrequencyMode.SuperSlow;
        }
        else
        {
            // Custom takes whatever list customRearFrequencies holds when OK is pressed.
            settings.rearLightFrequency = FrequencyMode.Custom;
            settings.rearLightData.events = customRearFrequencies;
        }

        if (((Spinner) findViewById(R.id.spinnerBrightness)).getSelectedItemPosition() == 0)
        {
            settings.brightness = BrightnessMode.Bright;
        }
        else
        {
            settings.brightness = BrightnessMode.Dim;
        }
    }

    /**
     * Front counterpart: same mode and frequency mappings, without color or brightness.
     */
    private void saveFrontSettings(LightSettings settings)
    {
        if (((Spinner) findViewById(R.id.spinnerFrontLight)).getSelectedItemPosition() == 0)
        {
            settings.frontLightMode = LightMode.On;
        }
        else if (((Spinner) findViewById(R.id.spinnerFrontLight)).getSelectedItemPosition() == 1)
        {
            settings.frontLightMode = LightMode.Flash;
        }
        else
        {
            settings.frontLightMode = LightMode.Off;
        }

        if (frontSpinner.getSelectedItemPosition() == 0)
        {
            settings.frontLightFrequency = FrequencyMode.SuperFast;
        }
        else if (frontSpinner.getSelectedItemPosition() == 1)
        {
            settings.frontLightFrequency = FrequencyMode.Fast;
        }
        else if (frontSpinner.getSelectedItemPosition() == 2)
        {
            settings.frontLightFrequency = FrequencyMode.Slow;
        }
        else if (frontSpinner.getSelectedItemPosition() == 3)
        {
            settings.frontLightFrequency = FrequencyMode.SuperSlow;
        }
        else // Custom
        {
            settings.frontLightFrequency = FrequencyMode.Custom;
            settings.frontLightData.events = customFrontFrequencies;
        }
    }

    final void finishConfiguration()
    {
        // A fresh object, not loaded from storage, so any field neither save method sets keeps
        // what the LightSettings constructor gives it.
        LightSettings settings = new LightSettings();

        saveRearSettings(settings);
        saveFrontSettings(settings);

        // commit is synchronous, so the file is written before the result is set and the update
        // broadcast goes out.
        savePreferences(settings);

        // Return the configured widget id
        Intent resultValue = new Intent();
        // The widget host expects the configured id in the RESULT_OK data.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);

        // Issue widget update
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        ComponentName componentName = new ComponentName(getPackageName(), LightoidWidgetProvider.class.getName());
        Intent intent = new Intent(this, LightoidWidgetProvider.class);
        // The broadcast lists every widget id of this provider, not only the one just configured,
        // so the provider's update handler receives all of them.
        int[] ids = manager.getAppWidgetIds(componentName);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

        // And we're done
        finish();
    }

    /**
     * One file per widget: id 42 writes to WIDGET_SHARED_PREFS_42, and with no intent extras the
     * id is 0.
     */
    private void savePreferences(LightSettings settings)
    {
        SharedPreferences.Editor ed = getSharedPreferences(
                "WIDGET_SHARED_PREFS_" + appWidgetId, Context.MODE_PRIVATE).edit();

        settings.saveTo(ed);

        ed.commit();
    }

    /**
     * Same dialog as the settings tab, shown through this activity's fragment manager; the
     * callback gets this activity and the spinner whose selection opened it.
     */
    void showCustomFrequencyDialog(AdapterView<?> parent)
    {
        CustomFrequencyFragment dialog = new CustomFrequencyFragment();
        WidgetSpinnerListCallback callback = new WidgetSpinnerListCallback(this, parent);
        dialog.setListener(callback).show(getSupportFragmentManager(), CustomFrequencyFragment.class.getSimpleName());
    }

}
