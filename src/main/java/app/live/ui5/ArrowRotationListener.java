/*
 * Each animation frame rotates the dialog's spinner view to the animator's current value, and
 * skips the frame while spinnerView is null.
 */
package app.live.ui5;

import android.animation.ValueAnimator;

import app.form.AnchorApplyStatusDialog;

public class ArrowRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnchorApplyStatusDialog arrow;

    public ArrowRotationListener(AnchorApplyStatusDialog arrow) {
        this.arrow = arrow;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (arrow.spinnerView != null) {
            // 获取动画增加的设置变化
            int currentRotation = (Integer) animation.getAnimatedValue();
            arrow.spinnerView.setRotation(currentRotation);
        }
    }
}
