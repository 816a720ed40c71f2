/*
 * Animator listener that resets a FlashTextView when its animation ends or is cancelled. It clears
 * the animating flag, hides the view, then shows any pending text. Both callbacks run the same
 * steps, so a cancelled animation leaves the view in the same state as a finished one.
 */
package app.marquee2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import app.chest.FlashTextView;

import java.util.Objects;

public class MarqueeAnimationEndListener extends AnimatorListenerAdapter {

  public final FlashTextView marquee;

  public MarqueeAnimationEndListener(FlashTextView marquee) {
    this.marquee = marquee;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    this.marquee.isAnimating = false;
    this.marquee.setShown(false);
    // TextUtils.isEmpty treats null and empty text alike, so neither queues new text.
    if(!TextUtils.isEmpty(this.marquee.pendingText)) {
      this.marquee.setFlashText(this.marquee.pendingText);
    }

    Objects.requireNonNull(this.marquee);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    this.marquee.isAnimating = false;
    this.marquee.setShown(false);
    if(!TextUtils.isEmpty(this.marquee.pendingText)) {
      this.marquee.setFlashText(this.marquee.pendingText);
    }

    Objects.requireNonNull(this.marquee);
  }
}
