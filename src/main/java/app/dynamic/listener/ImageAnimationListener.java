/*
 * When the like animation started by ImageLoadCallback stops, the icon is swapped for the static
 * liked drawable cczzmm, the same image MomentCardView shows for a liked moment without animation.
 */
package app.dynamic.listener;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.highlive.live.R;

public class ImageAnimationListener extends BaseAnimationListener
{
  public final ImageLoadCallback callback;
  public ImageAnimationListener(ImageLoadCallback callback)
  {
    this.callback = callback;
  }
  @Override
  public void onAnimationStop(AnimatedDrawable2 drawable)
  {
    callback.icon.setImageResource(R.drawable.cczzmm);
  }
}
