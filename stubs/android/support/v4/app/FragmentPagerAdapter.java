// Stand-in for the Android support library's FragmentPagerAdapter: a page count, a fragment per
// position and a title per position, read by the stand-in ViewPager.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** The manager the pages are put in, for the stand-in ViewPager. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
