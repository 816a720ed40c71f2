/*
 * Timer listener for live recommendations. Ticks are ignored. When the countdown finishes, it
 * cancels the timer, hides the recommendation and saves the recommend-enabled preference as false.
 */
package app.live.recommend;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.util2.CountdownTimer;

import com.valnelor.video.chat.presenter.recommend.LiveRecommendPresenter;

/**
 * function: 直播推荐定时器回调
 */

public class LiveRecommendCallback implements CountdownTimer.TickListener {

    public final LiveRecommendPresenter parent;

    public LiveRecommendCallback(LiveRecommendPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onTick(long count) {

    }

    @Override
    public void onFinish() {
        // The timer is cancelled before the view is dismissed and the preference is written.
        parent.cancelTimer();
        parent.dismissRecommend();
        PrefsStore.getInstance(AppRuntime.application).setRecommendEnabled(false);
    }
}
