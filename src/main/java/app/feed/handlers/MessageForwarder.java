package app.feed.handlers;

import android.os.Message;

import app.listener2.Callback;
import app.ui7.LevelDetailActivity;

/** Hands the user reload's result to the level page's handler (message 801: arg1 the code, obj the user). */
public class MessageForwarder implements Callback {
    public final LevelDetailActivity activity;

    public MessageForwarder(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        Message msg = activity.messageHandler.obtainMessage(801);
        msg.arg1 = code;
        msg.obj = result;
        activity.messageHandler.sendMessage(msg);
    }
}
