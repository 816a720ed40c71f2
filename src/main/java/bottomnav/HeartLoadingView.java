/*
 * Draws a loading indicator: a closed curve filled in the outline colour, with a blurred radial
 * glow clipped to that curve that turns about the view centre and fades in and out. onSizeChanged
 * builds the curve and the glow geometry from the current size, and dispatchDraw paints them
 * before the children. While the view is attached, a java.util.Timer fires the task in run() on
 * its own thread. That task writes progress and posts an invalidate, so the next UI-thread draw
 * uses the new value.
 */
package bottomnav;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class HeartLoadingView extends FrameLayout {

    /**
     * Fraction of the cycle in [0, 1). It is written on the timer thread and read in dispatchDraw
     * on the UI thread, hence volatile.
     */
    public volatile float progress;

    public int startColor = 0xFF9D1DFF;
    public int endColor = 0xFFFF1DA5;

    public Paint outlinePaint;
    public Path outlinePath = new Path();
    public Paint glowPaint;
    public RectF bounds;

    public Timer timer;

    public HeartLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);

        outlinePaint = new Paint();
        outlinePaint.setColor(startColor);
        outlinePaint.setAntiAlias(true);

        bounds = new RectF();

        glowPaint = new Paint();
        glowPaint.setColor(endColor);
        glowPaint.setAntiAlias(true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        outlinePath.reset();

        int radius;
        if (w > h) {
            radius = h / 2;
        } else {
            radius = w / 2;
        }
        // lower edge, left to right: y = (r^3 - |dx|^3)^(1/3)
        for (int i = 0; i < radius * 2; i++) {
            // Traces |dx|^3 + |dy|^3 = r^3 around the centre; screen y grows downward, so +dy is
            // the lower half. With r = 50, i = 0 gives dx = -50 and dy = 0, and i = 50 gives dx =
            // 0 and dy = 50, the lowest point. The abs below only keeps Math.pow from getting a
            // negative base.
            float x = i - radius + w - w/2;

            double abs = Math.abs(Math.pow(radius, 3) - Math.pow(Math.abs(i - radius), 3));
            double v1 = Math.pow(abs, 1/3F);
            float y = (float) (v1 + h - h/2);
            if (i == 0) {
                outlinePath.moveTo(x, y);
            } else {
                outlinePath.lineTo(x, y);
            }
        }
        // upper edge, right to left
        for (int i = radius * 2; i < radius*4; i++) {
            float x = radius*3 - i + w - w/2;

            double abs = Math.abs(Math.pow(radius, 3) - Math.pow(Math.abs(radius*3 - i), 3));
            double v1 = Math.pow(abs, 1/3F);
            float y = (float) (-v1 + h - h/2);
            outlinePath.lineTo(x, y);
        }

        // the glow is centred on the top-left corner of the square content area
        int dia, cx, cy;
        if (w > h) {
            dia = h;
            cx = (w-h)/2;
            cy = 0;
        } else {
            dia = w;
            cx = 0;
            cy = (h-w)/2;
        }

        // Example: w = 300 and h = 200 give dia = 200, cx = 50, cy = 0 and bounds (-150, -200,
        // 250, 200), a square whose inscribed circle has radius dia.
        bounds.set(cx - dia, cy - dia, cx + dia, cy + dia);

        BlurMaskFilter blur = new BlurMaskFilter(dia/2, BlurMaskFilter.Blur.NORMAL);
        glowPaint.setMaskFilter(blur);

        int[] gradientColors = new int[] { endColor, 0x00FFFFFF };
        float[] gradientPositions = new float[] { 0F, 0.7F };
        RadialGradient gradient = new RadialGradient(cx, cy, dia, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        glowPaint.setShader(gradient);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // dispatchDraw runs even when a FrameLayout skips onDraw. The outline is drawn first so
        // that the glow lands on top of it.
        canvas.drawPath(outlinePath, outlinePaint);

        canvas.save();
        canvas.clipPath(outlinePath);
        canvas.rotate(360 * progress, getWidth() / 2, getHeight() / 2);


        // The alpha follows a triangle wave: 255 at progress 0, 102 at 0.5, and back towards 255
        // near 1. Progress 0.25 and 0.75 both give (int)(0.7 * 255) = 178.
        float min = 0.4f;
        float max = 1f;
        int alpha;
        if (progress >= 0.5f) {
            alpha = (int) ((min + ((progress - 0.5f) / 0.5f) * (max - min)) * 0xFF);
        } else {
            alpha = (int) ((max - (progress / 0.5f) * (max - min)) * 0xFF);
        }
        glowPaint.setAlpha(alpha);
        canvas.drawRoundRect(bounds, bounds.width()/2, bounds.height()/2, glowPaint);

        canvas.restore();

        super.dispatchDraw(canvas);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        long duration = 7000;
        int gmPerSec = 10;
        // The first tick and each one after it come 1000/10 = 100 ms apart. Any leftover timer was
        // cancelled above, so only one task writes progress.
        timer.schedule(new ViewTickTask(this, gmPerSec, duration), 1000/gmPerSec, 1000/gmPerSec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * run() casts itself to ViewTickTask, so any other subclass throws a ClassCastException on its
     * first tick.
     */
    public abstract static class FrameTickTask extends TimerTask {
        public final int period;
        public long elapsedTicks;

        public FrameTickTask(int period) {
            this.period = period;
        }

        @Override
        public final void run() {
            elapsedTicks += 1;
            long tickInPeriod = elapsedTicks % period;
            ViewTickTask task = (ViewTickTask) this;
            // Ticks per cycle: 10 * 7000 / 1000 = 70. Integer division makes this 0 when period *
            // durationMillis < 1000, and the modulo below then throws.
            long allDutiGm = period * task.durationMillis / 1000;
            // The modulo wraps the cycle: tick 35 gives 0.5 and tick 70 gives 0. postInvalidate
            // can be called from this non-UI thread.
            task.view.progress = (elapsedTicks % allDutiGm) / (float) allDutiGm;
            task.view.postInvalidate();
        }
    }
}
