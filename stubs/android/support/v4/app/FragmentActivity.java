// Stand-in for the Android support library's FragmentActivity: the framework's Activity, with f()
// giving its fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The activity's fragment manager. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }
}
