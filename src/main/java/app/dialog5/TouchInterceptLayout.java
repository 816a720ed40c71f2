package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.home.ui.ListenerHolder;

public class TouchInterceptLayout extends RelativeLayout {
    public TouchCallback callback;

    public TouchInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consume = false;
        if (callback != null) {
            ListenerHolder holder = (ListenerHolder) callback;
            if (holder.owner.collapsed) {
                holder.owner.onTouch(this, ev);
                consume = true;
            }
        }
        if (consume) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setCallBack(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
    }
}
