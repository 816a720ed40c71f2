package app.dialog.presenter;

import android.view.View;
import android.view.animation.Animation;

/** Ends the bounty hosts' entrance: their container goes away once its animation has played. */
public class AnimationEndListener implements Animation.AnimationListener {

    public final PkHostView owner;
    public final View container;

    public AnimationEndListener(PkHostView outer, View container) {
        owner = outer;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
