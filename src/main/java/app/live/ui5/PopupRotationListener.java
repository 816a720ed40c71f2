/*
 * Each animation frame rotates the host's spinner view to the animator's current value, and skips
 * the frame while spinnerView is null.
 */
package app.live.ui5;

import android.animation.ValueAnimator;

import app.form.AnchorPrivDialog;

public class PopupRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnchorPrivDialog host;

    public PopupRotationListener(AnchorPrivDialog host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (host.spinnerView != null) {
            // 获取动画增加的设置变化
            int currentRotation = (Integer) animation.getAnimatedValue();
            host.spinnerView.setRotation(currentRotation);
        }
    }
}
