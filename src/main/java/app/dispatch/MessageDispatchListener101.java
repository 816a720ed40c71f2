package app.dispatch;

import android.os.Message;

import app.chat4.FamilyListActivity;
import app.listener2.Callback;

/**
 * Hands a request's result (the family info (a Metrics)) to the family list's handler as message 101.
 */
public class MessageDispatchListener101 implements Callback {
    public final FamilyListActivity owner;

    public MessageDispatchListener101(FamilyListActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        Message message = owner.handler.obtainMessage();
        message.what = 101;
        message.arg1 = code;
        message.obj = result;
        owner.handler.sendMessage(message);
    }
}
