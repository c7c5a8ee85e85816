// Stand-in for the Android support library's FragmentTransaction (obfuscated name `as`): wraps the
// framework's android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class as {
    private final FragmentTransaction transaction;

    as(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Custom animations. The callers pass view animations (android.R.anim.*), which the framework's
     * transactions cannot load (they want animators), so they are ignored.
     */
    public as a(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    /** Adds the fragment into the container. */
    public as a(int containerId, android.app.Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Adds the fragment into the container under the tag. */
    public as a(int containerId, android.app.Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** addToBackStack. */
    public as a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit. */
    public int a() {
        return transaction.commit();
    }
}
