/*
 * Forwards a callback result and its data object to the blacklist fragment's handler as message 1,
 * with the result in arg1 and the data unchanged in obj.
 */
package app.chat.ui;

import android.os.Message;

import com.hl.letter.view.fragment.BlacklistFragment;

import app.listener2.Callback;

public class BlacklistUpdateForwarder implements Callback {
    public final BlacklistFragment fragment;

    public BlacklistUpdateForwarder(BlacklistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, Object data) {
        Message message = fragment.handler.obtainMessage();
        message.what = 1;
        message.arg1 = result;
        message.obj = data;
        fragment.handler.sendMessage(message);
    }
}
