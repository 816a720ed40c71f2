/*
 * Replaces the like icon's finished animation with the same static liked image a full bind shows,
 * once the animation started through ImageLoadListener stops.
 */
package app.dynamic.listener;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;

public class AnimationStopListener extends BaseAnimationListener {
    public final ImageLoadListener imageListener;

    public AnimationStopListener(ImageLoadListener loadListener){
        imageListener = loadListener;
    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        imageListener.icon.setImageResource(R.drawable.cczzmm);
    }
}
