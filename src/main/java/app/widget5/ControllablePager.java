/*
 * A ViewPager whose paging can be switched off, whose claim on horizontal drags can be handed to
 * its children, and which records the direction of the latest horizontal move. Each touch passes
 * through dispatchTouchEvent, where that direction is stored, before the pager's own intercept and
 * touch handling. Under a CommonsSDK condition, every layout request is followed by a posted
 * re-measure and re-layout at the current size.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hl.live.utils.CommonsSDK;

import app.codec.TextHelper;
import app.logging.FileLogger;
import app.util2.LocaleHelper;
import app.bridge3.AppBridge;

/**
 * 可控的PagerView,能够设置是否可以滑动
 */
public class ControllablePager extends ViewPager {

    public static final String TAG = TextHelper.combine("", "");
    public float lastX;
    public float lastY;
    public boolean dragging;

    public boolean pagingEnabled = true;
    public boolean forceScroll = false;

    public void setForceScroll(boolean forceScroll) {
        this.forceScroll = forceScroll;
    }

    public ControllablePager(Context context) {
        super(context);
    }

    public ControllablePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x,int y) {
        // ViewPager checks canScroll before intercepting a drag and leaves the drag to the child
        // when it returns true, so forceScroll set to true keeps the pager from taking over drags
        // started on its children.
        return forceScroll || super.canScroll(v, checkV, dx, x, y) || AppBridge.api.isScrollableView(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only moves more horizontal than vertical update dragging; from (100,50) to
                // (130,55) sets it true in a left-to-right layout, while a right-to-left layout
                // needs a move toward smaller x.
                if (Math.abs(lastX - currentX) > Math.abs(lastY - currentY)) {
                    if (LocaleHelper.isRtlLayout()) {
                        dragging = lastX > currentX;
                    } else {
                        dragging = currentX > lastX;
                    }
                }
                // The reference point moves on every event, so dragging reflects the last step
                // rather than the whole gesture.
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 父类的触摸处理可能抛出 IllegalArgumentException
        try {
            // With paging off, super is never reached, so the pager neither intercepts its
            // children's touches nor pages.
            return pagingEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 父类的触摸处理可能抛出 IllegalArgumentException
        try {
            return pagingEnabled && super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (CommonsSDK.A()) {
            post(new Runnable() {

                @Override
                public void run() {
                    int width = getWidth();
                    int height = getHeight();
                    FileLogger.logMessage(TAG, TextHelper.combine("", "") + width + TextHelper.combine("", "") + height);
                    // Skipped while the view has no size; otherwise it is measured at exactly its
                    // size and laid out at the same size, e.g. left 0, paddingLeft 10, width 300
                    // gives l 10 and r 310.
                    if (width > 0 && height > 0) {
                        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                        int l = getPaddingLeft() + getLeft();
                        int t = getPaddingTop() + getTop();
                        int r = getPaddingLeft() + width + getLeft();
                        int b = getPaddingTop() + height + getTop();
                        layout(l, t, r, b);
                    }
                }
            });
        }
    }

}
