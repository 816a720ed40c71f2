/*
 * Forwards each result to the fragment's resultHandler as a message with what 1, the error code in
 * arg1 and the body in obj. The result is then handled on that handler's thread rather than the
 * caller's.
 */
package app.vcall.ui2;

import android.os.Message;

import app.listener2.Callback;

import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteRecentFra;

public class RecentFraMessageCallback implements Callback {
    public final VcallInviteRecentFra fragment;

    public RecentFraMessageCallback(VcallInviteRecentFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, Object body) {
        Message msg = fragment.resultHandler.obtainMessage();
        msg.what = 1;
        msg.arg1 = errCode;
        msg.obj = body;
        fragment.resultHandler.sendMessage(msg);
    }
}
