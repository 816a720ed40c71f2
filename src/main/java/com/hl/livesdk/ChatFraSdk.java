package com.hl.livesdk;

import app.net.json.Settings2;
import app.recharge.ChargeOptions;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.user.fra.BaseFra;
import com.im.imlogic.IMNetworkHelper;
import live.room.GameItem;

/**
 * The chat fragment of a live room as the room and its panels see it (the room's chat fragments extend it),
 * and the callbacks that the chat fragment hands its events to.
 */
public abstract class ChatFraSdk extends BaseFra {

    /** The room (activity or pager fragment) that hosts the chat session. */
    public interface ChatSessionCallback {
        /** The chat stopped: the host tidies what it showed for it. */
        void onChatStop();

        /** The stream ended. */
        default void onStreamEnd() {
        }
    }

    /** Told of the chat's input and gift panel states. */
    public interface ChatStateListener extends StateListener {
    }

    /** The room the chat belongs to. */
    public interface RoomCallback {
    }

    /** Gives the chat the network's state. */
    public interface NetworkInfoProvider {
        IMNetworkHelper.IMNetworkInfo getNetworkInfo();
    }

    /** Told of the chat session's bottom bar events. */
    public interface SessionCallback {
        /** The session's viewer count. */
        int getViewerCount();

        /** The session's room name. */
        String getRoomName();

        /** The session's type. */
        int getSessionType();

        /** The session takes the stage's network type. */
        void applyNetworkState(ChargeOptions.ChargeStage chargeStage);
    }

    /** Told when the chat's layout changes. */
    public interface ChatLayoutListener extends LayoutListener {
    }

    /** The room, as the chat fragment's layout listener. */
    public interface LayoutListener extends RoomCallback {
    }

    /** Told of the chat's panels. */
    public interface PanelListener {
    }

    public interface ChatPanelListener extends PanelListener {
    }

    /** The host's chat actions. */
    public interface ChatCallback {
    }

    public interface StateListener {
    }

    /** Told of the seats of a voice or video call. */
    public interface ChatSeatListener {
    }

    /** Closes the dialog the chat shows, if any. */
    public abstract void dismissDialog();

    /** The room's gift list changed. */
    public abstract void onGiftListRefresh();

    /** The user left the room. */
    public abstract void onRoomLeave();

    /** The user entered the room (again, for a replay). */
    public abstract void onEnterRoom();

    /** Whether the chat is recording. */
    public abstract boolean isRecording();

    /** Whether a team PK runs in the room. */
    public abstract boolean isPkRunning();

    /** Whether the room is enabled. */
    public abstract boolean isEnabled();

    /** A group audio operation message arrived. */
    public abstract void onGroupAudioOper(GroupAudioOperMsgContent groupAudioOperMsgContent);

    /** Sends the selected gift. */
    public abstract void sendGift(GiftSelectedInfo giftSelectedInfo, Settings2 param);

    /** The room's info (re)loaded. */
    public abstract void setRoomCallback(GameItem roomInfo);

    /** Locks (true) or frees the room's scrolling. */
    public abstract void setScrollLocked2(boolean enabled);

    /** Sets who is told of the chat's input and gift panel states. */
    public abstract void setStateListener(ChatStateListener chatStateListener);
}
