/*
 * Chains the banner's animations: when slide-in ends, it starts the prebuilt slide-out animator,
 * whose start delay keeps the banner on screen, and then sets off the marquee.
 */
package com.valnelor.video.chat.presenter.bulletin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.util8.DisplayUtils;

public class LiveBullenInPresenter$LayoutListener$SlideInEndListener extends AnimatorListenerAdapter {
    public final LiveBullenInPresenter$LayoutListener listener;

    public LiveBullenInPresenter$LayoutListener$SlideInEndListener(LiveBullenInPresenter$LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (listener.presenter.slideOutAnimator != null) {
            listener.presenter.slideOutAnimator.start();
        }

        // This is the screen width minus 20dp; start runs only when scrollTo2 returns true for
        // this width.
        int margin = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20));
        if (listener.presenter.primaryText != null) {
            boolean scroll = listener.presenter.primaryText.scrollTo2(margin);
            if (scroll) {
                listener.presenter.primaryText.start(2, margin, null);
            }
        }
    }
}
