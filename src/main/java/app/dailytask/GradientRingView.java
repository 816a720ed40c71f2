/*
 * Draws a stroked arc over a FrameLayout with a sweep-gradient paint. Both constructors call
 * initPaint to build the shared paint. onDraw then sizes arcRect from the view's edges and draws
 * an arc from the top, whose length is sweepAngle, so changing sweepAngle and redrawing changes
 * how much of the ring shows.
 */
package app.dailytask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

public class GradientRingView extends FrameLayout {

    public GradientRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GradientRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds a three-color sweep shader and a 1dp anti-aliased stroke paint. Because it runs from
     * the constructors, the shader center comes from the width and height at construction time.
     */
    public final void initPaint() {
        // 定义渐变颜色
        int[] colors = {
                Color.parseColor(StringDecoder.decode("","")),
                Color.parseColor(StringDecoder.decode("","")),
                Color.parseColor(StringDecoder.decode("","")),
        };

        // 渐变位置
        float[] position = {-0.25f, 0.25f, 0.25f};

        SweepGradient gradient = new SweepGradient(
                getWidth()/2, getHeight()/2,
                colors, position
        );

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DisplayUtils.dpToPx(1.0f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();


        arcRect.left    = getLeft() - DisplayUtils.dpToPx(5.0f);
        arcRect.top     = getTop();
        arcRect.right   = getRight() - DisplayUtils.dpToPx(5.0f);
        arcRect.bottom  = getBottom();

        // Minus 90 degrees is the 12 o'clock position and positive angles run clockwise, so a
        // sweepAngle of 180 draws the right half of the ring.
        canvas.drawArc(arcRect, -90, sweepAngle, false, paint);

        canvas.restore();
    }

    public RectF arcRect = new RectF();

    public int sweepAngle;

    public Paint paint;
}
