/*
 * Draws two filled circles whose radii swing in opposite directions, while two value animators
 * feed their horizontal positions. All four animators run together in one linear, endlessly
 * repeating set. The set is built once in the constructor, and attach, detach and every visibility
 * change start or end it. Each Ball holds the animated state that onDraw reads, while the vertical
 * position comes from the view's own centerY.
 */
package app.widget5;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.assets.ResourceHelper;

/**
 * 两个圆球交替缩放的动画控件
 */

public class BallPulseView extends View {
    public static final int RADIUS_DP = DisplayUtils.dpToPx(7.0F);
    public static final int MIN_RADIUS_DP = DisplayUtils.dpToPx(4.0F);
    public static final int MAX_RADIUS_DP = DisplayUtils.dpToPx(17.0F);

    public static final int COLOR_PRIMARY = ResourceHelper.getInstance().getColor(R.color.jjaa);
    public static final int COLOR_SECONDARY = Color.parseColor(StringDecoder.decode("", ""));

    /**
     * The initial values cross the constant names: minRadius takes the 7dp value and maxRadius the
     * 4dp value, so at density 2 they are 14 and 8 px and mid below is 11.
     */
    public float minRadius = RADIUS_DP;
    public float maxRadius = MIN_RADIUS_DP;
    public int spacing = MAX_RADIUS_DP;

    public float centerX;
    public float centerY;

    public Ball ballX;
    public Ball ballY;

    public Paint paint;
    public long duration = 1000L;
    public AnimatorSet animatorSet;

    public BallPulseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallPulseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ballX = new Ball();
        ballX.setColor(COLOR_PRIMARY);
        ballY = new Ball();
        ballY.setColor(COLOR_SECONDARY);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // ballX's radius runs mid, minRadius, mid, maxRadius, mid (11, 14, 11, 8, 11 at density 2)
        // while ballY runs the mirror, so one grows as the other shrinks; ObjectAnimator reaches
        // the decoded property name through a matching public setter on Ball.
        float mid = (minRadius + maxRadius) * 0.5f;
        ObjectAnimator objectAnimator1 =
                ObjectAnimator.ofFloat(ballX, StringDecoder.decode("", ""), mid, minRadius, mid, maxRadius, mid);
        // -1 is ValueAnimator.INFINITE, and since every child repeats forever the set never
        // finishes by itself.
        objectAnimator1.setRepeatCount(-1);
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(-1, 0, 1, 0, -1);
        valueAnimator1.setRepeatCount(-1);
        valueAnimator1.addUpdateListener(new CenterXAnimatorUpdater(this));

        ObjectAnimator objectAnimator2 =
                ObjectAnimator.ofFloat(ballY, StringDecoder.decode("", ""), mid, maxRadius, mid, minRadius, mid);
        objectAnimator2.setRepeatCount(-1);
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1, 0, -1, 0, 1);
        valueAnimator2.setRepeatCount(-1);
        valueAnimator2.addUpdateListener(new CenterYAnimatorUpdater(this));

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator1, valueAnimator1, objectAnimator2, valueAnimator2);
        // The set's duration is applied to each child, so every child completes one cycle per 1000
        // ms.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public void startAnimation() {
        if (getVisibility() != VISIBLE) return;
        if (animatorSet == null) return;
        if (animatorSet.isRunning()) return;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stopAnimation() {
        if (animatorSet != null) {
            // end() jumps each child to its final value, which leaves both radii at mid.
            animatorSet.end();
        }
    }

    // Hides the loading balls and stops their animation
    public void hide() {
        setVisibility(View.INVISIBLE);
        stopAnimation();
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
        // Equal radii, as at each mid point of the cycle or after stopAnimation, draw nothing for
        // that frame.
        if (Math.abs(ballX.getRadius()) == Math.abs(ballY.getRadius())) {
            return;
        }
        // The smaller ball is painted first so the larger one covers it; radii 14 and 8 draw
        // ballY, then ballX on top.
        if (ballX.getRadius() > ballY.getRadius()) {
            paint.setColor(ballY.getColor());
            canvas.drawCircle(ballY.getCenterX(), centerY, ballY.getRadius(), paint);
            paint.setColor(ballX.getColor());
            canvas.drawCircle(ballX.getCenterX(), centerY, ballX.getRadius(), paint);
        } else {
            paint.setColor(ballX.getColor());
            canvas.drawCircle(ballX.getCenterX(), centerY, ballX.getRadius(), paint);
            paint.setColor(ballY.getColor());
            canvas.drawCircle(ballY.getCenterX(), centerY, ballY.getRadius(), paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth() here still holds the last laid-out size (0 before the first layout), so
        // onSizeChanged sets the centers again; int division drops halves, e.g. width 101 gives
        // 50.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, but startAnimation checks this view's own visibility, so
        // showing a parent does not start a hidden child.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change is acted on, so setting the same value twice neither restarts nor
        // ends the set.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopAnimation();
            } else {
                startAnimation();
            }
        }
    }

    /**
     * Plain holder for one ball's animated state; its public setters are what the ObjectAnimators
     * write through.
     */
    public static class Ball {
        private float centerX;
        private float radius;
        private int color;

        public float getCenterX() {
            return centerX;
        }


        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
