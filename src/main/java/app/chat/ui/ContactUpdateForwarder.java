/*
 * Forwards a callback result to the contact fragment's handler as message 1, with the result in
 * arg1, the fragment's page as read when onResult runs in arg2, and the data in obj.
 */
package app.chat.ui;

import android.os.Message;

import com.hl.letter.view.fragment.MsgContactFragment;

import app.listener2.Callback;

public class ContactUpdateForwarder implements Callback {
    public final MsgContactFragment fragment;

    public ContactUpdateForwarder(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, Object data) {
        Message message = fragment.handler.obtainMessage(1);
        message.arg1 = result;
        message.arg2 = fragment.page;
        message.obj = data;
        fragment.handler.sendMessage(message);
    }
}
