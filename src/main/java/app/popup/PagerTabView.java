package app.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of page tabs over a ViewPager: its first child holds one tab per page, and the strip
 * scrolls so that the current page's tab shows (PagerLayoutListener does this once the strip is laid out).
 */
public class PagerTabView extends HorizontalScrollView {

    public ViewPager viewPager;

    public int currentItem;

    public PagerTabView(Context context) {
        this(context, null);
    }

    public PagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls the strip to the tab of the given page, moved on by offset pixels. */
    public static void scrollToItem(PagerTabView pager, int position, int offset) {
        if (pager.getChildCount() == 0 || !(pager.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) pager.getChildAt(0);
        if (position < 0 || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        pager.scrollTo(tab.getLeft() + offset, 0);
    }
}
