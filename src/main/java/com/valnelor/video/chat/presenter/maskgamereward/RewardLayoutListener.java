/*
 * Animates one reward row once the container has been laid out. It removes itself from the view
 * tree observer, then chains two animation sets. The first slides the container in from the left
 * while fading it in, then holds it still. The second slides it half a width to the right while
 * fading it out. When the second set ends or is cancelled, it resumes the presenter's reward queue
 * and empties the container for the next row.
 */
package com.valnelor.video.chat.presenter.maskgamereward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class RewardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LiveMaskGameRewardPresenter presenter;
    public final LinearLayout layout;

    public RewardLayoutListener(LiveMaskGameRewardPresenter presenter, LinearLayout layout) {
        this.presenter = presenter;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes it run once per row. Otherwise every later layout of
        // the container would start the animation again.
        presenter.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int containerWidth = presenter.container.getWidth();
        // For a container 300px wide, translationX goes from -300 to 0 over 200ms, while the alpha
        // animator beside it fades from 0 to 1.
        ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(presenter.container, View.TRANSLATION_X, -containerWidth, 0);
        alphaInAnimator.setDuration(200);
        ObjectAnimator alphaInAnimator2 = ObjectAnimator.ofFloat(presenter.container, View.ALPHA, 0, 1);
        alphaInAnimator2.setDuration(200);
        // Animating from 0 to 0 moves nothing, so it only holds the row in place for 2600ms.
        ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(presenter.container, View.TRANSLATION_X, 0, 0);
        alphaOutAnimator.setDuration(2600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaInAnimator).with(alphaInAnimator2).before(alphaOutAnimator);

        // For a 300px container, the exit moves to 150px (integer half) while alpha drops to 0.
        // The whole sequence is 200 + 2600 + 200 = 3000ms.
        ObjectAnimator alphaOutAnimator2 = ObjectAnimator.ofFloat(presenter.container, View.TRANSLATION_X, 0, containerWidth / 2);
        alphaOutAnimator2.setDuration(200);
        ObjectAnimator alphaOutAnimator3 = ObjectAnimator.ofFloat(presenter.container, View.ALPHA, 1, 0);
        alphaOutAnimator3.setDuration(200);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Because this set plays after the first, starting it at the end runs the whole chain.
        animatorSet2.play(alphaOutAnimator2).with(alphaOutAnimator3).after(animatorSet);
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (presenter.rewardQueue != null) presenter.rewardQueue.resume();
                if (presenter.container != null)
                    presenter.container.removeAllViews();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (presenter.rewardQueue != null) presenter.rewardQueue.resume();
                if (presenter.container != null)
                    presenter.container.removeAllViews();
            }
        });
        animatorSet2.start();
    }
}
