/*
 * A RecyclerView that decides, for each touch sequence, whether its parent may take over the
 * gesture. On down it blocks parent interception. On each move it compares horizontal and vertical
 * travel from the down point and keeps blocking only while it can still scroll in the dominant
 * direction. Up and cancel release the parent again. lastTouchX and lastTouchY hold the down
 * position and are not updated during moves.
 */
package gift.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class InterceptRecyclerView extends RecyclerView {
    public int lastTouchX;
    public int lastTouchY;

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Keeps the touch sequence while this list can still scroll in the drag direction
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int nowTouchX = (int) ev.getX();
                int nowTouchY = (int) ev.getY();

                // Example: down at (100,200) and a move to (60,210) give 40 > 10, so
                // canScrollHorizontally(40) decides, positive meaning toward the end of the
                // content. When the distances are equal, the vertical test is used.
                if (Math.abs(nowTouchX - lastTouchX) > Math.abs(nowTouchY- lastTouchY)) {
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastTouchX -  nowTouchX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically( lastTouchY - nowTouchY));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    public InterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
