/*
 * Sends each result to GroupDetailActivity's handler as a Message with what 1, arg1 the code and
 * obj the data; the what value separates it from the 2 and 3 that MessageForwarderSix and Seven
 * use.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupDetailActivity;

import app.listener2.Callback;

public class MessageForwarderFive implements Callback {
    public final GroupDetailActivity owner;

    public MessageForwarderFive(GroupDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 1;
        msg.arg1 = code;
        owner.handler.sendMessage(msg);
    }
}
