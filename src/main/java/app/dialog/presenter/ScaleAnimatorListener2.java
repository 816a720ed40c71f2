/*
 * Shrinks pkAnimImage evenly as the animator advances.
 */
package app.dialog.presenter;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {

  public final PkHostView owner;

  public ScaleAnimatorListener2(PkHostView outer) {
    owner = outer;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator anim) {
    float val = (Float) anim.getAnimatedValue();
    // Scale is 1 − 2·val/3: val 0 gives 1.0, 0.75 gives 0.5, and 1 gives about 0.33. The animated
    // value is cast to Float, so the animator must produce floats.
    owner.pkAnimImage.setScaleX(1.0f - val * 2.0f / 3.0f);
    owner.pkAnimImage.setScaleY(1.0f - (val * 2.0f) / 3.0f);
  }
}
