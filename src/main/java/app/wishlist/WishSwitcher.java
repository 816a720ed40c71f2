/*
 * Holds two WishListView children. The active one sits at x = 0 and the standby one is placed past
 * the right edge at the switcher width plus spacing. applyUpdate forwards state to the active view
 * or, while animating is set, keeps only the latest request as a PendingUpdate. swapViews
 * exchanges the two roles, replays that request, and moves the UI callback so only the active view
 * holds it. The children are created in onFinishInflate, so applyUpdate and setUICallback may only
 * run after inflation.
 */
package app.wishlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import app.util8.DisplayUtils;

/**
 * Wish switcher
 */
public class WishSwitcher extends ViewGroup {

    /**
     * Kept here so it can be handed to whichever view becomes active after a swap.
     */
    public WishListView.UICallback2 uiCallback;
    public PendingUpdate pendingUpdate;
    public boolean animating;
    public ValueAnimator swapAnimator;
    public WishListView standbyView;
    public WishListView activeView;

    public static final int DEFAULT_WIDTH = DisplayUtils.dpToPx(113.0F);
    public static final int DEFAULT_SPACING = DisplayUtils.dpToPx(3.0F);

    public int itemWidth = DEFAULT_WIDTH;
    public int spacing = DEFAULT_SPACING;

    public WishSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    /**
     * animating is cleared first so that the replayed update goes straight to the new active view
     * instead of being deferred again. The references are swapped before the replay, so the
     * pending data lands on the view that is now active.
     */
    public static void swapViews(WishSwitcher switcher) {
        switcher.animating = false;
        WishListView temp = switcher.activeView;
        switcher.activeView = switcher.standbyView;
        switcher.standbyView = temp;

        PendingUpdate pendingUpdate = switcher.pendingUpdate;
        if (pendingUpdate != null) {
            switcher.applyUpdate(pendingUpdate.state, pendingUpdate.items, pendingUpdate.curPos);
        }

        switcher.activeView.setUICallback(switcher.uiCallback);
        switcher.standbyView.setUICallback(null);
        switcher.swapAnimator = null;
    }

    /**
     * Update status; while a swap is running the update is kept until it ends.
     */
    public void applyUpdate(int newState, List<WishBean> items, int curPos) {
        if (animating) {
            // Each call while animating overwrites the earlier request. PendingUpdate copies items
            // with addAll, so items must not be null here, and later changes to the caller's list
            // are not seen.
            pendingUpdate = new PendingUpdate(newState, items, curPos);
        } else {
            pendingUpdate = null;
            activeView.updateState(newState, items, curPos);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children declared in layout XML are rejected, because the switcher builds its own pair
        // below.
        if (getChildCount() > 0) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        activeView = new WishListView(getContext());
        addView(activeView);

        standbyView = new WishListView(getContext());
        addView(standbyView);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (activeView == child) {
                androidx.appcompat.widget.c_2.y(child, 0, 0, 0, child.getMeasuredWidth() + 0);
            } else if (standbyView == child) {
                // With the default sizes, the standby view starts 113 + 3 = 116 dp to the right,
                // outside the switcher's own bounds.
                int standbyX = getMeasuredWidth() + spacing;
                int standbyY = 0;
                androidx.appcompat.widget.c_2.y(child, standbyY, standbyX, standbyY, child.getMeasuredWidth() + standbyX);
            }
            // Translations are reset on every layout, so any offset left from a swap animation is
            // cleared.
            activeView.setTranslationX(0);
            standbyView.setTranslationX(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always itemWidth, whatever the parent offers. The height is the tallest
        // child, with each child limited by AT_MOST to the offered height.
        int width = itemWidth;
        int height = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measureSpec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int measureSpec2 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
            child.measure(measureSpec1, measureSpec2);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, height);
    }

    public void setUICallback(WishListView.UICallback2 uiCallback) {
        this.uiCallback = uiCallback;
        activeView.setUICallback(uiCallback);
        standbyView.setUICallback(null);
    }

    /**
     * Stores one deferred applyUpdate call until swapViews replays it.
     */
    public static class PendingUpdate {

        public int state;
        public List<WishBean> items = new ArrayList<>();
        public int curPos;

        public PendingUpdate(int newState, List<WishBean> items, int curPos) {
            this.state = newState;
            this.items.addAll(items);
            this.curPos = curPos;
        }
    }
}
