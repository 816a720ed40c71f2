/*
 * Builds the marquee's slide-in and slide-out animations each time the view tree reports a layout
 * pass, and starts only the slide-in. Any animators already on the presenter are cancelled first.
 * The new enter animator is stored in presenter.animator and the delayed exit animator in
 * presenter.valueAnimator. MarqueeStartListener, attached to the enter animator, decides when the
 * stored exit runs, and MarqueeAnimatorEndListener, attached to the exit, hides the marquee when
 * it stops.
 */
package app.marquee;

import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

import app.dialog5.MarqueeView;

import app.gift3.MultiUpdateListener;

import app.ui.animation.ViewAnimatorUpdater;

import app.util8.DisplayUtils;

public final class MarqueeGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveMarqueeNewPresenter presenter;

    public MarqueeGlobalLayoutListener(LiveMarqueeNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGlobalLayout() {
        // Nothing is built when the presenter has no marquee view. The width is read here, during
        // the layout callback, so it reflects the laid-out view.
        if (this.presenter.marqueeView != null) {
            int measuredWidth = this.presenter.marqueeView.getWidth();
            // Old animators are cancelled and cleared so that a repeated layout pass does not
            // leave two animations moving the same view. If a cancelled exit animator had started,
            // its MarqueeAnimatorEndListener also hides the marquee.
            if (this.presenter.animator != null) {
                this.presenter.animator.cancel();
                this.presenter.animator = null;
            }

            if (this.presenter.valueAnimator != null) {
                this.presenter.valueAnimator.cancel();
                this.presenter.valueAnimator = null;
            }

            MarqueeView enterView = this.presenter.marqueeView;
            MarqueeStartListener startListener = new MarqueeStartListener(this.presenter);
            // With 1dp = 3px on a 1080px screen, endX is 30 and startX is 1050, so the view slides
            // in from near the right edge to 10dp from the left.
            int endX = DisplayUtils.dpToPx(1.0F) * 10;
            int startX = DisplayUtils.getScreenWidth() - endX;
            ValueAnimator enterAnimator = new ValueAnimator();
            enterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            enterAnimator.setDuration(500L);
            enterAnimator.setFloatValues(new float[]{(float) startX, (float) endX});
            enterAnimator.addUpdateListener(new MultiUpdateListener(enterView, 1));
            enterAnimator.addListener(startListener);
            this.presenter.animator = enterAnimator;
            long delay;
            // The exit waits 2s when the text needs scrolling and 3s otherwise. The delay counts
            // from when the exit animator is started, not from now.
            if (this.presenter.marqueeView != null && this.presenter.marqueeView.needsScroll()) {
                delay = 2000L;
            } else {
                delay = 3000L;
            }

            MarqueeView exitView = this.presenter.marqueeView;
            MarqueeAnimatorEndListener endListener = new MarqueeAnimatorEndListener(this.presenter);
            int dip = DisplayUtils.dpToPx(1.0F);
            // The exit travels at most the view's width and never more than the screen minus 20dp.
            // At 1dp = 3px on a 1080px screen, a view 800px wide moves from 30 to -800, which
            // takes the whole view past the left edge.
            int exitDistance = Math.min(measuredWidth, DisplayUtils.getScreenWidth() - dip * 20);
            ValueAnimator exitAnimator = new ValueAnimator();
            exitAnimator.setStartDelay(delay);
            exitAnimator.setDuration(500L);
            exitAnimator.setFloatValues(new float[]{(float) (dip * 10), (float) (-exitDistance)});
            exitAnimator.setInterpolator(new AccelerateInterpolator());
            exitAnimator.addUpdateListener(new ViewAnimatorUpdater(exitView, 0));
            exitAnimator.addListener(endListener);
            this.presenter.valueAnimator = exitAnimator;
            if (this.presenter.animator != null) {
                this.presenter.animator.start();
            } else {
                this.presenter.hide();
            }
        }

    }
}
