/*
 * StateListener whose reaction depends on kind. Kind 0 drives a GoldCardPresenter's countdown view
 * from the holder's timer state. Any other kind refreshes a LiveRoomRankFragment when the holder's
 * value is 0. target must match the kind, or the cast throws.
 */
package app.timer;

import app.dialog13.LiveRoomRankFragment;
import app.dialog5.GoldCardView;
import app.dispatch.DispatchAdapter;
import app.util2.Analytics;

import com.valnelor.video.chat.presenter.goldcard.GoldCardPresenter;

import java.util.Objects;

public final class StateCallback implements StateListener {
    public final Object target;
    public final int kind;

    public StateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(DelayedStateHolder holder) {
        switch (this.kind) {
            case 0:
                GoldCardPresenter presenter = (GoldCardPresenter) this.target;
                Objects.requireNonNull(presenter);
                // State 0 hides the countdown and clears the view's listener. The initial state -1
                // matches neither branch and changes nothing.
                if (holder.getState() == 0) {
                    if (presenter.goldCardView != null) {
                        presenter.goldCardView.updateCountDown(false, 0);
                        presenter.goldCardView.setListener(null);
                    }
                } else if (holder.getState() == 1 && presenter.goldCardView != null) {
                    long remainingMillis;
                    Analytics.reportEvent(1737);
                    GoldCardView goldCardView = presenter.goldCardView;
                    // State and deadline are read together under timerLock; a deadline that has
                    // passed gives 0.
                    synchronized (holder.timerLock) {
                        if (holder.state != 1 || holder.deadlineMillis <= System.currentTimeMillis()) {
                            remainingMillis = 0;
                        } else {
                            remainingMillis = holder.deadlineMillis - System.currentTimeMillis();
                        }
                    }
                    // Integer division truncates, so 4999 ms remaining shows as 4 seconds.
                    goldCardView.updateCountDown(true, (int) (remainingMillis / 1000));
                    presenter.goldCardView.setListener(new DispatchAdapter(presenter, 22));
                }
                return;
            default:
                LiveRoomRankFragment liveRoomRankFragment = (LiveRoomRankFragment) this.target;
                Objects.requireNonNull(liveRoomRankFragment);
                // Only a value of exactly 0 triggers the refresh; other values are ignored.
                if (holder.getValue() == 0) {
                    liveRoomRankFragment.refreshAll();
                    liveRoomRankFragment.hideLoadingViews();
                    if (liveRoomRankFragment.adapter != null) {
                        liveRoomRankFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
