// Stand-in for the Android support library's Fragment: the framework's android.app.Fragment does
// the work.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

    /**
     * The manager this fragment belongs to, wrapped as the support library's. The framework's
     * getFragmentManager() is final and gives its own type, so the stand-in offers it under the
     * support library's other name for it.
     */
    public FragmentManager requireFragmentManager() {
        // When unattached this wraps null; the support library throws instead.
        return new FragmentManager(getFragmentManager());
    }
}
