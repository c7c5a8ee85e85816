/*
 * Handles the Later button by setting the launch count to 4, so with the threshold of 8 the dialog
 * returns after four more counted launches.
 */
package com.mm.lightoid.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateLaterListener implements DialogInterface.OnClickListener {

    final Context context;

    RateLaterListener(Context c) {
        context = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = context.getSharedPreferences(AppRatingHelper.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(AppRatingHelper.PREFS_LAUNCH_COUNT, 4);
        editor.commit();
    }
}
