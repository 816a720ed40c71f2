/*
 * Applies the result of the verify-info request sent by RecordListActivity. On success it fills
 * the four summary texts and hands the items to the list adapter. On any other outcome it shows
 * the empty view and blanks those texts.
 */
package app.form;

import android.view.View;

import app.dispatch.ChatHelper;

import app.util2.CountdownTimer;

import app.bridge2.FollowConstants;

import app.listener2.Callback;

public class DetailCallback implements Callback {
    public final RecordListActivity activity;

    public DetailCallback(RecordListActivity fk) {
        this.activity = fk;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // All view updates are posted through the activity's main handler so they run on that
        // thread, whatever thread delivers the result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the activity is finishing or destroyed by the time the post runs, nothing is
                // touched, not even the loading indicator.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.dismissLoading();
                // Only code 1 with a VerifyInfo payload counts as success. Any other code, a null
                // payload or a payload of another type falls through to the else branch.
                if (code == 1 && data != null && data instanceof VerifyInfoRequest.VerifyInfo) {
                    VerifyInfoRequest.VerifyInfo bo = (VerifyInfoRequest.VerifyInfo)data;
                    activity.levelText.setAppText(CountdownTimer.formatSeconds((int)bo.timeMillis));
                    activity.rankText.setAppText(FollowConstants.formatNumber("" + bo.verifyType));
                    ChatHelper.appendAndSetText(new StringBuilder(), bo.status, "", activity.countText);
                    ChatHelper.appendAndSetText(new StringBuilder(), bo.count, "", activity.descText);
                    // A success with a null or empty item list still shows the empty view but
                    // keeps the filled summary texts.
                    if (bo.items != null && bo.items.size() != 0) {
                        activity.adapter.addItems(bo.items);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.levelText.setAppText("");
                    activity.rankText.setAppText("");
                    activity.countText.setAppText("");
                    activity.descText.setAppText("");
                }
            }
        });
    }
}
