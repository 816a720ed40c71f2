/*
 * Callback that forwards a result to the activity's uiHandler as a message with what 103, the
 * result as obj and the code as arg1.
 */
package app.dispatch;

import android.os.Message;

import app.chat4.ChatActivity;
import app.listener2.Callback;

/**
 * 消息处理回调：在 uiHandler 上把结果作为 103 消息发送
 */
public class MessageHandlerCallback implements Callback {

    public final ChatActivity activity;

    public MessageHandlerCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        // The message is built inside a posted runnable, so it is queued only after the handler
        // has run that runnable, behind work posted earlier.
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Message msg = activity.uiHandler.obtainMessage(103);
                msg.obj = result;
                msg.arg1 = code;
                activity.uiHandler.sendMessage(msg);
            }
        });
    }
}
