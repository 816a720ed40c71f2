/*
 * Closes the chat input when the list is touched: on each ACTION_DOWN with a callback set, the
 * keyboard and panels of the activity's bottom menu are hidden, then normal RecyclerView touch
 * handling runs.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView2 extends RecyclerView {

    public TouchEventCallback touchCallback;

    public TouchRecyclerView2(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TouchEventCallback touchCallback = this.touchCallback;
            if (touchCallback != null) {
                // The callback is cast to ActivityListener to reach the activity's bottomMenu, so
                // only that type can be passed in.
                ActivityListener listener = (ActivityListener) touchCallback;
                listener.activity.bottomMenu.hideKeyboard();
                listener.activity.bottomMenu.hidePanels();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchEventCallBack(TouchEventCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public TouchRecyclerView2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface TouchEventCallback {
    }

}
