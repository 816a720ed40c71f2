/*
 * Sets animateEnabled back to true on a FoldTextView when the animator ends or is cancelled. Only
 * a normal end notifies the owner's foldListener through onFold, so a cancelled animation never
 * reports a fold.
 */
package app.widget5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final FoldTextView owner;

    public ShowAnimatorListener(FoldTextView ftv) {
        owner = ftv;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.animateEnabled = true ;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.animateEnabled = true;
        if (owner.foldListener != null) {
            owner.foldListener.onFold();
        }
    }
}
