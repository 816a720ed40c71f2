/*
 * Moves the panel's content view horizontally to each animated float value, doing nothing while
 * that view is null; the animator must produce Float values or the cast fails.
 */
package app.ui8;

import android.animation.ValueAnimator;

import app.dialog4.MarqueeFlashView;

public class PanelSlideListener implements ValueAnimator.AnimatorUpdateListener {
    public final MarqueeFlashView panel;

    public PanelSlideListener(MarqueeFlashView gamePanelView) {
        this.panel = gamePanelView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (this.panel.contentView != null) {
            this.panel.contentView.setTranslationX(floatValue);
        }
    }
}
