package app.raise;

import com.valnelor.video.chat.presenter.appraise.LMWatchLiveAppRaisePresenter;

import app.widget5.AnimatedImageView;

/**
 * Animation callback tied to the host raise presenter; runs
 * animatePanel(false, false) when the animation ends while the presenter is active.
 */
public class RaisePresenterAnimationListener implements AnimatedImageView.AnimationCallback {
    public final LMWatchLiveAppRaisePresenter presenter;

    public RaisePresenterAnimationListener(LMWatchLiveAppRaisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        if (!this.presenter.active) {
            return;
        }
        this.presenter.animatePanel(false, false);
    }
}
