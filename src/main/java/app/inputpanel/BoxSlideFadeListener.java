/*
 * Drives a slide-and-fade step from a float animator: each frame moves the given view right by
 * offset times progress while fading it out, and slides the dialog's slide layout in from the
 * opposite side.
 */
package app.inputpanel;

import android.animation.ValueAnimator;
import android.view.View;

import app.bonuschest.BonusChestDialog;

/**
 * 按进度平移视图并淡出（alpha = 1 − 进度），面板视图同时反向平移。
 */
public class BoxSlideFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final BonusChestDialog panel;
    public final View view;
    public final int offset;

    public BoxSlideFadeListener(BonusChestDialog panel, View v, int offset) {
        this.panel = panel;
        this.view = v;
        this.offset = offset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float per = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.setTranslationX((float) (this.offset * per));
        this.view.setAlpha(1.0f - per);
        // At progress 0 the slide layout sits at -offset and at 1 it reaches 0, so the two views
        // trade places together.
        this.panel.slideLayout.setTranslationX((float) ((-this.offset) * (1.0f - per)));
    }
}
