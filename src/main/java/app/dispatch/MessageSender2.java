/*
 * Callback that turns a result into a message on the activity's uiHandler, with what 106, the
 * result as obj and the code as arg1. It sends directly from the calling thread, without the extra
 * post that MessageHandlerCallback uses.
 */
package app.dispatch;

import android.os.Message;

import app.chat4.ChatActivity;
import app.listener2.Callback;

/**
 * 结果回调：作为 106 消息透传给 uiHandler
 */
public class MessageSender2 implements Callback {

    public final ChatActivity activity;

    public MessageSender2(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        Message msg = activity.uiHandler.obtainMessage(106);
        msg.obj = result;
        msg.arg1 = code;
        activity.uiHandler.sendMessage(msg);
    }
}
