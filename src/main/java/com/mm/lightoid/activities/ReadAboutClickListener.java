/*
 * Opens the about page on click: a new ReadAboutFragment is added over the acMainMenu container,
 * so the menu stays underneath, and pushed onto the back stack so Back removes it.
 */
package com.mm.lightoid.activities;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mm.sport.safety.light.lightoid.R;

class ReadAboutClickListener implements View.OnClickListener
{
    final AboutMenuFragment fragment;

    ReadAboutClickListener(AboutMenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        FragmentTransaction transaction = fragment.requireFragmentManager().beginTransaction();
        ReadAboutFragment aboutFragment = new ReadAboutFragment();
        // Enter, exit, pop-enter and pop-exit use the same pair, so Back replays the slide.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        transaction.add(R.id.acMainMenu, aboutFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
