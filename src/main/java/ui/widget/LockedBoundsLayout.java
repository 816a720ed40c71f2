/*
 * Freezes the first layout's bounds for its first child. The first onLayout call stores the
 * parent-relative bounds it receives. Every later pass lays out child 0 with those stored values,
 * and the getters return them.
 */
package ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LockedBoundsLayout extends FrameLayout {
    /**
     * Never reset, so later resizes still use the first bounds.
     */
    public boolean firstLayout = true;
    public int left;
    public int right;
    public int top;
    public int bottom;

    public LockedBoundsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockedBoundsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The bounds of the first layout pass are kept for every later pass.
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (firstLayout) {
            left = l;
            top = t;
            right = r;
            bottom = b;
            firstLayout = false;
        }
        // At least one child must exist. The stored parent-relative values are passed to the child
        // unchanged.
        View target = getChildAt(0);
        target.layout(left, top, right, bottom);
    }

    /**
     * Each getter returns 0 until the first layout pass has run.
     */
    public int getL() {
        return left;
    }

    public int getT() {
        return top;
    }

    public int getR() {
        return right;
    }

    public int getB() {
        return bottom;
    }
}
