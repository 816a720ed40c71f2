/*
 * Handles taps on the task card's action button. When the counter's state is 3, it debounces the
 * tap against the card's last click time, logs event 11 and opens the home feed activity with the
 * current time.
 */
package app.homecard;

import android.content.Context;
import android.view.View;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import com.hl.live.utils.CommonsSDK;

import app.country.data.RetryCounter;

import app.feed2.HomeFeedActivity;

import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;

import java.util.Objects;

public class ClaimRewardClickListener implements View.OnClickListener {

    public final TaskStatusCard card;

    public final RetryCounter retryCounter;

    public final Context context;

    @Override
    public void onClick(View view) {
        // State 3 is the only state in which TaskStatusCard shows this button, and taps in any
        // other state are ignored.
        if (3 == this.retryCounter.retryCount) {
            // lastClickTime lives on the card, so every row bound by the same TaskStatusCard
            // shares one debounce window.
            if (CommonsSDK.isFastClick(this.card.lastClickTime)) {
                return;
            }
            this.card.lastClickTime = System.currentTimeMillis();
            Analytics.onEvent(11);
            DialogFactoryProvider session = SessionHolder.getInstance().session;
            Context context = this.context;
            long currentTimeMillis = System.currentTimeMillis();
            // A null session throws NullPointerException here, so the activity is not shown
            // without a session.
            Objects.requireNonNull((DialogLauncher) session);
            HomeFeedActivity.show(context, currentTimeMillis);
        }
    }

    public ClaimRewardClickListener(TaskStatusCard taskStatusCard, RetryCounter retryCounter, Context context) {
        this.card = taskStatusCard;
        this.retryCounter = retryCounter;
        this.context = context;
    }
}
