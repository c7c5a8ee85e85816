/*
 * Fragment that shows a +1 button, a like row and a Done button, which ButterKnife binds in
 * onCreateView. Done finishes the host activity, and the like row opens the app's page through
 * AppLinks. onResume initializes the +1 button with the app URL on every resume, so the views must
 * already be bound by then.
 */
package com.mm.lightoid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.plus.PlusOneButton;
import com.mm.lightoid.AppLinks;
import com.mm.sport.safety.light.lightoid.R;

public class PlusOneFragment extends Fragment {
    @InjectView(R.id.plus_one_button)
    PlusOneButton mPlusOneButton;

    @InjectView(R.id.llLikeIt)
    View mLikeView;

    private final String developerUrl = "http://developer.android.com";

    @OnClick(R.id.btDone)
    public void onDoneClick() {
        getActivity().finish();
    }

    @OnClick(R.id.llLikeIt)
    public void onLikeItClick() {
        AppLinks.openAppPage(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plus_one, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 0 is the request code that PlusOneButton uses when it starts its own activity.
        mPlusOneButton.initialize(AppLinks.getAppUrl(getActivity()), 0);
    }
}
