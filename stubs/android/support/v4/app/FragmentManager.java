// Stand-in for the Android support library's FragmentManager (also seen as `ac`): wraps the
// framework's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag. */
    public android.app.Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    /** beginTransaction. */
    public as a() {
        return new as(manager.beginTransaction());
    }

    /** The wrapped framework manager, for the other stand-ins. */
    public android.app.FragmentManager getFrameworkManager() {
        return manager;
    }
}
