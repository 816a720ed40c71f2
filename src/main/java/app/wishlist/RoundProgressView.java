/*
 * Draws a pill-shaped progress bar: a rounded track fills the whole view, and a white rounded fill
 * covers the leftmost fraction given by progress. setProgress clamps its input to 0..1 and
 * requests a redraw.
 */
package app.wishlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import util.strings.StringDecoder;

public class RoundProgressView extends View {

    public RectF trackRect = new RectF();
    public RectF fillRect = new RectF();
    public Paint trackPaint = new Paint();
    public Paint fillPaint = new Paint();

    public float progress;

    public RoundProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor(StringDecoder.decode("", "")));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Values outside the range are clamped, so -0.2 becomes 0 and 1.4 becomes 1.
        this.progress = 1 <= progress ? 1 : progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill's right edge scales with the width; for example, a width of 200 with progress
        // 0.25 gives 50.
        float right = (getWidth() * progress);

        trackRect.set(0, 0, getWidth(), getHeight());
        fillRect.set(0, 0, right, getHeight());

        // The division is done in integers before the result becomes a float, so an odd height of
        // 9 gives a radius of 4.
        float radius = getMeasuredHeight() / 2;

        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
    }
}
