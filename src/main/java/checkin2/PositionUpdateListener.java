/*
 * Moves the target view to each PointF the animator produces, frame by frame. A null view is
 * skipped, and the CheckInResultLMDialog constructor argument is accepted but not kept.
 */
package checkin2;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.hl.user.task.CheckInResultLMDialog;

public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View target;

    public PositionUpdateListener(CheckInResultLMDialog checkInResultLMDialog, View view) {
        this.target = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that yields PointF values, such as ValueAnimator.ofObject
        // with a PointF evaluator; any other type throws ClassCastException.
        PointF p = (PointF) animation.getAnimatedValue();
        if (this.target != null) {
            this.target.setX(p.x);
            this.target.setY(p.y);
        }
    }
}
