/*
 * Animator listener that hides the given view with GONE when the animation ends or is cancelled,
 * so the view disappears either way; a null view is skipped.
 */
package app.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewOnAnimEnd extends AnimatorListenerAdapter {
    public final View view;

    public HideViewOnAnimEnd(FlyAnimState state, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
