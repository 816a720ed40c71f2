/*
 * Both callbacks call the static swapViews with the owner after the adapter's own handling.
 * Android calls onAnimationEnd after onAnimationCancel when an animator is cancelled, so a
 * cancelled run reaches swapViews twice.
 */
package app.pager.fakedrag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.wishlist.WishSwitcher;

/**
 * Calls {@link WishSwitcher#swapViews} when the close animation ends or is cancelled.
 */
public class CloseAnimatorListener extends AnimatorListenerAdapter {

    public final WishSwitcher owner;

    public CloseAnimatorListener(WishSwitcher owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        WishSwitcher.swapViews(owner);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        WishSwitcher.swapViews(owner);
    }
}
