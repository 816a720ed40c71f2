package app.dialog.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the bounty slide's views (rank avatar and the two sliding groups) when their animation starts. */
public class ViewVisibilityListener extends AnimatorListenerAdapter {

    public final PkHostView owner;

    public ViewVisibilityListener(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (owner.rankAvatarView != null) {
            owner.rankAvatarView.setVisibility(View.VISIBLE);
        }
        if (owner.leftSlideGroup != null) {
            owner.leftSlideGroup.setVisibility(View.VISIBLE);
        }
        if (owner.rightSlideGroup != null) {
            owner.rightSlideGroup.setVisibility(View.VISIBLE);
        }
    }
}
