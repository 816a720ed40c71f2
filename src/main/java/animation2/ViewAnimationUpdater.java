/*
 * Drives a view from a float ValueAnimator, applying each animated value either as a horizontal
 * translation or as a uniform scale, depending on the kind chosen at construction.
 */
package animation2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewAnimationUpdater(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator value) {
        int kind = this.kind;
        View viewRef = this.view;
        // The cast needs a float animator such as ValueAnimator.ofFloat; any other value type
        // fails here.
        float offset = ((Float) value.getAnimatedValue()).floatValue();
        // kind 0 slides the view horizontally, any other kind scales it
        switch (kind) {
            case 0:
                if (viewRef != null) {
                    viewRef.setTranslationX(offset);
                    return;
                }
                return;
            default:
                // Both axes get the same value, so 0.5 halves width and height together.
                viewRef.setScaleX(offset);
                viewRef.setScaleY(offset);
                return;
        }
    }
}
