/*
 * Blocks dragging on a StickerDragLayout while an animation runs, clearing dragEnabled on start
 * and setting it again on cancel and on end.
 */
package ui.input;

import android.animation.Animator;

import app.chat.sticker.StickerDragLayout;

public class FlagAnimatorListener implements Animator.AnimatorListener {

    public final StickerDragLayout owner;

    public FlagAnimatorListener(StickerDragLayout select) {
        this.owner = select;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.dragEnabled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        owner.dragEnabled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.dragEnabled = true;
    }

    /**
     * A repeat leaves dragEnabled false, since the animation is still running.
     */
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
