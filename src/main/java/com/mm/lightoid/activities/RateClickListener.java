/*
 * On click, calls AppRatingHelper.openStore with the fragment's activity, then reports the click
 * to analytics.
 */
package com.mm.lightoid.activities;

import android.view.View;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.ui.AppRatingHelper;

class RateClickListener implements View.OnClickListener {
    final AboutMenuFragment fragment;

    RateClickListener(AboutMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppRatingHelper.openStore(fragment.getActivity());
        AnalyticsApplication.getInstance(fragment.getContext()).sendEvent("Rate click");
    }
}
