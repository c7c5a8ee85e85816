/*
 * Binds the activity's camera to the preview surface and starts the preview when that surface is
 * created; surface changes and destruction are ignored.
 */
package com.mm.lightoid.activities;

import android.view.SurfaceHolder;

/**
 * Some devices light the torch only while a preview runs, so the open camera previews into the
 * dummy surface once it exists. Without a camera it does nothing.
 */
class PreviewCallback implements SurfaceHolder.Callback {
  final LightActivity activity;

  PreviewCallback(LightActivity activity) {
    this.activity = activity;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    try {
      // The camera is read only at creation, so a camera opened after the surface exists gets no
      // preview from this callback.
      if (activity.camera != null) {
        activity.camera.setPreviewDisplay(holder);
        activity.camera.startPreview();
      }
    } catch (Exception exx) {
      // swallow:
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) { }
}
