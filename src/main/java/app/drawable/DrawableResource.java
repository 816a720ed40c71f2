/*
 * Holds a non-null drawable and, as a MessageSender, returns a new drawable built from its
 * constant state on each get call.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import app.resource.MessageSender;

public abstract class DrawableResource<T extends Drawable> implements MessageSender {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = Objects.requireNonNull(drawable, "Drawable must not be null!");
  }

  @Override
  public Object get() {
    return drawable.getConstantState().newDrawable();
  }
}
