/*
 * A RecyclerView whose children can be cut off from touch input. While childClickable is false,
 * intercepting every event keeps child views from receiving touches, and RecyclerView's own
 * onTouchEvent still gets the gesture.
 */
package live.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LockableRecyclerView extends RecyclerView {
    public boolean childClickable = true;

    public LockableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true takes the gesture away from the children, so items cannot be clicked
        // while the flag is off.
        if (!childClickable) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    /**
     * The flag is read on each intercept check, so a change applies to the events that follow it.
     */
    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }
}
