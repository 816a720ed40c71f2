/*
 * Drives a cross-slide from a ValueAnimator. As the animated fraction rises, the target view
 * slides by offset and fades out. At the same time, the panel's inflated view slides in from the
 * opposite side.
 */
package app.inputpanel;

import android.animation.ValueAnimator;
import android.view.View;

import app.bonuschest.BonusChestDialog;

public class AlphaSlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BonusChestDialog panel;
    public final View target;
    public final int offset;

    public AlphaSlideUpdateListener(BonusChestDialog avatarBoxPanel, View view, int offset) {
        this.panel = avatarBoxPanel;
        this.target = view;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so this must be a float animator. Example with
        // offset 100 and fraction 0.25: the target sits at x 25 with alpha 0.75, and the inflated
        // view sits at -75.
        float fraction = (Float) valueAnimator.getAnimatedValue();
        this.target.setTranslationX(this.offset * fraction);
        this.target.setAlpha(1.0f - fraction);
        this.panel.inflatedView.setTranslationX((-this.offset) * (1.0f - fraction));
    }
}
