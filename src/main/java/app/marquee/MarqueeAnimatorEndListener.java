/*
 * Listens to the marquee's exit animation and hides the marquee through the presenter once that
 * animation stops, whether it finished or was cancelled.
 */
package app.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnelor.video.chat.presenter.marquee.LiveMarqueeNewPresenter;

public class MarqueeAnimatorEndListener extends AnimatorListenerAdapter {
    public final LiveMarqueeNewPresenter presenter;

    public MarqueeAnimatorEndListener(LiveMarqueeNewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Cancelling must hide the marquee too; otherwise a cancelled exit animation would leave it on
     * screen.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        this.presenter.hide();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.presenter.hide();
    }
}
