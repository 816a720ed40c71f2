/*
 * Runs from AutoDismissDialog's delayed Handler post. It animates slideView to the right over 500
 * ms and then makes hideTarget invisible. Nothing happens if the owner reports that its context is
 * no longer alive.
 */
package app.ui9;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import app.util8.DisplayUtils;

/**
 * Runnable that triggers the slide-out animation.
 * Moves the slide view sideways and hides the target when done.
 */
public class SlideOutTask implements Runnable {
    public final AutoDismissDialog owner;

    public SlideOutTask(AutoDismissDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.isContextAlive()) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(500L);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                if (owner.slideView != null) {
                    // Translation grows from 0 to the view's width minus 36 dp, leaving 36 dp in
                    // view. For example, a 300 px view on a 3x screen stops at 300 - 108 = 192 px.
                    // The width is read on every frame.
                    float translationX = progress * (owner.slideView.getWidth() - DisplayUtils.dpToPx(36.0F));
                    owner.slideView.setTranslationX(translationX);
                }
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the target is hidden
                // in that case too.
                if (owner.hideTarget != null) {
                    owner.hideTarget.setVisibility(View.INVISIBLE);
                }
            }
        });

        animator.start();
    }
}
