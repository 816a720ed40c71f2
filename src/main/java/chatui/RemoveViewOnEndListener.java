/*
 * Removes the given view from the ConstraintLayout when the animator ends. Animator also calls
 * onAnimationEnd after a cancel, so a cancelled animation removes the view too.
 */
package chatui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {
    public final ConstraintLayout layout;
    public final View view;

    public RemoveViewOnEndListener(ConstraintLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeView(view);
    }
}
