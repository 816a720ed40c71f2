/*
 * Wraps every result for GroupMembersActivity in a pooled Message with what 2, the code in arg1
 * and the data in obj, and sends it to messageHandler.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupMembersActivity;
import app.listener2.Callback;

public class MessageSender3 implements Callback {

    public final GroupMembersActivity host;

    public MessageSender3(GroupMembersActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = data;
        message.arg1 = code;
        host.messageHandler.sendMessage(message);
    }
}
