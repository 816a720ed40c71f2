/*
 * When the observed animation ends, calls the hint view's playEntranceAnimation with 1, 0.9, 1,
 * 0.9, 0 and -25 dp, then 0 and -25 dp again. Start, cancel and repeat are empty.
 */
package dialog.listeners;

import android.animation.Animator;

import app.pet.ui.PetHintView;
import app.util8.DisplayUtils;

/**
 * Plays a scale effect when the animation ends.
 */
public class ScaleAnimatorListener implements Animator.AnimatorListener {
    public final PetHintView host;

    public ScaleAnimatorListener(PetHintView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The -25 values go through dpToPx, so they are passed in pixels.
        host.playEntranceAnimation(1f, 0.9f, 1f, 0.9f, 0f,
                DisplayUtils.dpToPx(-25f), 0f, DisplayUtils.dpToPx(-25f));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
