/*
 * Hides a medal icon and a text label once an integer ValueAnimator reaches 5000, and resets the
 * shared AnimationState step to 0 at that moment.
 */
package app.gift3;

import android.animation.ValueAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget5.SafeImageView;

/**
 * 动画监听器，动画值达到5000时隐藏图标和文字
 */
public final class CountdownAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationState item;
    public final TextView label;
    public final SafeImageView badgeView;

    public CountdownAnimListener(AnimationState item, SafeImageView badgeView, TextView label) {
        this.item = item;
        this.badgeView = badgeView;
        this.label = label;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimationState item = this.item;
        ImageView medalIcon = this.badgeView;
        TextView label = this.label;
        if (((Integer) valueAnimator.getAnimatedValue()).intValue() >= 5000) {
            if (medalIcon != null) {
                medalIcon.setVisibility(8);
            }
            item.animationStep = 0;
            if (label != null) {
                label.setVisibility(8);
            }
        }
    }
}
