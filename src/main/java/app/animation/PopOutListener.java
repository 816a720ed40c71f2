/*
 * Chains the dot loader's disappearance onto its pop-in. Once the pop-in ends, the whole view
 * stays full size for a while and then shrinks to nothing, and HideListener then removes it from
 * layout.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.friends.DotLoadingView;

public class PopOutListener extends AnimatorListenerAdapter {

    public final DotLoadingView view;

    public PopOutListener(DotLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        int currentVisibility = this.view.getVisibility();
        // A view that is already GONE was hidden in the meantime, so no shrink is scheduled.
        if (currentVisibility != DotLoadingView.GONE) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                    this.view,
                    View.SCALE_X,
                    new float[]{1, 0f});
            scaleX.setDuration(250L);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                    this.view,
                    View.SCALE_Y,
                    new float[]{1, 0f});
            scaleY.setDuration(250L);

            // The set is created once and kept on the view, so each run reuses the same
            // AnimatorSet.
            if (this.view.secondaryAnimator == null) {
                this.view.secondaryAnimator = new AnimatorSet();
            }

            AnimatorSet animatorSet = this.view.secondaryAnimator;
            animatorSet.playTogether(new Animator[]{scaleX, scaleY});
            animatorSet.setDuration(250L);
            // Start delay plus duration: the view holds full size for 3750 ms and reaches scale 0
            // at 4000 ms after the pop-in ended.
            animatorSet.setStartDelay(3750L);
            this.view.secondaryAnimator.start();

            // HideListener is attached only while the set has no listeners, so reruns on the
            // reused set don't stack duplicate hide handlers.
            if (this.view.secondaryAnimator.getListeners() == null || this.view.secondaryAnimator.getListeners().size() == 0) {
                this.view.secondaryAnimator.addListener(new HideListener(this.view));
            }
        }
    }
}
