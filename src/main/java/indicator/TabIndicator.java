package indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab row above a ViewPager: one tab per page, titled by the adapter's page titles, with a line under
 * the selected tab. A tap on a tab asks the tab click listener and then shows that page; page changes are
 * handed on to the page change listener.
 */
public class TabIndicator extends HorizontalScrollView {

    /** A tab was tapped; returning true lets the indicator show that tab's page. */
    public interface OnTabClickListener {
        boolean onTabClick(int position);
    }

    /** Makes the view of one tab. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /** A tab made of a layout, or of a plain text view when there is none, whose text view shows the page title. */
    public static class SimpleTabProvider implements TabProvider {
        public final LayoutInflater inflater;
        public final int layoutId;
        public final int textViewId;

        public SimpleTabProvider(Context context, int layoutId, int textViewId) {
            this.inflater = LayoutInflater.from(context);
            this.layoutId = layoutId;
            this.textViewId = textViewId;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab;
            TextView text;
            if (layoutId != -1) {
                tab = inflater.inflate(layoutId, container, false);
                text = textViewId != -1 ? (TextView) tab.findViewById(textViewId) : null;
            } else {
                text = new TextView(container.getContext());
                text.setId(textViewId);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int pad = (int) (12 * container.getResources().getDisplayMetrics().density);
                text.setPadding(pad, 0, pad, 0);
                tab = text;
            }
            if (text != null) {
                CharSequence title = adapter.getPageTitle(position);
                text.setText(title != null ? title : "");
            }
            return tab;
        }
    }

    public final LinearLayout tabStrip;
    // the same row of tabs, under the names the callers use
    public final LinearLayout tabsContainer;
    public final LinearLayout tabContainer;
    public TabProvider tabProvider;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabClickListener tabClickListener;
    private int selectedPosition;
    private float selectionOffset;
    private int textColor;
    private boolean hasTextColor;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private Bitmap indicatorBitmap;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFF4081);
        tabStrip = new Strip(context);
        tabsContainer = tabStrip;
        tabContainer = tabStrip;
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabProvider = new SimpleTabProvider(context, -1, View.generateViewId());
    }

    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(new PageListener());
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider.createTabView(tabStrip, i, adapter);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null && !tabClickListener.onTabClick(position)) {
                        return;
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selectedPosition = pager.getCurrentItem();
        selectionOffset = 0f;
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public View getTabView(int position) {
        return tabStrip.getChildAt(position);
    }

    public void setCurrentIndicatorTab(int position) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        selectedPosition = position;
        selectionOffset = 0f;
        updateTabs();
        scrollToTab(position, 0f);
    }

    /** Sets the tab text colour from a colour resource. */
    public void setTextColor(int colorRes) {
        textColor = ContextCompat.getColor(getContext(), colorRes);
        hasTextColor = true;
        updateTabs();
    }

    public void setSelectedIndicatorColors(int color) {
        indicatorPaint.setColor(color);
        tabStrip.invalidate();
    }

    /** Draws the given image under the selected tab instead of the plain bar (null: the bar again). */
    public void setTabIndicatorDrawable(Bitmap bitmap) {
        indicatorBitmap = bitmap;
        tabStrip.invalidate();
    }

    /** Shows the selected icon on the tab at index and the normal icon on the other tabs. */
    public void setTabIcons(int index, Drawable selectedIcon, Drawable normalIcon) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView text = titleOf(tabStrip.getChildAt(i));
            if (text == null) {
                continue;
            }
            Drawable icon = i == index ? selectedIcon : normalIcon;
            if (icon != null) {
                icon = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            text.setCompoundDrawables(icon, null, null, null);
        }
    }

    private TextView titleOf(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab != null && tabProvider instanceof SimpleTabProvider && ((SimpleTabProvider) tabProvider).textViewId != -1) {
            View text = tab.findViewById(((SimpleTabProvider) tabProvider).textViewId);
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return null;
    }

    private void updateTabs() {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == selectedPosition);
            TextView text = titleOf(tab);
            if (text != null && hasTextColor) {
                text.setTextColor(textColor);
            }
        }
        tabStrip.invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            tabStrip.invalidate();
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            selectionOffset = 0f;
            updateTabs();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs; it draws the line under the selected tab, sliding with the pager. */
    private class Strip extends LinearLayout {
        Strip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            View tab = getChildAt(selectedPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (next != null && selectionOffset > 0f) {
                left += (next.getLeft() - left) * selectionOffset;
                right += (next.getRight() - right) * selectionOffset;
            }
            if (indicatorBitmap != null && !indicatorBitmap.isRecycled()) {
                float height = indicatorBitmap.getHeight() * (right - left) / Math.max(1, indicatorBitmap.getWidth());
                canvas.drawBitmap(indicatorBitmap, null, new RectF(left, getHeight() - height, right, getHeight()), null);
                return;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
