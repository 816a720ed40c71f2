/*
 * Loads an image from a URL string into a Fresco drawee view with autoplay on. Once the final
 * image is set, it caps how many times an animated result loops and attaches a frame listener to
 * it. The caller's AnimationCallback is kept in a public field on the view before the controller
 * is built. The frame listener is given the frame count and a FrameOwner lambda that returns this
 * view. Each loadImage call replaces both the stored callback and the controller.
 */
package app.widget5;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 动画图片控件. 动画播放完成，触发回调
 *
 */
public class AnimatedImageView extends SimpleDraweeView {
    /**
     * Set by loadImage before the request starts; a later loadImage overwrites it, even while an
     * earlier animation is still playing.
     */
    public AnimationCallback callback;

    public AnimatedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 加载图片
     */
    public void loadImage(final String url, final int loopCount, AnimationCallback callback) {
        this.callback = callback;
        final Uri uri = UriUtil.parseUriOrNull(url);
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)//是加载出来立即执行动画
                        .setUri(uri)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                        @Nullable Animatable anim) {
                                // Only an AnimatedDrawable2 gets the loop limit and listener; a
                                // still image or any other Animatable result is left as Fresco
                                // built it.
                                if (anim instanceof AnimatedDrawable2) {
                                    final AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) anim;
                                    // The frame count is read before the backend is swapped, then
                                    // handed to the listener.
                                    final int frameCounts = animatedDrawable2.getFrameCount();
                                    // 播放次数
                                    AnimationBackend backend = new LoopCountBackend(
                                            animatedDrawable2.getAnimationBackend(), loopCount);
                                    // The delegate forwards frame work to the original backend and
                                    // overrides only getLoopCount, so a loopCount of 3 makes the
                                    // drawable report three loops.
                                    animatedDrawable2.setAnimationBackend(backend);
                                    animatedDrawable2.setAnimationListener(new AnimationFrameListener(() -> AnimatedImageView.this, 
                                            frameCounts));
                                }
                            }
                        })
                        .build();
        // Installing the controller starts the fetch; the listener above runs later, when the
        // final image arrives.
        setController(controller);
    }

    /**
     * 控制动画的播放次数
     */
    public static class LoopCountBackend extends AnimationBackendDelegate {
        /**
         * Returned as-is from getLoopCount, with no range check here.
         */
        public int loopCount;

        public LoopCountBackend(AnimationBackend animationBackend, int loopCount) {
            super(animationBackend);
            this.loopCount = loopCount;
        }

        @Override
        public int getLoopCount() {
            return loopCount;
        }
    }

    /**
     * The view whose animation a frame listener follows (its callback is told the start and the end).
     */
    public interface FrameOwner {
        AnimatedImageView getOuter();
    }

    /**
     * 动画回调
     */
    public interface AnimationCallback {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public AnimatedImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
