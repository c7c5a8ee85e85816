/*
 * Loads a bundled HTML page into the web view: about_pl when the default locale string contains
 * "pl", and about otherwise.
 */
package com.mm.lightoid.activities;

import android.webkit.WebView;

import java.util.Locale;

class ReadAboutLoadRunnable implements Runnable {
    final ReadAboutFragment fragment;
    final WebView webView;

    ReadAboutLoadRunnable(ReadAboutFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public void run() {
        String locale = Locale.getDefault().toString();
        // Using contains matches "pl" with or without a country part, such as pl_PL.
        if ((locale != null) && (locale.contains("pl"))) {
            webView.loadUrl("file:///android_asset/html/about_pl.html");
        } else {
            webView.loadUrl("file:///android_asset/html/about.html");
        }
    }
}
