/*
 * Sets the owning BaseQrCardFragment's contentView to GONE once the animation ends, so the view
 * stays in place while the animation plays and leaves the layout only afterwards; start and repeat
 * are ignored.
 */
package app.live.callback;

import android.view.View;
import android.view.animation.Animation;

import app.live.ui3.BaseQrCardFragment;

/**
 * Animation listener that hides the fragment's content view when the animation ends.
 */
public class HideOnAnimationEnd implements Animation.AnimationListener {
    public final BaseQrCardFragment owner;

    public HideOnAnimationEnd(BaseQrCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
