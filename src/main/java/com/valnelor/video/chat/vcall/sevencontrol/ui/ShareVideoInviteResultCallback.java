/*
 * Handles the invite answer for the share-video fragment on the main thread. Unless the fragment
 * is destroyed, the loading dialog is closed first. Result 1 then shows a toast, records the
 * selected uids as invited, clears the selection, reports an analytics event for special videos,
 * refreshes the state and dismisses the fragment. Any other result only logs, leaving the fragment
 * open with its selection kept.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import android.widget.Toast;

import gift.player.AppLog;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util2.Analytics;
import app.util8.ToastCompat;
import util.strings.StringDecoder;

import com.highlive.live.R;

/**
 * 分享视频邀请连麦后 result 回调
 */
public class ShareVideoInviteResultCallback implements Callback {

    public final ShareVideoFragment fragment;

    public ShareVideoInviteResultCallback(ShareVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int result, Object obj) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An answer that arrives after the fragment is destroyed is dropped.
                if (fragment.destroyed) {
                    return;
                }
                // Closed before the result check, so the loading dialog also goes away on failure.
                fragment.loadingDialog.dismiss();
                if (result == 1) {
                    ToastCompat.showResToast(fragment.context, R.string.vcall_invite_sent, Toast.LENGTH_SHORT);
                    // The uids are copied out before the list is cleared.
                    for (int i = 0; i < fragment.selectedUsers.size(); i++) {
                        ShareVideoFragment.addInvitedUid(fragment.selectedUsers.get(i).uid);
                    }
                    fragment.selectedUsers.clear();
                    if (fragment.videoInfo.isSpecial()) {
                        Analytics.reportEvent(171602);
                    }
                    ShareVideoFragment.refreshSelectedState(fragment);
                    fragment.dismiss();
                } else {
                    AppLog.logDebug(StringDecoder.decode("", ""));
                }
            }
        });
    }
}
