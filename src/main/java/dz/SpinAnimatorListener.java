/*
 * Keeps the disc's spinning flag in step with one spin animation and, when that animation ends,
 * reports the gift at the target index to the disc's listener.
 */
package dz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 旋转停止动画监听
 *
 */
public class SpinAnimatorListener extends AnimatorListenerAdapter {
    public final RouletteDiscLayout disc;
    public final int index;

    public SpinAnimatorListener(RouletteDiscLayout disc, int index) {
        this.disc = disc;
        this.index = index;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        disc.spinning = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        disc.spinning = false;
        // Android animators also call onAnimationEnd after a cancel, so a cancelled spin still
        // reports its gift unless the listener was cleared first.
        if (disc.listener != null && disc.gifts.size() > 0) {
            disc.listener.onPrizeLanded(disc.gifts.get(index));
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        disc.spinning = true;
    }
}
