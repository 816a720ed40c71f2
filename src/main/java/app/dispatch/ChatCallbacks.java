/*
 * Gathers the chat activity's listener callbacks into one object, so the emoji popup, bottom menu,
 * voice-call seat control, dialogs and group-audio panel all report back to the same ChatActivity.
 * Most methods just update activity widgets. The emoji button image swaps between two drawables as
 * the popup shows, hides or its offset changes, and the footer shows avatars for up to three
 * speaking users. Results of async work go to the activity's uiHandler as message 105 rather than
 * touching views directly.
 */
package app.dispatch;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.anim2.VcallListener;
import app.chat4.ChatActivity;
import app.chat6.DialogController;
import app.chat6.ToggleCallback;
import app.emoji.listener.EventCallback;
import app.emoji.listener.OffsetCallback;
import app.emoji.listener.PlayStateListener;
import app.emoji.listener.RefreshCallback;
import app.emoji.listener.ResetCallback;
import eldenia.GroupAudioUser;
import app.listener2.Callback;
import dispatch.BaseFilter;

import com.highlive.live.R;

import java.util.ArrayList;

public class ChatCallbacks implements BaseFilter, ResetCallback, OffsetCallback, PlayStateListener,
        RefreshCallback, EventCallback, VcallListener, Callback, ToggleCallback {

    public final ChatActivity activity;

    public ChatCallbacks(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, Object obj) {
        // The result is sent to uiHandler as what 105, with the code in arg1 and the payload in
        // obj. The activity then handles it on the handler's thread, whatever thread called
        // onResult.
        Message message = activity.uiHandler.obtainMessage(105);
        message.obj = obj;
        message.arg1 = i;
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public void release() {
        // The status badge is reloaded on release only when the activity has auto-play enabled.
        if (activity.hasAutoPlay) {
            activity.loadStatusBadge();
        }
    }

    @Override
    public void onRefresh() {
        if (activity.liveButton != null) {
            activity.liveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReset3() {
        // Resets the emoji button to its idle image, the same image onPanelHidden uses.
        activity.bottomMenu.getEmjView().setImageResource(R.drawable.aaoomm);
    }

    // The emoji popup shows (EmojiPopup calls onRefresh2) or is dismissed (onPopupDismiss → onStopped).
    @Override
    public void onRefresh2() {
        onPanelShown();
    }

    @Override
    public void onStopped() {
        onPanelHidden();
    }

    // VCallSeatControl hides the host view: the chat page shows none, so it closes like onClose.
    @Override
    public void hideHostView() {
        onClose();
    }

    /**
     * Sets the active emoji-button image while the popup is open; onPanelHidden restores the idle
     * image.
     */
    public void onPanelShown() {
        activity.bottomMenu.getEmjView().setImageResource(R.drawable.aaoouu);
    }

    public void onPanelHidden() {
        activity.bottomMenu.getEmjView().setImageResource(R.drawable.aaoomm);
    }

    /**
     * The body is empty, so both onClose and hideHostView leave the screen unchanged.
     */
    public void onClose() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean isReady2() {
        // Every readiness check first resets the bottom menu, then reports whether the list is
        // scrolled to the bottom.
        activity.resetBottomMenu();
        return activity.isAtBottom;
    }

    @Override
    public void onOffsetChanged(int i) {
        // The image follows whether the popup is actually showing, not the offset value, so any
        // offset gives the right icon.
        if (activity.emojiPopup.isShowing()) {
            activity.bottomMenu.getEmjView().setImageResource(R.drawable.aaoouu);
        } else {
            activity.bottomMenu.getEmjView().setImageResource(R.drawable.aaoomm);
        }
    }

    public void requestCheck(boolean z) {
        // A finishing or destroyed activity must not show a dialog, so the method returns early.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        String userId = activity.userInfo.userId;
        // The dialog gets its own new ChatCallbacks over the same activity. Any exception from
        // building or showing it is printed and swallowed, and the stats report is then skipped as
        // well.
        ChatCallbacks callbacks = new ChatCallbacks(activity);
        try {
            new DialogController(activity, 0, userId, 3, callbacks).show();
            DialogController.reportStats(3, 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(String str, Object obj) {
        if (!TextUtils.isEmpty(str)) {
            // The send type is 1048637 when the user's followCount equals 4 and 61 otherwise; a
            // null userInfo also gives 61.
            int i = (activity.userInfo != null && 4 == activity.userInfo.followCount) ? 1048637
                    : 61;
            activity.sendMessage(str, i);
        }
    }

    // Shows the footer with up to three speaking users, or hides it when nobody speaks
    @Override
    public void updateUsers(ArrayList arrayList) {
        int count = 0;
        if (arrayList == null || arrayList.size() == 0) {
            ChatActivity.hideFooter(activity);
        }

        String[] names = new String[3];
        // The three name slots fill in list order. Speaking users beyond the third still raise
        // count but get no slot.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) != null && ((GroupAudioUser) arrayList.get(i)).speaking) {
                count++;
                if (TextUtils.isEmpty(names[0])) {
                    names[0] = (((GroupAudioUser) arrayList.get(i)).name);
                } else if (TextUtils.isEmpty(names[1])) {
                    names[1] = (((GroupAudioUser) arrayList.get(i)).name);
                } else if (TextUtils.isEmpty(names[2])) {
                    names[2] = (((GroupAudioUser) arrayList.get(i)).name);
                }
            }
        }

        if (arrayList.size() == 0) {
            ChatActivity.hideFooter(activity);
        }

        // When someone is speaking, the footer is marked unread but is visible only while the
        // activity is expanded. If footerLayout is null, nothing changes.
        if (count > 0) {
            LinearLayout footer = activity.footerLayout;
            if (footer != null) {
                activity.hasUnread = true;
                footer.setVisibility(activity.isExpanded ? View.VISIBLE : View.GONE);
                // The first count avatars are shown and the rest hidden. For example, two speakers
                // show avatar1 and avatar2 with names[0] and names[1].
                if (count == 1) {
                    activity.footerAvatar1.setVisibility(View.VISIBLE);
                    activity.footerAvatar2.setVisibility(View.GONE);
                    activity.footerAvatar3.setVisibility(View.GONE);
                    activity.footerAvatar1.loadWithCallback(names[0], R.drawable.aawwnn, null);
                } else if (count == 2) {
                    activity.footerAvatar1.setVisibility(View.VISIBLE);
                    activity.footerAvatar2.setVisibility(View.VISIBLE);
                    activity.footerAvatar3.setVisibility(View.GONE);
                    activity.footerAvatar2.loadWithCallback(names[1], R.drawable.aawwnn, null);
                    activity.footerAvatar1.loadWithCallback(names[0], R.drawable.aawwnn, null);
                } else if (count >= 3) {
                    activity.footerAvatar1.setVisibility(View.VISIBLE);
                    activity.footerAvatar2.setVisibility(View.VISIBLE);
                    activity.footerAvatar3.setVisibility(View.VISIBLE);
                    activity.footerAvatar2.loadWithCallback(names[1], R.drawable.aawwnn, null);
                    activity.footerAvatar1.loadWithCallback(names[0], R.drawable.aawwnn, null);
                    activity.footerAvatar3.loadWithCallback(names[2], R.drawable.aawwnn, null);
                } else {
                    LinearLayout layout = activity.footerLayout;
                    if (layout != null) {
                        layout.setVisibility(View.GONE);
                    }
                    activity.hasUnread = false;
                }
            }
        } else {
            // If nobody is speaking the footer is hidden, even when the list has entries.
            ChatActivity.hideFooter(activity);
        }
    }
}
