// Stand-in for the AmbilWarna colour picker (yuku.ambilwarna): an AlertDialog with red, green and
// blue seek bars and a preview swatch.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final OnAmbilWarnaListener listener;
    private final AlertDialog dialog;
    private final View preview;
    private final SeekBar red;
    private final SeekBar green;
    private final SeekBar blue;

    public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
        this.listener = listener;
        Events events = new Events();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));
        // Red, green and blue bars from 0 to 255 replace the real picker's hue bar and
        // saturation-value square, so the user picks colours in a different way.
        red = addBar(context, layout, "R", Color.red(color), events);
        green = addBar(context, layout, "G", Color.green(color), events);
        blue = addBar(context, layout, "B", Color.blue(color), events);
        preview.setBackgroundColor(currentColor());

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, events)
                .setNegativeButton(android.R.string.cancel, events)
                .setOnCancelListener(events)
                .create();
    }

    public void show() {
        dialog.show();
    }

    private static SeekBar addBar(Context context, LinearLayout layout, String label, int value,
                                  Events events) {
        TextView text = new TextView(context);
        text.setText(label);
        layout.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(events);
        layout.addView(bar);
        return bar;
    }

    private int currentColor() {
        // Color.rgb always gives a fully opaque colour, so any alpha in the colour passed in is
        // lost on OK.
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    private final class Events implements SeekBar.OnSeekBarChangeListener,
            DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            preview.setBackgroundColor(currentColor());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onClick(DialogInterface d, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onOk(AmbilWarnaDialog.this, currentColor());
            } else {
                listener.onCancel(AmbilWarnaDialog.this);
            }
        }

        @Override
        public void onCancel(DialogInterface d) {
            listener.onCancel(AmbilWarnaDialog.this);
        }
    }
}
