package com.valnelor.video.chat.vcall.basebeam;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenLiveApplyCancelMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenUserMuteMsgContent;

import java.util.List;

import app.config6.LiveSession;
import app.homepage.card.EmojiPreviewController;
import app.vcall.ninebeam.GroupApplyDialog;
import app.layout.DynamicLayoutData;
import net.calmetra.GiftMsgHolder;

/**
 * Base of a live room's video-call control (the nine-seat beam and the audio seats): the call kind, the tags its
 * logs go under, the callbacks the gift panel and the room hand in, and the events the room passes on to the call.
 * Each event does nothing here; the controls override what they handle.
 */
public abstract class BaseVcallControl {

    public static final String LOG_TAG = "vcall";
    /** Tag of the call logs; a control sets its own when it starts. */
    public static String TAG = LOG_TAG;

    /** The kind of a nine-seat call. */
    public enum VCALL_NINE_TYPE {
        VIDEO,
        VOICE
    }

    public VCALL_NINE_TYPE nineType = VCALL_NINE_TYPE.VIDEO;

    /** The room side that listens to a call control (the room fragment). */
    public interface ControlListener {
    }

    /** The room side that a call's dialogs report back to (the room fragment). */
    public interface ControlCallback {
    }

    /** What the gift panel asks of the call it sends gifts in: the seats' users and the selection among them. */
    public interface GiftVcallHostCallback {

        void onSelectUser(String userId);

        void onUserLongClicked(String userId);

        void onGiftPanelShowing(boolean showing);

        UserListBean getUserList();

        void onStreamSubscribed(String userId, boolean subscribed);

        boolean isAudienceMode();

        boolean isFollowed(String userId);

        void onFollowClicked(String userId);

        boolean isSingleTarget();

        boolean isUserMuted(String userId);

        boolean canWatch(String userId);

        boolean isGroupGift();

        void onUserClicked(String userId);

        // The gift panel's seat actions. A call that offers one overrides it; by default none is offered.
        default boolean isMuted(String userId) {
            return isUserMuted(userId);
        }

        default boolean isMuteEnabled(String userId) {
            return false;
        }

        default void switchMute(String userId, boolean muted) {
        }

        default boolean isKickDisabled() {
            return true;
        }

        default void kickMic(String userId) {
        }

        default boolean isApplyEnabled() {
            return false;
        }

        default void applyMic(String userId) {
        }

        default boolean isBadgeEnabled() {
            return false;
        }

        default boolean hasBadge(String userId) {
            return false;
        }

        default void onBadgeClick(String userId) {
        }

        /** The users of the call's seats that a gift can go to, and which kind of call they come from. */
        class UserListBean {

            public enum UserGiftTopType {
                GIFTTOP_AUDIOLIVE,
                GIFTTOP_NINEBEAM_AUDIENCE,
                GIFTTOP_NINEBEAM_HOST
            }

            public List list;
            public UserGiftTopType type;
            public UserGiftTopType giftTopType;

            public UserListBean(List list, UserGiftTopType type) {
                this.list = list;
                this.type = type;
                this.giftTopType = type;
            }
        }
    }

    /** Fades a call view in that was just made visible. */
    public static void animateIn(View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }

    /** Lays out a call view that was just made visible and fades it in. */
    public static void applyLayout(View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        animateIn(view);
    }

    public GiftVcallHostCallback getGiftCallback() {
        return null;
    }

    public SendGiftTargetInfo getGiftTarget() {
        return null;
    }

    public EmojiPreviewController getCurrentSeat() {
        return null;
    }

    public GroupApplyDialog getVideoSeat() {
        return null;
    }

    public GroupApplyDialog getApplyListControl() {
        return getVideoSeat();
    }

    public void onHangUp() {
    }

    public void onApplyCancelled(SevenLiveApplyCancelMsgContent content) {
    }

    public void onUserAudioChanged(String uid, boolean audio) {
    }

    public void onVideoChanged(boolean video) {
    }

    public void onSeatAction(GiftMsgHolder holder) {
    }

    public void onAudioChanged(boolean audio) {
    }

    public void onFaceReset(LMUserFaceResetMsgContent content) {
    }

    public void onRecordingChanged(boolean recording) {
    }

    public void setLocalMute(boolean mute) {
    }

    public void onUserMuted(SevenUserMuteMsgContent content) {
    }

    public void onCallEnd() {
    }

    public void onRemoteState(String uid, int state, int position) {
    }

    public void startCall() {
    }

    public void pauseCall() {
    }

    public void endCall() {
    }

    public void onSwitchCamera() {
    }

    public void bindLocalView(ViewGroup viewGroup) {
    }

    public void attachView(ViewGroup viewGroup) {
    }

    public void onPageChanged(boolean create, int pageType) {
    }

    public void onUserStatus(LiveSession session, boolean status) {
    }

    public void onRoomLoaded(DynamicLayoutData layoutData) {
    }

    public void onSeatJoined(int index, String userId, String name, int vip, String avatar, long duration, boolean video, boolean audio, String location) {
    }

    public void onSeatUpdated(int index, boolean ready, int action) {
    }

    public void onPreviewReady() {
    }

    public boolean isInRoom() {
        return false;
    }

    public void onTokenReceived(String token) {
    }

    public void onRoomDetail(DynamicLayoutData layoutData, LiveSession session) {
    }

    public void onRoomDetailWithFlag(DynamicLayoutData layoutData, boolean flag, LiveSession session) {
    }

    public void refreshLayout() {
    }

    public void onTimeTick(int index, long time) {
    }

    public void requestRoomInfo(DynamicLayoutData layoutData, boolean clear, ValueCallback<Boolean> callback) {
    }

    public void applyRoomInfo(DynamicLayoutData layoutData, boolean clear, boolean callback) {
    }

    /** The host takes an applicant onto a seat; true when the request went out. No seat to take it here. */
    public boolean acceptApply(GroupLiveApplyOrCancelData.ApplyUserInfo user) {
        return false;
    }

    public boolean canApply(GroupLiveApplyOrCancelData.ApplyUserInfo user) {
        return acceptApply(user);
    }

    public void release() {
    }

    public boolean isPermissionPending() {
        return false;
    }

    public void detachView(ViewGroup group) {
    }

    public void onSeatBusyChanged(int index, boolean busy, int flag) {
    }

    public void setContainerVisible(boolean visible) {
    }

    public void onSelfJoined(boolean autoSeat, int videoState) {
    }

    public void onUserJoined(int index, String uid, String nickname, int shortId, String face, long timestamp, boolean hidden, boolean online, String badge) {
    }

    public void resetAllSeats() {
    }

    public String getRoomId() {
        return null;
    }

    public void setSeatLevel(int level) {
    }

    public void clearPendingSeat() {
    }

    public void onViewReady() {
    }

    public void onMuteChanged(boolean muted) {
    }

    public void onLiveStateChanged(String liveId, boolean live) {
    }

    public void onLiveStateChangedPlaceholder() {
    }

    public void onUserEnter(String uid) {
    }

    public void onUserLeave(String uid) {
    }

    public void onTargetChanged(String uid) {
    }

    public void onRelease() {
    }

    public boolean isGiftEnabled() {
        return false;
    }

    public boolean canSendGift(String uid) {
        return false;
    }

    public boolean isUserBlocked(String uid) {
        return false;
    }

    public boolean isLiveMode() {
        return false;
    }

    public boolean isVcallActive() {
        return false;
    }
}
