/*
 * Animator listener that shows the host's mPlayExpandView as soon as the animation starts; its end
 * callback does nothing.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowOnStartListener extends AnimatorListenerAdapter {

    public final GiftListFragment host;

    public ShowOnStartListener(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.mPlayExpandView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
