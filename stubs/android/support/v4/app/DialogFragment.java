// Stand-in for the Android support library's DialogFragment: the framework's
// android.app.DialogFragment does the work (cancel and dismiss go through its onCancel and
// onDismiss).
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog through the given manager under the tag. */
    public void show(FragmentManager manager, String tag) {
        show(manager.getFrameworkManager(), tag);
    }
}
