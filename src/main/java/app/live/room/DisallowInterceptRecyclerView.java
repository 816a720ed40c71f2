/*
 * RecyclerView that, on each touch down, asks its parent not to intercept the rest of the gesture.
 * This keeps the parent from taking over touches that this list receives.
 */
package app.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DisallowInterceptRecyclerView extends RecyclerView{
    public DisallowInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DisallowInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // A null event is reported as not handled.
        if(e == null) return false;

        // Requested on every down, because a parent ViewGroup clears this flag when each new
        // gesture starts.
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            //请求父控件不拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(e);
    }
}
