/*
 * Shows one clickable title per page of a ViewPager's adapter in a scrolling row and keeps the row
 * in step with the pager. setViewPager builds the titles and hooks a page change listener; a title
 * click (through the pager) and a page change both end in setSelectedPosition, which bolds the
 * chosen title and scrolls it toward the centre. Titles reflect the adapter's count and titles
 * only as they were when setViewPager ran.
 */
package tabstrip;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of page titles over a ViewPager: one title per page, the selected one in bold; a click shows its page.
 */
public class TabStrip extends HorizontalScrollView {
    /**
     * Holds the title views in page order, so a child's index equals its page position.
     */
    public final LinearLayout container;
    public ViewPager viewPager;
    public int selectedPosition;

    public TabStrip(Context context) {
        this(context, null);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
        // A position out of range, such as -1, leaves every title unselected and skips the scroll.
        if (position >= 0 && position < container.getChildCount()) {
            final View child = container.getChildAt(position);
            // Posted so the scroll runs after layout, when the child's left and width are known;
            // e.g. left 300, width 100, strip 500 gives 300 - (500 - 100) / 2 = 100, which centres
            // the title.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                }
            });
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        container.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 12 dp in pixels, e.g. density 2 gives 24 px of side padding.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            final int index = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the pager, whose page change listener then calls
                    // setSelectedPosition.
                    viewPager.setCurrentItem(index);
                }
            });
            container.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }
        });
        // Applies the pager's current page at once, since no page change event reports it.
        setSelectedPosition(pager.getCurrentItem());
    }
}
