/*
 * Animation listener that hides the given IconView when its animation ends, setting it GONE and
 * clearing its animation; start and repeat events do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import widget.IconView;

public class HideOnAnimationEnd implements Animation.AnimationListener {
    public final IconView view;

    public HideOnAnimationEnd(IconView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.GONE);
        // Clearing the animation detaches the finished animation from the view after it is hidden.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
