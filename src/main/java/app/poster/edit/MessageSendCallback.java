/*
 * Forwards an asynchronous result to the poster edit page's handler as a message with what 3, arg1
 * set to the status and obj set to the payload. The page's handler then processes it on the
 * handler's thread.
 */
package app.poster.edit;

import android.os.Message;

import app.listener2.Callback;

import poster.PosterEditActivity;

public class MessageSendCallback implements Callback {
    public final PosterEditActivity page;

    public MessageSendCallback(PosterEditActivity page) {
        this.page = page;
    }

    @Override
    public void onResult(int authStatus, Object data) {
        Message msg = this.page.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = authStatus;
        msg.obj = data;
        this.page.handler.sendMessage(msg);
    }
}
