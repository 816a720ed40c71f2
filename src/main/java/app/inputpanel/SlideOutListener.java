/*
 * When a slide animation on a BonusChestDialog ends, clears the dialog's expanded flag, relayouts
 * its inflated view, and runs a 50 ms follow-up animation on the view.
 */
package app.inputpanel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.bonuschest.BonusChestDialog;

public class SlideOutListener implements Animator.AnimatorListener {
    public final BonusChestDialog owner;
    public final View view;
    public final int slideDistance;

    public SlideOutListener(BonusChestDialog owner, View view, int slideDistance) {
        this.owner = owner;
        this.view = view;
        this.slideDistance = slideDistance;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.isExpanded = false;
        owner.inflatedView.requestLayout();
        view.clearAnimation();

        // The animated value runs from 1 down to 0 over 50 ms.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setDuration(50);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Alpha is 1 minus the value and translation is slideDistance times the value, so
                // with slideDistance 200 a value of 0.25 gives alpha 0.75 and translation 50. The
                // view is set GONE on every frame.
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(1f - value);
                float trans = slideDistance * value;
                view.setTranslationX(trans);
                view.setVisibility(View.GONE);
            }
        });
        alphaAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
