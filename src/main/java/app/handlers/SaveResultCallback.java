/*
 * Applies the result of saving a chat's mute setting on the settings activity's main handler.
 * canToggleMute is set back to true before either branch, so the toggle works again whatever the
 * outcome. On success it refreshes the stored user info for the matching chat item, shows a
 * success toast, pushes the current mute state to ChatMessageSender and selects the conversation.
 * On failure it flips isMuted back and redraws the icon, shows the returned message or a default
 * one, then pushes the reverted state and selects the conversation the same way.
 */
package app.handlers;

import android.text.TextUtils;

import app.chat.sync.ConversationManager;
import app.chat6.ChatMessageSender;
import app.assets.ResourceHelper;
import app.invite.ChatSettingsActivity;
import app.userlist2.ChatItem;
import app.util8.ToastCompat;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.letter.data.DataController;

import app.listener2.Callback;

public class SaveResultCallback implements Callback {
    public final ChatSettingsActivity owner;

    public SaveResultCallback(ChatSettingsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        BaseActivity host = owner;
        String key = ChatSettingsActivity.EXTRA_MUTE_STATE;

        owner.mainHandler.post(new Runnable() {
            public void run() {
                owner.canToggleMute = true;
                // data is cast to String, so a null result gives a null message and a non-String
                // result throws ClassCastException inside the runnable.
                String msg = (String) data;

                if (code == 1) {
                    ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
                    // The item is looked up by user type and id; when it is not in the main list
                    // the stored user info is left untouched.
                    ChatItem groupInfo = conversationManager.mainList.find(owner.userType, owner.userInfo.userId);
                    if (groupInfo != null) {
                        DataController.getInstance().updateUserInfo(groupInfo.user);
                    }

                    String successMsg = ResourceHelper.getInstance().getString(R.string.ddnnhh);
                    ToastCompat.showToast(owner, successMsg, 0);

                    ChatMessageSender messageSender = ChatMessageSender.getInstance();
                    // The mute flag is sent as 1 for muted and 0 for not muted.
                    messageSender.setGroupState(owner.userInfo.userId, owner.isMuted ? 1 : 0);

                    conversationManager.selectConversation(owner.userInfo.userId);

                } else {
                    // The assignment runs first, so the icon receives the reverted value; e.g.
                    // isMuted true becomes false and the icon is drawn for false.
                    owner.updateMuteIcon(owner.isMuted = !owner.isMuted);

                    // Both null and empty messages fall back to the default string resource.
                    if (TextUtils.isEmpty(msg)) {
                        String defaultMsg = ResourceHelper.getInstance().getString(R.string.ddnngg);
                        msg = defaultMsg;
                    }
                    ToastCompat.showToast(owner, msg, 0);

                    ChatMessageSender messageSender = ChatMessageSender.getInstance();
                    messageSender.setGroupState(owner.userInfo.userId, owner.isMuted ? 1 : 0);

                    ConversationManager conversationManager = ConversationManager.Holder.INSTANCE;
                    conversationManager.selectConversation(owner.userInfo.userId);
                }
            }
        });
    }
}
