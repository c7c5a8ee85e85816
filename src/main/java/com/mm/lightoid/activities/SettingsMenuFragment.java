/*
 * Settings tab of the main menu: front and rear frequency spinners plus a rear color button, all
 * editing the LightSettings held by MainMenuActivity. At view creation the spinners are set from
 * those settings without firing listeners; later user selections reach saveRearFrequency and
 * saveFrontFrequency through SettingsItemSelectedListener, gated by the userTouched flag that
 * SettingsTouchListener sets. Positions 0 to 3 map to SuperFast, Fast, Slow and SuperSlow, and any
 * other position to Custom, whose event lists live in the custom fields.
 */
package com.mm.lightoid.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mm.lightoid.settings.FrequencyMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.NDSpinner;
import com.mm.sport.safety.light.lightoid.R;

import java.util.List;

public class SettingsMenuFragment extends android.support.v4.app.Fragment
{
    private final View.OnTouchListener touchListener = new SettingsTouchListener(this);

    private final AdapterView.OnItemSelectedListener itemSelectedListener = new SettingsItemSelectedListener(this);

    private NDSpinner frontSpinner;

    NDSpinner rearSpinner;

    /**
     * Custom blink patterns: taken from settings by the update methods when Custom is stored, and
     * written back to settings by the save methods whenever the spinner is past position 3.
     */
    List<BlinkEvent> customFrontFrequencies;
    List<BlinkEvent> customRearFrequencies;

    private TextView frontHeader;
    /**
     * Set by a touch on either spinner and cleared by the next selection the item listener
     * handles.
     */
    boolean userTouched;
    /**
     * Rear color being edited; loaded by updateRearSpinner, replaced by the color picker, and
     * written to settings by each saveRearFrequency call.
     */
    int colorValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.settings_menu_fragment, container, false);

        Button btColor = (Button) view.findViewById(R.id.btColor);
        btColor.setOnClickListener(new ColorButtonListener(this));

        // Both spinners use the same frequencies array, so a position means the same mode in each.
        rearSpinner = (NDSpinner) view.findViewById(R.id.spinnerRearFrequency);
        ArrayAdapter<CharSequence> rearAdapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.frequencies, R.layout.nice_spinner_item);
        rearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rearSpinner.setAdapter(rearAdapter);

        frontSpinner = (NDSpinner) view.findViewById(R.id.spinnerFrontFrequency);
        ArrayAdapter<CharSequence> frontAdapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.frequencies, R.layout.nice_spinner_item);
        frontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frontSpinner.setAdapter(frontAdapter);

        // One selection listener and one touch listener are shared by both spinners.
        rearSpinner.setOnItemSelectedListener(itemSelectedListener);
        rearSpinner.setOnTouchListener(touchListener);

        frontSpinner.setOnItemSelectedListener(itemSelectedListener);
        frontSpinner.setOnTouchListener(touchListener);

        frontHeader = ((TextView) view.findViewById(R.id.tvFrontHeader));

        // Positions are applied without notification, so setup triggers no save; both calls need
        // MainMenuActivity's settings to be loaded already.
        updateRearSpinner();
        updateFrontSpinner();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Without a flash the front spinner is disabled and its header replaced by a notice; the
        // stored front frequency is left as it is.
        if (!LightActivity.isFlashAvailable(getActivity()))
        {
            frontSpinner.setEnabled(false);
            frontHeader.setText(getActivity().getString(R.string.flash_settings_disabled));
        }
    }

    /**
     * Changes only the in-memory settings object; MainMenuActivity writes it to storage on its
     * next pause. The color is copied on every call, so a frequency change also commits the
     * current colorValue. Example: position 2 gives Slow; position 4 gives Custom with the list
     * customRearFrequencies holds at that moment.
     */
    protected void saveRearFrequency()
    {
        LightSettings settings = getMainActivity().getSettings();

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
            settings.rearLightFrequency = FrequencyMode.Custom;
            settings.rearLightData.events = customRearFrequencies;
        }
    }

    /**
     * Front counterpart of saveRearFrequency with the same position mapping and no color.
     */
    protected void saveFrontFrequency()
    {
        LightSettings settings = getMainActivity().getSettings();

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

    /**
     * Inverse of saveRearFrequency, also reloading colorValue so the picker opens on the stored
     * color; any frequency that is none of the four named modes selects position 4.
     */
    final void updateRearSpinner()
    {
        LightSettings settings = getMainActivity().getSettings();

        colorValue = settings.rearLightColor;
        if (settings.rearLightFrequency == FrequencyMode.SuperFast)
        {
            rearSpinner.setSelectionWithoutNotification(0);
        }
        else if (settings.rearLightFrequency == FrequencyMode.Fast)
        {
            rearSpinner.setSelectionWithoutNotification(1);
        }
        else if (settings.rearLightFrequency == FrequencyMode.Slow)
        {
            rearSpinner.setSelectionWithoutNotification(2);
        }
        else if (settings.rearLightFrequency == FrequencyMode.SuperSlow)
        {
            rearSpinner.setSelectionWithoutNotification(3);
        }
        else // Custom
        {
            // The stored pattern is kept, so saving either spinner later does not wipe it.
            customRearFrequencies = settings.rearLightData.events;
            rearSpinner.setSelectionWithoutNotification(4);
        }
    }

    /**
     * Same mapping for the front spinner; the color is not touched.
     */
    final void updateFrontSpinner()
    {
        LightSettings settings = getMainActivity().getSettings();

        if (settings.frontLightFrequency == FrequencyMode.SuperFast)
        {
            frontSpinner.setSelectionWithoutNotification(0);
        }
        else if (settings.frontLightFrequency == FrequencyMode.Fast)
        {
            frontSpinner.setSelectionWithoutNotification(1);
        }
        else if (settings.frontLightFrequency == FrequencyMode.Slow)
        {
            frontSpinner.setSelectionWithoutNotification(2);
        }
        else if (settings.frontLightFrequency == FrequencyMode.SuperSlow)
        {
            frontSpinner.setSelectionWithoutNotification(3);
        }
        else // Custom
        {
            customFrontFrequencies = settings.frontLightData.events;
            frontSpinner.setSelectionWithoutNotification(4);
        }
    }

    /**
     * Requires the fragment to be attached to a MainMenuActivity; any other host fails the cast,
     * and a detached fragment gets null.
     */
    private MainMenuActivity getMainActivity()
    {
        return (MainMenuActivity) getActivity();
    }

    /**
     * The dialog is shown with its class name as tag; the callback is given this fragment and the
     * spinner whose selection opened it.
     */
    void showCustomFrequencyDialog(AdapterView<?> parent)
    {
        CustomFrequencyFragment dialog = new CustomFrequencyFragment();
        SettingsListCallback callback = new SettingsListCallback(this, parent);
        dialog.setListener(callback).show(requireFragmentManager(), CustomFrequencyFragment.class.getSimpleName());
    }
}
