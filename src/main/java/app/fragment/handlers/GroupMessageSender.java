/*
 * Forwards a callback result to the fragment's handler as message 101; the code travels in arg1
 * and the result in obj, and the handler's thread does the processing.
 */
package app.fragment.handlers;

import android.os.Message;

import com.hl.user.fra.GroupFra;

import app.listener2.Callback;

public class GroupMessageSender implements Callback {
    public final GroupFra fragment;

    public GroupMessageSender(GroupFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object obj) {
        Message msg = this.fragment.messageHandler.obtainMessage();
        msg.what = 101;
        msg.arg1 = code;
        msg.obj = obj;
        this.fragment.messageHandler.sendMessage(msg);
    }
}
