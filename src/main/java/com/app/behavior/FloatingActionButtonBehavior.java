/*
 * Drives a floating action button inside a CoordinatorLayout from nested scroll events. It accepts
 * vertical scrolls, hides the button when content scrolls one way and brings it back when it
 * scrolls the other. The public hidden flag gates only the hide animation, and a
 * BehaviorAnimatorListener built around this behavior is attached to that animation.
 */
package com.app.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.behavior.BehaviorAnimatorListener;

public class FloatingActionButtonBehavior extends FloatingActionButton.Behavior {
    public boolean hidden = false;

    public FloatingActionButtonBehavior() {
        super();
    }

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onAttachedToLayoutParams(@NonNull CoordinatorLayout.LayoutParams lp) {
        super.onAttachedToLayoutParams(lp);
    }



    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        FloatingActionButton fab = ((FloatingActionButton) child);
        // A positive dyConsumed fades the button to alpha 0 and slides it down by its height plus
        // its bottom margin. For example, height 56 and bottomMargin 16 give translationY 72, and
        // the margin counts as 0 without MarginLayoutParams. A dyConsumed of zero changes nothing.
        if (dyConsumed > 0) {
            if (!hidden) {
                ViewPropertyAnimatorCompat compat = ViewCompat.animate(fab)
                        .alpha(0.0f);
                compat.translationY(fab.getHeight() + (fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) fab.getLayoutParams()).bottomMargin : 0))
                        .withLayer()
                        .setListener(new BehaviorAnimatorListener(this))
                        .start();
            }
        } else if (dyConsumed < 0) {
            // The show animation ignores hidden and replaces the listener with null, so no
            // listener is told about this animation.
            ViewCompat.animate(fab).alpha(1f).translationY(0).withLayer().setListener(null).start();
        }
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        FloatingActionButton fab = ((FloatingActionButton) child);
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL, so vertical scrolls are always accepted and other
        // axes fall back to the base behavior's decision.
        return
                (2 == nestedScrollAxes) || super.onStartNestedScroll(coordinatorLayout, fab,
                        directTargetChild, target, nestedScrollAxes, type);
    }


}
