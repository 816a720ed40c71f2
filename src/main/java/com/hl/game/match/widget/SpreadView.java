/*
 * Draws concentric circles that grow from the view center, one for each entry in progresses
 * (three, matching animators). Each circle's size and fade come from its own progress value, and
 * the view keeps redrawing itself while spreading is true. stop ends that redraw loop and hides
 * the view.
 */
package com.hl.game.match.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util8.DisplayUtils;

public class SpreadView extends View {

    public final float alpha = 145;
    public final float radius = DisplayUtils.dpToPx(150);

    public ValueAnimator[] animators;
    public float[] progresses;

    public Paint paint;
    public boolean spreading;

    public SpreadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF7010D9);
        animators = new ValueAnimator[3];
        progresses = new float[animators.length];
    }

    /**
     * Clears spreading first so the redraw loop in onDraw stops. Then it ends and cancels each
     * running animator before hiding the view.
     */
    public void stop() {
        spreading = false;
        if (animators.length > 0) {
            for (ValueAnimator valueAnimator : animators) {
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.end();
                    valueAnimator.cancel();
                }
            }
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        for (float progress : progresses) {
            // Alpha rises and then falls with progress as 145 × min(p, 1 − p), while the radius is
            // 150dp × p. For example, p = 0.25 gives alpha 36 at 37.5dp, and p = 0.5 peaks at 72
            // at 75dp.
            paint.setAlpha((int) (alpha * (progress > (1 - progress) ? 1 - progress : progress)));
            canvas.drawCircle(centerX, centerY, radius * progress, paint);
        }
        // postInvalidate schedules another draw, so this repeats every frame until stop clears
        // spreading.
        if (spreading) {
            postInvalidate();
        }
    }
}
