/*
 * Callback that forwards a load result to the activity's loadHandler as message 1, with the result
 * code in arg1, the current pageIndex in arg2 and the content in obj.
 */
package handlers;

import android.os.Message;

import app.listener2.Callback;

import gamematch.MessageContactActivity;

public class MessageSender implements Callback {

    public final MessageContactActivity activity;

    public MessageSender(MessageContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object content) {
        Message msg = activity.loadHandler.obtainMessage(1);
        msg.arg1 = code;
        // pageIndex is read when the result arrives, not when the request was sent.
        msg.arg2 = activity.pageIndex;
        msg.obj = content;
        activity.loadHandler.sendMessage(msg);
    }

}
