/*
 * Sets the fragment's refresh state to 1, then turns a request result into message 1 on the
 * fragment's handler, so the result is processed on that handler's thread.
 */
package app.fragment.handlers;

import android.os.Message;

import com.hl.user.fra.FollowFra;

import app.listener2.Callback;

public class FollowMessageSender implements Callback {
    public final FollowFra fragment;

    public FollowMessageSender(final FollowFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        fragment.setRefreshState(1);
        // obtainMessage reuses a pooled Message; the code goes in arg1 and the payload in obj for
        // the handler to read.
        final Message msg = fragment.messageHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = code;
        msg.obj = obj;
        fragment.messageHandler.sendMessage(msg);
    }
}
