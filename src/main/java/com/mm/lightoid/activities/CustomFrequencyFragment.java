/*
 * Dialog where the user records a custom blink pattern. The shine and dim buttons pass touches to
 * listeners, a seek bar sets a duration, and CustomFrequencyView plays the pattern back in the
 * rear light colour. Whatever the frequencies field holds when the dialog closes goes to the
 * listener on both cancel and dismiss. resetFrequency clears the view, disables save and
 * re-enables the touch buttons; onCreateView finishes with a full reset.
 */
package com.mm.lightoid.activities;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.ui.BlinkEvent;
import com.mm.lightoid.ui.CustomFrequencyView;
import com.mm.sport.safety.light.lightoid.R;

import java.util.List;

/**
 * Provides a screen to enter the custom frequency
 */
public class CustomFrequencyFragment extends DialogFragment {
  CustomFrequencyView customFrequencyView;
  TextView minTimeView, midTimeView, maxTimeView;

  View saveButton;
  private View dimButton;
  private View shineButton;


  private SeekBar seekBar;

  List<BlinkEvent> frequencies;

  private EntryListCallback listener;

  /**
   * Returns this so it can be chained right after construction, before the dialog is shown.
   */
  public CustomFrequencyFragment setListener(EntryListCallback listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    AnalyticsApplication.getInstance(getContext()).sendScreenView("Custom frequency fragment");
    View v = inflater.inflate(R.layout.custom_frequency_fragment, container, false);
    customFrequencyView = (CustomFrequencyView) v.findViewById(R.id.customFrequencyView1);

    getDialog().setTitle(R.string.freq_dialog_title);
    // Touches outside do not close the dialog, so it closes only through its buttons or back.
    getDialog().setCanceledOnTouchOutside(false);
    // Red is used until onActivityCreated runs. There the rear light colour replaces it when the
    // host is a MainMenuActivity.
    customFrequencyView.setBlinkColor(Color.RED);
    customFrequencyView.setAnimationListener(new CustomFrequencyReadyListener(this));

    minTimeView = (TextView) v.findViewById(R.id.tvMinTime);
    midTimeView = (TextView) v.findViewById(R.id.tvMidTime);
    maxTimeView = (TextView) v.findViewById(R.id.tvMaxTime);
    seekBar = (SeekBar) v.findViewById(R.id.sbDuration);
    seekBar.setOnSeekBarChangeListener(new FrequencySeekBarListener(this));

    shineButton = v.findViewById(R.id.btShine);
    shineButton.setOnTouchListener(new FrequencyPressTouchListener(this));

    dimButton = v.findViewById(R.id.btDim);
    dimButton.setOnTouchListener(new FrequencyReleaseTouchListener(this));
    saveButton = v.findViewById(R.id.btSave);
    saveButton.setOnClickListener(new ApplyFrequencyClickListener(this));
    v.findViewById(R.id.btCancel).setOnClickListener(new ClearFrequencyClickListener(this));
    v.findViewById(R.id.btReset).setOnClickListener(new ResetFrequencyClickListener(this));

    // Full reset: the seek bar also goes back to 2000 before the dialog first shows.
    resetFrequency(true);
    return v;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      // A cancelled dialog is also dismissed, so the listener can receive the same list twice.
      listener.onEntriesLoaded(frequencies);
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (listener != null) {
      listener.onEntriesLoaded(frequencies);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (getActivity() != null && getActivity() instanceof MainMenuActivity) {
      customFrequencyView.setBlinkColor(((MainMenuActivity) getActivity()).getSettings().rearLightColor);
    } else {
      // Not hosted by the main menu, just set red color:
      customFrequencyView.setBlinkColor(Color.RED);
    }
  }

  void resetFrequency(boolean fullReset) {
    customFrequencyView.reset();
    // Save stays disabled until other code enables it; resetting discards the recorded pattern.
    saveButton.setEnabled(false);
    if (fullReset) {
      // A partial reset keeps the user's chosen duration.
      seekBar.setProgress(2000);
    }
    setButtonsEnabled(true);
  }

  void setButtonsEnabled(boolean enable) {
    shineButton.setEnabled(enable);
    dimButton.setEnabled(enable);
  }

  /**
   * Closes the dialog, so that onDismiss hands frequencies to the listener.
   */
  void applySelection() {
    dismiss();
  }

}
