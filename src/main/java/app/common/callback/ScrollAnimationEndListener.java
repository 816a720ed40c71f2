/*
 * Drives a repeating pick animation on BettingFragment. Each start increments pickCount and sets
 * betting. Each end either restarts countAnimator through the UI handler or, once pickCount
 * reaches animSpeed and an item is selected, runs a three-second decelerating scroll to that item.
 * That scroll finishes in FragmentSwitchAnimatorListener.
 */
package app.common.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import app.follow.BettingFragment;
import app.follow.entity.NamedItem;

public class ScrollAnimationEndListener extends AnimatorListenerAdapter {
    public final BettingFragment fragment;

    public ScrollAnimationEndListener(BettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Once the fragment is stopped, neither another round nor the final scroll starts, so the
        // cycle ends here.
        if (fragment.stopped) return;
        // With no selected items, rounds keep repeating even after pickCount passes animSpeed.
        if (fragment.pickCount >= fragment.animSpeed && fragment.selectedItems != null &&
                fragment.selectedItems.size() > 0) {
            NamedItem item = fragment.selectedItems.get(0);
            int position = fragment.itemList.indexOf(item);
            // The target is the item's index in itemList plus 8. For example, an item at index 3
            // scrolls to 11. An item missing from itemList gives an index of -1 and a target of 7.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(
                    fragment.itemPicker.getCurrentPosition(), position + 8)
                    .setDuration(3000L);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new PositionAnimationListener(fragment));
            valueAnimator.addListener(new FragmentSwitchAnimatorListener(
                    fragment, position, item));
            valueAnimator.start();
        } else {
            // The restart is posted, so it runs after this end callback has returned.
            fragment.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.countAnimator.start();
                }
            });
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Counted on each start. For example, with animSpeed 3, the end of the third round is the
        // first to trigger the final scroll.
        fragment.pickCount++;
        fragment.betting = true;
    }
}
