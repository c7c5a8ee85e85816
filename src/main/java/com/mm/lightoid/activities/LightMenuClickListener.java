/*
 * On click, starts the light through the fragment that owns this listener.
 */
package com.mm.lightoid.activities;

import android.view.View;

class LightMenuClickListener implements View.OnClickListener {
    final LightMenuFragment fragment;

    LightMenuClickListener(LightMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLight();
    }
}
