package com.mm.lightoid.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Handles the Rate button by opening the store listing and then setting the don't-show flag so the
 * dialog never shows again. If openStore throws because no app handles the link, the flag is not
 * written.
 */
final class RatePositiveListener implements DialogInterface.OnClickListener {

    final Context context;

    RatePositiveListener(Context c) {
        context = c;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        AppRatingHelper.openStore(context);

        SharedPreferences preferences = context.getSharedPreferences(AppRatingHelper.PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(AppRatingHelper.PREFS_DONT_SHOW_AGAIN, true);
        editor.commit();
    }
}
