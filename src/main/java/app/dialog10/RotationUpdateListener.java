/*
 * Animation update listener that copies each animated Integer value into the rotation, in degrees,
 * of the dialog's privilegeIcon.
 */
package app.dialog10;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.hl.user.dialog.VipLevelUpDialog;

public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VipLevelUpDialog dialog;

    public RotationUpdateListener(VipLevelUpDialog dialog) {
        this.dialog = dialog;
    }


    public void onAnimationUpdate(ValueAnimator animator)
    {
        ImageView icon = this.dialog.privilegeIcon;
        // The icon field is read on every frame and skipped while null; the animator must produce
        // Integer values or the cast throws.
        if (icon != null) {
            icon.setRotation(((Integer)animator.getAnimatedValue()).intValue());
        }
    }
}
