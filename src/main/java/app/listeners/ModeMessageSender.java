/*
 * Passes a result to NotificationActivity's handler as message 101 with the code and data. arg2
 * stays 0 because obtain() returns a cleared message.
 */
package app.listeners;

import android.os.Message;

import app.launch.NotificationActivity;
import app.listener2.Callback;

public class ModeMessageSender implements Callback {
    public final NotificationActivity fragment;

    public ModeMessageSender(NotificationActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object data) {
        Message msg = Message.obtain();
        msg.what = 101;
        msg.arg1 = code;
        msg.obj = data;
        fragment.messageHandler.sendMessage(msg);
    }
}
