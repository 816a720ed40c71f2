/*
 * Wraps an animation in a ViewPager2 fake drag: the drag begins at the start and ends on finish or
 * cancel, so update listeners can call fakeDragBy while it runs.
 */
package app.pager.fakedrag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FakeDragAnimatorListener extends AnimatorListenerAdapter {

    public final PagerDragHolder holder;

    public FakeDragAnimatorListener(PagerDragHolder pagerHolder) {
        holder = pagerHolder;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        holder.viewPager.endFakeDrag();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.viewPager.endFakeDrag();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // fakeDragBy moves the pager only during a fake drag, so this must run before the first
        // animation update.
        holder.viewPager.beginFakeDrag();
    }
}
