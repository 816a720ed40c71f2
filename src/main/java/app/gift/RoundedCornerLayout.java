/*
 * Clips its children to a rounded rectangle of its measured size, rounding the top corners and
 * leaving the bottom corners square. The bounds set in onMeasure feed the path that dispatchDraw
 * rebuilds on every frame while drawCorners is on.
 */
package app.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.util8.DisplayUtils;

import com.app.live.R;

public class RoundedCornerLayout extends LinearLayoutCompat {

    public RectF bounds = new RectF();
    public float cornerRadius;
    // start from top-left, clockwise
    public float[] cornerRadii;
    public Path clipPath = new Path();
    public boolean drawCorners = true;

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftPanelLinearLayout, defStyleAttr,
                0);

        // The first styleable attribute gives the radius in pixels and defaults to 12 dp converted
        // to pixels.
        cornerRadius = a.getDimensionPixelOffset(0, DisplayUtils.dpToPx(12));

        // Each corner takes an x and y radius pair, so indexes 0 to 3 round the first two corners
        // and 4 to 7 keep the last two square.
        cornerRadii = new float[8];
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;

        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;

        cornerRadii[4] = 0;
        cornerRadii[5] = 0;

        cornerRadii[6] = 0;
        cornerRadii[7] = 0;

        a.recycle();

        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
    }

    /**
     * Clipping in dispatchDraw affects only the children, because View.draw paints the background
     * before this runs. The uniform-radius branch runs only if cornerRadii is set to null after
     * construction.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawCorners) {
            clipPath.reset();
            if (cornerRadii != null) {
                clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }


    /**
     * invalidate makes the clipping change show on the next frame.
     */
    public void setDrawCornersRadius(boolean drawCornersRadius) {
        drawCorners = drawCornersRadius;
        invalidate();
    }
}
