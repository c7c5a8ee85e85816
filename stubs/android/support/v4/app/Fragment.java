// Stand-in for the Android support library's Fragment (also seen as `t`): the framework's
// android.app.Fragment does the work; the short names are the support library's obfuscated ones
// that the app calls and overrides.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Creates the fragment's view (onCreateView). */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    /** The host activity is created (onActivityCreated). */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        D();
    }

    /** The fragment is resumed (onResume). */
    public void D() {
    }

    /** The host activity. */
    public Activity o() {
        return getActivity();
    }

    /** The host context. */
    public Context n() {
        return getContext();
    }

    public Resources p() {
        return getResources();
    }

    /** The manager this fragment belongs to. */
    public FragmentManager q() {
        return new FragmentManager(getFragmentManager());
    }

    public String a(int resId) {
        return getString(resId);
    }

    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
