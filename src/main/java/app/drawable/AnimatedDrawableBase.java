/*
 * Base for animatable drawables that report whether they are ready and can be moved to a given
 * frame number.
 */
package app.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {
  public abstract boolean isReady();

  public abstract void setFrame(int frameNumber);

}
