/*
 * Switches the chest dialog from its web container back to its content view when a view animation
 * starts. An AnimatorSet first fades the web container out over 250 ms, then fades the content
 * view in over 250 ms. Between the two, the content view is made visible while the web container
 * and title are hidden. The view animation's end and repeat events do nothing.
 */
package app.inputpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;

import app.bonuschest.BonusChestDialog;

public class FadeAnimationListener implements Animation.AnimationListener {
    public final BonusChestDialog panel;

    public FadeAnimationListener(BonusChestDialog avatarBoxPanel) {
        this.panel = avatarBoxPanel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Built first but played second by playSequentially; its update listener does nothing.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(this.panel.contentView, View.ALPHA, 0.0f, 1.0f);
        objectAnimatorOfFloat.setDuration(250L);
        objectAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation2) {
            }
        });
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(this.panel.webContainer, View.ALPHA, 1.0f, 0.0f);
        objectAnimatorOfFloat2.setDuration(250L);
        // The visibility swap waits for the fade-out to end. It is skipped if either view is null,
        // and it shows the content view before its fade-in starts.
        objectAnimatorOfFloat2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation2) {
                BonusChestDialog chestDialog = FadeAnimationListener.this.panel;
                View contentView = chestDialog.contentView;
                if (contentView != null && chestDialog.webContainer != null) {
                    contentView.setVisibility(0);
                    FadeAnimationListener.this.panel.webContainer.setVisibility(8);
                    FadeAnimationListener.this.panel.titleText.setVisibility(8);
                }
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The argument order sets the play order, fade-out then fade-in, for 500 ms in total.
        animatorSet.playSequentially(objectAnimatorOfFloat2, objectAnimatorOfFloat);
        animatorSet.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
