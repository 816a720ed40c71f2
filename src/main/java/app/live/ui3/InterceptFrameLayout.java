/*
 * A FrameLayout whose touch-dispatch, intercept, touch and measure overrides each return or call
 * the FrameLayout version unchanged. Its layout and touch behavior therefore match a plain
 * FrameLayout's.
 */
package app.live.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {
    /**
     * This two-argument form is the constructor used for XML inflation. It delegates with
     * defStyleAttr 0, meaning no default style attribute.
     */
    public InterceptFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning the parent's result means children keep receiving touch events unless
        // FrameLayout itself intercepts them.
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    public InterceptFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
