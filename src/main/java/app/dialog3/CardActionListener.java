package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends AnimatedNumberView's count animation (run to its end or cancelled): the view shows the target number, and the
 * next animation counts on from it.
 */
public class CardActionListener extends AnimatorListenerAdapter {
    public final AnimatedNumberView view;

    public CardActionListener(AnimatedNumberView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setNumber(view.targetNumber);
        view.startNumber = view.targetNumber;
    }
}
