/*
 * A RelativeLayout whose onTouchEvent returns true for every event that reaches it, so those
 * touches stop here instead of falling through to views behind it.
 */
package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchBlockLayout extends RelativeLayout {

    public TouchBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchBlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //拦截滑动事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
