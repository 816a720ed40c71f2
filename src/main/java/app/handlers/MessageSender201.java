/*
 * Relays a Callback result to the tag activity's handler as message 201, with the status in arg1
 * and the data in obj, so it is handled on that handler's thread. Results arriving after the
 * activity is marked destroyed are dropped.
 */
package app.handlers;

import android.os.Message;

import app.invite.GroupTagActivity;
import app.listener2.Callback;

public class MessageSender201 implements Callback {

    public final GroupTagActivity host;

    public MessageSender201(GroupTagActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(int status, Object data) {
        if (host.destroyed) return;

        Message msg = host.handler.obtainMessage(201);
        msg.arg1 = status;
        msg.obj = data;
        host.handler.sendMessage(msg);
    }
}
