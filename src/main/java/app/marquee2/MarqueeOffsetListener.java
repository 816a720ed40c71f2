/*
 * Update listener that moves the FlashTextView's container horizontally to each animated value,
 * skipping frames while the container is null.
 */
package app.marquee2;

import android.animation.ValueAnimator;
import android.view.View;

import app.chest.FlashTextView;

public class MarqueeOffsetListener implements ValueAnimator.AnimatorUpdateListener {

  public final FlashTextView marquee;

  public MarqueeOffsetListener(FlashTextView marquee) {
    this.marquee = marquee;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values; any other type throws ClassCastException here.
    float value = (Float) animation.getAnimatedValue();
    View container = this.marquee.containerView;
    if(container != null) {
      container.setTranslationX(value);
    }
  }
}
