/*
 * Moves a view along animated PointF values by setting its translation to the offset from the
 * start point; for example, value (300, 500) with start (100, 800) gives translation (200, -300).
 * Values that are not PointF are ignored.
 */
package app.ui.anim;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

public class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final PointF startPoint;

    public TranslateUpdateListener(FlyAnimState state, View view, PointF startPoint) {
        this.view = view;
        this.startPoint = startPoint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (!(value instanceof PointF)) {
            return;
        }
        PointF point = (PointF) value;
        this.view.setTranslationX(point.x - this.startPoint.x);
        this.view.setTranslationY(point.y - this.startPoint.y);
    }
}
