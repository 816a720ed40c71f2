/*
 * When an item's animation ends, removes that view from the stats container, adds a weak reference
 * to it to the container's recycled list and lowers the active count.
 */
package app.dialog5;

import android.animation.Animator;

import java.lang.ref.WeakReference;

import app.widget5.BitmapSafeImageView;

public class RecycleAnimatorListener implements Animator.AnimatorListener  {
    public final ParseStatsView container;
    public final BitmapSafeImageView view;

    public RecycleAnimatorListener(ParseStatsView container, BitmapSafeImageView view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        container.removeView(view);
        // A weak reference lets the view be garbage collected if it is never taken back.
        container.recycledViews.add(new WeakReference(view));
        container.activeCount--;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
