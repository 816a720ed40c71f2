package com.valnelor.video.chat.guide;

import android.animation.Animator;
import android.view.View;

/**
 * The guides' fade in/out under the name androidx.browser.trusted.h_2 calls it by; the animation itself is
 * GuideState2.startAnimation.
 */
public final class GuideAnimUtils {

    public static void animateView(View view, boolean show, Animator.AnimatorListener listener, long duration) {
        GuideState2.startAnimation(view, show, listener, duration);
    }
}
