/*
 * Copies each animated value to the target view's translationX, skipping a null target.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class TranslationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public TranslationUpdater(View target) {
        this.target = target;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as setFloatValues does, or this cast throws.
        float value = (float) animation.getAnimatedValue();
        if (this.target != null) {
            this.target.setTranslationX(value);
        }
    }
}
