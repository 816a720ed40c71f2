/*
 * Both views receive the same offset on each frame, so they slide together.
 */
package app.pager.fakedrag;

import android.animation.ValueAnimator;

import app.wishlist.WishSwitcher;

/**
 * Shifts both views of the switcher left by the distance times the animated float value.
 */
public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WishSwitcher owner;
    public final int distance;

    public TranslationUpdateListener(WishSwitcher owner, int distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WishSwitcher switcher = owner;
        // The animated value is a fraction, e.g. distance 300 and a value of 0.5 give 150, so both
        // views get translationX -150; the int cast truncates toward zero.
        int translationPixels = (int) (distance * (float) valueAnimator.getAnimatedValue());
        switcher.standbyView.setTranslationX(-translationPixels);
        switcher.activeView.setTranslationX(-translationPixels);
    }
}
