/*
 * Keeps a marquee text view hidden around an animation: alpha drops to 0 when it starts and the
 * view is set to GONE (8) when it ends.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnelor.video.chat.presenter.livereturn.LiveReturnPreviousPresenter;

import app.widget5.MarqueeTextView;

public class ViewFadeListener extends AnimatorListenerAdapter {
    public final MarqueeTextView view;

    /**
     * Only the view is stored; the presenter argument is not kept.
     */
    public ViewFadeListener(LiveReturnPreviousPresenter unused, MarqueeTextView view2) {
        this.view = view2;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.view.setAlpha(0.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(8);
    }
}
