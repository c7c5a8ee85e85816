// Stand-in for the Android support library's FragmentPagerAdapter (obfuscated name `an`): a page
// count, a fragment per position and a title per position, read by the stand-in ViewPager.
package android.support.v4.app;

public abstract class an {
    private final FragmentManager fragmentManager;

    public an(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Page count. */
    public abstract int b();

    /** The fragment for a page. */
    public abstract Fragment a(int position);

    /** The title for a page. */
    public CharSequence c(int position) {
        return null;
    }

    /** The manager the pages are put in, for the stand-in ViewPager. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
