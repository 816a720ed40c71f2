/*
 * Fresco controller listener that makes an animated image play through once. When the final image
 * is an AnimatedDrawable2, it attaches an animation listener that stops the drawable on its last
 * frame. Every other callback is empty, and the constructor does not keep the dialog it is given.
 */
package com.valnelor.video.chat.presenter.nortalio;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;

public class NortaLioEndDialogImageListener implements ControllerListener {
    public NortaLioEndDialogImageListener(NortaLioEndDialog dialog) {
    }

    @Override
    public void onSubmit(String id, Object callerContext) {

    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
        // Static images and other Animatable types are left untouched.
        if (anim != null && anim instanceof AnimatedDrawable2) {
            AnimatedDrawable2 animObj = (AnimatedDrawable2) anim;
            // Read once when the image is set, so each frame is compared against a fixed count.
            final int frameCount = animObj.getFrameCount();
            animObj.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {

                }

                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {

                }

                @Override
                public void onAnimationReset(AnimatedDrawable2 drawable) {

                }

                @Override
                public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                }

                @Override
                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                    // With 24 frames, frame 23 is the last, so the drawable stops there instead of
                    // looping back to frame 0.
                    if (frameNumber >= frameCount - 1) {
                        drawable.stop();
                    }
                }
            });
        }
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }

    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onRelease(String id) {

    }

}
