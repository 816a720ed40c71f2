/*
 * Disables clicks on the draggable pet view while an animation plays, then re-enables them when it
 * ends or is cancelled.
 */
package dialog.listeners;

import android.animation.Animator;

import app.pet.ui.DraggablePetView;

public class DragStartFlagListener implements Animator.AnimatorListener {
    public final DraggablePetView host;

    public DragStartFlagListener(DraggablePetView host) {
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
        // Covers animations stopped early, so the view regains clicks either way.
        host.clickable = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
