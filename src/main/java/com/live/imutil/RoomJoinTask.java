/*
 * When run, checks whether the SDK's current chatroom is the requested room and is already joined
 * or created; if so, it reports a successful join to the chatroom listener. If the room is still
 * being joined, it schedules a retry through ImChatManager. Bad input, or a missing, invalid,
 * different, leaving or left room, ends the task silently.
 */
package com.live.imutil;

import android.text.TextUtils;

import com.im.imlogic.IMRoomState;
import com.im.imlogic.LVIMSDK;

public class RoomJoinTask implements Runnable {

    public final ImChatManager messageSender;
    public final String roomId;
    public final IMManager.MessageSendCallback callback;

    public RoomJoinTask(ImChatManager messageSender, String roomId, IMManager.MessageSendCallback callback) {
        this.messageSender = messageSender;
        this.roomId = roomId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Result code: negative means give up, 0 means joined and reported, 1 means retry.
        int intRet;
        if (TextUtils.isEmpty(roomId)) {
            intRet = -1;
        } else if (callback == null) {
            intRet = -2;
        } else {
            IMRoomState currentRoomState = LVIMSDK.sharedInstance().getChatroomManager().getCurrentRoomState();
            if (currentRoomState == null) {
                intRet = -10;
            } else if (currentRoomState.isInvalid()) {
                intRet = -11;
            } else if (TextUtils.isEmpty(currentRoomState.mRoomID)) {
                intRet = -12;
            } else if (!roomId.contentEquals(currentRoomState.mRoomID)) {
                intRet = -13;
            } else if (!currentRoomState.isLeaving() && !currentRoomState.isLeaved()) {
                if (!currentRoomState.isJoined() && !currentRoomState.isCreated()) {
                    intRet = 1;
                } else {
                    IMManager.ChatroomListener listener = messageSender.chatroomListener;
                    if (listener != null) {
                        listener.onJoinResult(roomId, Boolean.TRUE, null);
                    }
                    intRet = 0;
                }
            } else {
                intRet = -14;
            }
        }

        // Only code 1 reaches the retry; both 0 and negative codes return here.
        if (intRet <= 0) {
            return;
        }

        // room is not joined yet: try again later
        ImChatManager.scheduleCallbackRetry(messageSender, roomId, callback);
    }

}
