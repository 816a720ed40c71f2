/*
 * Per-frame updater that moves the given view to each animated PointF; a null view is ignored, and
 * the SignInResultLMDialog argument is not kept.
 */
package checkin2;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.hl.user.task.SignInResultLMDialog;

public class SignInPositionListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public SignInPositionListener(SignInResultLMDialog signInResultLMDialog, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires an animator that produces PointF values, such as one driven by BezierEvaluator;
        // otherwise the cast throws.
        PointF p = (PointF) animation.getAnimatedValue();
        if (this.view != null) {
            this.view.setX(p.x);
            this.view.setY(p.y);
        }
    }
}
