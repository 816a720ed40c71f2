package gift.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Simple animator listener that dismisses the owner when animation ends or is cancelled. */
public class GiftAnimatorListener extends AnimatorListenerAdapter {
  public final GiftOverlay.GiftPopupHolder owner;

  public GiftAnimatorListener(GiftOverlay.GiftPopupHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    owner.dismiss();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.dismiss();
  }
}
