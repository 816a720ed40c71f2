/*
 * Keeps the draggable pet view from taking clicks during an animation. Start clears clickable, and
 * both end and cancel set it back to true.
 */
package dialog.listeners;

import android.animation.Animator;

import app.pet.ui.DraggablePetView;

public class DragEndFlagListener implements Animator.AnimatorListener{
    public final DraggablePetView host;

    public DragEndFlagListener(DraggablePetView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.clickable = false;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        host.clickable = true;
    }
    @Override
    public void onAnimationCancel(Animator animation) {
        // Reset on cancel as well, so a stopped animation cannot leave clicks blocked.
        host.clickable = true;
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
