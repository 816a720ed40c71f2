/*
 * Success callback bound to one MomentCardView: when it fires, it shares that card's bean through
 * FeedActions, passing a ShareCountCallback for the same card.
 */
package app.callbacks;

import app.dynamic.listener.MomentCardView;
import app.dynamic.listener.ShareCountCallback;
import app.follow3.FeedActions;
import app.net.json.SuccessCallback;

public class SuccessListener implements SuccessCallback {
    public final MomentCardView task;

    public SuccessListener(MomentCardView task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
        FeedActions.share(task.bean, new ShareCountCallback(task));
    }
}
