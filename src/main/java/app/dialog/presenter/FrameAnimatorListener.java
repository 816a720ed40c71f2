package app.dialog.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Ends the "PK" mark's opening animation: the mark goes away once it has played. */
public class FrameAnimatorListener extends AnimatorListenerAdapter {

    public final PkHostView owner;

    public FrameAnimatorListener(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.pkAnimImage.setScaleX(1.0f);
        owner.pkAnimImage.setScaleY(1.0f);
        owner.pkAnimImage.setVisibility(View.GONE);
    }
}
