/*
 * Draws a circular progress arc with a stroked, anti-aliased paint, starting at twelve o'clock and
 * sweeping clockwise in proportion to progress over progressMax. onMeasure sets diameter, which
 * draw relies on. For that reason the stroke-width setter requests a new layout, while the color
 * and progress setters only redraw.
 */
package app.dialog5;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util8.DisplayUtils;
import util.strings.StringDecoder;

public class CircleProgressView extends View {

    public Paint paint;
    public int progressColor = Color.parseColor(StringDecoder.decode("", ""));
    public float progress = 0;
    public float progressMax = 100;
    public int strokeWidth = DisplayUtils.dpToPx(2.0f);
    /**
     * Set only in onMeasure, so it stays 0 until the first measure.
     */
    public int diameter;

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Example: progress 25 with progressMax 100 gives a 90 degree sweep, a quarter circle.
        float sweepAngle = progress / progressMax * 360.0f;
        // Inset by half the stroke so the whole stroke falls inside the diameter-sized box.
        float left = strokeWidth / 2.0f, right = diameter - strokeWidth / 2.0f, top = strokeWidth / 2.0f, bottom = diameter - strokeWidth / 2.0f;
        canvas.drawArc(left, top, right, bottom, -90, sweepAngle, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // Example: an exact 100 x 80 spec with a 6 px stroke gives diameter 74. Without an exact
        // dimension it falls back to 20 dp minus the stroke.
        if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
            diameter = Math.min(width, height) - strokeWidth;
        } else {
            diameter = DisplayUtils.dpToPx(20f) - strokeWidth;
        }

        int widthSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthSpec, heightSpec);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        paint.setColor(color);
        invalidate();
    }

    public void setProgressMax(float max) {
        this.progressMax = max;
        invalidate();
    }

    public void setProgressWidth(int width) {
        this.strokeWidth = width;
        paint.setStrokeWidth(width);
        // Diameter depends on the stroke width, so this needs a new measure and not just a redraw.
        requestLayout();
    }
}
