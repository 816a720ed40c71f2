package app.inputpanel;

import android.animation.Animator;

import app.bonuschest.BonusChestInputDialog;

public class BoxAnimatorListener implements Animator.AnimatorListener {
    public final BonusChestInputDialog box;

    public BoxAnimatorListener(BonusChestInputDialog box) {
        this.box = box;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        box.animationState = 1;
        box.animationEnded = false;
        box.updateViews();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        box.animationEnded = true;
        box.contentView.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
