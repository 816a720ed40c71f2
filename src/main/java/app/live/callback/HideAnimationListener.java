/*
 * Animation end callback shared by two screens, chosen by constructor: exactly one of
 * cameraFragment and photoFragment is non-null. For the photo screen it starts the avatar's
 * fadeAnim. For the sticker recording screen it schedules hiding of the sticker-name text 1000 ms
 * later on the fragment's uiHandler. Start and repeat events are ignored.
 */
package app.live.callback;

import android.view.animation.Animation;

import app.live.ui3.PhotoCaptureFragment;
import app.live.ui3.RecordStickerFragment;

public class HideAnimationListener implements Animation.AnimationListener {
    public final RecordStickerFragment cameraFragment;
    // the photo page's avatar: after its slide out it fades back in
    public final PhotoCaptureFragment photoFragment;

    public HideAnimationListener(RecordStickerFragment recordStickerFragment) {
        this.cameraFragment = recordStickerFragment;
        this.photoFragment = null;
    }

    public HideAnimationListener(PhotoCaptureFragment photoCaptureFragment) {
        this.cameraFragment = null;
        this.photoFragment = photoCaptureFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The photo constructor leaves cameraFragment null, so this branch must return before the
        // camera path dereferences it.
        if (this.photoFragment != null) {
            this.photoFragment.avatarView.startAnimation(this.photoFragment.fadeAnim);
            return;
        }
        Runnable hideRunnable = new Runnable() { // from class: app.live.callback.HideAnimationListener.1
            @Override // java.lang.Runnable
            public void run() {
                HideAnimationListener.this.cameraFragment.stickerNameText.setVisibility(8);
                HideAnimationListener.this.cameraFragment.pendingHideRunnable = null;
            }
        };
        // The queued runnable is stored on the fragment before posting, so code holding the
        // fragment can reach it while it waits. Once it has run, it sets the field back to null so
        // no stale reference stays.
        this.cameraFragment.pendingHideRunnable = hideRunnable;
        this.cameraFragment.uiHandler.postDelayed(hideRunnable, 1000L);
    }
}
