/*
 * Click handler for the camera rationale dialog: pressing its button requests CAMERA for the
 * stored activity, and the stored request code comes back in that activity's permission result.
 */
package com.mm.lightoid;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {
  final Activity activity;
  final int requestCode;

  PermissionRequestListener(Activity activity, int requestCode) {
    this.activity = activity;
    this.requestCode = requestCode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, requestCode);
  }
}
