/*
 * Builds the app's https store page from its package name and opens it with a view intent.
 */
package com.mm.lightoid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's store web page: the web form of the market:// page that AppRatingHelper.openStore
 * opens.
 */
public class AppLinks {

  /**
   * Used both for opening and for sharing, so both always name the running package's own page.
   */
  public static String getAppUrl(Context context) {
    return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
  }

  public static void openAppPage(Context context) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppUrl(context))));
  }
}
