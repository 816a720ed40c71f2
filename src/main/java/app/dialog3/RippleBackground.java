/*
 * Draws pulsing concentric circles behind its children. init reads the attributes and creates
 * rippleCount centered circle views. Each view gets three endlessly repeating animators, two for
 * scale and one for alpha, staggered evenly across the duration and all played by one AnimatorSet.
 * start shows the views and starts the set, stop ends it, reset also hides the views, and
 * detaching ends the set. The running flag keeps start from restarting a set that is already
 * running.
 */
package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.assets.ResourceHelper;
import app.codec.TextHelper;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RippleBackground extends RelativeLayout {
    public int rippleColor;
    public float strokeWidth;
    public float radius;
    public int duration;
    public int rippleCount;
    public float scale;
    public int style;
    public Paint paint;
    public boolean running = false;
    public RelativeLayout.LayoutParams rippleParams;
    public AnimatorSet animatorSet;
    public ArrayList<Animator> animatorList;
    public ArrayList<RippleView> rippleViewList = new ArrayList();
    public int delay;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Same as stop, but also hides every ripple view so nothing stays visible after the animation.
     */
    public void reset() {
        if (this.running) {
            this.animatorSet.end();
            this.running = false;
        }

        Iterator iterator = this.rippleViewList.iterator();

        while(iterator.hasNext()) {
            RippleView rippleView = (RippleView)iterator.next();
            rippleView.setVisibility(4);
        }

    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // The view can only be built with XML attributes. A null set throws here.
            throw new IllegalArgumentException(TextHelper.combine("", ""));
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.RippleBackground);
            this.rippleColor = typedArray.getColor(0, ResourceHelper.getInstance().getColor(R.color.vvuu));
            this.strokeWidth = typedArray.getDimension(5, ResourceHelper.getInstance().getDimension2(R.dimen.uukk));
            this.radius = typedArray.getDimension(2, ResourceHelper.getInstance().getDimension2(R.dimen.uujj));
            this.duration = typedArray.getInt(1, 3000);
            this.rippleCount = typedArray.getInt(3, 6);
            this.scale = typedArray.getFloat(4, 6.0F);
            this.style = typedArray.getInt(6, 0);
            typedArray.recycle();
            // Integer division spreads the ripple starts across one period. The defaults give 3000
            // / 6 = 500 ms, so ripple i starts at i * 500 ms. A rippleCount of 0 in XML throws
            // ArithmeticException here.
            this.delay = this.duration / this.rippleCount;
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            // Style 0 fills the circles and zeroes the stroke, so the view size and the drawing
            // inset below ignore the stroke width.
            if (this.style == 0) {
                this.strokeWidth = 0.0F;
                this.paint.setStyle(Paint.Style.FILL);
            } else {
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.strokeWidth);
            }

            this.paint.setColor(this.rippleColor);
            // Each ripple view is sized to the circle's diameter plus the stroke on both sides.
            // For example, a radius of 64 and a stroke of 2 give 132 px. CENTER_IN_PARENT with -1
            // (TRUE) centers every ripple.
            this.rippleParams = new RelativeLayout.LayoutParams((int)((this.radius + this.strokeWidth) * 2.0F), (int)((this.radius + this.strokeWidth) * 2.0F));
            this.rippleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            this.animatorSet = new AnimatorSet();
            // Setting the duration on the set applies it to every child animator.
            this.animatorSet.setDuration((long)this.duration);
            this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animatorList = new ArrayList();

            for(int i = 0; i < this.rippleCount; ++i) {
                RippleView rippleView = new RippleView(this.getContext());
                this.addView(rippleView, this.rippleParams);
                this.rippleViewList.add(rippleView);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, TextHelper.combine("", ""), 1.0F, this.scale);
                // Repeat count -1 is INFINITE and mode 1 is RESTART, so these animators run until
                // the set is ended.
                scaleXAnimator.setRepeatCount(-1);
                scaleXAnimator.setRepeatMode(1);
                scaleXAnimator.setStartDelay((long)(i * this.delay));
                this.animatorList.add(scaleXAnimator);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, TextHelper.combine("", ""), 1.0F, this.scale);
                scaleYAnimator.setRepeatCount(-1);
                scaleYAnimator.setRepeatMode(1);
                scaleYAnimator.setStartDelay((long)(i * this.delay));
                this.animatorList.add(scaleYAnimator);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, TextHelper.combine("", ""), 1.0F, 0.0F);
                alphaAnimator.setRepeatCount(-1);
                alphaAnimator.setRepeatMode(1);
                alphaAnimator.setStartDelay((long)(i * this.delay));
                this.animatorList.add(alphaAnimator);
            }

            this.animatorSet.playTogether(this.animatorList);
        }
    }

    public void start() {
        if (!this.running) {
            Iterator iterator = this.rippleViewList.iterator();

            while(iterator.hasNext()) {
                RippleView rippleView = (RippleView)iterator.next();
                rippleView.setVisibility(0);
            }

            this.animatorSet.start();
            this.running = true;
        }

    }

    public void stop() {
        if (this.running) {
            this.animatorSet.end();
            this.running = false;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animatorSet != null) {
            this.animatorSet.end();
        }

    }

    public class RippleView extends View {
        public RippleView(Context context) {
            super(context);
            // Starts invisible (4), so no static circles show before start.
            this.setVisibility(4);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The circle is centered at half the smaller side and shrunk by the stroke width, so a
            // stroked edge stays inside the view's bounds.
            int radius = Math.min(this.getWidth(), this.getHeight()) / 2;
            canvas.drawCircle((float)radius, (float)radius, (float)radius - RippleBackground.this.strokeWidth, RippleBackground.this.paint);
        }
    }
}
