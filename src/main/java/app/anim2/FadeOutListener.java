/*
 * Hides the host fragment's mPlayExpandView once an animation ends, but only while
 * host.isActivityAlive() still reports true.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class FadeOutListener extends AnimatorListenerAdapter {

    public final GiftListFragment host;

    public FadeOutListener(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Returning early avoids touching the view after the host has reported its activity gone.
        if (!host.isActivityAlive()) {
            return;
        }
        host.mPlayExpandView.setVisibility(View.INVISIBLE);
    }
}
