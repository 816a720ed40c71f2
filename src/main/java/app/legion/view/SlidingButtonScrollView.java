/*
 * Turns a horizontal scroll view into a swipe-to-reveal row whose hidden actions are the views
 * with ids txt_delete, txt_top and txt_pack, looked up once on the first measure. After every
 * layout, scrollAdjuster sums the widths of the visible ones into maxScrollOffset and snaps the
 * row to its closed position, which is 0, or maxScrollOffset in right-to-left layouts when
 * needAdapterRTC is set. Releasing a drag snaps open or closed around the halfway point, expand
 * and reset make the same change from code, and isOpen records the result. The listener is called
 * without a null check, so it must be set before touches or expand.
 */
package app.legion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.highlive.live.R;

import app.util2.LocaleHelper;

public class SlidingButtonScrollView extends HorizontalScrollView {
    public View deleteView = null;
    public View topView = null;
    public View packView = null;
    /**
     * True after expand or a release past halfway; reset and expand use it to skip repeat calls.
     */
    public boolean isOpen = false;
    public boolean viewsResolved = false;
    public int maxScrollOffset;
    public boolean needAdapterRTC = true;

    /**
     * Example: delete 80 px and top 60 px visible with pack gone gives a maxScrollOffset of 140.
     */
    public Runnable scrollAdjuster = new Runnable() {
        @Override
        public void run() {
            int scrollOffset = 0;
            if (deleteView != null && deleteView.getVisibility() == View.VISIBLE) {
                scrollOffset += deleteView.getWidth();
            }
            if (topView != null && topView.getVisibility() == View.VISIBLE) {
                scrollOffset += topView.getWidth();
            }
            if (packView != null && packView.getVisibility() == View.VISIBLE) {
                scrollOffset += packView.getWidth();
            }
            maxScrollOffset = scrollOffset;

            if (LocaleHelper.isRtlLayout() && needAdapterRTC) {
                scrollTo(maxScrollOffset, 0);
            } else {
                scrollTo(0, 0);
            }
        }
    };

    public SlidingButtonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Does nothing when already closed; otherwise animates back to the closed position for the
     * current direction.
     */
    public void reset() {
        if (!isOpen) {
            return;
        }
        if (LocaleHelper.isRtlLayout() && needAdapterRTC) {
            smoothScrollTo(maxScrollOffset, 0);
        } else {
            smoothScrollTo(0, 0);
        }
        isOpen = false;
    }

    public void expand() {
        if (isOpen) {
            return;
        }
        smoothScrollTo(maxScrollOffset, 0);
        isOpen = true;
        this.slidingListener.onSlideOpened(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending scrollAdjuster so it cannot run on a detached view.
        removeCallbacks(scrollAdjuster);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posted rather than run here so the action views' widths are those of the finished
        // layout.
        post(scrollAdjuster);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!viewsResolved) {
            deleteView = findViewById(R.id.txt_delete);
            topView = findViewById(R.id.txt_top);
            packView = findViewById(R.id.txt_pack);
            viewsResolved = true;
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // notify user dragging
                this.slidingListener.onSlideDrag(this);
                result = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release decides by half of maxScrollOffset: with 140, a left-to-right scrollX of
                // 75 reaches 70 and opens to 140 while 60 closes to 0; in right-to-left, 60 is at
                // most 70 and scrolls to 0 as open.
                if (LocaleHelper.isRtlLayout() && needAdapterRTC) {
                    if (getScrollX() <= maxScrollOffset / 2) {
                        smoothScrollTo(0, 0);
                        isOpen = true;
                        this.slidingListener.onSlideOpened(this);
                    } else {
                        smoothScrollTo(maxScrollOffset, 0);
                        isOpen = false;
                    }
                } else {
                    if (getScrollX() >= maxScrollOffset / 2) {
                        smoothScrollTo(maxScrollOffset, 0);
                        isOpen = true;
                        this.slidingListener.onSlideOpened(this);
                    } else {
                        smoothScrollTo(0, 0);
                        isOpen = false;
                    }
                }
                // Returning true without the default handling means the snap replaces the scroll
                // view's own fling on release.
                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                this.slidingListener.onSlideDrag(this);
                result = super.onTouchEvent(ev);
                break;
            default:
                result = super.onTouchEvent(ev);
                break;
        }

        return result;
    }

    public void setNeedAdapterRTC(boolean needAdapterRTC) {
        this.needAdapterRTC = needAdapterRTC;
    }

    public SlidingButtonListener slidingListener = null;
    public void setSlidingButtonListener(SlidingButtonListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    // callback
    public interface SlidingButtonListener {
        public void onSlideOpened(View openedView);
        public void onSlideDrag(SlidingButtonScrollView dragView);
    }
}
