/*
 * Forwards every request result to GroupEditActivity's handler as a pooled Message with what 2,
 * the result code in arg1 and the payload in obj.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupEditActivity;
import app.listener2.Callback;

public class MessageSender implements Callback {

    public final GroupEditActivity host;

    public MessageSender(GroupEditActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 2;
        msg.arg1 = code;
        host.handler.sendMessage(msg);
    }
}
