/*
 * Fresco listener for an animated emoji preview. It plays the animation once, swaps to the border
 * view for one second, then restores both views and tells the PreviewCompletion that the item is
 * done. Intermediate and final failures finish the item at once, so EmojiPreviewController's queue
 * keeps moving. A final image that is not an AnimatedDrawable2 gets no animation listener, so this
 * class never finishes that item.
 */
package app.homepage.card;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

public class ImageLoadListener implements ControllerListener {

    public final AudienceSeatView view;
    public final EmojiPreviewController.PreviewCallback callback;
    public final String url;

    public ImageLoadListener(AudienceSeatView seatView, EmojiPreviewController.PreviewCallback previewCallback, String path) {
        this.view = seatView;
        this.callback = previewCallback;
        this.url = path;
    }

    @Override
    public void onSubmit(String path, Object o) {

    }

    @Override
    public void onFinalImageSet(String path, @Nullable Object o, @Nullable Animatable animatable) {
        if (animatable instanceof AnimatedDrawable2) {
            AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
            // The frame count is captured for the single-frame check in onAnimationFrame.
            int frameCount = ((AnimatedDrawable2) animatedDrawable2).getFrameCount();
            ((AnimatedDrawable2) animatedDrawable2).setAnimationListener(new BaseAnimationListener() {
                public int lastFrame;

                @Override
                public void onAnimationStart(AnimatedDrawable2 drawable) {
                    // -1 lets the first frame pass the lastFrame <= frameNumber test.
                    this.lastFrame = -1;
                }

                @Override
                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                    // Play the animation once: stop when it wraps around or has a single frame
                    if ((this.lastFrame != 0 || frameCount > 1) && this.lastFrame <= frameNumber) {
                        this.lastFrame = frameNumber;
                        return;
                    }
                    // In Fresco, stopping the drawable calls onAnimationStop, which schedules the
                    // completion.
                    animatedDrawable2.stop();
                }

                @Override
                public void onAnimationStop(AnimatedDrawable2 drawable) {
                    // The border view, loaded with the img URL by the controller, replaces the
                    // finished animation.
                    ImageLoadListener.this.view.emojiPreviewBorder.setVisibility(View.VISIBLE);
                    ImageLoadListener.this.view.emojiPreviewView.setVisibility(View.GONE);
                    // After 1000 ms the views are restored and the item is finished, so a WebP
                    // item stays up for one play plus a second.
                    ImageLoadListener.this.view.handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoadListener.this.view.emojiPreviewBorder.setVisibility(View.GONE);
                            ImageLoadListener.this.view.emojiPreviewView.setVisibility(View.VISIBLE);
                            if (ImageLoadListener.this.callback != null) {
                                ((PreviewCompletion) ImageLoadListener.this.callback).onImageLoaded(ImageLoadListener.this.url);
                            }
                        }
                    }, 1000L);
                }

            });
        }
    }

    @Override
    public void onIntermediateImageSet(String path, @Nullable Object o) {

    }

    @Override
    public void onIntermediateImageFailed(String path, Throwable throwable) {
        // A failed intermediate image ends the item just as a final failure does.
        if (this.callback != null) {
            ((PreviewCompletion) this.callback).onImageLoaded(this.url);
        }
    }

    @Override
    public void onFailure(String path, Throwable throwable) {
        if (this.callback != null) {
            ((PreviewCompletion) this.callback).onImageLoaded(this.url);
        }
    }

    @Override
    public void onRelease(String path) {

    }
}
