/*
 * Drives the dot loader's reveal: when the container's animation starts or ends, the view is made
 * visible, and on end each dot grows from zero to full size after its own delay. PopOutListener
 * then takes over from the last dot's set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.friends.DotLoadingView;
import app.logging.FileLogger;
import util.strings.StringDecoder;

public class ShowChildrenListener extends AnimatorListenerAdapter {
    public final DotLoadingView view;

    public ShowChildrenListener(DotLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.setVisibility(View.VISIBLE);

        DotLoadingView container = this.view;
        // ballAnimators and delays are indexed by dot position, so both must be at least as long
        // as ballViews.
        AnimatorSet[] dotAnimations = container.ballAnimators;

        for (int i = 0; i < container.ballViews.size(); i++) {
            View dot = container.ballViews.get(i);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(dot, View.SCALE_X, new float[]{0.0f, 1.0f});
            scaleX.setDuration(250L);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(dot, View.SCALE_Y, new float[]{0.0f, 1.0f});
            scaleY.setDuration(250L);

            if (dotAnimations[i] == null) {
                dotAnimations[i] = new AnimatorSet();
            }

            AnimatorSet set = dotAnimations[i];
            set.playTogether(scaleX, scaleY);
            set.setDuration(250L);
            // Staggering by delays[i]: with delays of 0, 100 and 200 ms, the three dots finish
            // growing at 250, 350 and 450 ms.
            set.setStartDelay(container.delays[i]);
            set.start();
        }

        // ballViews must not be empty: with no dots the index is -1 and the array access throws.
        AnimatorSet lastDot = dotAnimations[container.ballViews.size() - 1];
        if (lastDot.getListeners() == null || lastDot.getListeners().size() == 0) {
            lastDot.addListener(new PopOutListener(container));
        }

        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view.setVisibility(View.VISIBLE);
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
