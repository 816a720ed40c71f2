/*
 * Handles the reply to a config request for a FeedListFragment. It posts to the fragment's UI
 * handler and drops the reply if the activity is gone or the reply is not a successful
 * ConfigResult. Otherwise it stores the config as the header item, marks it state 1 and adds it to
 * the adapter. If the header has score 2 and a positive timestamp, it replaces any running
 * countdown with a new one driven by CountdownCallback.
 */
package app.group.dialog;

import app.listener2.Callback;
import app.model7.TimedInfo;
import app.torribex.ConfigRequest;
import app.util2.CountdownTimer;

public class ChatEventCallback implements Callback {
    public final FeedListFragment target;

    public ChatEventCallback(FeedListFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onResult(int code, Object data) {
        // The posted runnable keeps every read and write of fragment fields on the UI handler's
        // thread.
        target.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!target.isActivityAlive()) {
                    return;
                }
                if (code != 1 || data == null || !(data instanceof ConfigRequest.ConfigResult)) {
                    // skip
                } else {
                    ConfigRequest.ConfigResult res = (ConfigRequest.ConfigResult) data;
                    if (res.config == null) {
                        // nothing
                    } else {
                        target.headerItem = res.config;
                        target.headerItem.state = 1;
                        if (target.adapter != null) {
                            target.adapter.addHeader(res.config);
                        }
                        TimedInfo header = target.headerItem;
                        if (header != null && header.score == 2 && header.timestamp > 0L) {
                            // Only one countdown is kept: a pending task is cancelled before it is
                            // replaced, so an old timer stops updating the same header.
                            if (target.pendingTask != null) {
                                target.pendingTask.cancel();
                                target.pendingTask = null;
                            }
                            // The first argument is timestamp × 1000 + 5000, so timestamp 30 gives
                            // 35000, with 1000 as the second; CountdownCallback turns tick values
                            // back into timestamp units by dividing by 1000.
                            CountdownTimer timer = new CountdownTimer(target.headerItem.timestamp * 1000L + 5000L, 1000L);
                            target.pendingTask = timer;
                            timer.listener = new CountdownCallback(target);
                            timer.start();
                        }
                    }
                }
            }
        });
    }
}
