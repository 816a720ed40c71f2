/*
 * Implements the follow bar's callbacks for an AnchorInfoDialog by reading and changing that
 * dialog's public fields directly. A follow toggle adjusts the dialog's cached follow count and
 * the text that shows it. Close and report both close the dialog; report first queues a
 * PairRequest when both user ids are present. Share and chat are refused for guests. Chat also
 * ignores fast repeat taps, then either hands the anchor to the dialog listener for in-room chat
 * or opens ChatActivity once the restriction, own-room and busy checks pass.
 */
package app.anchor.dialog;

import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.live.utils.CommonsSDK;

import anchor.panel.LogErrorCallback;

import app.chat4.ChatActivity;

import app.live.room.LiveRoomFragment3;

import app.invite2.InviteLauncher;

import app.network.request.PairRequest;

import app.util2.Analytics;

import app.util8.ToastCompat;

import app.config9.AppConstants;

import app.net3.UserManager;

import util.strings.StringDecoder;

import tips.TipDialog;

public class CallbackHost implements FollowButton.Callback {

    /**
     * The dialog that every callback here reads and writes; each method dereferences it, so it
     * must not be null.
     */
    public final AnchorInfoDialog host;

    public CallbackHost(AnchorInfoDialog host) {
        this.host = host;
    }

    @Override
    public void updateFollowCount(boolean follow) {
        // The count is raised on follow and lowered on unfollow with no clamping, so 10 becomes 11
        // on a follow and returns to 10 on the next unfollow; the fans text is then rewritten from
        // the new value.
        if (follow) {
            host.anchorInfo.followCount++;
        } else {
            host.anchorInfo.followCount--;
        }

        host.fansCountText.setAppText(String.valueOf(host.anchorInfo.followCount));
    }

    @Override
    public void setFollowButtonVisible(boolean visible) {
        // This toggles the dialog's emptyView. FollowButton passes true when a follow request
        // starts, and FollowListener passes false when the result arrives.
        host.emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShareClick() {
        Analytics.report(2013);
        // Guests get a tip dialog instead of sharing; other users reach the invite screen only
        // when checkOperable(true) allows it.
        if (UserManager.instance.isGuest()) {
            TipDialog.show(host.context, "");
        } else if (host.checkOperable(true)) {
            InviteLauncher.launchInvite(host.activity, "");
        }
    }

    @Override
    public void onCloseClick() {
        // The listener is optional; close() runs whether or not one is set.
        if (host.listener != null) {
            host.listener.onDismiss();
        }
        host.close();
    }

    @Override
    public void onReportClick() {
        // The report request is queued only when both uids are non-empty, and its errors go to
        // LogErrorCallback. The dialog closes whether or not a request was queued.
        if (!TextUtils.isEmpty(host.hostUid) && !TextUtils.isEmpty(host.targetUid)) {
            PairRequest request = new PairRequest(host.hostUid, host.targetUid, new LogErrorCallback(host));
            HttpManager.getInstance().enqueue(request);
        }

        host.close();
    }

    @Override
    public void onChatClick() {
        if (UserManager.instance.isGuest()) {
            TipDialog.show(host.context, StringDecoder.decode("", ""));
            return;
        }
        long lastClickTime = host.lastChatClickTime;
        String tag = AppConstants.TAG;
        boolean canOpenChat;
        // ignore repeated taps; only a chat-enabled dialog with anchor data opens a chat
        if (!CommonsSDK.isFastClick(lastClickTime)) {
            // The timestamp is refreshed only on accepted taps, so a burst of taps is measured
            // from the first accepted one.
            host.lastChatClickTime = System.currentTimeMillis();
            canOpenChat = host.chatEnabled && host.anchorInfo != null;
        } else {
            canOpenChat = false;
        }
        if (!canOpenChat) {
            return;
        }
        // In-room chat is handed to the listener, and the dialog closes only when a listener
        // exists. With no listener, control falls through to the analytics report without opening
        // anything.
        if (host.chatInRoom) {
            if (host.listener != null) {
                host.listener.onChat(host.anchorInfo);
                host.close();
            }
        } else {
            if (host.host != null) {
                String uid = UserManager.instance.getUid();
                // host.host is cast to LiveRoomFragment3.AnchorDialogListener, so any non-null
                // value stored there must implement it or this line throws ClassCastException.
                if (((LiveRoomFragment3.AnchorDialogListener) host.host).isUserRestricted(uid)) {
                    ToastCompat.show(host.context, R.string.aabbvv, 0);
                    return;
                }
            }
            if (host.isMyRoom) {
                ToastCompat.show(host.context, R.string.ddwwtt, 0);
                return;
            }
            if (host.roomState.isBusy()) {
                ToastCompat.show(host.context, R.string.cciiuu, 0);
                return;
            }
            // Reached only after the restriction, own-room and busy checks pass. The anchor data
            // is converted to a UserInfo, and the chat is started for a result with request code
            // 202.
            UserInfo info = UserInfo.fromRemote(host.anchorInfo);
            ChatActivity.startChatForResult(host.activity, 202, info, 4, false);
        }
        Analytics.report(2014);
    }
}
