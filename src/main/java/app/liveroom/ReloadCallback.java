/*
 * Handles an account request's result for one record-list item. On the activity's handler it
 * clears that position's loading flag and finds the item by its tag. A result with code 1 applies
 * the returned count as the item's duration, starts the countdown and shows a success message. Any
 * other outcome refreshes the item's detail and shows a failure message.
 */
package app.liveroom;

import com.highlive.live.R;

import app.exchange.RecordListActivity;
import app.listener2.Callback;
import chat2.ChatMessage;
import app.net8.AccountRequest;

public class ReloadCallback implements Callback {
    public final RecordListActivity room;
    public final int position;
    public final String tag;

    public ReloadCallback(RecordListActivity recordListActivity, int result, String str) {
        this.room = recordListActivity;
        this.position = result;
        this.tag = str;
    }

    @Override
    public void onResult(final int callback3, final Object total) {
        // Posting to room.handler makes the flag, item and toast updates run on that handler's
        // thread instead of the caller's.
        this.room.handler.post(new Runnable() {
            @Override
            public final void run() {
                ReloadCallback reloadCallback = ReloadCallback.this;
                String str = RecordListActivity.KEY_GROUP_PREFIX;
                reloadCallback.room.setLoadingFlag(reloadCallback.position, false);
                // Looked up before the result is checked, so every branch below works on the same
                // item.
                ChatMessage iTemInfo = RecordListActivity.findItemById(reloadCallback.room, reloadCallback.tag);
                if (callback3 == 1 && total != null && (total instanceof AccountRequest.AccountResult)) {
                    AccountRequest.AccountResult accountResult = (AccountRequest.AccountResult) total;
                    if (accountResult.code == 1) {
                        iTemInfo.durationSeconds = accountResult.count;
                        reloadCallback.room.updateItemStatus(iTemInfo, 0, true);
                        // compareAndSet lets only the first success start the countdown; later
                        // successes while the flag is set send no second message 1.
                        if (reloadCallback.room.countdownRunning.compareAndSet(false, true)) {
                            reloadCallback.room.handler.sendEmptyMessage(1);
                        }
                        reloadCallback.room.showToastRes(R.string.rraa);
                        return;
                    }
                    // The call succeeded but the code is not 1; this shows a different string from
                    // the outright failure at the end.
                    reloadCallback.room.refreshDetail(iTemInfo, reloadCallback.position);
                    reloadCallback.room.showToastRes(R.string.qqzz);
                    return;
                }
                reloadCallback.room.refreshDetail(iTemInfo, reloadCallback.position);
                reloadCallback.room.showToastRes(R.string.hheett);
            }
        });
    }
}
