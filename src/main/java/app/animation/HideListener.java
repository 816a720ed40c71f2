/*
 * Finishes the dot loader's hide step: when the shrink animation ends, the view leaves layout as
 * GONE, its index goes back to 0 and its callback is released.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.friends.DotLoadingView;

public class HideListener extends AnimatorListenerAdapter {

    public final DotLoadingView view;

    public HideListener(DotLoadingView loadingView) {
        this.view = loadingView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        this.view.setVisibility(DotLoadingView.GONE);
        this.view.currentIndex = 0;

        if (this.view.callback != null) {
            this.view.callback = null;
        }
    }
}
