/*
 * Routes a Callback result for LiveRoomActivity. Code 1 sends the data to the activity's uiHandler
 * as message what 2, and any other code posts a task to its mainHandler that dismisses the loading
 * indicator and logs an event.
 */
package app.model2;

import android.os.Message;

import gift.player.AppLog;
import app.listener2.Callback;
import util.strings.StringDecoder;
import base.BaseActivity;

public class HandlerCallback implements Callback {
    public final LiveRoomActivity activity;

    public HandlerCallback(LiveRoomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1) {
            Message msg = activity.uiHandler.obtainMessage(2);
            msg.obj = data;
            activity.uiHandler.sendMessage(msg);
        } else {
            BaseActivity base = activity;
            base.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    activity.dismissLoading();
                    AppLog.logEvent(StringDecoder.decode("", ""));
                }
            });
        }
    }
}
