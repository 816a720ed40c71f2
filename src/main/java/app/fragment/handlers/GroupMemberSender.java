/*
 * Forwards a callback result to the fragment's message handler as message 103, with the code in
 * arg1 and the result object in obj, so it is handled on that handler's thread.
 */
package app.fragment.handlers;

import android.os.Message;

import com.hl.user.fra.GroupFra;

import app.listener2.Callback;

public class GroupMemberSender implements Callback {
    public final GroupFra fragment;

    public GroupMemberSender(GroupFra fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object obj) {
        Message msg = fragment.messageHandler.obtainMessage();
        msg.what = 103;
        msg.arg1 = code;
        msg.obj = obj;
        fragment.messageHandler.sendMessage(msg);
    }
}
