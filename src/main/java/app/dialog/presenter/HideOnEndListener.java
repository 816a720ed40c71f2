package app.dialog.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Ends the score animation: the overlay and its count go away and a new score may be shown. */
public class HideOnEndListener extends AnimatorListenerAdapter {

    public final PkHostView owner;

    public HideOnEndListener(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.overlayView.setVisibility(View.GONE);
        owner.countText.setTranslationY(0.0f);
        owner.countText.setAlpha(1.0f);
        owner.animating = false;
    }
}
