package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** The marquee's animator updates under the name the marquee uses: ViewAnimatorUpdater does the work (mode 0 moves the view along x). */
public final class MarqueeAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ViewAnimatorUpdater updater;

    public MarqueeAnimationUpdater(View target, int mode) {
        this.updater = new ViewAnimatorUpdater(target, mode);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        updater.onAnimationUpdate(animator);
    }
}
