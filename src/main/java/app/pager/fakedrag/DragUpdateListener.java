package app.pager.fakedrag;

import android.animation.ValueAnimator;

/**
 * Turns each change of the animated integer into a fake drag of the pager.
 */
public class DragUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final PagerDragHolder holder;
    public int lastValue;

    public DragUpdateListener(PagerDragHolder pagerHolder) {
        holder = pagerHolder;
        lastValue = 0;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int targetValue = (int) animation.getAnimatedValue();
        float delta = targetValue - lastValue;
        holder.viewPager.fakeDragBy(-delta);
        lastValue = targetValue;
    }
}
