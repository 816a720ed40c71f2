/*
 * Caps a LinearLayout's measured width and height at limits read from the LimitLayout attributes
 * or set later through the setters, and raises a size to the view's minimum when the offered size
 * is smaller. onMeasure rewrites the size in both specs, keeps their modes and then defers to
 * normal LinearLayout measuring.
 */
package app.dialog5;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.live.R;

public class MaxSizeLinearLayout extends LinearLayout {
    public float maxHeight;
    public float maxWidth;
    public Context hostContext;

    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means no limit, and a size stays uncapped when its attribute is absent, since
        // getDimension falls back to -1.
        this.maxHeight = -1F;
        this.maxWidth = -1F;
        this.hostContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitLayout);
        // Styleable index 1 feeds the height cap and index 0 the width cap.
        this.maxHeight = typedArray.getDimension(1, -1F);
        this.maxWidth = typedArray.getDimension(0, -1F);
        typedArray.recycle();
    }

    public float getMaxHeight() {
        return this.maxHeight;
    }

    public float getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int minWidth = this.getMinimumWidth();
        // Example with maxWidth 300: an offered 500 becomes 300, and an offered 200 with a minimum
        // of 250 becomes 250. The minimum applies only below the cap, so a minimum of 400 against
        // an offered 200 gives 400, which is above the cap.
        if (this.maxWidth == -1F) {
            if (minWidth >= viewWidth) {
                viewWidth = minWidth;
            }
        } else if (viewWidth < this.maxWidth) {
            if (minWidth >= viewWidth) {
                viewWidth = minWidth;
            }
        } else {
            viewWidth = (int) this.maxWidth;
        }
        int minHeight = this.getMinimumHeight();
        if (this.maxHeight == -1F) {
            if (minHeight >= viewHeight) {
                viewHeight = minHeight;
            }
        } else if (viewHeight < this.maxHeight) {
            if (minHeight >= viewHeight) {
                viewHeight = minHeight;
            }
        } else {
            viewHeight = (int) this.maxHeight;
        }
        // Only sizes change; each original mode is carried over into the new spec.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, heightSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, widthSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }
}
