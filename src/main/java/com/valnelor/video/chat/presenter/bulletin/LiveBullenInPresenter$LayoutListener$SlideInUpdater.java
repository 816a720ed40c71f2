/*
 * Moves the banner container sideways to each value of the slide-in animator, from the computed
 * content width down to 0, and ignores frames while the container is null.
 */
package com.valnelor.video.chat.presenter.bulletin;

import android.animation.ValueAnimator;

public class LiveBullenInPresenter$LayoutListener$SlideInUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LiveBullenInPresenter$LayoutListener listener;

    public LiveBullenInPresenter$LayoutListener$SlideInUpdater(LiveBullenInPresenter$LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float translationX = (Float) valueAnimator.getAnimatedValue();
        if (listener.presenter.container != null) {
            listener.presenter.container.setTranslationX(translationX);
        }
    }
}
