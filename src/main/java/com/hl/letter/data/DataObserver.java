/*
 * Lets a caller receive chat data events by overriding only the callbacks it needs, because every
 * method here has an empty or forwarding body. The three non-empty methods funnel other callback
 * shapes into existing ones. System messages and message pages both end in onMessagesLoaded(List),
 * and a conversation delete ends in onEnabledChanged.
 */
package com.hl.letter.data;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public abstract class DataObserver {

    public void onGroupUsersLoaded(String gid, ArrayList<UserInfo> user2s) {

    }

    public void onMessageReceived(int roomType, String gid, int sendState, int resendTime, MessageRecord record) {

    }

    public void onMessagesLoaded(List<BaseMessage> records) {

    }

    public void onUnreadLoaded(int roomType, List<UnReadMsgInfo> unReadMsgInfos) {

    }

    public void onUserListLoaded(ArrayList<UserInfo> user2s) {

    }

    public void onUsersSynced(ArrayList<UserInfo> user2s) {

    }

    public void onUserListUpdated(int isGroup, List<UserInfo> payloads) {
    }

    public void onUserInfoChanged(int roomType, UserInfo room, String remark) {
    }

    public void onConnectionChanged(boolean connected) {}

    public void onSyncFinished(boolean success) {}

    public void onStatusChanged(boolean result) {}

    public void onTimeUpdated(String time, long ms, String day) {
    }

    public void onBusyChanged(boolean busy) {

    }

    public void onEnabledChanged(boolean isEnabled) {

    }

    // loadSystemMsgs' answer: the observers take the loaded messages as onMessagesLoaded (ChatActivity)
    public void onSysMsgsLoaded(ArrayList<Parcelable> messages) {
        // Page 0 sends system messages through the same filtering as a normal page.
        onMessagesLoaded(0, messages);
    }

    // the observers take the delete result as onEnabledChanged (ChatSettingsActivity)
    public void onConversationDeleted(boolean success) {
        onEnabledChanged(success);
    }

    /** A page of messages (loadMsgPage): hands the messages on to {@link #onMessagesLoaded(List)}; null when none came. */
    public void onMessagesLoaded(int page, ArrayList<Parcelable> messages) {
        if (messages == null) {
            onMessagesLoaded(null);
            return;
        }
        // Parcelables that are not BaseMessage are dropped, so a list of three items with one
        // foreign entry reaches the subscriber as two; an empty input gives an empty list, not
        // null.
        List<BaseMessage> records = new ArrayList<>();
        for (Parcelable message : messages) {
            if (message instanceof BaseMessage) {
                records.add((BaseMessage) message);
            }
        }
        onMessagesLoaded(records);
    }
}
