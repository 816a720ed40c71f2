/*
 * Handles the answer to a video-call invite sent from the nine-vcall share fragment, moving to the
 * main thread before touching any UI. On result 1 it shows a sent toast, records each selected uid
 * as invited, empties the selection and refreshes the fragment. Any other result is only logged.
 * Whenever the activity is still alive, the invite dialog is then closed through the fragment's
 * dismiss listener.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.widget.Toast;

import gift.player.AppLog;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.valnelor.video.chat.vcall.host.HostVCallAndInviteDialog;
import com.valnelor.video.chat.vcall.host.InviteDialogBridge;

/**
 * 分享视频邀请连麦后 result 回调
 */
public class NineVcallInviteResultCallback implements Callback {

    public final ShareNineVcallFragment fragment;

    public NineVcallInviteResultCallback(ShareNineVcallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int result, Object obj) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the screen is gone when the answer arrives, nothing runs, not even the dialog
                // dismissal.
                if (!fragment.isActivityAlive()) {
                    return;
                }
                if (result == 1) {
                    ToastCompat.showResToast(fragment.context, R.string.vcall_invite_sent, Toast.LENGTH_SHORT);
                    // Uids are recorded before the list is cleared; clearing first would leave
                    // nothing to record.
                    for (int i = 0; i < fragment.selectedUsers.size(); i++) {
                        ShareVideoFragment.addInvitedUid(fragment.selectedUsers.get(i).uid);
                    }
                    fragment.selectedUsers.clear();
                    ShareNineVcallFragment.refreshSelectedState(fragment);
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                }
                // 邀请接口返回后再关闭邀请框
                HostVCallAndInviteDialog.HostInviteDismissListener listener = fragment.dismissListener;
                // The dialog is closed on failure too; the listener is reached through the bridge
                // type to get its dialog.
                if (listener != null) {
                    ((InviteDialogBridge) listener).dialog.dismiss();
                }
            }
        });
    }
}
