/*
 * Reacts to group mute notifications aimed at the current user by turning the chat activity's
 * countdown on with the mute duration, or off.
 */
package app.chat4;

import app.net3.UserManager;

import com.hl.letter.message.rong.notification.GroupMuteMsgContent;

public class GroupMuteListener implements ChatPresenter.ChatView {
    public final ChatActivity chatActivity;

    public GroupMuteListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void handleGroupMute(GroupMuteMsgContent msgContent) {
        if (UserManager.instance.getUserId().equals(msgContent.uid)) {
            long muteDuration = msgContent.muteDuration;
            // A positive duration counts only with the mute type; any other type, or a zero
            // duration, clears the countdown with -1.
            if (muteDuration > 0 && msgContent.muteType == GroupMuteMsgContent.MUTE_TYPE_MUTE) {
                ChatActivity.setCountdownState(chatActivity, true, muteDuration);
            } else {
                ChatActivity.setCountdownState(chatActivity, false, -1L);
            }
        }
    }
}
