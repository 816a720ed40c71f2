/*
 * Turns a Callback result into a Message sent to the activity's uiHandler, so the result is
 * handled on that handler's thread.
 */
package app.utils;

import android.os.Message;

import app.listener2.Callback;
import app.recommend.RecommendFollowActivity;

public class HandlerMessenger implements Callback {
    public final RecommendFollowActivity host;

    public HandlerMessenger(RecommendFollowActivity activity) {
        this.host = activity;
    }

    @Override
    public void onResult(int idk, Object obj) {
        Message message = Message.obtain();
        message.obj = obj;
        // The receiving handler must match what == 10; arg1 carries the int code and obj the
        // payload.
        message.what = 10;
        message.arg1 = idk;
        host.uiHandler.sendMessage(message);
    }
}
