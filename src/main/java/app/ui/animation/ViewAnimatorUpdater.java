/*
 * Applies each frame of a float animator to a single view; the property is fixed when the updater
 * is built, and a null view is skipped in both modes.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Applies the animated value either as translationX (mode 0) or as the
 * width of a view inside a ConstraintLayout (any other mode).
 */
public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final View target;

    public ViewAnimatorUpdater(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                // translationX
                View target = this.target;
                // Values must be Float, as setFloatValues produces, or the cast throws.
                float value = (Float) animator.getAnimatedValue();
                if (target != null) {
                    target.setTranslationX(value);
                }
                break;
            }
            default: {
                // width via ConstraintLayout.LayoutParams
                View target = this.target;
                float value = (Float) animator.getAnimatedValue();
                if (target != null) {
                    ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                    // Views whose params are not ConstraintLayout params stay unchanged, so width
                    // animation works only inside a ConstraintLayout.
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                        // The cast truncates toward zero, so 120.9 becomes a width of 120 px.
                        params.width = (int) value;
                        // Setting the params back makes the view lay out again with the new width;
                        // changing the field alone would not.
                        target.setLayoutParams(params);
                    }
                }
                break;
            }
        }
    }
}
