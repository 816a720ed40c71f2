/*
 * A ConstraintLayout that reports the fraction of a stored reference height it has lost on each
 * size change. setRawHeight and setSizeChange must both be called first. onSizeChanged then hands
 * (rawHeight − h) / rawHeight to the listener. Touch methods just defer to ConstraintLayout.
 */
package app.dialog5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.strings.StringDecoder;

public class SizeAwareConstraintLayout extends ConstraintLayout {

    /**
     * Full height in pixels. The default of 0 suppresses every callback and any division by zero.
     */
    public int rawHeight;
    public SizeChangeListener sizeListener;

    public SizeAwareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeAwareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRawHeight(int mHeight) {
        this.rawHeight = mHeight;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        StringDecoder.decode("","");
        StringDecoder.decode("","");

        if (sizeListener != null) {
            if(rawHeight > 0) {
                if (h - oldw != 0) {
                    StringDecoder.decode("","");
                    StringDecoder.decode("","");
                    // share of the original height that is now covered
                    float ratio = (rawHeight - h) / (float) rawHeight;
                    // Example: rawHeight 1600 and h 1200 give 0.25. Equal heights give 0.
                    sizeListener.onRatioChanged(ratio);
                }
            }
        }
    }

    public void setSizeChange(SizeChangeListener listener) {
        this.sizeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface SizeChangeListener {
        public void onRatioChanged(float ratio);
    }
}
