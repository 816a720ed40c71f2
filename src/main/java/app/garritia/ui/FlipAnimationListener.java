/*
 * Drives a card flip. On each animator frame it sets flipView's Y rotation and swaps which of the
 * two faces is visible at the half-turn.
 */
package app.garritia.ui;

import android.animation.ValueAnimator;
import android.view.View;

public final class FlipAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View frontView;
    public final View backView;
    public final View flipView;

    public FlipAnimationListener(View frontView, View backView, View flipView) {
        this.frontView = frontView;
        this.backView = backView;
        this.flipView = flipView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        View frontView = this.frontView;
        View backView = this.backView;
        View flipView = this.flipView;
        float rotationY = (float) animation.getAnimatedValue();
        // Angles of -90 and above show the back face. Below -90 the front shows and 180 is added,
        // so -135 is drawn as 45 and the front is not turned edge-on past the half-turn.
        if (rotationY >= -90.0f) {
            // Visibility changes only on the frame where the side actually switches; later frames
            // on the same side skip the calls.
            if (frontView.getVisibility() != View.INVISIBLE) {
                frontView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.VISIBLE);
            }
        } else {
            if (frontView.getVisibility() != View.VISIBLE) {
                frontView.setVisibility(View.VISIBLE);
                backView.setVisibility(View.INVISIBLE);
            }
            rotationY += 180.0f;
        }
        flipView.setRotationY(rotationY);
    }
}
