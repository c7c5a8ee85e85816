// Stand-in for the Android support library's DialogFragment: the framework's
// android.app.DialogFragment does the work (cancel and dismiss go through its onCancel and
// onDismiss); the short names are the ones the app calls and overrides.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends android.app.DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Creates the dialog's content view (onCreateView). */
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

    /** The host activity. */
    public Activity o() {
        return getActivity();
    }

    /** The host context. */
    public Context n() {
        return getContext();
    }

    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** The dialog shown by this fragment. */
    public Dialog b() {
        return getDialog();
    }

    /** Shows the dialog through the given manager under the tag. */
    public void a(FragmentManager manager, String tag) {
        show(manager.getFrameworkManager(), tag);
    }
}
