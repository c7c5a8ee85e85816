/*
 * Handles the No button by setting the don't-show flag, after which maybeShowRatingDialog returns
 * at once whatever the launch count.
 */
package com.mm.lightoid.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RateNoListener implements DialogInterface.OnClickListener {

    final Context context;

    RateNoListener(Context c) {
        context = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = context.getSharedPreferences(AppRatingHelper.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AppRatingHelper.PREFS_DONT_SHOW_AGAIN, true);
        editor.commit();
    }
}
