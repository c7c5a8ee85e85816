// Stand-in for the Android support library's ViewPager: a vertical LinearLayout that shows one
// page at a time. The pages are the adapter's fragments, put into this view (its XML id is the
// fragment container), one fragment per position tagged as FragmentPagerAdapter does. A
// PagerTabStrip child shows the titles.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ViewPager extends LinearLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the pages and shows the first one. */
    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage(0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        showPage(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Attaches the fragment for the position (adding it the first time) and detaches the other
     * pages' fragments, then refreshes the tab strips.
     */
    private void showPage(int position) {
        // An out-of-range position is ignored here, while the support library's ViewPager clamps
        // it to the first or last page.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        currentItem = position;

        FragmentManager manager = adapter.getFragmentManager().getFrameworkManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            String tag = "android:switcher:" + getId() + ":" + i;
            Fragment fragment = manager.findFragmentByTag(tag);
            // Every other page is detached, while the support library keeps the neighbouring pages
            // attached.
            if (i != position) {
                if (fragment != null) {
                    transaction.detach(fragment);
                }
            } else if (fragment != null) {
                transaction.attach(fragment);
            } else {
                Fragment page = adapter.getItem(i);
                if (page != null) {
                    transaction.add(getId(), page, tag);
                }
            }
        }
        transaction.commit();
        // Run it now, so the next page change finds these fragments by their tags.
        manager.executePendingTransactions();

        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PagerTabStrip) {
                ((PagerTabStrip) getChildAt(i)).update(this);
            }
        }
    }
}
