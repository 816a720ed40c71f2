/*
 * Replaces the frame's measured size with the size its parent offered and records that height in
 * measuredHeight for other code to read. The children are still measured by FrameLayout first.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class HeightTrackingFrameLayout extends FrameLayout {

    public HeightTrackingFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightTrackingFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Last height read from the parent's spec, kept from onMeasure; stays 0 until the first
     * measure pass.
     */
    public int measuredHeight = 0;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize with 0 yields 0 under UNSPECIFIED and the spec size otherwise, so AT_MOST
        // 300 gives 300, not the content width.
        int width = getDefaultSize(0, widthMeasureSpec);
        // Taken from the spec whatever its mode, so wrap_content never shrinks the height to the
        // children.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (measuredHeight != height) {
            this.measuredHeight = height;
        }
        setMeasuredDimension(width, height);
    }
}
