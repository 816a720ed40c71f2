/*
 * Makes a SafeImageView report exactly the size its parent offers, ignoring the image's own size,
 * and records that height in measuredHeight.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.widget5.SafeImageView;

public class HeightTrackingImageView extends SafeImageView {

    public HeightTrackingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightTrackingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height from the most recent measure spec; 0 before the first measure.
     */
    public int measuredHeight = 0;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is computed but then overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Under UNSPECIFIED the width becomes 0; under EXACTLY or AT_MOST it is the spec size,
        // e.g. AT_MOST 200 gives 200.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (measuredHeight != height) {
            this.measuredHeight = height;
        }

        setMeasuredDimension(width, height);
    }
}
