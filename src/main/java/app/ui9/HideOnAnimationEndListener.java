/*
 * Hides a FooterView when the animation it listens to finishes. The start and repeat callbacks do
 * nothing.
 */
package app.ui9;

import android.view.View;
import android.view.animation.Animation;

import app.login2.FooterView;

public class HideOnAnimationEndListener implements Animation.AnimationListener {

    public final FooterView view;

    public HideOnAnimationEndListener(FooterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
