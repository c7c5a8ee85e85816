// Stand-in for the Android support library's FragmentManager: wraps the framework's
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the framework's Fragment type, not the support library's.
     */
    public android.app.Fragment findFragmentByTag(String tag) {
        return manager.findFragmentByTag(tag);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** The wrapped framework manager, for the other stand-ins. */
    public android.app.FragmentManager getFrameworkManager() {
        return manager;
    }
}
