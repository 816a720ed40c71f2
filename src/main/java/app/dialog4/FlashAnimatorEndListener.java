/*
 * Resets a MarqueeFlashView once its slide-out animation ends or is cancelled: it clears the
 * flashing flag, hides the view, shows any pending text and notifies the dismiss listener.
 */
package app.dialog4;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

public class FlashAnimatorEndListener extends AnimatorListenerAdapter {
    public final MarqueeFlashView flashView;

    public FlashAnimatorEndListener(MarqueeFlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // flashing is cleared before setFlashText because setFlashText returns early while the
        // flag is true.
        flashView.flashing = false;
        flashView.setShown(false);
        if (!TextUtils.isEmpty(flashView.pendingText)) {
            flashView.setFlashText(flashView.pendingText);
        }
        if (flashView.dismissListener != null) {
            flashView.dismissListener.onDismiss();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so on cancel these steps run a second
        // time.
        super.onAnimationEnd(animation);
        flashView.flashing = false;
        flashView.setShown(false);
        if (!TextUtils.isEmpty(flashView.pendingText)) {
            flashView.setFlashText(flashView.pendingText);
        }
        if (flashView.dismissListener != null) {
            flashView.dismissListener.onDismiss();
        }

    }
}
