/*
 * Sends each result to FriendInviteActivity's handler as what 12, code in arg1 and payload in obj;
 * the 12 keeps it apart from MessageSender5's 11 on the same handler.
 */
package app.handlers;

import android.os.Message;

import app.invite.FriendInviteActivity;
import app.listener2.Callback;

public class MessageSender4 implements Callback {

    public final FriendInviteActivity host;

    public MessageSender4(FriendInviteActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 12;
        msg.arg1 = code;
        host.handler.sendMessage(msg);
    }
}
