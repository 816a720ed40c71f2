/*
 * Text view that builds an endlessly repeating color animation over three resource colors and
 * cancels it when the view leaves the window. It also keeps an image width and height that are
 * only stored and read back through their accessors.
 */
package app.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.widget5.SafeLinkTextView;

public class ColorCycleTextView extends SafeLinkTextView {
    public int imageWidth;
    public int imageHeight;
    public ValueAnimator colorAnimator;

    public static class ColorTag{}

    public ColorCycleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator(context, attrs);
    }

    public ColorCycleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimator(context, attrs);
    }

    /**
     * Returns early when attrs or context is null, which leaves colorAnimator null;
     * onDetachedFromWindow checks for null for that reason.
     */
    public final void initAnimator(Context context, AttributeSet attrs) {
        if (attrs == null || context == null) {
            return;
        }
        // 获取自定义属性的数组
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                com.app.live.R.styleable.EmojiTextView, 0, 0);

        if (a != null) {
            a.recycle();
        }
        // The three resource colors are the start, middle and end keyframes of the cycle.
        Integer colorHead = ResourceHelper.getInstance().getColor(R.color.uull);
        Integer colorCenter = ResourceHelper.getInstance().getColor(R.color.uumm);
        Integer colorTail = ResourceHelper.getInstance().getColor(R.color.uunn);

        // With three values, ArgbEvaluator blends each color channel from head to center over the
        // first half of the fraction and from center to tail over the second half.
        com.android.billingclient.api.c_2.w(colorAnimator= ValueAnimator.ofObject(new ArgbEvaluator(), colorHead, colorCenter, colorTail));
        // One full head-to-tail cycle takes 2000 ms.
        colorAnimator.setDuration(2000);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int color = (int) animation.getAnimatedValue();
                ColorTag tag=(ColorTag)getTag();
            }
        });
        // RESTART jumps from the tail color straight back to the head color at the start of each
        // cycle instead of reversing.
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        // 无限次
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels only a running animator; cancelling stops the infinite repeats so they do not
        // keep running for a detached view.
        if(null != colorAnimator && colorAnimator.isRunning()){
            colorAnimator.cancel();
        }
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    public int getImageHeight() {
        return imageHeight;
    }

}
