package app.dispatch;

import android.os.Message;

import app.chat4.ChatActivity;
import app.listener2.Callback;

/**
 * The forward request's result: hands the code the server gave (1 when forwarded) to the chat's uiHandler as
 * message 301, which shows the matching toast.
 */
public class ContactItem implements Callback {

    public final ChatActivity activity;

    public ContactItem(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || !(result instanceof Integer)) {
            return;
        }
        Message msg = activity.uiHandler.obtainMessage(301);
        msg.arg1 = (Integer) result;
        activity.uiHandler.sendMessage(msg);
    }
}
