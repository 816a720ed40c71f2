/*
 * A SwipeRefreshLayout that takes up no new nested scroll while refreshing and holds back taps.
 * ACTION_DOWN records the raw position, and a matching ACTION_UP within 10 px on both axes returns
 * false instead of reaching the parent's handling.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullRefreshLayout extends SwipeRefreshLayout {
    public float downX = 0.000000f;
    public float downY = 0.000000f;

    public PullRefreshLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // While refreshing, returns false so a child's nested scroll is not taken up.
        return !isRefreshing() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motion) {
        int action = motion.getAction();
        if (action != 0) {
            // A tap (up close to the down point) is not passed on.
            if (action == 1 && Math.abs(motion.getRawY() - this.downY) < 10.000000f && Math.abs(motion.getRawX() - this.downX) < 10.000000f) {
                // E.g. down at (100,200) and up at (105,208) is dropped here; up at (100,215) goes
                // on.
                return false;
            }
        } else {
            this.downX = motion.getRawX();
            this.downY = motion.getRawY();
        }
        return super.onTouchEvent(motion);
    }
}
