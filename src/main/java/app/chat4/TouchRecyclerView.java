/*
 * A RecyclerView that, on each ACTION_DOWN, calls handleBack on the input panel of the fragment
 * held by its callback, before normal touch handling. The callback is set with
 * setOnTouchEventCallBack and must be a ChatCallbackHolder since it is cast to one; with none set
 * the touch just passes through.
 */
package app.chat4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui4.ChatCallbackHolder;

public class TouchRecyclerView extends RecyclerView {
    public TouchCallback touchCallback;

    public interface TouchCallback {
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrSet) {
        super(context, attrSet);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrSet, int defStyleAttr) {
        super(context, attrSet, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motion) {
        if (motion.getAction() == 0) {
            if (this.touchCallback != null) {
                ((ChatCallbackHolder) this.touchCallback).fragment.inputPanel.handleBack();
            }
        }
        return super.onTouchEvent(motion);
    }

    public void setOnTouchEventCallBack(TouchCallback callback) {
        this.touchCallback = callback;
    }
}
