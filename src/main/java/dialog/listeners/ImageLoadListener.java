/*
 * Tracks one pet dialog image load through Fresco and reports it to
 * PetDialogFragment.finishLoading with its url. A failure reports at once; an AnimatedDrawable2
 * reports when its playback stops. For animated images it hides the static view at start if the
 * animated view is visible, and stops playback after one pass by watching frame numbers. On stop
 * it sets the dialog's loadedFlag before reporting. A final image that is not an AnimatedDrawable2
 * does not call finishLoading here.
 */
package dialog.listeners;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

import app.pet.ui.PetDialogFragment;
import util.strings.StringDecoder;

/**
 * ControllerListener for image loading (static & animated).
 */
public class ImageLoadListener extends BaseControllerListener {
    public final PetDialogFragment dialog;
    /**
     * Passed back to finishLoading so the dialog can tell which load finished.
     */
    public final String url;

    public ImageLoadListener(PetDialogFragment dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        PetDialogFragment.finishLoading(dialog, url);
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // 仅处理AnimatedDrawable2动图
        if (anim instanceof AnimatedDrawable2) {
            final AnimatedDrawable2 ad2 = (AnimatedDrawable2) anim;
            // Read once when the image is set, and used to stop single-frame images after their
            // first frame.
            final int frameCount = ad2.getFrameCount();
            ad2.setAnimationListener(new BaseAnimationListener() {
                // -1 means no frame has been seen yet in this playback; it is reset on every
                // start.
                public int lastFrame;
                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {
                    lastFrame = -1;
                    // 动画开始时立即隐藏静态图，避免与动图同时显示
                    if (dialog.animatedView.getVisibility() == View.VISIBLE) {
                        dialog.staticView.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNo) {
                    // 单帧动图或帧序号回绕（已播完一轮）时停止，避免循环播放
                    if (lastFrame == 0 && frameCount <= 1) {
                        ad2.stop();
                    } else if (lastFrame > frameNo) {
                        ad2.stop();
                    } else {
                        lastFrame = frameNo;
                    }
                }
                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // The returned old value is ignored, and the flag is set before finishLoading
                    // runs.
                    dialog.loadedFlag.getAndSet(true);

                    PetDialogFragment.finishLoading(dialog,url);
                }
            });
        }
    }
}
