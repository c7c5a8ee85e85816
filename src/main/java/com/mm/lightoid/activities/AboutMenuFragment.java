/*
 * Inflates the about menu, gives each button its own click listener, and shows the analytics
 * checkbox with the stored preference before attaching the toggle listener.
 */
package com.mm.lightoid.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mm.lightoid.AnalyticsApplication;
import com.mm.sport.safety.light.lightoid.R;

public class AboutMenuFragment extends android.support.v4.app.Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.about_menu_fragment, container, false);
    v.findViewById(R.id.btAbout).setOnClickListener(new ReadAboutClickListener(this));
    v.findViewById(R.id.btRate).setOnClickListener(new RateClickListener(this));
    v.findViewById(R.id.btShare).setOnClickListener(new FacebookShareClickListener(this));
    v.findViewById(R.id.btLike).setOnClickListener(new LikeClickListener(this));
    v.findViewById(R.id.btContact).setOnClickListener(new ContactDeveloperClickListener(this));

    CheckBox cbAnalytics = (CheckBox) v.findViewById(R.id.cbAllowAnalytics);

    // The initial state is set before the listener is attached, so it does not count as a user
    // toggle.
    cbAnalytics.setChecked(AnalyticsApplication.getInstance(getContext()).isAnalyticsAllowed());
    cbAnalytics.setOnCheckedChangeListener(new AnalyticsToggleListener(this));
    return v;
  }
}
