/*
 * Drives the betting fragment's item picker from an integer ValueAnimator, wrapping the animated
 * value modulo 8, so a value of 13 selects position 5.
 */
package app.common.callback;

import android.animation.ValueAnimator;

import app.follow.BettingFragment;

public class FrameAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BettingFragment fragment;

    public FrameAnimationListener(BettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fragment.itemPicker.setPosition(((Integer) animation.getAnimatedValue()).intValue() % 8);
    }
}
