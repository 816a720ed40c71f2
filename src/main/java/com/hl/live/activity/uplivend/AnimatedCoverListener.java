/*
 * Plays an animated cover once and then swaps it for a static image. When Fresco reports the final
 * image with an animation, a frame listener waits for the last frame and stops the animation. It
 * then shows the holder's static cover and loads the pair's second URL into the cover image view,
 * handing the result to CoverVisibilityListener to finish the swap.
 */
package com.hl.live.activity.uplivend;

import android.graphics.drawable.Animatable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

import app.widget5.ServerImageView;

public class AnimatedCoverListener extends BaseControllerListener {
    private final Pair urlPair;
    private final NewUpLiveEndAdpater.CoverViewHolder holder;

    public AnimatedCoverListener(NewUpLiveEndAdpater.CoverViewHolder holder, Pair urlPair) {
        this.holder = holder;
        this.urlPair = urlPair;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // A still image reports no Animatable, so no frame listener is attached and the cover
        // stays as loaded.
        if (anim == null) {
            return;
        }
        AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
        animatable.setAnimationListener(new BaseAnimationListener() {
            @Override
            public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                int lastFrame = drawable.getFrameCount();
                if (lastFrame <= 0)
                    return;
                // Frames are numbered from zero, so with 10 frames the stop happens at frame 9; a
                // count of zero or less returns before this.
                lastFrame--;
                if (frameNumber >= lastFrame) {
                    drawable.stop();
                    ImageView staticCover = holder.staticCover;
                    if (staticCover != null) {
                        staticCover.setVisibility(View.VISIBLE);
                        // After the animation ends, load the static image from the pair's second value
                        ServerImageView coverImageView = holder.coverImageView;
                        String url = (String) urlPair.second;
                        CoverVisibilityListener listener = new CoverVisibilityListener(holder);
                        coverImageView.loadWithListener(coverImageView.buildUri(url), listener);
                    }
                }
            }
        });
    }
}
