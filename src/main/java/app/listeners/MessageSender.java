/*
 * Passes a notification result to NotificationActivity's handler as message 100. The message
 * carries the result code, the page index at the time of the callback, and the data.
 */
package app.listeners;

import android.os.Message;

import app.launch.NotificationActivity;
import app.listener2.Callback;

public class MessageSender implements Callback {
    public final NotificationActivity fragment;

    public MessageSender(NotificationActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        Message msg = Message.obtain();
        msg.what = 100;
        msg.arg1 = resultCode;
        msg.arg2 = fragment.pageIndex;
        msg.obj = data;
        fragment.messageHandler.sendMessage(msg);
    }
}
