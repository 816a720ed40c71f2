/*
 * Animator listener that only carries a MarqueePresenterHolder reference and overrides no
 * callback.
 */
package app.marquee;

import android.animation.AnimatorListenerAdapter;

public class MarqueeAnimatorHolder extends AnimatorListenerAdapter {
    public MarqueePresenterHolder layoutListener;
}
