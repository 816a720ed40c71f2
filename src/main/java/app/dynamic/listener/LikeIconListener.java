/*
 * Follows the Fresco load of an animated like drawable. On failure the icon shows the drawable
 * updateLikeState uses for an unliked post. When an AnimatedDrawable2 is set, a
 * LikeAnimationListener is attached so the icon switches to the static liked drawable when the
 * animation stops.
 */
package app.dynamic.listener;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.highlive.live.R;

import app.widget5.ServerImageView;

public class LikeIconListener extends BaseControllerListener {
    public final ServerImageView icon;

    public LikeIconListener(final MomentAdapter momentAdapter, final ServerImageView icon) {
        this.icon = icon;
    }

    @Override
    public void onFailure(final String s, final Throwable t) {
        super.onFailure(s, t);
        this.icon.setImageResource(R.drawable.cczzll);
    }

    @Override
    public void onFinalImageSet(final String s, final Object o, final Animatable animatable) {
        if (animatable instanceof AnimatedDrawable2) {
            ((AnimatedDrawable2)animatable).setAnimationListener(new LikeAnimationListener(this));
        }
    }
}
