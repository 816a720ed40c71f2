/*
 * Plays a chain of ViewPropertyAnimator steps on an image view, running from the requested state
 * through state 8. Each step gets a StateChainListener that starts the next state when the step
 * ends normally. Calling with 9 or any other unlisted value cancels the running animation. The
 * constructors also record the intrinsic size of one drawable resource.
 */
package app.widget5;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.highlive.live.R;

import app.assets.ResourceHelper;

/**
 * 依次播放状态 0 到 8 的缩放和透明度动画。
 */
public class PulseView extends BitmapSafeImageView {

    /**
     * Intrinsic size of a fixed drawable, read once in each constructor.
     */
    public int drawableWidth;
    public int drawableHeight;

    public static final int DEFAULT_STATE = 0;

    public int animIndex;
    public int animFrame;

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawableSize();
    }

    /**
     * Starting at 0, the chain grows to 1.2 at half alpha, shrinks to 0.9 and settles at 1.0. It
     * then blinks alpha 0.5 and 1 twice at 500 ms each, grows to 1.2 and collapses to 0. That
     * totals 3 × 200 + 4 × 500 + 2 × 200 = 3000 ms. Starting at k runs only states k to 8.
     */
    public final void animateState(int state) {
        StateChainListener listener = new StateChainListener(state);
        switch (state) {
            case DEFAULT_STATE:
                animate().scaleX(1.2f).scaleY(1.2f).alpha(0.5f).setDuration(200).setListener(listener).start();
                break;
            case 1:
                animate().scaleX(0.9f).scaleY(0.9f).alpha(0.9f).setDuration(200).setListener(listener).start();
                break;
            case 2:
                animate().scaleX(1f).scaleY(1f).alpha(0.9f).setDuration(200).setListener(listener).start();
                break;
            case 3:
                animate().alpha(0.5f).setDuration(500).setListener(listener).start();
                break;
            case 4:
                animate().alpha(1f).setDuration(500).setListener(listener).start();
                break;
            case 5:
                animate().alpha(0.5f).setDuration(500).setListener(listener).start();
                break;
            case 6:
                animate().alpha(1f).setDuration(500).setListener(listener).start();
                break;
            case 7:
                animate().scaleX(1.2f).scaleY(1.2f).alpha(0.7f).setDuration(200).setListener(listener).start();
                break;
            case 8:
                animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(200).setListener(listener).start();
                break;
            default:
                // Reached as state 9 once state 8 ends, which finishes the chain. Any negative
                // state lands here too.
                animate().cancel();
                break;
        }
    }

    /**
     * One listener per step carries the following state number. The cancelled flag stops the
     * chain, because the Animator calls onAnimationEnd after onAnimationCancel.
     */
    public class StateChainListener implements Animator.AnimatorListener {
        public int nextState;

        public boolean cancelled;

        public StateChainListener(int state) {
            nextState = state + 1;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!cancelled) {
                animateState(nextState);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    public final void loadDrawableSize() {
        // Constructors call this, so the drawable must be resolvable when the view is created.
        Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.aallcc);
        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
    }


    public PulseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDrawableSize();
    }


}
