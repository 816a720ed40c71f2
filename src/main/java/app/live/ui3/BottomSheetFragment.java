package app.live.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The live room pager (liveroom.LiveRoomActivity's view pager, handed to live.room2.LiveRoomFragment as its
 * bottomFragment): a ViewPager that pages vertically after setOrientation(1), pages only while scrolling is
 * allowed (setIsCanScroll), not while the room's chat sheet is open (its StateChecker) and only for drags
 * that start inside the available scroll height.
 */
public class BottomSheetFragment extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation = HORIZONTAL;
    public boolean canScroll = true;
    public boolean isOpen;
    public int availableScrollHeight;
    public StateChecker mOnBottomFragmentShowListener;

    public BottomSheetFragment(@NonNull Context context) {
        super(context);
    }

    public BottomSheetFragment(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == VERTICAL) {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            setPageTransformer(true, new VerticalTransformer());
        } else {
            setPageTransformer(false, null);
        }
    }

    public void setIsCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setAvailableScrollHeight(int height) {
        this.availableScrollHeight = height;
    }

    public void setmOnBottomFragmentShowListener(StateChecker listener) {
        this.mOnBottomFragmentShowListener = listener;
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (always || item != getCurrentItem()) {
            setCurrentItem(item, smoothScroll);
        }
    }

    private boolean canPage(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isOpen = mOnBottomFragmentShowListener != null && mOnBottomFragmentShowListener.isChatOpen();
            if (availableScrollHeight > 0 && ev.getY() > availableScrollHeight) {
                return false;
            }
        }
        return canScroll && !isOpen;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        if (orientation == VERTICAL) {
            float width = getWidth();
            float height = getHeight();
            ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPage(ev)) {
            return false;
        }
        try {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPage(ev)) {
            return false;
        }
        try {
            return super.onTouchEvent(swapXY(ev));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Tells the pager whether the room's chat sheet is open (then it does not page). */
    public interface StateChecker {
        boolean isChatOpen();
    }

    /** Lays the pages out one below the other instead of side by side. */
    public static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
