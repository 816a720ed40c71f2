/*
 * Animation listener on the photo-capture fragment that chains animations: when the slide ends, it
 * starts revealAnim on the avatar view.
 */
package app.live.callback;

import android.view.animation.Animation;

import app.live.ui3.PhotoCaptureFragment;

public class SlideAnimationListener implements Animation.AnimationListener {
    public final PhotoCaptureFragment owner;

    public SlideAnimationListener(PhotoCaptureFragment photoCaptureFragment) {
        this.owner = photoCaptureFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat are ignored; only the end of the animation starts the next one.
        owner.avatarView.startAnimation(owner.revealAnim);
    }
}
