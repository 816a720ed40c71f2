package app.pager.fakedrag;

import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the {@link ViewPager2} moved by fake drags and an animator.
 */
public class PagerDragHolder {
    public ViewPager2 viewPager;
    public ValueAnimator animator;

    public PagerDragHolder(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
