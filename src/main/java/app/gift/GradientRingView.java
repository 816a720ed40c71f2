/*
 * Draws a rounded-rectangle outline stroked with a sweep gradient that is bright along a narrow
 * arc and transparent elsewhere, and on each draw rotates that gradient about the view centre by
 * progress times 360 degrees. onSizeChanged sizes the outline and builds the gradient that onDraw
 * then rotates, so drawing depends on a size pass having run first. The public animating flag
 * gates both drawing and the looping two-second animator, which is started on attach and cancelled
 * on detach.
 */
package app.gift;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util8.DisplayUtils;
import chatui.SwitchAnimatorListener;

public class GradientRingView extends View {

    /**
     * Only the alpha byte changes along each array: the shared RGB goes from transparent through
     * half alpha to opaque at position 0.45 and back, giving one bright arc.
     */
    public static final int normalColors[] = new int[] {
        0x00bc65ff, 0x00bc65ff, 0x88bc65ff, 0xffbc65ff, 0x88bc65ff, 0x00bc65ff, 0x00bc65ff
    };
    public static final int artifactColors[] = new int[] {
            0x00ffcc52, 0x00ffcc52, 0x88ffcc52, 0xffffcc52, 0x88ffcc52, 0x00ffcc52, 0x00ffcc52
    };

    /**
     * Each position pairs with the colour at the same index in either array; the ranges 0 to 0.3
     * and 0.7 to 1 stay fully transparent.
     */
    public static final float colorPostions[] = new float[] {
        0, 0.3f, 0.4f, 0.45f, 0.55f, 0.6f, 0.7f
    };

    public float strokeWidth;
    public float cornerRadius;
    public boolean artifact;

    /**
     * Fraction of a full turn; 0.25 rotates the gradient 90 degrees in onDraw.
     */
    public float progress;
    /**
     * Inset by half the stroke width so the stroke, centred on this outline, stays inside the
     * view.
     */
    public RectF bounds;

    public SweepGradient gradient;
    public Matrix matrix;
    public Paint paint;

    public boolean animating;

    public ValueAnimator animator;

    public GradientRingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftSelectAnimView, defStyleAttr, 0);
        strokeWidth = typedArray.getDimension(1, DisplayUtils.dpToPx(1f));
        cornerRadius = typedArray.getDimension(2, DisplayUtils.dpToPx(4f));

        artifact = typedArray.getBoolean(0, false);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        bounds = new RectF();
        matrix = new Matrix();
    }

    public final void startAnimation() {
        // Cancelling first means a repeated call replaces the running animator instead of adding a
        // second one.
        stopAnimation();
        if (!animating) {
            return;
        }

        // Without a window there is nothing to draw; onAttachedToWindow calls this again once
        // attached.
        if (!isAttachedToWindow()) {
            return;
        }

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        com.android.billingclient.api.c_2.w(animator);
        // The animator repeats without end, so only stopAnimation or a detach ends it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new SwitchAnimatorListener(this, 2));
        animator.start();
    }

    public final void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) {
            return;
        }
        // The rotation pivots on the same centre the gradient was built around, so the arc circles
        // the outline instead of drifting.
        matrix.setRotate(progress * 360, bounds.centerX(), bounds.centerY());
        gradient.setLocalMatrix(matrix);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With strokeWidth 2 and a 100 by 40 view, bounds become 1, 1, 99, 39.
        bounds.set(strokeWidth/2f, strokeWidth/2f, w - strokeWidth/2f, h - strokeWidth/2f);

        if (artifact) {
            gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), artifactColors, colorPostions);
        } else {
            gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), normalColors, colorPostions);
        }

        paint.setShader(gradient);
    }

    public void setArtifact(boolean artifact) {
        if (this.artifact == artifact) {
            return;
        }

        // Before a size pass has set bounds, the call returns without recording the new value.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }

        this.artifact = artifact;
        if (artifact) {
            gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), artifactColors, colorPostions);
        } else {
            gradient = new SweepGradient(bounds.centerX(), bounds.centerY(), normalColors, colorPostions);
        }

        paint.setShader(gradient);
    }
}
