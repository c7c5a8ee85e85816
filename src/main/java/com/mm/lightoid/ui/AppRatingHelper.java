/*
 * Counts app launches in a private preferences file and, once the count reaches the threshold,
 * shows a dialog asking the user to rate the app. incrementLaunchCount and maybeShowRatingDialog
 * are called separately. The dialog's buttons are handled by RatePositiveListener,
 * RateLaterListener and RateNoListener, which write to the same file under these keys. Rate and No
 * set the don't-show flag, which stops all further dialogs, while Later resets the count to 4.
 */
package com.mm.lightoid.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.mm.sport.safety.light.lightoid.R;

public class AppRatingHelper {

    /**
     * Package-private so the button listeners can write to the same file and keys.
     */
    final static String PREFERENCE_FILE_NAME = "AppRatingHelper.PREFERENCES";
    final static String PREFS_LAUNCH_COUNT = "AppRatingHelper.PREFS_LAUNCH_COUNT";
    final static String PREFS_DONT_SHOW_AGAIN = "AppRatingHelper.PREFS_DONT_SHOW_AGAIN";
    /**
     * With Later resetting the count to 4, the dialog comes back after four more counted launches.
     */
    private final static long THRESHOLD = 8L;

    public static void incrementLaunchCount(Context context) {

        // commit writes synchronously before returning.
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A missing count reads as 0, so the first call stores 1.
        long launches = prefs.getLong(PREFS_LAUNCH_COUNT, 0);
        ++launches;

        editor.putLong(PREFS_LAUNCH_COUNT, launches);
        editor.commit();
    }

    public static void maybeShowRatingDialog(Context context) {

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);

        if (prefs.getBoolean(PREFS_DONT_SHOW_AGAIN, false))
            return;

        long launches = prefs.getLong(PREFS_LAUNCH_COUNT, 0);
        // The count is not reset here, so until a button is chosen the dialog shows on every call
        // once the threshold is reached.
        if (launches >= THRESHOLD) {
            showRatingDialog(context);
        }
    }

    public static void openStore(Context context) {

        final String appPackageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // NO_HISTORY drops the store screen from the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        context.startActivity(intent);
    }

    /**
     * Each listener gets the context so that it can write the shared preferences file.
     */
    private static void showRatingDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rate_app_dialog_title);
        builder.setMessage(context.getString(R.string.rate_app_dialog_text));
        builder.setPositiveButton(R.string.rate_app_button_rate, new RatePositiveListener(context));
        builder.setNeutralButton(R.string.rate_app_button_later, new RateLaterListener(context));
        builder.setNegativeButton(R.string.rate_app_button_no, new RateNoListener(context));
        builder.create().show();
    }
}
