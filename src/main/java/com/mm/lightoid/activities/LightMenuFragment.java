/*
 * Start menu with three spinners, for rear mode, front mode and brightness, backed by the host
 * MainMenuActivity's LightSettings. onActivityCreated restores the spinner positions, then forces
 * the front spinner to Off and disables it when no torch is found. One listener is shared by all
 * three spinners. startLight, visible to the package listeners, saves the selections, checks Play
 * services and launches LightActivity for a result with the settings under the key it reads.
 */
package com.mm.lightoid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.lightoid.settings.BrightnessMode;
import com.mm.lightoid.settings.LightMode;
import com.mm.lightoid.settings.LightSettings;
import com.mm.sport.safety.light.lightoid.R;

public class LightMenuFragment extends android.support.v4.app.Fragment {
  private TextView frontLightText;
  private Spinner rearLightSpinner;
  private Spinner frontLightSpinner;
  private Spinner brightnessSpinner;
  private Button startButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.start_menu_fragment, container, false);

    // Positions map to modes in restoreSelections and saveSelections. For the rear and front light
    // spinners, 0 is On, 1 is Flash and 2 is Off. For brightness, 0 is Bright and 1 is Dim.
    // Reordering an array's entries changes the stored modes.
    rearLightSpinner = (Spinner) v.findViewById(R.id.btColor);
    // Both light spinners use the same string array, so a position means the same mode in each.
    ArrayAdapter<CharSequence> rearLightAdapter = ArrayAdapter.createFromResource(
        getActivity(), R.array.players_count, R.layout.nice_spinner_item);
    rearLightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    rearLightSpinner.setAdapter(rearLightAdapter);

    frontLightText = (TextView) v.findViewById(R.id.tvFrontLight);
    frontLightSpinner = (Spinner) v.findViewById(R.id.spinnerFrequency);
    ArrayAdapter<CharSequence> frontLightAdapter = ArrayAdapter.createFromResource(
        getActivity(), R.array.players_count, R.layout.nice_spinner_item);
    frontLightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    frontLightSpinner.setAdapter(frontLightAdapter);
    brightnessSpinner = (Spinner) v.findViewById(R.id.spinnerBrightness);
    ArrayAdapter<CharSequence> brightnessAdapter = ArrayAdapter.createFromResource(
        getActivity(), R.array.game_level, R.layout.nice_spinner_item);
    brightnessAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    brightnessSpinner.setAdapter(brightnessAdapter);

    LightMenuSpinnerListener spinnerListener = new LightMenuSpinnerListener(this);
    rearLightSpinner.setOnItemSelectedListener(spinnerListener);
    frontLightSpinner.setOnItemSelectedListener(spinnerListener);
    brightnessSpinner.setOnItemSelectedListener(spinnerListener);


    startButton = (Button) v.findViewById(R.id.btStart);
    startButton.setOnClickListener(new LightMenuClickListener(this));

    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Restore any previous selections:
    restoreSelections();

    // The probe runs after the restore, so it overrides the restored front position with Off.
    if (!LightActivity.isFlashAvailable(getActivity())) {
      frontLightSpinner.setEnabled(false);
      frontLightSpinner.setSelection(2);
      // Appends the hint to the current label text.
      frontLightText.setText(frontLightText.getText() + " - " + getString(R.string.flash_disabled_hint));
    }
  }

  private void restoreSelections() {
    // getActivity() is cast to MainMenuActivity here and in startLight and saveSelections. Any
    // other host throws ClassCastException.
    LightSettings settings = ((MainMenuActivity) getActivity()).getSettings();
    // Read before any setSelection: a selection may reach the listener at once, and it saves all
    // three spinners' positions into settings.
    LightMode frontLightMode = settings.frontLightMode;
    BrightnessMode brightness = settings.brightness;

    // Rear colored light:
    if (settings.rearLightMode == LightMode.On) {
      rearLightSpinner.setSelection(0);
    } else if (settings.rearLightMode == LightMode.Flash) {
      rearLightSpinner.setSelection(1);
    } else {
      // Off or anything else:
      rearLightSpinner.setSelection(2);
    }

    // Front light:
    if (frontLightMode == LightMode.On) {
      frontLightSpinner.setSelection(0);
    } else if (frontLightMode == LightMode.Flash) {
      frontLightSpinner.setSelection(1);
    } else {
      // Off or anything else:
      frontLightSpinner.setSelection(2);
    }

    // Brightness:
    if (brightness == BrightnessMode.Bright) {
      brightnessSpinner.setSelection(0);
    } else {
      // Dim or anything else
      brightnessSpinner.setSelection(1);
    }

  }

  /*package*/ final void startLight() {
    // Saved first so that the intent carries the current spinner choices.
    saveSelections();

    if (((MainMenuActivity) getActivity()).checkPlayServices()) {
      Intent startIntent = new Intent(getActivity(), LightActivity.class);
      // LightSettings goes in as a Parcelable under the key LightActivity.onCreate reads.
      startIntent.putExtra("LightSettingsBundle", ((MainMenuActivity) getActivity()).getSettings());
      // Request code 10; LightActivity returns RESULT_OK when back is pressed.
      getActivity().startActivityForResult(startIntent, 10);
    }
  }

  /*package*/ final void saveSelections() {
    LightSettings settings = ((MainMenuActivity) getActivity()).getSettings();

    // Rear colored light:
    if (rearLightSpinner.getSelectedItemPosition() == 0) {
      settings.rearLightMode = LightMode.On;
    } else if (rearLightSpinner.getSelectedItemPosition() == 1) {
      settings.rearLightMode = LightMode.Flash;
    } else {
      // Selection == 2
      settings.rearLightMode = LightMode.Off;
    }

    // Front light:
    if (frontLightSpinner.getSelectedItemPosition() == 0) {
      settings.frontLightMode = LightMode.On;
    } else if (frontLightSpinner.getSelectedItemPosition() == 1) {
      settings.frontLightMode = LightMode.Flash;
    } else {
      // Selection == 2
      settings.frontLightMode = LightMode.Off;
    }

    // Brightness:
    if (brightnessSpinner.getSelectedItemPosition() == 0) {
      settings.brightness = BrightnessMode.Bright;
    } else {
      settings.brightness = BrightnessMode.Dim;
    }
  }
}
