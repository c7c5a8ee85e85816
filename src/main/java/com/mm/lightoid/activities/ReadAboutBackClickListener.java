/*
 * On click, runs the host activity's back handling, as if the back button were pressed.
 */
package com.mm.lightoid.activities;

import android.view.View;

class ReadAboutBackClickListener implements View.OnClickListener {
    final ReadAboutFragment fragment;

    ReadAboutBackClickListener(ReadAboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
