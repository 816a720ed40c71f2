package app.live.callback;

import android.view.animation.Animation;

import app.live.ui3.PhotoCaptureFragment;

/** The avatar's fade-in after the hide: the avatar stays shown when it ends. */
public class FadeAnimationListener implements Animation.AnimationListener {
    public final PhotoCaptureFragment owner;

    public FadeAnimationListener(PhotoCaptureFragment photoCaptureFragment) {
        this.owner = photoCaptureFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.avatarView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
