/*
 * Fresco controller listener for the comment like animation: a failed load shows the unliked
 * drawable cczzll, and once an animated image is set, a LikeAnimationListener is attached to its
 * AnimatedDrawable2.
 */
package app.dynamic.listener;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.highlive.live.R;

import app.widget5.ServerImageView;

public class CommentLikeCallback extends BaseControllerListener
{
  public final ServerImageView icon;
  public CommentLikeCallback(CommentAdapter adapter, ServerImageView icon)
  {
    super();
    this.icon = icon;
  }
  @Override
  public void onFailure(String id, Throwable throwable)
  {
    super.onFailure(id, throwable);
    icon.setImageResource(R.drawable.cczzll);
  }
  @Override
  public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    // Only AnimatedDrawable2 results get the listener; a static image or a null animatable is left
    // alone.
    if (animatable instanceof AnimatedDrawable2) {
      ((AnimatedDrawable2) animatable).setAnimationListener(new LikeAnimationListener(CommentLikeCallback.this));
    }
  }
}
