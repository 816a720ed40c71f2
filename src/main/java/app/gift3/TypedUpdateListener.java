/*
 * Routes animator frames to one of four targets by the mode given at construction: a countdown
 * panel, a radar chart's area progress, a progress layout, or, for any other mode, a width-limited
 * layout. The target must be of the type its mode casts to, and the animated value must match the
 * cast in that branch.
 */
package app.gift3;

import android.animation.ValueAnimator;

import app.liveend.RadarChartView;

import app.widget4.WidthLimitedLayout;

import app.widget5.RoundProgressBar;

import nortalio.view.NortaLioProgressLayout;

// Dispatches animator updates to one of several targets, chosen by mode.
public final class TypedUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public TypedUpdateListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.mode) {
            case 0:
                ZensaZaPanel countdownPanel = (ZensaZaPanel) this.target;
                // Integer value required; reset() runs once it reaches 5000, after the progress
                // bar is updated.
                int progress = (int) animator.getAnimatedValue();
                RoundProgressBar roundProgressBar = countdownPanel.progressBar;
                if (roundProgressBar != null) {
                    roundProgressBar.setProgress(progress);
                }
                if (progress >= 5000) {
                    countdownPanel.reset();
                    return;
                }
                return;
            case 1:
                RadarChartView radarChartView = (RadarChartView) this.target;
                int i = RadarChartView.NONE_INDEX;
                // Sets animationDone before storing the Float progress and redrawing.
                if (animator != null) {
                    radarChartView.animationDone = true;
                    radarChartView.areaProgress = (float) animator.getAnimatedValue();
                    radarChartView.invalidate();
                    return;
                }
                return;
            case 2:
                NortaLioProgressLayout nortaLioProgressLayout = (NortaLioProgressLayout) this.target;
                int i2 = NortaLioProgressLayout.DEFAULT_INDEX;
                // Expects a Float value and only redraws, without a new layout pass.
                nortaLioProgressLayout.progress = (float) animator.getAnimatedValue();
                nortaLioProgressLayout.invalidate();
                return;
            default:
                WidthLimitedLayout layout = (WidthLimitedLayout) this.target;
                float value = (float) animator.getAnimatedValue();
                // Width grows with the fraction of extraSpace, so 0.25 of 400 gives 100, then
                // relayouts.
                layout.contentWidth = (int) (layout.extraSpace * value);
                layout.requestLayout();
                return;
        }
    }
}
