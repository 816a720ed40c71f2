/*
 * Draws a progress ring whose arc covers the fraction progress/maximum of a full turn. It starts
 * at the top and runs clockwise, using a round-capped stroke whose color and width come from the
 * TimerView style attributes. Changing progress or maximum does not redraw the view by itself, so
 * a caller has to invalidate it.
 */
package app.widget4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.live.R;

import app.strings.StringLookup;

import app.stats3.ReportUtils;

public class CircularTimerView extends View {
    public RectF arcBounds = new RectF();
    public Paint arcPaint;
    /**
     * Upper bound of the ring; zero means nothing is drawn.
     */
    public long maximum;
    public long progress;
    public float strokeWidth;

    public CircularTimerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimerView, defStyleAttr, 0);
        int arcColor = a.getColor(0, Color.parseColor(StringLookup.lookup("", "")));
        // Defaults to a 2dp stroke, which is converted to pixels for the current density.
        strokeWidth = a.getDimension(1, ReportUtils.dpToPx(context, 2.0f));
        a.recycle();

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Leaving when maximum is 0 keeps the division below from producing an infinite or NaN
        // sweep.
        if (maximum == 0) {
            return;
        }
        // The float cast avoids integer division, so progress 15 of maximum 60 gives 0.25 × 360 =
        // 90 degrees, a quarter ring.
        float sweep = (progress / ((float) maximum)) * 360;

        // 270 degrees is the 12 o'clock position in Android's angle system, so the arc grows
        // clockwise from the top.
        canvas.drawArc(arcBounds, 270, sweep, false, arcPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insetting by half the stroke on every side keeps the thick stroke, which is centered on
        // the oval's edge, inside the view instead of clipped.
        arcBounds.set(strokeWidth / 2.0f, strokeWidth / 2.0f, getMeasuredWidth() - strokeWidth / 2.0f, getMeasuredHeight() - strokeWidth / 2.0f);
    }
}
