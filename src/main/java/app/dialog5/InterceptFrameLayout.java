/*
 * Gives an outside callback the first look at every touch event that reaches this frame. When the
 * callback returns true, the event is treated as consumed and neither the frame nor its children
 * see it. With no callback, or a false result, normal dispatch runs.
 */
package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {

    public TouchCallback callback;

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        boolean result = false;
        if (callback != null) {
            result = callback.onIntercept(this, event);
        }
        event.getAction();
        if (result) {
            return result;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setCallBack(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
        public boolean onIntercept(View v, MotionEvent event);
    }
}
