package app.dynamic.listener;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;

public class LikeAnimationListener extends BaseAnimationListener {
    public final LikeIconListener outer;

    public LikeAnimationListener(final LikeIconListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStop(final AnimatedDrawable2 animatedDrawable2) {
        LikeAnimationListener.this.outer.icon.setImageResource(R.drawable.cczzmm);
    }
}
