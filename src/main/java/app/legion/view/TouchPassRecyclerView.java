/*
 * RecyclerView that does not consume touches: onTouchEvent always returns false, and every action
 * except move is intercepted, so a down is kept from the items and, being unconsumed, leaves the
 * gesture to the parent.
 */
package app.legion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

public class TouchPassRecyclerView extends RecyclerView {

    public TouchPassRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchPassRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        StringDecoder.a("", "");
        StringDecoder.a("", "");
        super.dispatchTouchEvent(e);
        StringDecoder.a("", "");
        e.getAction();
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return e.getAction() != MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
