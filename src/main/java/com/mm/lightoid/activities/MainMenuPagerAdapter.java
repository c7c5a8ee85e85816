/*
 * Supplies three pages for a view pager, creating a fragment of a fixed type for each position and
 * taking each tab title from string resources.
 */
package com.mm.lightoid.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mm.sport.safety.light.lightoid.R;

public class MainMenuPagerAdapter extends FragmentPagerAdapter {
    final MainMenuActivity activity;

    public MainMenuPagerAdapter(MainMenuActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // Three pages, so getItem and getPageTitle must cover positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch(position) {
            case 0:
                fragment = new LightMenuFragment();
                break;
            case 1:
                fragment = new SettingsMenuFragment();
                break;
            case 2:
                fragment = new AboutMenuFragment();
                break;
            default:
                // Positions outside 0 to 2 produce null.
                fragment = null;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles are read from the activity's resources on each call, so they follow the current
        // locale; any other position returns null.
        String title = null;
        switch(position) {
            case 0:
                title = activity.getResources().getString(R.string.menu_new_game);
                break;
            case 1:
                title = activity.getResources().getString(R.string.menu_rules);
                break;
            case 2:
                title = activity.getResources().getString(R.string.menu_about);
        }

        return title;
    }
}
