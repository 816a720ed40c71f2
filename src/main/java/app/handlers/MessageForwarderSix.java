/*
 * Sends each result to GroupDetailActivity's handler as a Message with what 2, arg1 the code and
 * obj the data; Five and Seven post to the same handler with 1 and 3.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupDetailActivity;

import app.listener2.Callback;

public class MessageForwarderSix implements Callback {
    public final GroupDetailActivity owner;

    public MessageForwarderSix(GroupDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 2;
        msg.arg1 = code;
        owner.handler.sendMessage(msg);
    }
}
