/*
 * Moves a view along an animated path by applying the animator's current PointF as the view's x
 * and y on every frame.
 */
package checkin2;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public class PointAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public PointAnimatorUpdater(RewardAnimDialog dialog, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce PointF values; any other value type fails this cast.
        PointF point = (PointF) animator.getAnimatedValue();
        if (view != null) {
            view.setX(point.x);
            view.setY(point.y);
        }
    }
}
