// Stand-in for Google Play services' availability check: services count as available; the error
// dialog is a plain AlertDialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** Availability: 0 means available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always 0, whatever the device holds, unlike the real check, which inspects the installed
        // services.
        return 0;
    }

    /** The error dialog for a result code. */
    public static Dialog getErrorDialog(int code, Activity activity, int requestCode) {
        // The request code is ignored and there is only an OK button, unlike the real dialog,
        // which can lead the user to install or update services.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are unavailable (code " + code + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
