/*
 * Limits an animated image to one pass, then restores the selected gift image. When the final
 * image is an AnimatedDrawable2, a listener is attached to it. While the drawable plays, that
 * listener keeps the dialog's defaultTargetSet flag raised and tracks frame numbers. When the
 * frames wrap back to an earlier one, it stops the drawable. On stop it clears the flag and
 * reloads the anchor image from selectedGiftId.
 */
package renvatia;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

import app.util2.ChatUtils;

import gift.panel.GiftPanelDialog;

public class AnimatedImageListener extends BaseControllerListener {
    public final GiftPanelDialog host;

    public AnimatedImageListener(GiftPanelDialog dialog) {
        host = dialog;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // Any other Animatable, or none, gets no listener and plays as the image pipeline decides.
        if (anim != null && AnimatedDrawable2.class.isInstance(anim)) {
            final AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) anim;
            final int frameCount = animatedDrawable.getFrameCount();
            animatedDrawable.setAnimationListener(new BaseAnimationListener() {
                // Last frame number seen in the current pass; reset to -1 on each start so the
                // first frame is always recorded.
                public int lastFrame;

                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {
                    host.defaultTargetSet = true;
                    this.lastFrame = -1;
                }

                // Example with five frames: calls for frames 0 to 4 store each number; when frame
                // 0 comes next, 4 > 0 and playback stops. With a single frame, the first call
                // stores 0 and the second call stops it.
                @Override
                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                    // stop once the animation wraps around (plays only one loop)
                    if ((this.lastFrame == 0 && frameCount <= 1) || this.lastFrame > frameNumber) {
                        host.defaultTargetSet = false;
                        animatedDrawable.stop();
                    } else {
                        this.lastFrame = frameNumber;
                    }
                }

                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                    host.defaultTargetSet = false;
                    // When no gift is selected, the anchor image is left as it is.
                    if (!ChatUtils.isEmpty(host.selectedGiftId)) {
                        host.anchorImage.loadImage(host.selectedGiftId, -1);
                    }
                }
            });
        }
    }
}
