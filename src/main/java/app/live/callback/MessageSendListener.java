/*
 * Forwards a callback result to the message list's resultHandler as a Message. The message has
 * what set to 1, the state in arg1 and the result in obj, and is handled on that handler's thread.
 */
package app.live.callback;

import android.os.Message;

import app.listener2.Callback;

import app.live.ui3.MessageListFragment;

public class MessageSendListener implements Callback {
    public final MessageListFragment host;
    public MessageSendListener(MessageListFragment f){this.host=f;}

    @Override
    public void onResult(int state, Object result) {
        // obtain takes a Message from the platform's pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = result;
        msg.arg1 = state;
        msg.what = 1;
        host.resultHandler.sendMessage(msg);
    }
}
