/*
 * Draws twelve rounded strokes in a circle, fading from faint to opaque, and turns the whole
 * pattern one step at a time. A ValueAnimator writes the current step into frame and invalidates
 * the view, and onDraw turns frame into a rotation angle. The animator runs only while the view is
 * attached and visible: attaching or becoming VISIBLE starts it, while detaching or any other
 * visibility stops and discards it.
 */
package app.dialog.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.c_2;

import app.util8.DisplayUtils;

public class LoadingSpinner extends View {
    public Paint paint;
    /**
     * Current step, from 0 to 11. onDraw multiplies it by 30 degrees, so step 11 is 330 degrees
     * and the restart at 0 completes the turn.
     */
    public int frame = 0;
    public ValueAnimator animator;
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            frame = (int) animation.getAnimatedValue();
            LoadingSpinner.this.invalidate();
        }
    };
    /**
     * Side length in pixels of the square view. onMeasure and onDraw use this value, not the
     * measured width.
     */
    public int size = DisplayUtils.dpToPx(32.0f);
    public int color = 0xff333333;

    public LoadingSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }

    
    /**
     * The animator is built only once. If it exists but is not running, it is started again rather
     * than duplicated, so the repeated calls from attach and visibility changes stack nothing.
     */
    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            c_2.w(animator);
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }
    
    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            // Nulling it makes the next startAnimation build a fresh animator and add the listener
            // again, because the listeners were removed above.
            animator = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        int angle = 360 / 12 * frame;
        int bandWidth = size / 12;
        int lineLength = size / 6;

        paint.setStrokeWidth(bandWidth);

        // Example with size 96: bandWidth is 8 and lineLength is 16. Each stroke starts 44 px
        // above the centre, so its round cap of half the stroke width ends at the edge, and it
        // runs 16 px inward. Stroke i gets alpha 255*(i+1)/12, from 21 up to 255.
        canvas.rotate(angle, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);

        for (int i = 0; i < 12; i++) {
            canvas.rotate(30);
            paint.setAlpha((int) (255.0f * (i + 1) / 12));
            canvas.translate(0, -size / 2 + bandWidth / 2);
            canvas.drawLine(0, 0, 0, lineLength, paint);
            canvas.translate(0, size / 2 - bandWidth / 2);
        }

        canvas.restoreToCount(saveCount);
    }

    public void setSize(int size) {
        this.size = size;

        this.requestLayout();
    }

    public void setColor(int color) {
        this.color = color;

        paint.setColor(color);
        this.invalidate();  // repaint
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = this.size;
        this.setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
