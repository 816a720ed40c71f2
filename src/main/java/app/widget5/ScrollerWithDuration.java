/*
 * Scroller whose startScroll calls all run for the duration field instead of a time passed in by
 * the caller; fling is not overridden.
 */
package app.widget5;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerWithDuration extends Scroller {
    /**
     * Milliseconds used by each startScroll; it can be changed between scrolls.
     */
    public int duration = 1000;

    public ScrollerWithDuration(Context context) {
        super(context);
    }

    // The requested duration is ignored in favour of the configured one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
