/*
 * Watches every touch that passes through this LinearLayout and turns it into listener callbacks
 * without consuming anything. A down records the start point and resets per-gesture state, and an
 * up is reported as is. During a move it reports a vertical scroll past 8 pixels of vertical
 * travel. It reports a left or right swipe past 200 pixels only when horizontal travel dominates,
 * the gesture never turned vertical and finishing is enabled.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {
    //记录手指按下时的坐标。
    public float downY;
    public float downX;
    public SwipeListener swipeListener;
    /**
     * This is reset to true on every down, so setEnableFinish(false) lasts only for the current
     * gesture.
     */
    public boolean enableFinish = true;
    /**
     * 0 means no axis is locked and 1 means vertical. Once a move is mostly vertical, horizontal
     * swipes stay off until the next down.
     */
    public int lockedAxis = 0;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        // getAction is compared without masking, so events for extra fingers match no case.
        // ACTION_CANCEL is not handled, so a cancelled gesture does not call onTouchUp.
        switch (event.getAction()) {
            //手指按下时记录坐标。
            case MotionEvent.ACTION_DOWN:
                lockedAxis = 0;
                downX = currentX;
                downY = currentY;
                enableFinish = true;
                if (swipeListener != null) {
                    swipeListener.onTouchDown();
                }
                break;
            //手指离开时通知监听器。
            case MotionEvent.ACTION_UP:
                if (swipeListener != null) {
                    swipeListener.onTouchUp();
                }
                break;
            //手指移动时判断滑动方向
            case MotionEvent.ACTION_MOVE:
                float tx = Math.abs(currentX - downX);
                float ty = Math.abs(currentY - downY);
                float disY = currentY - downY;
                float disX = currentX - downX;
                // The threshold is in raw pixels. The callback fires on every move event past it,
                // not once per gesture.
                if (ty > 8.0f) {
                    if (swipeListener != null) {
                        swipeListener.onVerticalScroll();
                    }
                }

                //当Y轴位移大于X轴的位移，则判定为垂直滑动
                if (Math.abs(disY) > Math.abs(disX)) {
                    lockedAxis = 1;
                }
                // Example: down at (0,0) and a move to (250,50) gives disX 250 > 50 and > 200, so
                // onSwipeRight fires. It fires again on each later qualifying move. An earlier
                // move to (10,40) would have locked the vertical axis and blocked it.
                if (Math.abs(disX) > Math.abs(disY) && disX > 200 && lockedAxis != 1 && enableFinish) {
                    if (swipeListener != null) {
                        swipeListener.onSwipeRight();
                    }
                }

                if (Math.abs(disX) > Math.abs(disY) && disX < -200 && lockedAxis != 1 && enableFinish) {
                    if (swipeListener != null) {
                        swipeListener.onSwipeLeft();
                    }
                }
                break;
        }
        // The event is always passed on, so children still receive and handle every touch.
        return super.dispatchTouchEvent(event);
    }

    public void setEnableFinish(boolean enableFinish) {
        this.enableFinish = enableFinish;
    }

    public void setmOnScrollSearch(SwipeListener onScrollSearch) {
        this.swipeListener = onScrollSearch;
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface SwipeListener {
        void onSwipeRight();

        void onSwipeLeft();

        void onVerticalScroll();

        void onTouchUp();

        void onTouchDown();
    }
}
