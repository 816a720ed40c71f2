package com.hl.livesdk;

import app.chat2.ChatCallbacks;
import app.net.json.Settings2;
import app.recharge.ChargeOptions;
import app.request.DataRequest;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.VCall;
import com.im.imlogic.IMNetworkHelper;
import live.room.GameItem;

/**
 * The chat fragment of a live room as the room and its panels see it (the room's chat fragments extend it),
 * and the callbacks that the chat fragment hands its events to.
 */
public abstract class ChatFraSdk extends BaseFra {

    /** The chat's verify callbacks, which the room reads when the chat's room loads. */
    public ChatCallbacks callbacks;

    /** Gives the chat the network's state (the room). */
    public NetworkInfoProvider networkInfoProvider;

    /** Told of the seats of a voice or video call. */
    public ChatSeatListener seatListener;

    public boolean gameEnabled;
    public boolean chatPanelVisible;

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

    /** Whether a message is being sent (chatpage.ChatPageView's): the playback fragment answers it, the others give the neutral answer. */
    public boolean isSending() {
        return false;
    }

    /** Shows (true) or hides the chat's loading view (LiveRoomFragment3's, behind showLoading2/hideLoading). */
    public abstract void setLoadingVisible2(boolean show);

    /** Closes the chat's message input (LiveRoomFragment3's hook: the host page closes the input's panel, the chat page hides the input). */
    public abstract void hideInputPanel();

    // The room's steps that the chat fragments which take part override (the others do nothing or give the neutral answer).

    /** The room's chat closed (its message 102, or the room's reload). */
    public void onChatClosed() {
    }

    /** The room's back step while its chat shows: the audio room hands it to the room fragment's onFirstFrame. */
    public void onFirstFrame() {
    }

    /** The room's status request answered (code, result). */
    public void onRoomStatusUpdate(int status, DataRequest.Result2 result) {
    }

    /** The room's message 201: a stream's state changed. */
    public void onSeatChanged(int streamId, int state) {
    }

    /** The praise count the chat holds (the audio room's), which the room reports when it closes. */
    public int getSeatCount() {
        return 0;
    }

    /** Whether the chat takes the gift panel when the room shows its player (the audio rooms: all but the game room). */
    public boolean canShowGiftPanel() {
        return true;
    }

    /** Whether the room may show its player for the chat (the audio rooms answer true). */
    public boolean canShowVcall() {
        return true;
    }

    /** Whether the chat lets the room go: false while a dialog, panel or the input is open (realExit: close it too). */
    public boolean canLeave(boolean realExit) {
        return true;
    }

    /** Stops the room's voice call for the reason. */
    public void stopVcall(VCall.StopReason reason) {
    }

    /** Sets the room that the chat tells of its layout (null: none). */
    public void setLayoutListener(LayoutListener layoutListener) {
    }

    /** Sets the room that the chat tells of its panels. */
    public void setPanelListener(PanelListener panelListener) {
    }

    /** Sets the room that the chat's bottom bar asks. */
    public void setSessionCallback(SessionCallback sessionCallback) {
    }

    /** The room that the chat's bottom bar asks (the chats that keep it give it). */
    public SessionCallback getSessionCallback() {
        return null;
    }

    public void setNetworkInfoProvider(NetworkInfoProvider networkInfoProvider) {
        this.networkInfoProvider = networkInfoProvider;
    }

    public void setSeatListener(ChatSeatListener seatListener) {
        this.seatListener = seatListener;
    }
}
