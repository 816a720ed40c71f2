/*
 * Extends AdapterViewFlipper with swipe control and two pairs of animators. A horizontal fling
 * longer than touchSlop flips forward with the default in/out pair or back with the reverse pair.
 * A runnable posted 100 ms later restores the default pair and resumes automatic flipping. The end
 * of either in-animator notifies the registered FlipAnimationListener. Touches go to the
 * GestureDetector both while intercepting and while handling, and the parent is asked not to
 * intercept.
 */
package app.widget2;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterViewFlipper;

import app.ui6.AnimationEndListener;

import com.highlive.live.R;


/**
 * 动画viewFlipper
 */
public class AnimatedViewFlipper extends AdapterViewFlipper {

    /**
     * Main-looper handler that carries only resetAnimationRunnable posts; it is cleared on detach.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ObjectAnimator inAnimator,outAnimator;
    public ObjectAnimator reverseInAnimator, reverseOutAnimator;
    public GestureDetector gestureDetector;
    public int touchSlop;
    public FlipAnimationListener updateListener;


    public AnimatedViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators(context);
    }


    public final void initAnimators(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // 30 px are added to the platform slop so small drags do not flip; a scaled slop of 8
        // gives a threshold of 38.
        touchSlop = configuration.getScaledTouchSlop() + 30;

        inAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.aacc);
        outAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.aadd);
        reverseInAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.aaee);
        reverseOutAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.aaff);

        // The forward pair is the default, matching automatic flipping.
        setOutAnimation(outAnimator);
        setInAnimation(inAnimator);

        // Only the in-animators notify, so each flip is reported once.
        inAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (updateListener != null) {
                    updateListener.onFlipperChanged();
                }
            }
        });
        reverseInAnimator.addListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (updateListener != null) {
                    updateListener.onFlipperChanged();
                }
            }
        });

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is where the gesture started, so start minus end above touchSlop is a swipe
                // to the left and flips forward; for example 300 to 250 gives 50 > 38. Shorter or
                // vertical flings change nothing but are still consumed.
                if (e1.getX() - e2.getX() > touchSlop) {
                    setOutAnimation(outAnimator);
                    setInAnimation(inAnimator);
                    showNext();
                    // After 100 ms the default pair and automatic flipping come back, so a reverse
                    // swipe affects only one transition.
                    handler.postDelayed(resetAnimationRunnable, 100);
                } else if (e2.getX() - e1.getX() > touchSlop) {
                    setOutAnimation(reverseOutAnimator);
                    setInAnimation(reverseInAnimator);
                    showPrevious();
                    handler.postDelayed(resetAnimationRunnable, 100);
                }
                return true;
            }
        });
    }

    public final Runnable resetAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            setOutAnimation(outAnimator);
            setInAnimation(inAnimator);
            startFlipping();
        }
    };

    @Override
    public void onDetachedFromWindow() {
        try {
            // Removing pending posts stops resetAnimationRunnable from restarting flipping after
            // the view has left the window; if super throws, flipping is stopped instead.
            handler.removeCallbacksAndMessages(null);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            stopFlipping();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 禁止父布局拦截触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning the detector's result lets the flipper take the gesture from its children once
        // the detector reports it handled.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }

    public void setOnUpdateAnimListener(FlipAnimationListener listener) {
        this.updateListener = listener;
    }

    public AnimatedViewFlipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators(context);
    }

    public interface FlipAnimationListener {
        /** The flipper has shown another child (the in-animation ended). */
        void onFlipperChanged();
    }
}
