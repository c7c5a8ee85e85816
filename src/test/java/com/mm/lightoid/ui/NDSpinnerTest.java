/*
 * Checks that NDSpinner calls its listener when the item already selected is chosen again, where a
 * plain Spinner reports only changes.
 */
package com.mm.lightoid.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NDSpinnerTest {
  @Test
  public void choosingTheSameItemAgainTellsTheListener() {
    Context context = RuntimeEnvironment.getApplication();
    NDSpinner spinner = new NDSpinner(context);
    spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, new String[] {"a", "b", "c"}));
    // told[0] is the last position reported and told[1] the number of calls; they are held in an
    // array so the anonymous listener can write to them.
    final int[] told = {-1, 0};
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        told[0] = position;
        told[1]++;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) { }
    });
    // Position 2 is set silently before the first layout, so the only call expected is for the
    // repeat below.
    spinner.setSelectionWithoutNotification(2);
    Robolectric.buildActivity(Activity.class).setup().get().setContentView(spinner);
    shadowOf(Looper.getMainLooper()).idle(); // a later layout tells nobody
    // Choosing 2 again makes exactly one call, for position 2, which gives {2, 1}.
    spinner.setSelection(2, false);
    assertArrayEquals(new int[] {2, 1}, told);
  }
}
