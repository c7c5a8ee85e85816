// Stand-in for the Android support library's PagerTabStrip: a horizontal LinearLayout inside a
// ViewPager with one title per page; the current title is drawn in the indicator colour and
// underlined (other titles in light grey, for the strip's dark background), and a tap on a title shows that page.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The support library's strip shows only the current title with its neighbours; this one lays
 * every page's title out in equal shares of the width.
 */
public class PagerTabStrip extends LinearLayout {
    private int indicatorColor = 0xFF33B5E5;
    private boolean drawFullUnderline;
    private final Paint paint = new Paint();

    public PagerTabStrip(Context context) {
        this(context, null);
    }

    public PagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setTabIndicatorColor(int color) {
        indicatorColor = color;
        if (getParent() instanceof ViewPager) {
            update((ViewPager) getParent());
        }
        invalidate();
    }

    /** When set, a thin line in the indicator colour runs under the whole strip. */
    public void setDrawFullUnderline(boolean drawFull) {
        drawFullUnderline = drawFull;
        invalidate();
    }

    /** Rebuilds the titles from the pager's adapter and marks the current page. */
    void update(ViewPager pager) {
        removeAllViews();
        FragmentPagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setPadding(padding, padding, padding, padding);
            if (i == pager.getCurrentItem()) {
                title.setTextColor(indicatorColor);
                title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                title.setTextColor(0xFFBBBBBB);
            }
            title.setOnClickListener(new TitleClickListener(pager, i));
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(indicatorColor);
        if (drawFullUnderline) {
            canvas.drawRect(0, getHeight() - density, getWidth(), getHeight(), paint);
        }
        if (getParent() instanceof ViewPager) {
            View current = getChildAt(((ViewPager) getParent()).getCurrentItem());
            if (current != null) {
                canvas.drawRect(current.getLeft(), getHeight() - 3 * density, current.getRight(),
                        getHeight(), paint);
            }
        }
    }

    private static final class TitleClickListener implements View.OnClickListener {
        private final ViewPager pager;
        private final int position;

        TitleClickListener(ViewPager pager, int position) {
            this.pager = pager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Jumps straight to the tapped page; the support library's strip moves one page back
            // or forward for a tap on a side title.
            pager.setCurrentItem(position);
        }
    }
}
