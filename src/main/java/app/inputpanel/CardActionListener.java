package app.inputpanel;

import android.animation.Animator;
import android.view.View;

import app.bonuschest.BonusChestDialog;

/**
 * Ends the slide-in of the box's web card: the card shows from the start and the box is marked expanded at the end,
 * so that its close button slides it out again (SlideOutListener).
 */
public class CardActionListener implements Animator.AnimatorListener {
    public final BonusChestDialog owner;
    public final View view;

    public CardActionListener(BonusChestDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.isExpanded = true;
        view.clearAnimation();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
