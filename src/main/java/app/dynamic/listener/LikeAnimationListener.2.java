package app.dynamic.listener;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;

public class LikeAnimationListener extends BaseAnimationListener
{
  public final CommentLikeCallback callback;
  public LikeAnimationListener(CommentLikeCallback callback)
  {
    this.callback = callback;
  }
  @Override
  public void onAnimationStop(AnimatedDrawable2 drawable)
  {
    callback.icon.setImageResource(R.drawable.cczzmm);
  }
}
