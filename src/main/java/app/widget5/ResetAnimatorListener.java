/*
 * Finishes a FoldTextView animation: on a normal end and on a cancel alike it restarts the owner's
 * marquee and clears animateEnabled, so a cancelled animation leaves the view as a completed one
 * would. This is the reverse of ShowAnimatorListener, which sets the flag back to true.
 */
package app.widget5;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ResetAnimatorListener extends AnimatorListenerAdapter {
    public final FoldTextView owner;

    public ResetAnimatorListener(FoldTextView ftv) {
        owner = ftv;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.startMarquee();
        owner.animateEnabled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.startMarquee();
        owner.animateEnabled = false;
    }
}
