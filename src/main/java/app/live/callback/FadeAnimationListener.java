package app.live.callback;

import app.live.ui3.PhotoCaptureFragment;

/** The avatar's fade-in after the hide: as after the slide, the avatar shows when it starts and stays shown. */
public class FadeAnimationListener extends RevealAnimationListener {

    public FadeAnimationListener(PhotoCaptureFragment photoCaptureFragment) {
        super(photoCaptureFragment);
    }
}
