/*
 * Resets a like icon to a fixed static drawable once a Fresco animated drawable stops, targeting a
 * LikeIconListener's icon or, when built with a CommentLikeCallback, that callback's icon.
 */
package app.dynamic.listener;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;

public class LikeAnimationListener extends BaseAnimationListener {
    public LikeIconListener outer;

    public LikeAnimationListener(final LikeIconListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationStop(final AnimatedDrawable2 animatedDrawable2) {
        // callback stays null when the LikeIconListener constructor was used, so this null check
        // picks which icon gets reset.
        if (callback != null) {
            onCommentAnimationStop(animatedDrawable2);
            return;
        }
        LikeAnimationListener.this.outer.icon.setImageResource(R.drawable.cczzmm);
    }

  public CommentLikeCallback callback;
  public LikeAnimationListener(CommentLikeCallback callback)
  {
    this.callback = callback;
  }
  // onAnimationStop of the CommentLikeCallback form: onAnimationStop hands on to it when callback is set
  public void onCommentAnimationStop(AnimatedDrawable2 drawable)
  {
    callback.icon.setImageResource(R.drawable.cczzmm);
  }
}
