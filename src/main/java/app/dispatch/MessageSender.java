/*
 * Forwards an asynchronous result to the chat activity's uiHandler as message 107. The result code
 * goes in arg1, the payload in obj, and the type given at construction in arg2, so one handler
 * case can tell senders apart.
 */
package app.dispatch;

import android.os.Message;

import app.chat4.ChatActivity;
import app.listener2.Callback;

public class MessageSender implements Callback {

    public final ChatActivity owner;
    public final int type;

    public MessageSender(ChatActivity host, int msgType) {
        this.owner = host;
        this.type = msgType;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = owner.uiHandler.obtainMessage(107);
        msg.obj = data;
        msg.arg1 = code;
        msg.arg2 = type;
        owner.uiHandler.sendMessage(msg);
    }
}
