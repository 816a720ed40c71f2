package app.live.callback;

import android.view.animation.Animation;

import app.live.ui3.RecordStickerFragment;

public class HideAnimationListener implements Animation.AnimationListener {
    public final RecordStickerFragment cameraFragment;

    public HideAnimationListener(RecordStickerFragment recordStickerFragment) {
        this.cameraFragment = recordStickerFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Runnable hideRunnable = new Runnable() { // from class: app.live.callback.HideAnimationListener.1
            @Override // java.lang.Runnable
            public void run() {
                HideAnimationListener.this.cameraFragment.stickerNameText.setVisibility(8);
                HideAnimationListener.this.cameraFragment.pendingHideRunnable = null;
            }
        };
        this.cameraFragment.pendingHideRunnable = hideRunnable;
        this.cameraFragment.uiHandler.postDelayed(hideRunnable, 1000L);
    }
}
