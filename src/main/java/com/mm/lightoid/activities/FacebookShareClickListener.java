/*
 * On click, starts a Facebook share from the fragment's context and then reports the click to
 * analytics. Both calls use getContext, which returns null once the fragment is detached.
 */
package com.mm.lightoid.activities;

import android.view.View;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.lightoid.FacebookShare;

class FacebookShareClickListener implements View.OnClickListener {
    final AboutMenuFragment fragment;

    FacebookShareClickListener(AboutMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FacebookShare.share(fragment.getContext());
        AnalyticsApplication.getInstance(fragment.getContext()).sendEvent("Facebook share click");
    }
}
