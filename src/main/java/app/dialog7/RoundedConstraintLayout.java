/*
 * Clips a ConstraintLayout, children included, to a rectangle with its top two corners rounded by
 * 10 dp and its bottom corners square. onMeasure rebuilds the clip path from the new measured
 * size, and draw applies it before anything is painted, so the shape follows every remeasure.
 */
package app.dialog7;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util8.DisplayUtils;

public class RoundedConstraintLayout extends ConstraintLayout {

    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    /**
     * The array holds x and y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects, so only the two top corners are rounded.
     */
    public final float[] radii = new float[]{
            DisplayUtils.dpToPx(10.0F),
            DisplayUtils.dpToPx(10.0F),
            DisplayUtils.dpToPx(10.0F),
            DisplayUtils.dpToPx(10.0F),
            0f, 0f, 0f, 0f,
    };

    public RoundedConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw also covers the background and all children.
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        clipPath.rewind();
        clipPath.reset();
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }
}
