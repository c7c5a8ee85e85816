/*
 * Turns the seek bar progress into a duration of progress + 500 ms and shows it as start, middle
 * and end labels in seconds. It then resets the fragment's recorded frequency and passes the
 * duration to the custom frequency view.
 */
package com.mm.lightoid.activities;

import android.widget.SeekBar;

import com.mm.sport.safety.light.lightoid.R;

import java.util.Locale;

class FrequencySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CustomFrequencyFragment fragment;

    FrequencySeekBarListener(CustomFrequencyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Example: progress 1500 gives 2000 ms, so the labels read 0, 1.00 and 2.00.
        double actual = (progress + 500) / 1000.0;
        fragment.minTimeView.setText(fragment.getString(R.string.freq_duration, 0));
        fragment.midTimeView.setText(fragment.getString(R.string.freq_duration, String.format(Locale.US, "%.2f", actual / 2)));
        fragment.maxTimeView.setText(fragment.getString(R.string.freq_duration, String.format(Locale.US, "%.2f", actual)));
        fragment.resetFrequency(false);
        fragment.customFrequencyView.setDurationMs(progress + 500);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
