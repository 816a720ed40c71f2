/*
 * Feeds ticks of a CountdownTimer into a home-page card. Each tick stores the remaining
 * milliseconds on the card's data and shows whole seconds. On finish it stops the timer, shows
 * zero and reports event 35 to the card's event callback. The listener held in CountdownState must
 * be a CardCountdownCallback.
 */
package app.countdown;

import app.util2.CountdownTimer;

import app.widget5.TimeLeftView;

import app.homecard.CardEventCallback;

import com.hl.homepage.view.card.CardCountdownCallback;
import com.hl.homepage.view.card.FollowRecommendCard;

public class CountdownListener implements CountdownTimer.TickListener {
    public final CountdownState state;

    public CountdownListener(CountdownState state) {
        this.state = state;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownState.Listener listener = this.state.listener;
        if (listener != null) {
            // The cast throws ClassCastException if any other Listener implementation is
            // registered.
            CardCountdownCallback callback = (CardCountdownCallback) listener;
            callback.data.timestamp = millisUntilFinished;
            TimeLeftView timeLeftView = callback.holder.countdownView;
            if (timeLeftView != null) {
                // Integer division truncates, for example 5999 ms shows as 5 seconds.
                timeLeftView.setTimeLeft(millisUntilFinished / 1000L);
            }
        }
    }

    @Override
    public void onFinish() {
        CountdownState state = this.state;
        // The timer is stopped before the view and callback are touched; state.timer must be
        // non-null here.
        state.timer.stop();
        CountdownState.Listener listener = state.listener;
        if (listener != null) {
            CardCountdownCallback callback = (CardCountdownCallback) listener;
            TimeLeftView timeLeftView = callback.holder.countdownView;
            if (timeLeftView != null) {
                timeLeftView.setTimeLeft(0L);
            }
            FollowRecommendCard card = callback.card;
            CardEventCallback eventCallback = card.eventCallback;
            if (eventCallback != null) {
                // Event code 35 is passed along with the card's feed item and that item's
                // position.
                eventCallback.onCardEvent((byte) 35, card.feedItem, card.feedItem.position);
            }
        }
    }
}
