/*
 * Passes each scroll position change of this ScrollView, after the base class has handled it, to
 * the single listener set through setScrollChangedListener; setting another replaces it, and null
 * stops the calls.
 */
package app.dialog3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

// A ScrollView that tells one listener of each change of its scroll position.
public class ScrollHost extends ScrollView {

    public interface ScrollListener {
        /**
         * The host calls onScrolled, which by default forwards to onScroll, so an implementer may
         * override either one.
         */
        default void onScroll(ScrollHost host, int x, int y, int oldX, int oldY) {
        }

        default void onScrolled(ScrollHost host, int x, int y, int oldX, int oldY) {
            onScroll(host, x, y, oldX, oldY);
        }
    }

    private ScrollListener scrollChangedListener;

    public ScrollHost(Context context) {
        super(context);
    }

    public ScrollHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class runs first so that its scroll handling is done before the listener is
        // told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(this, l, t, oldl, oldt);
        }
    }
}
