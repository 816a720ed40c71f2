/*
 * Animator update listener that writes a dim level into an LMViewWindowViewParent on every frame
 * and then redraws it.
 */
package app.window;

import android.animation.ValueAnimator;

import com.lorbenix.lmdialogcomponent.window.impl.view.LMViewWindowViewParent;

public final class DimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LMViewWindowViewParent view;
    public final float from;
    public final float to;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is scaled by to and added to from. With from 0.2, to 0.5 and a value
        // of 0.5, the dim becomes 0.45.
        this.view.currentDim = this.from + (this.to * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        this.view.invalidate();
    }

    public DimAnimatorListener(LMViewWindowViewParent lMViewWindowViewParent, float f, float f2) {
        this.view = lMViewWindowViewParent;
        this.from = f;
        this.to = f2;
    }
}
