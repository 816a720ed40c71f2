package app.dialog.presenter;

import android.view.View;
import android.view.animation.Animation;

import app.handlers.TaskRunnable;

/** Ends the bounty hosts' entrance: once its animation has played, TaskRunnable (kind 18) hides the container and clears the hosts' pictures. */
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
        owner.mainHandler.post(new TaskRunnable(this, container, 18));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
