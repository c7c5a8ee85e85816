/*
 * Opens Facebook's web sharer with the app's store page as the link to share.
 */
package com.mm.lightoid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares the app's store page through Facebook's web share page.
 */
public class FacebookShare {

  public static void share(Context context) {
    // Encoding keeps the store URL's own ? and = inside the u parameter instead of splitting the
    // sharer's query.
    Uri uri = Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(AppLinks.getAppUrl(context)));
    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }
}
