/*
 * Shows a hint icon with a label and, as soon as it is constructed, animates four float properties
 * of the icon together over 400 ms at a linear rate. The running set is kept in exitAnimator, and
 * its ShowTask listener posts two delayed runnables on this view, one when the set starts and one
 * when it ends. cancelAnimations stops whichever animators are set; it runs when the view is
 * detached or hidden with GONE, so a view being removed does not keep animating.
 */
package app.pet.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.dispatch5.TaskRunnable;
import app.pendant.DispatchRunnable;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;

public class PetHintView extends FrameLayout {

    public static final int DEFAULT_OFFSET = 0;

    public AnimatorSet enterAnimator;

    public AnimatorSet exitAnimator;

    public LoadingImageView icon;

    public CircleView label;

    public ValueAnimator pulseAnimator;

    public PetHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetHintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.pet_hint_view, this);
        icon = findViewById(R.id.pet_hint_icon);
        label = findViewById(R.id.pet_hint_label);

        // The first pair of properties goes from 1.0 to 0.9 and the second pair from 0 to
        // dpToPx(-25); all run linearly over 400 ms, so at 200 ms they read 0.95 and half of
        // dpToPx(-25). The icon must already be looked up before this call because every animator
        // targets it.
        playEntranceAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                0.0f, DisplayUtils.dpToPx(-25.0F),
                0.0f, DisplayUtils.dpToPx(-25.0F));

    }

    /**
     * Each animator is touched only if non-null, so this may be called before any animation has
     * been built or more than once.
     */
    public final void cancelAnimations() {
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.addListener(null);
        }

        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.addListener(null);
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.addUpdateListener(null);
        }
    }

    public final void playEntranceAnimation(float firstScaleFrom, float firstScaleTo,
                                            float secondScaleFrom, float secondScaleTo,
                                            float firstOffsetFrom, float firstOffsetTo,
                                            float secondOffsetFrom, float secondOffsetTo) {
        ObjectAnimator firstScale = ObjectAnimator.ofFloat(icon, StringDecoder.decode("",""), firstScaleFrom, firstScaleTo);
        ObjectAnimator secondScale = ObjectAnimator.ofFloat(icon, StringDecoder.decode("",""), secondScaleFrom, secondScaleTo);
        ObjectAnimator firstOffset = ObjectAnimator.ofFloat(icon, StringDecoder.decode("",""), firstOffsetFrom, firstOffsetTo);
        ObjectAnimator secondOffset = ObjectAnimator.ofFloat(icon, StringDecoder.decode("",""), secondOffsetFrom, secondOffsetTo);
        exitAnimator = new AnimatorSet();
        firstScale.setInterpolator(new LinearInterpolator());
        secondScale.setInterpolator(new LinearInterpolator());
        firstOffset.setInterpolator(new LinearInterpolator());
        secondOffset.setInterpolator(new LinearInterpolator());
        exitAnimator.playTogether(firstOffset, secondOffset, firstScale, secondScale);
        exitAnimator.setDuration(400L);
        // Because the set lasts 400 ms, the task posted 400 ms after start runs at about the
        // moment the set finishes, and the end task 500 ms later, about 900 ms after start.
        exitAnimator.addListener(new ShowTask());

        exitAnimator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE stops the animators; INVISIBLE leaves them running.
        if (visibility == View.GONE) {
            cancelAnimations();
        }
    }

    /**
     * Listener of the exit animation: when it starts, the label's pulse is queued; when it ends,
     * the next step. The queued tasks reach this view through outer.
     */
    public class ShowTask implements Animator.AnimatorListener {
        public final PetHintView outer = PetHintView.this;

        @Override
        public void onAnimationStart(Animator animation) {
            outer.postDelayed(new TaskRunnable(this, 13), 400L);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Cancelling the set also reaches onAnimationEnd, so this task is still posted when
            // cancelAnimations stops the set; already posted runnables are not removed there.
            outer.postDelayed(new DispatchRunnable(this, 13), 500L);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

}
