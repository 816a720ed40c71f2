/*
 * A frame layout that lets a horizontal swipe slide its whole content sideways, and a release snap
 * it fully aside or back. onInterceptTouchEvent takes over horizontal moves that start outside the
 * fixed and excluded rectangles. onTouchEvent then scrolls the content with the finger, keeping
 * scrollX at zero or below. On release the velocity and distance choose smoothScrollOpen(true),
 * which animates to -viewWidth, or smoothScrollOpen(false), which returns to 0. computeScroll
 * steps that animation. The listener is cast to GiftPanelCallback, and its room's chat fragment
 * and restore view are hidden when a drag starts and updated 500 ms after a snap. initConfig, run
 * by both constructors, must build the rectangles and scroller before any touch arrives.
 */
package app.widget5;

import app.text.TextDecoder;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.VelocityTrackerCompat;

import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;

import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.live.listener.GiftPanelCallback;
import app.request.BeamRectCalculator;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;
import live.room2.LiveRoomFragment;
import app.net3.UserManager;

import java.util.ArrayList;
import java.util.Objects;

public class SlidingPanelLayout extends FrameLayout {

    /**
     * The distance in pixels a touch can wander before we think the user is scrolling a page
     */
    public int touchSlop;
    /**
     * Configured minimal fling velocity
     */
    public float minFlingVelocity;
    /**
     * Configured maximum fling velocity
     */
    public float maxFlingVelocity;
    /**
     * Obtained on the first handled event, then recycled and set to null on up or cancel.
     */
    public VelocityTracker velocityTracker;
    /**
     * Pointer id taken at ACTION_DOWN and used to read the release velocity.
     */
    public int activePointerId;
    /**
     * Set once a move passes the slop test in onTouchEvent and cleared on up or cancel. While it
     * is true, onInterceptTouchEvent does not intercept again.
     */
    public boolean dragging = false;
    /**
     * When any of these four panel flags is true, onInterceptTouchEvent never intercepts. Children
     * keep their touches, but events already routed to onTouchEvent are still handled.
     */
    public boolean giftFragmentShown = false;
    public boolean shareFragmentShown = false;
    public boolean taskListShown = false;
    public boolean inputFragmentShown = false;
    /**
     * When false, onTouchEvent also declines every event.
     */
    public boolean canClear = true; //是否可以滑动
    public float screenWidth;
    public ScrollListener scrollListener;
    public float viewWidth;
    public float screenHeight;
    public float contentHeight;
    /**
     * Extra regions where swipes are ignored; null entries are skipped.
     */
    public ArrayList<Rect> excludedRects = new ArrayList<Rect>();

    // 状态
    public float downX = 0f;
    public float downY = 0f;
    /**
     * Direction of the latest horizontal drag step. It picks the snap rule on release and the
     * value 4 or 3 put into the request params.
     */
    public boolean swipedRight = false;
    public boolean unionLive;
    public boolean targetOpened = false;
    public Scroller scroller;
    /**
     * Previous position in onTouchEvent, so each move scrolls by the step since the last event.
     */
    public float lastTouchX = 0f;
    public float lastTouchY = 0f;
    public Rect topRect;
    public Rect bottomRect;
    /**
     * When true, inputRect also counts as a fixed area.
     */
    public boolean includeInputRect;
    public Rect inputRect;

    public interface ScrollListener {
    }

    public SlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig(context);
    }

    public void setShareFragmentShow(boolean shareFragmentShown) {
        this.shareFragmentShown = shareFragmentShown;
    }

    public void setTaskListShow(boolean taskListShown) {
        this.taskListShown = taskListShown;
    }

    public void setGiftFragmentShow(boolean giftFragmentShown) {
        this.giftFragmentShown = giftFragmentShown;
    }

    public void setInputFragmentShow(boolean inputFragmentShown) {
        this.inputFragmentShown = inputFragmentShown;
    }

    public void setCanClear(boolean canClear) {
        this.canClear = canClear;
    }

    /**
     * Opening scrolls by -(viewWidth + scrollX) so it ends at -viewWidth: with viewWidth 1080 and
     * scrollX -300, dx is -780. Closing scrolls by |scrollX|, so -300 ends at 0. invalidate lets
     * computeScroll drive the Scroller. If a listener is set, it must be a GiftPanelCallback or
     * the delayed cast fails.
     */
    public void smoothScrollOpen(final boolean open) {
        targetOpened = open;

        if (open) {
            scroller.startScroll(getScrollX(), 0, (int) -(viewWidth + getScrollX()), 0);
        } else {
            scroller.startScroll(getScrollX(), 0, Math.abs(getScrollX()), 0);
        }
        invalidate();
        if (scrollListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    GiftPanelCallback callback = (GiftPanelCallback) SlidingPanelLayout.this.scrollListener;
                    // Content counts as shown when the panel is closed.
                    boolean shown = !open;
                    ChatFraSdk chatFragment = callback.room.chatFragment;
                    if (chatFragment != null) {
                        chatFragment.onContentShown(shown);
                    }
                    LiveRoomFragment fragment = callback.room;
                    View restoreView = fragment.restoreView;
                    if (restoreView != null) {
                        // The restore view is visible only while opened and a chat fragment
                        // exists.
                        if (!shown && fragment.chatFragment != null) {
                            restoreView.setVisibility(View.VISIBLE);
                        } else {
                            restoreView.setVisibility(View.GONE);
                        }
                    }
                    ChatFraSdk currentChatFragment = callback.room.chatFragment;
                    if (currentChatFragment != null) {
                        currentChatFragment.setContentShown(shown);
                        if (!shown) {
                            callback.room.chatFragment.updateLayout();
                            Objects.requireNonNull(callback.room.chatFragment);
                        }
                    }
                }
            }, 500);
        }
    }

    public void setIsUnionLive(boolean unionLive) {
        this.unionLive = unionLive;
    }

    /**
     * Top and bottom bands always count, plus the input band when enabled. In union live mode only
     * these are used. Otherwise, once BeamRectCalculator is ready, its primary and secondary
     * rectangles are tested too.
     */
    public final boolean isTouchInFixedArea(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean rectContainsPoint = false;
        if (topRect.contains(x, y) || bottomRect.contains(x, y)) {
            rectContainsPoint = true;
        }
        if (includeInputRect) {
            rectContainsPoint |= inputRect.contains(x, y);
        }

        if (unionLive) {
            return rectContainsPoint;
        }


        if (!rectContainsPoint && BeamRectCalculator.getInstance().ready) {
            rectContainsPoint = BeamRectCalculator.getInstance().primaryRect != null && BeamRectCalculator.getInstance().primaryRect.contains(x, y);
            if (!rectContainsPoint) {
                rectContainsPoint = BeamRectCalculator.getInstance().secondaryRect != null && BeamRectCalculator.getInstance().secondaryRect.contains(x, y);
            }
        }
        TextDecoder.a("", "");
        return rectContainsPoint;
    }

    /**
     * @Description: 初始化
     */
    public SlidingPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    /**
     * @Description: 设置手势slop，fling速率等
     */
    public final void initConfig(Context context) {
        final ViewConfiguration configuration = CommonsSDK.getViewConfiguration();
        DisplayMetrics metrics = ResourceHelper.getInstance().getDisplayMetrics2();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Must follow the metric reads, since the rectangles are sized from screenWidth and
        // screenHeight.
        updateRects();
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new Scroller(context);
    }

    /**
     * Called by the framework while drawing. Each step scrolls to the Scroller's position and
     * posts another invalidate until the animation ends.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * contentHeight is the screen height minus the bottom bar. The bottom band is its last 48 dp
     * and the input band the 52 dp above that. For example, with screenHeight 2000, a bar of 100
     * and dpToPx(48) of 144, bottomRect spans y 1756 to 1900.
     */
    public final void updateRects() {
        int bottomBarHeight = DisplayUtils.getInternalDimenHeight();
        viewWidth = screenWidth;
        contentHeight = screenHeight - bottomBarHeight;
        topRect = new Rect(0, DisplayUtils.dpToPx(8f), (int) viewWidth, DisplayUtils.dpToPx(8f + 38f));
        bottomRect = new Rect(0, (int) contentHeight - DisplayUtils.dpToPx(48f), (int) viewWidth, (int) contentHeight);
        inputRect = new Rect(0, (int) contentHeight - DisplayUtils.dpToPx(100f), (int) viewWidth, (int) contentHeight - DisplayUtils.dpToPx(48f));
    }

    /**
     * Returns true at the first rectangle containing the point; an empty list gives false.
     */
    public final boolean isTouchInExcludedRect(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean rectContainsPoint = false;
        if (excludedRects.size() > 0) {
            for (int i = 0; i <= excludedRects.size() - 1; i++) {
                Rect bottomFragmentRect = excludedRects.get(i);
                rectContainsPoint = bottomFragmentRect != null && bottomFragmentRect.contains(x, y);
                if (rectContainsPoint) {
                    break;
                }
            }
            return rectContainsPoint;
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float mX = ev.getX();
        float mY = ev.getY();

        // Touches in fixed or excluded areas go to children and leave downX and downY unchanged.
        if (isTouchInFixedArea(ev) || isTouchInExcludedRect(ev)) {
            return false;
        }

        if (canClear && (!giftFragmentShown) && (!shareFragmentShown) && (!taskListShown) && (!inputFragmentShown)) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                //计算手指移动的距离
                float dx = Math.abs(mX - downX);
                float dy = Math.abs(mY - downY);

                // At rest (scrollX 0), a leftward move (downX - mX > 0) is not taken, so only a
                // rightward swipe starts from rest. Once scrolled, either direction is taken.
                if ((getScrollX() != 0 || !(downX - mX > 0f)) && !dragging) {
                    // The step must exceed touchSlop horizontally while staying under it
                    // vertically.
                    if (dx > touchSlop && dy < touchSlop) {

                        return true;

                    }
                }
            }

        }
        downX = mX;
        downY = mY;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TextDecoder.a("", "");
        TextDecoder.a("", "");
        event.toString();
        if (!canClear) {
            return false;
        }

        // Down and move events in fixed areas are refused, but up and cancel still run so a drag
        // can finish.
        if ((isTouchInFixedArea(event) || isTouchInExcludedRect(event)) && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            TextDecoder.a("", "");
            TextDecoder.a("", "");
            return false;
        }
        float mX = event.getX();
        float mY = event.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(event, 0);

                break;
            }
            case MotionEvent.ACTION_MOVE:
                float xDelta = Math.abs(mX - lastTouchX);
                float yDelta = Math.abs(mY - lastTouchY);
                // The drag starts on the first mostly-horizontal step past the slop. It hides the
                // room content, restore view and chat panels once per gesture.
                if (!dragging && xDelta > touchSlop && yDelta < touchSlop) {
                    dragging = true;
                    if (scrollListener != null) {
                        GiftPanelCallback callback = (GiftPanelCallback) scrollListener;
                        callback.room.setContentVisible(false);
                        View restoreView = callback.room.restoreView;
                        if (restoreView != null) {
                            restoreView.setVisibility(View.GONE);
                        }
                        ChatFraSdk chatFragment = callback.room.chatFragment;
                        if (chatFragment != null) {
                            chatFragment.setContentShown(false);
                            callback.room.chatFragment.hideInputPanel();
                            callback.room.chatFragment.updateLayout();
                            callback.room.chatFragment.closePanels();
                        }
                    }
                }

                if ((xDelta > yDelta)) {
                    if (dragging) {
                        // A rightward step scrolls by a negative amount, moving the content with
                        // the finger.
                        if (mX - lastTouchX > 0f) {
                            scrollBy((int) (lastTouchX - mX), 0);
                            swipedRight = true;
                        } else if (mX - lastTouchX < 0f) {
                            swipedRight = false;
                            int deltaX = (int) (lastTouchX - mX);
                            // A leftward step cannot pass zero. At scrollX -10 with deltaX 30, it
                            // snaps to 0 and the following check skips scrolling. At -100 it
                            // scrolls to -70.
                            if (getScrollX() + deltaX > 0) {
                                scrollTo(0, 0);
                            }
                            if (getScrollX() < 0) {
                                scrollBy(deltaX, 0);
                            }
                        }
                        break;
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int xVelocity = (int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? velocityTracker
                        .getXVelocity(activePointerId) : VelocityTrackerCompat.getXVelocity(velocityTracker,
                        activePointerId));

                if (dragging) {
                    if (swipedRight) {
                        // After a rightward drag it opens if the fling beats three times the
                        // minimum or the content moved past a third of the width (360 px for
                        // 1080).
                        if (Math.abs(xVelocity) > minFlingVelocity * 3 || Math.abs(getScrollX()) > viewWidth / 3) {
                            smoothScrollOpen(true);
                        } else {
                            smoothScrollOpen(false);
                        }

                    } else {
                        // After a leftward drag it closes if fast or if scrollX is above -2/3 of
                        // the width (-720 for 1080), otherwise it opens.
                        if (Math.abs(xVelocity) > minFlingVelocity * 3 || viewWidth + getScrollX() > viewWidth / 3) {
                            smoothScrollOpen(false);
                        } else {
                            smoothScrollOpen(true);
                        }
                    }
                    // Request parameters record the direction as 4 for right and 3 for left, plus
                    // the user id, or an empty string when there is none.
                    ParamsBuilder builder = new RequestParams(TextDecoder.a("", ""));
                    builder.params.put(TextDecoder.a("", ""), swipedRight ? 4 : 3);
                    builder.params.put(TextDecoder.a("", ""), 0);
                    builder.putString(TextDecoder.a("", ""), "");
                    builder.putString(TextDecoder.a("", ""), "");
                    builder.putString(TextDecoder.a("", ""), "");
                    String userIdKey = TextDecoder.a("", "");
                    String userId = UserManager.instance.getUserId();
                    builder.putString(userIdKey, userId != null ? userId : "");
                    builder.params.put(TextDecoder.a("", ""), 0);

                }

                dragging = false;

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
        }
        // Updated for every handled event, including down, so the first move measures from the
        // touch-down point.
        lastTouchX = mX;
        lastTouchY = mY;

        // Returning true keeps the rest of the gesture coming here.
        return true;
    }

    /**
     * Width and height are read from DisplayUtils.displayMetrics whatever landScreen is, then the
     * rectangles are rebuilt.
     */
    public void setLandScreen(boolean landScreen) {
        getContext();
        screenWidth = DisplayUtils.displayMetrics.widthPixels;
        getContext();
        screenHeight = DisplayUtils.displayMetrics.heightPixels;
        updateRects();
    }

    public void setViewScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }
}
