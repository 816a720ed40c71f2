/*
 * Detects a second touch arriving within 300 ms of the previous one and, for each such touch, adds
 * a 300x300 image at the touch point, plays one combined animation on it, removes the image when
 * the animation ends and notifies the registered listener. The two static factory methods build
 * the linear-timed float animators that make up that animation. lastClickTime is the only state
 * carried between touches, and it is updated on every event this view receives, so three quick
 * touches count as two double-clicks.
 */
package feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.stats.IdentityInterpolator;

import com.highlive.live.R;

import java.util.Random;

import app.widget5.BitmapSafeImageView;

import app.common.util.StringHelper;

import app.assets.ResourceHelper;

/**
 * 双击点赞动画
 */
public class DoubleClickLikeView extends FrameLayout {

    /**
     * Called once per detected double-click, after the animation has started; when null, the
     * animation still plays but nothing is notified.
     */
    public OnDoubleClickListener doubleClickListener;
    /**
     * Uptime in ms of the last touch event handled; it starts at 0, so the first touch never
     * counts as a double-click.
     */
    public long lastClickTime;
    /**
     * Kept from construction to create a new image view on each double-click.
     */
    public Context context;

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public DoubleClickLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DoubleClickLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds an animator on the fixed property named by StringHelper.convert, using the given
     * from/to values, duration and delay with linear timing; used below for the 0 to 1 and 1 to 0
     * steps.
     */
    public static ObjectAnimator createPresetAnimator(View v, float from, float to
            , long dur, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v,
                StringHelper.convert("", ""), from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(dur);
        return animator;
    }

    /**
     * Same as createPresetAnimator, but the caller supplies the property name.
     */
    public static ObjectAnimator createPropertyAnimator(View v, String propertyName, float from, float to
            , long dur, long delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v,
                propertyName, from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(dur);
        return animator;
    }

    /**
     * Candidate values for the instant random jump applied to each new image.
     */
    public float[] offsets = {-30, -20, 0, 20, 30};

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uptime rather than wall-clock time, so changing the system clock cannot stretch or
        // shrink the 300 ms window.
        long currentTime = SystemClock.uptimeMillis();
        // A touch at 1000 ms after one at 800 ms gives 200 < 300 and triggers; a touch at 1300 ms
        // after one at 1000 ms gives exactly 300 and does not.
        if (currentTime - lastClickTime < 300) {

            final BitmapSafeImageView likeImageView = new BitmapSafeImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(300, 300);
            // The margins put the bottom-centre of the 300x300 image on the touch point: a touch
            // at (400, 900) gives left 250 and top 600.
            layoutParams.leftMargin = ((int) event.getX()) - 150;
            layoutParams.topMargin = ((int) event.getY()) - 300;
            likeImageView.setImageDrawable(ResourceHelper.getInstance().getDrawable(R.drawable.cczzmm));
            likeImageView.setLayoutParams(layoutParams);
            addView(likeImageView);

            // Every animator joins the set through with(), so all of them start together and only
            // their start delays stage them: the first pair runs 0 to 100 ms, the later pair 150
            // to 200 ms, and the exit group starts at 400 ms, with its longest animator ending at
            // 1200 ms.
            AnimatorSet animatorSet = new AnimatorSet();
            //组合动画
            AnimatorSet.Builder builder = animatorSet
                    .play(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 2f, 0.9f, 100, 0))
                    .with(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 2f, 0.9f, 100, 0));
            // Only an end value is given, so the start comes from the view's current property
            // value; a duration of 0 makes this an instant jump when the set starts.
            ObjectAnimator randomOffsetAnimator = ObjectAnimator
                    .ofFloat(likeImageView, StringHelper.convert("", ""), offsets[new Random().nextInt(4)]);
            randomOffsetAnimator.setDuration(0);
            randomOffsetAnimator.setStartDelay(0);
            randomOffsetAnimator.setInterpolator(new IdentityInterpolator());
            builder.with(randomOffsetAnimator)
                    .with(createPresetAnimator(likeImageView, 0f, 1f, 100, 0))
                    .with(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 0.9f, 1f, 50, 100 + 50))
                    .with(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 0.9f, 1f, 50, 100 + 50));
            // Runs from 0 to -600 over 800 ms after a 400 ms delay; it is the longest animator, so
            // the set ends when it does.
            ObjectAnimator exitAnimator = ObjectAnimator
                    .ofFloat(likeImageView, StringHelper.convert("", ""), 0f, -600f);
            exitAnimator.setInterpolator(new LinearInterpolator());
            exitAnimator.setStartDelay(400);
            exitAnimator.setDuration(800);
            builder.with(exitAnimator)
                    .with(createPresetAnimator(likeImageView, 1f, 0f, 300, 400))
                    .with(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 1f, 3f, 700, 400))
                    .with(createPropertyAnimator(likeImageView, StringHelper.convert("", ""), 1f, 3f, 700, 400));

            animatorSet.start();
            //动画结束ImageView清空
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    removeViewInLayout(likeImageView);
                }
            });

            // The listener is notified right after the animation starts, and the event is still
            // returned as unhandled.
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick();
            }
        }
        // Set on every event, including one that just triggered, so each quick follow-up touch is
        // compared with the latest touch.
        lastClickTime = currentTime;
        // Returning false leaves the event unconsumed, so the parent can still handle it.
        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }
}
