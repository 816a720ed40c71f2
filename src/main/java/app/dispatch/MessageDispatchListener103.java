package app.dispatch;

import android.os.Message;

import app.chat4.FamilyListActivity;
import app.listener2.Callback;

/**
 * Hands a request's result (the extra group list) to the family list's handler as message 103.
 */
public class MessageDispatchListener103 implements Callback {
    public final FamilyListActivity owner;

    public MessageDispatchListener103(FamilyListActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        Message message = owner.handler.obtainMessage();
        message.what = 103;
        message.arg1 = code;
        message.obj = result;
        owner.handler.sendMessage(message);
    }
}
