/*
 * Runs when the marquee's enter animation ends and decides what follows once the view has slid in.
 * If the text overflows, the text view in use starts scrolling, with a MarqueeCatchUpHandler
 * passed along. Otherwise the exit animator stored on the presenter is started, or the marquee is
 * hidden when no exit animator exists.
 */
package app.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

import app.download2.MarqueeCatchUpHandler;

public class MarqueeStartListener extends AnimatorListenerAdapter {
    public static final int STATE_IDLE;
    public final LiveMarqueeNewPresenter presenter;

    static {
        STATE_IDLE = 0;
    }

    public MarqueeStartListener(LiveMarqueeNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This branch does not start presenter.valueAnimator itself.
        if (this.presenter.marqueeView != null && this.presenter.marqueeView.needsScroll()) {
            // scroll the overflowing text before the exit animation runs
            MarqueeCatchUpHandler catchUpHandler = new MarqueeCatchUpHandler(this.presenter, 25);
            // Only one of the two text views is scrolled, chosen by usesFirstTextView(). If the
            // chosen view is null, nothing starts and the other view is not tried.
            if (this.presenter.marqueeView.usesFirstTextView()) {
                if (this.presenter.marqueeView.firstTextView != null) {
                    this.presenter.marqueeView.firstTextView.start(1, this.presenter.marqueeView.firstTextView.getMeasuredWidth(), catchUpHandler);
                }
            } else if (this.presenter.marqueeView.secondTextView != null) {
                this.presenter.marqueeView.secondTextView.start(1, this.presenter.marqueeView.secondTextView.getMeasuredWidth(), catchUpHandler);
            }
        } else if (this.presenter.valueAnimator != null) {
            this.presenter.valueAnimator.start();
        } else {
            // Without an exit animator the marquee is hidden at once, so it does not stay on
            // screen.
            this.presenter.hide();
        }

    }
}
