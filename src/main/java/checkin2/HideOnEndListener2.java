/*
 * When an animation ends or is cancelled, hides the given view and dismisses the owning
 * RewardAnimDialog; both callbacks do the same.
 */
package checkin2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnEndListener2 extends AnimatorListenerAdapter {

    public final View view;
    public final RewardAnimDialog owner;

    public HideOnEndListener2(RewardAnimDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // A null view skips the dismissal as well, leaving the dialog open.
        if (view != null) {
            view.setVisibility(View.GONE);
            owner.dismiss();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (view != null) {
            view.setVisibility(View.GONE);
            owner.dismiss();
        }
    }
}
