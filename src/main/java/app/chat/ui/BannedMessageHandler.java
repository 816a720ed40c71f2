/*
 * Forwards a request result to the banned-list fragment's handler as a message with what set to 1,
 * the code in arg1 and the data in obj, so the handler processes it on its own thread.
 */
package app.chat.ui;

import android.os.Message;

import com.hl.letter.view.fragment.BannedListFragment;

import app.listener2.Callback;

public class BannedMessageHandler implements Callback {
    public final BannedListFragment fragment;
    
    public BannedMessageHandler(BannedListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, Object data) {
        Message msg = fragment.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = code;
        msg.obj = data;
        fragment.handler.sendMessage(msg);
    }
}
