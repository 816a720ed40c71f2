/*
 * Animation listener that makes the QR card fragment's content view visible once the animation
 * ends; the start and repeat callbacks do nothing.
 */
package app.live.callback;

import android.view.View;
import android.view.animation.Animation;

import app.live.ui3.BaseQrCardFragment;

public class FadeInListener implements Animation.AnimationListener {

    public final BaseQrCardFragment view;

    public FadeInListener(BaseQrCardFragment view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // For a repeating animation this runs only at the final end, not after each cycle.
        view.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
