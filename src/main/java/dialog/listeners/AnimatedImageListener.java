/*
 * Reacts to a Fresco image that loads as an AnimatedDrawable2 by attaching an animation listener
 * to it. When that animation starts and the dialog's static view is visible, the listener hides
 * the dialog's animated view. Other result types, and failures, get only the base class handling.
 */
package dialog.listeners;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

import app.pet.ui.PetDialogFragment;

/**
 * 加载网络动图
 */
public class AnimatedImageListener extends BaseControllerListener {
    /**
     * Dialog whose staticView and animatedView are read at animation start, not when this listener
     * is built.
     */
    public final PetDialogFragment dialog;

    public AnimatedImageListener(PetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only the base class runs here, so a failed load leaves both views unchanged.
        super.onFailure(id, throwable);

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // 仅处理AnimatedDrawable2动图
        if (anim instanceof AnimatedDrawable2) {
            final AnimatedDrawable2 ad2 = (AnimatedDrawable2) anim;
            // Each final image gets its own listener, and the visibility check is made when
            // playback starts, not when the image is set.
            ad2.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {
                    // 动画开始时若静态图可见，隐藏动图视图，避免两者同时显示
                    if (dialog.staticView != null && dialog.staticView.getVisibility() == View.VISIBLE) {
                        if (dialog.animatedView != null) {
                            dialog.animatedView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
