/*
 * Wraps each callback result in a pooled Message with what 1, arg1 set to the result code and obj
 * set to the data, and sends it to GroupMemberActivity's handler so the result is handled on that
 * handler's thread.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupMemberActivity;

import app.listener2.Callback;

public class MessageForwarder implements Callback {
    public final GroupMemberActivity owner;

    public MessageForwarder(GroupMemberActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = data;
        msg.arg1 = code;
        owner.handler.sendMessage(msg);
    }
}
