/*
 * Computes the window-coordinate centers of the dialog's icon and its fly target, then starts a
 * half-turn spin on the fly view. The spin's listener carries those centers for the
 * shrink-to-target step. Any spin or animator set still held in the shared FlyAnimState is
 * cancelled first, so a new run replaces the old one. Nothing happens once the dialog is
 * destroyed.
 */
package app.selvitec.callbacks;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.ui.anim.FlyAnimState;
import app.ui.anim.ShrinkToTargetAnimListener;
import app.widget5.SafeImageView;
import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public class ViewCenterAnimator implements Runnable {

    public final UpLiveSelviTecDialog dialog;
    public final int[] startCenter;
    public final int[] endCenter;

    public ViewCenterAnimator(UpLiveSelviTecDialog dialog, int[] startCenter, int[] endCenter) {
        this.dialog = dialog;
        this.startCenter = startCenter;
        this.endCenter = endCenter;
    }

    @Override
    public void run() {
        UpLiveSelviTecDialog host = this.dialog;
        if (!host.destroyed) {
            // centers of the icon and of the fly target, in window coordinates
            host.iconView.getLocationInWindow(this.startCenter);
            int[] start = this.startCenter;
            // getLocationInWindow gives the top-left corner, and adding half the size gives the
            // center: an icon at (100, 200) sized 40 by 60 centers at (120, 230).
            start[0] = start[0] + (this.dialog.iconView.getWidth() / 2);
            start[1] = start[1] + (this.dialog.iconView.getHeight() / 2);
            this.dialog.flyTargetView.getLocationInWindow(this.endCenter);
            int[] end = this.endCenter;
            end[0] = end[0] + (this.dialog.flyTargetView.getWidth() / 2);
            end[1] = end[1] + (this.dialog.flyTargetView.getHeight() / 2);
            FlyAnimState flyAnim = this.dialog.flyAnim;
            View view = this.dialog.flyView;
            SafeImageView safeImageView = this.dialog.iconView;
            int[] from = this.startCenter;
            int[] to = this.endCenter;
            if (view != null) {
                if (safeImageView != null) {
                    if (from != null && from.length != 0) {
                        if (to != null) {
                            if (to.length != 0) {
                                // Cancelling and nulling the held animations stops a repeated run
                                // from leaving two spins or animator sets on the same view.
                                if (flyAnim.rotateAnimation != null) {
                                    flyAnim.rotateAnimation.cancel();
                                    flyAnim.rotateAnimation = null;
                                }
                                if (flyAnim.animatorSet != null) {
                                    flyAnim.animatorSet.cancel();
                                    flyAnim.animatorSet = null;
                                }
                                ShrinkToTargetAnimListener listener = new ShrinkToTargetAnimListener(flyAnim, view, safeImageView, from, to);
                                // Turns from 0 to 180 degrees about the view's own center, since
                                // type 1 is RELATIVE_TO_SELF with a pivot at 0.5 of width and
                                // height. setFillAfter keeps the view at 180 degrees when the spin
                                // ends.
                                flyAnim.rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
                                flyAnim.rotateAnimation.setInterpolator(new LinearInterpolator());
                                flyAnim.rotateAnimation.setDuration(FlyAnimState.defaultDuration);
                                flyAnim.rotateAnimation.setFillAfter(true);
                                view.startAnimation(flyAnim.rotateAnimation);
                                flyAnim.rotateAnimation.setAnimationListener(listener);
                            }
                        }
                    }
                }
            }
        }
    }
}
