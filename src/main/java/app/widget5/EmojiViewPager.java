package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the emoji panel and of the tabbed pages: a {@link ControllablePager} (paging can be switched off)
 * whose horizontal scrolling can be switched off too, so that it neither takes nor reports sideways drags.
 */
public class EmojiViewPager extends ControllablePager {

    public boolean scrollHorizontally = true;

    public EmojiViewPager(Context context) {
        super(context);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollHorizontally(boolean canScroll) {
        this.scrollHorizontally = canScroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollHorizontally && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollHorizontally && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollHorizontally && super.onTouchEvent(event);
    }
}
