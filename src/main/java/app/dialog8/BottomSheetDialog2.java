/*
 * Shows a dialog that slides in from one screen edge and can be swiped away. The direction given
 * to the constructor is stored on the SwipeDismissListener, and onPrepare reads it back to pick
 * full-width or full-height layout, the window animation style and the gravity, then installs the
 * listener on the parent view. On a finished drag, dispatchTouchEvent asks the listener to settle
 * it, and show clears the parent's scroll before showing.
 */
package app.dialog8;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.preview.gl.AppHelper;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;

import androidx.constraintlayout.helper.widget.c_2;

public class BottomSheetDialog2 extends LMDialogImpl {

    public static final int DEFAULT_STYLE = 0;

    public SwipeDismissListener touchListener;

    /**
     * Bound to the main looper so show can hand work to the UI thread when it is called from
     * another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BottomSheetDialog2(Context context, int isolateId, String identify, String randomTag,
                              int priority, int direction) {
        super(context, isolateId, identify, randomTag, priority);
        touchListener = new SwipeDismissListener(this, direction);
    }

    @Override
    public void onPrepare(Bundle savedInstanceState){
        boolean tryHeight;
        if (onCreateCallback != null) {
            onCreateCallback.onDialogReady(this, windowDelegate.getContentView());
        }
        int direction = touchListener.direction;
        // When hasFlagMaskLow(direction) is false the window is stretched to full height,
        // otherwise to full width, and the other dimension keeps whatever value it already had.
        if (AppHelper.hasFlagMaskLow(direction)) {
            tryHeight = false;
        } else {
            tryHeight = true;
        }
        if (tryHeight) {
            windowDelegate.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            windowDelegate.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int animations = 0;
        // Directions 1, 2, 4 and 8 each select one animation style, and any other value, such as
        // 3, leaves animations at 0.
        switch (direction) {
            case 1:
                animations = R.style.aahhww;
                break;
            case 2:
                animations = R.style.aaeebb;
                break;
            case 4:
                animations = R.style.aaffww;
                break;
            case 8:
                animations = R.style.aahhbb;
                break;
        }
        // Assigned to the field directly because setWindowAnimations below is a no-op override.
        this.windowAnimations = animations;
        //支持四个方向
        int gravity = Gravity.NO_GRAVITY;
        // Same flags as the animation switch, with 1 top, 2 bottom, 4 left and 8 right, and any
        // other value centers the window.
        switch (direction) {
            case 1:
                gravity = Gravity.TOP;
                break;
            case 2:
                gravity = Gravity.BOTTOM;
                break;
            case 4:
                gravity = Gravity.LEFT;
                break;
            case 8:
                gravity = Gravity.RIGHT;
                break;
            default:
                gravity = Gravity.CENTER;
        }
        this.gravity = gravity;
        // The listener's enabled, dragging and tracking flags are what dispatchTouchEvent reads
        // when a touch is released.
        windowDelegate.getParentView().setOnTouchListener(touchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isRelease = (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL);
        // settle() is the last operand, so it is called only on ACTION_UP or ACTION_CANCEL with
        // the listener enabled and dragging but not tracking, and when it returns true the release
        // is consumed and never reaches the superclass.
        boolean shouldDismiss = isRelease && touchListener.enabled
                && touchListener.dragging && !touchListener.tracking
                && touchListener.settle();
        if (shouldDismiss) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Gravity comes only from the direction in onPrepare, so outside calls are ignored, and final
     * stops subclasses from restoring them.
     */
    @Deprecated
    @Override
    public final void setGravity(int gravity) {
        //No Nothing
    }

    /**
     * Ignored for the same reason, because onPrepare sets windowAnimations from the direction.
     */
    @Deprecated
    @Override
    public void setWindowAnimations(int resId) {
    }

    @Override
    public void show() {
        // On the main thread any scroll offset left on the parent view is reset to zero, from any
        // other thread c_2 is posted to the main handler instead, and super.show() runs in both
        // cases.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (null != windowDelegate) {
                View parentView = windowDelegate.getParentView();
                if (null != parentView) {
                    parentView.scrollTo(0, 0);
                }
            }
        } else {
            mainHandler.post(new c_2(this, 0x10));
        }
        super.show();
    }
}
