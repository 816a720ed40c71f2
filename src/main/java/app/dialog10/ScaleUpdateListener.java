/*
 * Animation update listener that shows the dialog's badgeView and sets its X and Y scale to each
 * animated Float value, so the badge scales evenly.
 */
package app.dialog10;

import android.animation.ValueAnimator;
import android.view.View;

import com.hl.user.dialog.VipLevelUpDialog;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VipLevelUpDialog dialog;

    public ScaleUpdateListener(VipLevelUpDialog dialog) {
        this.dialog = dialog;
    }


    public void onAnimationUpdate(ValueAnimator animation) {
        if (dialog.badgeView != null) {
            // Visibility is set on every frame, so the badge appears on the first update; a null
            // badgeView is skipped, and a non-Float value makes the cast throw.
            dialog.badgeView.setVisibility(View.VISIBLE);
            dialog.badgeView.setScaleX(((Float)animation.getAnimatedValue()).floatValue());
            dialog.badgeView.setScaleY(((Float)animation.getAnimatedValue()).floatValue());
        }
    }
}
