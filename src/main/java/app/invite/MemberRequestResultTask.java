/*
 * Turns a member request's result code into a toast and, on success, into a change of that
 * member's check state in the list. Codes 600, 601 and 602 each show their own short toast (length
 * 0). Code 1 checks the member when the action equals ChatActivity.sViewCount and unchecks it when
 * the action equals ChatActivity.sequenceNo. Any other code or action shows nothing.
 */
package app.invite;

import app.chat4.ChatActivity;

import app.util8.ToastCompat;

import com.highlive.live.R;

public class MemberRequestResultTask implements Runnable {
    public final MemberRequestCallback callback;
    public final int resultCode;

    public MemberRequestResultTask(MemberRequestCallback callback, int resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if(this.resultCode == 600) {
            ToastCompat.showResToast(this.callback.activity, R.string.bbppbb, 0);
        } else if(this.resultCode == 601) {
            ToastCompat.showResToast(this.callback.activity, R.string.bboouu, 0);
        } else if(this.resultCode == 602) {
            ToastCompat.showResToast(this.callback.activity, R.string.bboott, 0);
        } else if(this.resultCode == 1 && this.callback.action == ChatActivity.sViewCount) {
            // The adapter is updated only if the activity has created it; the toast shows either
            // way.
            if(this.callback.activity.memberAdapter != null) {
                this.callback.activity.memberAdapter.setUserChecked(this.callback.userId, true);
            }

            ToastCompat.showResToast(this.callback.activity, R.string.bboohh, 0);
        } else if(this.resultCode == 1 && this.callback.action == ChatActivity.sequenceNo) {
            if(this.callback.activity.memberAdapter != null) {
                this.callback.activity.memberAdapter.setUserChecked(this.callback.userId, false);
            }

            ToastCompat.showResToast(this.callback.activity, R.string.bbooll, 0);
        }

    }
}
