/*
 * Sends each result to GroupEditActivity3's uiHandler as a Message with what 2, arg1 the code and
 * obj the data; MessageForwarderFour sends what 3 there.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupEditActivity3;

import app.listener2.Callback;

public class MessageForwarderTwo implements Callback {
    public final GroupEditActivity3 owner;

    public MessageForwarderTwo(GroupEditActivity3 activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 2;
        msg.arg1 = code;
        owner.uiHandler.sendMessage(msg);
    }
}
