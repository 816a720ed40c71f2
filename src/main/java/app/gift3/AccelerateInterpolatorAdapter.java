/*
 * Accelerate interpolator that discards its state argument and keeps the default acceleration.
 */
package app.gift3;

import android.view.animation.AccelerateInterpolator;

public class AccelerateInterpolatorAdapter extends AccelerateInterpolator {
    public AccelerateInterpolatorAdapter(AnimationState state) {
    }
}
