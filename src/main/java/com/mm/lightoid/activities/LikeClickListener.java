/*
 * On click, starts LikeActivity for a result with request code 1 from the fragment, so the reply
 * goes to the fragment, and then reports the click to analytics.
 */
package com.mm.lightoid.activities;

import android.content.Intent;
import android.view.View;

import com.mm.lightoid.AnalyticsApplication;

class LikeClickListener implements View.OnClickListener {
    final AboutMenuFragment fragment;

    LikeClickListener(AboutMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), com.mm.lightoid.activities.LikeActivity.class);
        fragment.startActivityForResult(intent, 1);
        AnalyticsApplication.getInstance(fragment.getContext()).sendEvent("Like it click");
    }
}
