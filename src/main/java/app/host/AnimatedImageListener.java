/*
 * Fresco controller listener that, once an animated image has loaded, watches its frames and, on
 * the last one, swaps the presenter's fans-group icon for the fans-group image, stops the
 * animation and clears the presenter's followPending flag. Only onFinalImageSet does any work;
 * every other callback is empty. The swap reads and writes fields shared with LiveHostPresenter.
 * It is skipped when either view or the live fragment is null, or when the fragment reports its
 * activity as not alive.
 */
package app.host;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.host.LiveHostPresenter;

public class AnimatedImageListener implements ControllerListener {
    public final LiveHostPresenter presenter;

    public AnimatedImageListener(LiveHostPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable Object imageInfo,
            @Nullable Animatable animatable) {
        // A null Animatable, or one that is not an AnimatedDrawable2, gets no frame listener, so
        // the icon is never swapped for that image.
        if (animatable != null && AnimatedDrawable2.class.isInstance(animatable)) {
            final AnimatedDrawable2 animatedDrawable = (AnimatedDrawable2) animatable;
            // The frame count is read once and captured by the listener. With 12 frames, the swap
            // fires when frame 11 is drawn.
            final int frameCount = animatedDrawable.getFrameCount();
            animatedDrawable.setAnimationListener(new BaseAnimationListener() {
                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {
                }

                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                }

                @Override
                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                    // This check runs on every frame, but only the last index triggers the swap.
                    if (frameNumber == frameCount - 1) {
                        if (presenter.fansGroupIcon == null || presenter.fansGroupImage == null
                                || presenter.liveFragment == null || !((BaseFra) presenter.liveFragment).isActivityAlive()) {
                            // Bailing out here leaves the animation running and followPending
                            // unchanged, so the same check can run again on a later last frame.
                            return;
                        }
                        presenter.fansGroupIcon.setVisibility(View.GONE);
                        presenter.fansGroupImage.setVisibility(View.VISIBLE);

                        animatedDrawable.stop();
                        presenter.followPending = false;
                    }
                }
            });
        }
    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }
}
