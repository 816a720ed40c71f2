/*
 * Chains the second stage of a fly animation. When the first view animation ends, the listener
 * hides that view. Unless the shared state is stopped, it then flies targetView from startLocation
 * to endLocation along a curve while shrinking it to 10% scale. The move and both scale animators
 * run together in one AnimatorSet stored on the state, and HideViewOnAnimEnd hides targetView when
 * that set finishes or is cancelled.
 */
package app.ui.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import checkin2.BezierEvaluator;

public class ShrinkToTargetAnimListener implements Animation.AnimationListener {
    public final FlyAnimState state;
    public final View view;
    public final View targetView;
    public final int[] startLocation;
    public final int[] endLocation;

    public ShrinkToTargetAnimListener(FlyAnimState state, View view, View targetView,
            int[] startLocation, int[] endLocation) {
        this.state = state;
        this.view = view;
        this.targetView = targetView;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The first view is hidden even when the state is stopped, so stopping still clears it.
        this.view.setVisibility(View.GONE);
        if (this.state.isStopped) {
            return;
        }
        FlyAnimState state = this.state;
        View targetView = this.targetView;
        int[] startLocation = this.startLocation;
        int[] endLocation = this.endLocation;
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controlPoint = new PointF();
        // Each location array is an x, y pair, with index 0 as x and index 1 as y.
        startPoint.x = startLocation[0];
        startPoint.y = startLocation[1];
        float endX = endLocation[0];
        endPoint.x = endX;
        float endY = endPoint.y = endLocation[1];
        // control point of the curved flight path
        controlPoint.x = endX - (endX - startPoint.x) * 1.0F;
        controlPoint.y = endY;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, View.SCALE_X, new float[]{1.0F, 0.1F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, new float[]{1.0F, 0.1F});
        ValueAnimator move = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startPoint, endPoint);
        move.setInterpolator(new AccelerateInterpolator());
        // The update listener turns each curve point into a translation relative to startPoint.
        move.addUpdateListener(new TranslateUpdateListener(state, targetView, startPoint));
        (state.animatorSet = new AnimatorSet()).setDuration(FlyAnimState.animDuration);
        state.animatorSet.playTogether(scaleX, scaleY, move);
        state.animatorSet.start();
        // The hide listener is added after start(); it still receives the end or cancel callback,
        // since those come later.
        state.animatorSet.addListener(new HideViewOnAnimEnd(state, targetView));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
