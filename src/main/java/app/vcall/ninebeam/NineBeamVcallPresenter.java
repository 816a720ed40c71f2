/*
 * Drives the seat grid of a nine-seat voice or video call room for the anchor side. attachView
 * fills the inherited seatList from the layout data and creates the seat view, its
 * AudienceGroupAdapter and a GroupApplyDialog; later room messages (users taking or leaving seats,
 * mute changes, gifts, avatar changes, layout changes) update seatList entries and refresh the
 * adapter. The two listener fields route gift panel events and seat taps to the AnchorRoomFragment
 * host. Seat requests go through sendJoinRequest, which an AtomicBoolean limits to one at a time
 * until JoinResultRunnable or onHangUp clears it. release dismisses the apply list, drops queued
 * main-thread work, detaches the host and frees the SoundPool on a secondary thread.
 */
package app.vcall.ninebeam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import analytics.StatsReporter;
import app.AppRuntime;
import app.bridge2.PermissionUtils;
import app.camera.FaceLayer;
import app.settings3.PrefsStore;
import app.config6.LiveSession;
import app.debug.DebugLog;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.gift.GiftDialogFragment;
import app.homepage.card.EmojiPreviewController;
import app.homepage.card.VcallSeatLayout;
import app.invite2.InviteLauncher;
import app.layout.DynamicLayoutData;
import app.listener2.Callback;
import app.live.room.AnchorRoomFragment;
import app.live.room.SoundVolumeForwarder;
import app.live.room.UserCardListener;
import base.BaseActivity;
import liveroom.LiveRoomActivity;
import app.dorlatra.ui.NineBeamGiftPanel;
import app.report4.EventReporter;
import app.logging.LogHolder;
import app.net.request4.NineBeamLayout;
import app.player.BeautyParamReceiver;
import app.recording.LivePusherBase;
import app.request.VcallControlDialog;
import app.ui.anim.CommonHelper;
import app.usercard.UserCardDialog;
import app.util8.ConfigManager;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;
import app.vcall.ui2.AudienceGroupAdapter;
import live.feed.ItemInfo;
import live.room.GameItem;
import app.net3.UserManager;
import net.calmetra.GiftMsgHolder;
import net.calmetra.RoomRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.CommonsSDK;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;
import com.valnelor.video.chat.vcall.basebeam.BaseSevenInformationAudienceGroupView;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenLiveApplyCancelMsgContent;
import com.valnelor.video.chat.vcall.sevencontrol.msg.SevenUserMuteMsgContent;
import com.tallavik.immsgmodel.GiftMsgContent;
import app.util2.BackgroundUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * seatList, audienceAdapter, roomInfo, nineType, callState, retryCount, isConnected, applyView,
 * beamMode and context are not declared here, so they come from VcallControl.
 */
public class NineBeamVcallPresenter extends VcallControl {
    /**
     * Read and released only on the secondary thread; onCallEnd plays soundId from it only while
     * the pool is non-null and soundId is positive.
     */
    public SoundPool soundPool;
    /**
     * The open seat control dialog: onSubItemClick dismisses the previous one before showing a new
     * one, and onTokenReceived and setIndexCallback dismiss it.
     */
    public VcallControlDialog pendingInvite;
    /**
     * Created fresh in attachView and added to containerView as its only child.
     */
    public VcallSeatLayout beamView;
    /**
     * Set by JoinResultRunnable when it shows the countdown dialog.
     */
    public Dialog dialog;
    public String roomId;
    public FrameLayout containerView;
    /**
     * True while the local user holds a seat: set by onSelfJoined, cleared by onTokenReceived when
     * the local user's seat is reset.
     */
    public boolean vcalling;
    /**
     * Set at the end of onSelfJoined; while true, onSeatCountChanged returns before touching any
     * seat.
     */
    public boolean closeMute;
    /**
     * Gates the onSeatCountChanged calls made after a remote user joins, a seat is reset and a new
     * layout arrives.
     */
    public boolean emojiGuideEnabled;

    /**
     * Gift recipient read by getGiftTarget; a seat tap sets it to that seat's user, and attachView
     * and onSwitchCamera set it back to selfUser.
     */
    public VCallUser targetUser = null;
    /**
     * JoinResultCallback posts its runnables here; release removes everything still queued.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onTimeTick and refreshLayout and reset to -1 by clearPendingSeat; onSelfJoined does
     * nothing while it is negative.
     */
    public int pendingSeatIndex2 = -1;//等待创建的位置
    /**
     * Created in attachView, dismissed and set to null in release; JoinResultRunnable and
     * onApplyCancelled change its applyState and user list.
     */
    public GroupApplyDialog applyListControl = null;
    /**
     * Filled from roomInfo3 in attachView; onSeatAction also copies gift totals into it when the
     * gift receiver's uid matches it.
     */
    public VCallUser selfUser = new VCallUser();//主持人自己
    public int soundId = 0;
    /**
     * Set by requestAudioPermission and cleared by setIndexCallback (when the host is ready) and
     * when the local user's seat is reset; while set, seat taps open the apply list instead of
     * asking for permission again.
     */
    public boolean permissionPending = false;
    /**
     * Seat the local user asked for; onVideoChanged sends it through sendJoinRequest.
     */
    public int requestedIndex = -1;
    /**
     * In-flight guard for sendJoinRequest, cleared by JoinResultRunnable and onHangUp.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Time of the local user's last join; onTokenReceived subtracts it to report how long the seat
     * was held.
     */
    public long lastCallTime = 0L;
    /**
     * Set by refreshLayout and onSelfJoined; sendJoinRequest sends 0 when it is true and -1 when
     * it is false.
     */
    public boolean autoSeatSelected = false;

    /**
     * Gift panel callback: selecting a user, or closing the panel with null, goes to
     * selectActiveSeat, getUserList wraps seatList, isUserMuted reads seat state, and every other
     * query returns a fixed value.
     */
    public BaseVcallControl.GiftVcallHostCallback nineBeamCallback = new BaseVcallControl.GiftVcallHostCallback() {
        @Override
        public void onSelectUser(String selectUserId) {
            selectActiveSeat(selectUserId);
        }

        @Override
        public void onUserLongClicked(String selectUserId) {

        }

        @Override
        public void onGiftPanelShowing(boolean isShowing) {
            if (!isShowing) {
                selectActiveSeat(null);
            }
        }

        @Override
        public BaseVcallControl.GiftVcallHostCallback.UserListBean getUserList() {
            // The gift panel's user list is built from seatList with the nine-beam audience top
            // type.
            return new BaseVcallControl.GiftVcallHostCallback.UserListBean(seatList,
                    BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_NINEBEAM_AUDIENCE);
        }

        @Override
        public void onStreamSubscribed(String userId, boolean streamSub) {
        }

        @Override
        public boolean isAudienceMode() {
            return false;
        }

        @Override
        public boolean isFollowed(String userId) {
            return false;
        }

        @Override
        public void onFollowClicked(String userId) {

        }

        @Override
        public boolean isSingleTarget() {
            return false;
        }

        @Override
        public boolean isUserMuted(String userId) {
            // A user counts as muted only while seated with autoPlay off or audioShown on; an
            // unseated user is never reported muted.
            int index = findSeatIndexByUid(userId);
            if (index != -1 && (!seatList.get(index).autoPlay || seatList.get(index).audioShown)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean canWatch(String userId) {
            return false;
        }  //不可以围观

        @Override
        public boolean isGroupGift() {
            return false;
        }

        @Override
        public void onUserClicked(String s) {
        }
    };
    /**
     * Seat grid callbacks: a long press on a running seat opens the user card, a tap makes that
     * seat's user the gift target and opens the gift panel, onPageChanged starts a seat
     * application, and sub-item taps open the seat control dialog or a profile card.
     */
    public final BaseSevenInformationAudienceGroupView.ModelClickListener audienceCallback = new BaseSevenInformationAudienceGroupView.ModelClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            EmojiPreviewController emojiPreviewController = seatList.get(position);
            if (emojiPreviewController.running) {
                VCallUser user = emojiPreviewController.user;
                if (user != null && host != null) {
                    String uid = user.uid;
                    // Each use of host in this class that calls into it first casts it to
                    // AnchorRoomFragment.
                    AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                    // The card is built only while the fragment is alive and the uid is non-empty;
                    // the gift panel is then hidden.
                    if (fragment.isFragmentAlive() && !TextUtils.isEmpty(uid)) {
                        fragment.userCardDialog = new UserCardDialog(fragment.getActivity(), fragment.videoData.gameKey, uid, new UserCardListener(fragment));
                        fragment.userCardDialog.dialog.show();
                        fragment.hideGiftPanel();
                    }
                }
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            EmojiPreviewController emojiPreviewController = seatList.get(position);
            if (emojiPreviewController.user != null) {
                // Taps are ignored when the seat's user is not on a running seat
                // (findSeatIndexByUid matches only running seats) or is the local user.
                int index = findSeatIndexByUid(emojiPreviewController.user.uid);
                if (index == -1) return;
                if (UserManager.instance.getUserId().equalsIgnoreCase(emojiPreviewController.user.uid))
                    return;
                VCallUser user = emojiPreviewController.user;
                if (host != null && user != null) {
                    //选中
                    targetUser = user;
                    // The gift dialog and its panel get nineBeamCallback before the panel opens,
                    // so the panel reads this presenter's seat list through getUserList.
                    BaseVcallControl.GiftVcallHostCallback callback = nineBeamCallback;
                    AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                    if (fragment.isFragmentAlive()) {
                        GiftDialogFragment giftDialog = fragment.giftDialog;
                        if (giftDialog != null) {
                            giftDialog.giftCallback = callback;
                            NineBeamGiftPanel giftPanel = giftDialog.giftPanel;
                            if (giftPanel != null) {
                                giftPanel.setNineBeamCallback(callback);
                            }
                        }
                        // The panel opens only when the fragment allows it and the login check
                        // passes.
                        if (fragment.canShowGiftPanel() && fragment.checkLogin(true)) {
                            fragment.showGiftPanel(null, null);
                        }
                    }
                }
            }
        }

        @Override
        public boolean onItemTouch(View view, MotionEvent event, int position) {
            if (host == null) {
                return false;
            }
            // Touches are handed to the host fragment; without a host they are not consumed.
            return ((AnchorRoomFragment) host).handleTouch(event);
        }

        //邀请连麦
        @Override
        public void onPageChanged(int position) {
            // First turns off the emoji guide on every seat, refreshing only the seats whose state
            // changed.
            if (seatList != null && !seatList.isEmpty()) {
                for (int i = 0; i < seatList.size(); i++) {
                    EmojiPreviewController emojiPreviewController = seatList.get(i);
                    if (emojiPreviewController != null && audienceAdapter != null) {
                        boolean needUpdate = emojiPreviewController.updateEmojiShow(false);
                        if (needUpdate) {
                            audienceAdapter.refreshItem(i);
                        }
                    }
                }
            }
            // Stops here until the host fragment reports ready; with no host the flow continues.
            if (host != null && !((AnchorRoomFragment) host).isReady()) {
                return;
            }

            // When UserManager reports authorized, the invite screen opens and no application is
            // made.
            if (UserManager.instance.isAuthorized()) {
                if (context instanceof Activity) {
                    InviteLauncher.launchInvite((Activity) context, StringDecoder.decode("", ""));
                }
                return;
            }

            // A local user who already holds a seat in a running call only gets a toast.
            if (isCalling() && vcalling) {
                TextHelper.showToastApp(R.string.ffiirr, AppRuntime.application, 0);
                return;
            }
            //禁播【禁直播间麦位】用户限制连麦
            if (seatList != null && seatList.size() > position && seatList.get(position).user != null ? !seatList.get(position).user.blocked : true) {
                if (!vcalling) {
                    // Example: tapping position 3 stores requestedIndex 3; the apply list opens
                    // instead of a new permission request only when a request is already pending
                    // and no call is running.
                    requestedIndex = position;
                    if (applyListControl != null && permissionPending && !isCalling()) {
                        applyListControl.showDialog();
                    } else {
                        requestAudioPermission();
                    }
                    // Reported as type 35 with call type 4 for voice rooms and 3 otherwise;
                    // reportVcallEvent turns the isCalling flag into state 2 or 1.
                    reportVcallEvent(roomId, false, 35, nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, isCalling());
                    if (isCalling()) {
                        //连麦过程中申请连麦
                        EventReporter.saveStatus(33, 1, roomId, 1);
                    }
                }
            }
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onSubItemClick(View view, int position) {
            // For an occupied seat, any open control dialog is dismissed and replaced by one for
            // this seat.
            EmojiPreviewController emojiPreviewController = seatList.get(position);
            if (emojiPreviewController.user != null) {
                if (pendingInvite != null) {
                    pendingInvite.dismiss();
                }
                pendingInvite = new VcallControlDialog(context, emojiPreviewController, 3, nineType,
                        new HostActionListener(NineBeamVcallPresenter.this, emojiPreviewController));
                pendingInvite.show();
            }
        }

        @Override
        public void onSubItemLongClick(View view, int position) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            //观众信息
            EmojiPreviewController emojiPreviewController = seatList.get(position);
            // The profile card opens through the fragment's showCard only for a running seat with
            // a user, and only while the fragment is alive.
            if (emojiPreviewController.running && emojiPreviewController.user != null) {
                VCallUser user = emojiPreviewController.user;
                ItemInfo itemInfo = new ItemInfo(user.uid, user.nickname, user.face, null, 2, 0);
                boolean isSelect = TextUtils.equals(user.uid, UserManager.instance.getUserId());
                if (host != null) {
                    AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                    if (fragment.isFragmentAlive()) {
                        fragment.showCard(itemInfo);
                    }
                }
            }
        }
    };
    public GameItem roomInfo3;
    public NineBeamLayout layoutData;
    public NineBeamHost host;

    /**
     * Stores the room references; beamMode keeps the given mode only when isFullSize is true and
     * is NINE_MODE otherwise. VCallUser.skipCallTone and BaseVcallControl.TAG are static, so
     * setting them here changes them for every user of those classes.
     */
    public NineBeamVcallPresenter(Context activity, String roomId, GameItem info3, boolean isFullSize, NineBeamLayout layoutData, Beam9DimensUtils.NineBeamMode beamMode, DynamicLayoutData roomInfo, NineBeamHost host) {
        this.context = activity;
        this.roomId = roomId;
        this.roomInfo3 = info3;
        this.layoutData = layoutData;
        this.beamMode = isFullSize ? beamMode : Beam9DimensUtils.NineBeamMode.NINE_MODE;
        this.host = host;
        VCallUser.skipCallTone = true;
        this.roomInfo = roomInfo;
        BaseVcallControl.TAG = StringDecoder.decode("", "");
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", "") + seatList);
    }

    /**
     * Builds and sends one stats event with the user id and room id (empty strings when null), the
     * short id that parseLongOrZero reads from the user's shopUrl, callType, isIn as 1 for true
     * and 2 for false, type, state as 2 for true and 1 for false, and one fixed parameter.
     * Example: a voice-room seat tap during a call passes type 35, callType 4, isIn false and
     * state true, sending 2, 35, 4 and 2.
     */
    public static void reportVcallEvent(String roomId, boolean isIn, int type, int callType, boolean state) {
        StatsReporter statsReporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        statsReporter.addParam(userIdKey, userId == null ? "" : userId);
        statsReporter.addParam(StringDecoder.decode("", ""), roomId == null ? "" : roomId);
        String shortIdKey = StringDecoder.decode("", "");
        long shortId = BackgroundUtils.Parsers.parseLongOrZero(UserManager.instance.getUser().shopUrl);
        statsReporter.params.put(shortIdKey, Long.valueOf(shortId));
        String callTypeKey = StringDecoder.decode("", "");
        statsReporter.params.put(callTypeKey, Integer.valueOf(callType));
        String inKey = StringDecoder.decode("", "");
        statsReporter.params.put(inKey, Integer.valueOf(isIn ? 1 : 2));
        String typeKey = StringDecoder.decode("", "");
        statsReporter.params.put(typeKey, Integer.valueOf(type));
        String stateKey = StringDecoder.decode("", "");
        statsReporter.params.put(stateKey, Integer.valueOf(state ? 2 : 1));
        statsReporter.addParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        statsReporter.report();
    }

    @Override
    public void release() {
        // Set back to true so the sound monitor is not started or stopped by later join and leave
        // handling.
        VCallUser.skipCallTone = true;
        if (applyListControl != null) {
            applyListControl.dismissDialog();
            applyListControl = null;
        }
        // Sends a request with isRequest false, the current callState and seat -1; it is skipped
        // when another request is still in flight, because sendJoinRequest drops calls while
        // requesting is set.
        sendJoinRequest(false, callState, -1);
        if (mainHandler != null) {
            // Drops every queued runnable on the main handler, including JoinResultRunnables
            // already posted.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (host != null) {
            host = null;
        }
        // The pool is released through ThreadHandlers.postSecondary, as onCallEnd's playback is,
        // and the field is set to null after release so onCallEnd then skips playing.
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                SoundPool pool = soundPool;
                if (pool != null) {
                    pool.release();
                    soundPool = null;
                }
            }
        });
    }

    /**
     * Sends at most one request at a time: while requesting is true the call is dropped, not
     * queued. isRequest selects the action argument and becomes the callback's flag; the seat
     * index is mapped through MessageSender.computeMovedIndex against the host's index, and
     * autoSeatSelected sends 0, otherwise -1.
     */
    public final void sendJoinRequest(boolean isRequest, int styleType, int requestedIndex) {
        if (requesting.get()) {
            return;
        }
        // The flag stays set until JoinResultRunnable handles the reply or onHangUp clears it.
        requesting.compareAndSet(false, true);
        RoomRequest request = new RoomRequest(StringDecoder.decode("", ""), roomId, "",
                StringDecoder.decode(isRequest ? "" : "", ""), styleType,
                MessageSender.computeMovedIndex(requestedIndex, seatList, roomInfo.index), autoSeatSelected ? 0 : -1,
                new JoinResultCallback(this, isRequest, requestedIndex));
        // The reply arrives through JoinResultCallback, which posts it to mainHandler.
        HttpManager.getInstance().send(request);
    }

    /**
     * Returns without touching any seat when there are no seats, the user's emojiGuideSwitch is
     * not 1, closeMute is set or the local user already holds a seat; seatCount is not read.
     */
    @Override
    public void onSeatCountChanged(int seatCount) {
        StringDecoder.decode("", "");
        if (seatList == null || seatList.isEmpty()) {
            DebugLog.print(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            return;
        }
        if (UserManager.instance.getUser().emojiGuideSwitch != 1) {
            DebugLog.print(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            return;
        }
        if (closeMute) {
            DebugLog.print(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            return;
        }
        if (findSeatIndexByUid(UserManager.instance.getUserId()) != -1) {
            DebugLog.print(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            return;
        }
        // only the first free seat shows the emoji guide
        boolean shown = false;
        for (int index = 0; index < seatList.size(); index++) {
            EmojiPreviewController emojiPreviewController = seatList.get(index);
            if (emojiPreviewController == null) {
                continue;
            }
            // Busy and running seats always have the guide turned off, with no adapter refresh for
            // them.
            if (emojiPreviewController.busy) {
                emojiPreviewController.updateEmojiShow(false);
            } else if (emojiPreviewController.running) {
                emojiPreviewController.updateEmojiShow(false);
            } else {
                boolean needUpdate;
                if (!shown) {
                    needUpdate = emojiPreviewController.updateEmojiShow(true);
                    shown = true;
                } else {
                    needUpdate = emojiPreviewController.updateEmojiShow(false);
                }
                // Example: seats 0 and 3 running, 1 busy, 2 and 4 free: seat 2 shows the guide,
                // seat 4 has it turned off, and only the seats whose state changed are redrawn.
                if (needUpdate) {
                    if (audienceAdapter != null) {
                        audienceAdapter.refreshItem(index);
                    }
                }
                // The tip preference is written for each free seat visited, whichever guide state
                // it got.
                PrefsStore.getInstance(AppRuntime.getContext()).putBoolean(PrefsStore.KEY_SHOW_TIP, true);
            }
        }
    }

    /**
     * Swaps the old avatar URL for the new one in each seated user's contributionTop3 list and
     * refreshes each seat it changed; seats with no uid or an empty list are skipped, and only the
     * first match in a list is replaced.
     */
    public final void replaceUserFace(LMUserFaceResetMsgContent content) {
        for (int position = 0; position < seatList.size(); position++) {
            EmojiPreviewController emojiPreviewController = seatList.get(position);
            if (emojiPreviewController == null || emojiPreviewController.user == null || TextUtils.isEmpty(emojiPreviewController.user.uid)) {
                continue;
            }
            List<String> faces = emojiPreviewController.user.contributionTop3;
            if (faces == null || faces.size() == 0) {
                continue;
            }
            int index = faces.indexOf(content.getOldFace());
            if (index != -1 && index < faces.size()) {
                faces.set(index, content.getFace());
                emojiPreviewController.user.contributionTop3 = faces;
                audienceAdapter.refreshItem(position);
            }
        }
    }

    @Override
    public Beam9DimensUtils.NineBeamMode getBeamMode() {
        return beamMode;
    }

    @Override
    public BaseVcallControl.GiftVcallHostCallback getGiftCallback() {
        return nineBeamCallback;
    }

    /**
     * Builds the gift recipient from targetUser, or returns null when none is selected; room id
     * and gift type come from this presenter.
     */
    @Override
    public SendGiftTargetInfo getGiftTarget() {
        if (targetUser != null) {
            SendGiftTargetInfo info = new SendGiftTargetInfo();
            VCallUser user = targetUser;
            info.avatarUrl = user.face;
            info.userName = user.nickname;
            info.userId = user.uid;
            info.roomId = roomId;
            info.giftType = CommonsSDK.GiftType.VCALL;
            info.avatarFrame = user.avatarFrame;
            try {
                // level is assigned before the parse, so a shortId that Long.parseLong rejects,
                // such as null or one with letters, still leaves level filled in.
                info.level = user.level;
                info.shortId = Long.parseLong(targetUser.shortId);
            } catch (Exception e) {
                // malformed numbers leave the defaults
            }
            return info;
        }
        return null;
    }

    @Override
    public GroupApplyDialog getApplyListControl() {
        return applyListControl;
    }

    /**
     * Mirrors an apply (type 1) or cancel message into the apply list, only while the dialog
     * exists and no call is running. An apply adds the user unless the id is already listed and
     * sets applyState 1 for the local user; a cancel removes the first matching entry, sets
     * applyState 0 for the local user and clears a selection on that user. In both cases
     * totalCount ends as the message's applyCount.
     */
    @Override
    public void onApplyCancelled(SevenLiveApplyCancelMsgContent data) {
        if (applyListControl != null && !isCalling()) {
            GroupApplyDialog applyDialog = applyListControl;
            if (data != null && data.getGroupLiveApplyOrCancelData() != null) {
                GroupLiveApplyOrCancelData applyData = data.getGroupLiveApplyOrCancelData();
                if (applyData.type == 1) {
                    GroupLiveApplyOrCancelData.ApplyUserInfo info = new GroupLiveApplyOrCancelData.ApplyUserInfo();
                    info.userId = applyData.uid;
                    info.userName = applyData.nickname;
                    info.userAvatar = applyData.face;
                    info.level = applyData.level;
                    info.gender = applyData.gender;
                    info.vipLevel = applyData.vipLevel;
                    info.badge = applyData.medal;
                    if (TextUtils.equals(info.userId, UserManager.instance.getUserId())) {
                        applyDialog.applyState = 1;
                    }
                    List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers = applyDialog.applyUsers;
                    if (applyUsers != null) {
                        boolean exists = false;
                        for (GroupLiveApplyOrCancelData.ApplyUserInfo applyUser : applyUsers) {
                            if (TextUtils.equals(applyUser.userId, info.userId)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            applyDialog.applyUsers.add(info);
                            // This size-based count is overwritten a few lines below by the
                            // message's applyCount.
                            applyDialog.totalCount = applyDialog.applyUsers.size();
                        }
                    }
                } else {
                    String uid = applyData.uid;
                    if (TextUtils.equals(uid, UserManager.instance.getUserId())) {
                        applyDialog.applyState = 0;
                    }
                    List<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsers = applyDialog.applyUsers;
                    if (applyUsers != null) {
                        for (GroupLiveApplyOrCancelData.ApplyUserInfo applyUser : applyUsers) {
                            if (TextUtils.equals(applyUser.userId, uid)) {
                                // The break right after remove ends the loop before the for-each
                                // iterator is used again on the changed list.
                                applyDialog.applyUsers.remove(applyUser);
                                break;
                            }
                        }
                    }
                    if (applyDialog.selecting && TextUtils.equals(applyDialog.selectedUid, uid)) {
                        applyDialog.selecting = false;
                        applyDialog.selectedUid = null;
                        applyDialog.refreshView(false);
                    }
                }
                applyDialog.totalCount = applyData.applyCount;
                applyDialog.refreshView(true);
            }
            // The apply view gets the message's users, type, uid and count directly.
            if (applyView != null) {
                applyView.bindApplyUsers(data.getGroupLiveApplyOrCancelData().applyUsers, data.getGroupLiveApplyOrCancelData().type,
                        data.getGroupLiveApplyOrCancelData().uid, data.getGroupLiveApplyOrCancelData().applyCount);
            }
        }
    }

    @Override
    public int getLastSeatBottom() {
        return super.getLastSeatBottom();
    }

    /**
     * Copies a gift message's group_divide_diamond and contribution_top3 to the receiver named by
     * getrUid: into selfUser when the uid matches it, and into the receiver's seat when that user
     * is seated, refreshing only that seat. Messages with an empty receiver uid are ignored.
     */
    @Override
    public void onSeatAction(GiftMsgHolder contentHolder) {
        if (contentHolder != null && contentHolder.giftContent != null) {
            GiftMsgContent content = contentHolder.giftContent;
            if (TextUtils.isEmpty(content.getrUid())) {
                return;
            }
            if (selfUser != null && TextUtils.equals(content.getrUid(), selfUser.uid)) {
                selfUser.groupDivideDiamond = content.group_divide_diamond;
                selfUser.contributionTop3 = content.contribution_top3;
            }
            if (seatList == null || seatList.isEmpty()) {
                return;
            }
            int position = findSeatIndexByUid(content.getrUid());
            if (position != -1) {
                EmojiPreviewController emojiPreviewController = seatList.get(position);
                // findSeatIndexByUid only returns seats that have a user, so user is non-null
                // here.
                emojiPreviewController.user.groupDivideDiamond = content.group_divide_diamond;
                emojiPreviewController.user.contributionTop3 = content.contribution_top3;
                if (audienceAdapter != null) {
                    audienceAdapter.refreshItem(position);
                }
            }
        }
    }

    /**
     * Shows the seat container with the entry animation when isMuted is true and hides it
     * otherwise; containerView only exists after attachView.
     */
    @Override
    public void setLocalMute(boolean isMuted) {
        containerView.setVisibility(isMuted ? View.VISIBLE : View.GONE);
        if (containerView.getVisibility() == View.VISIBLE) {
            BaseVcallControl.animateIn(containerView);
        }
    }

    /**
     * Does nothing without layoutData. Otherwise it replaces the container's content with a new
     * VcallSeatLayout and adapter, builds seatList from layoutData, creates the apply list, fills
     * selfUser from roomInfo3 and makes it the gift target, starts SoundLoader on the secondary
     * thread, sets callState from layoutData.rows and gives the host the bottom of the last seat.
     */
    @Override
    public void attachView(ViewGroup cTGroup) {
        if (layoutData == null) {
            return;
        }
        containerView = (FrameLayout) cTGroup.findViewById(R.id.jjrrhh);
        // Clears any earlier seat view so a repeated call does not stack a second grid.
        containerView.removeAllViews();
        beamView = new VcallSeatLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        beamView.setLayoutParams(params);
        containerView.addView(beamView);
        audienceAdapter = new AudienceGroupAdapter(context, new AudienceGroupAdapter.Top3Visibility() {
            @Override
            public boolean isRoomFull() {
                return NineBeamVcallPresenter.this.isRoomFull();
            }

            @Override
            public DynamicLayoutData getHeaderInfo() {
                return roomInfo;
            }

            @Override
            public boolean isSpecialRoom() {
                return NineBeamVcallPresenter.this.isSpecialRoom();
            }

            @Override
            public boolean isCalling() {
                return NineBeamVcallPresenter.this.isCalling();
            }

            @Override
            public boolean isCollapsed() {
                return true;//显示Top3,主持人
            }
        });
        beamView.setViewAdapter(audienceAdapter);
        audienceAdapter.listener = audienceCallback;

        // the host seat comes at index 4 of the layout data and moves to the host's index
        List<EmojiPreviewController> npcs = new ArrayList<>(layoutData.items);
        // Example: with roomInfo.index 0 the entry from position 4 becomes position 0 and entries
        // 0 to 3 move to 1 to 4; layoutData.items needs at least five entries or remove(4) throws.
        EmojiPreviewController emojiPreviewController = npcs.remove(4);
        npcs.add(roomInfo.index, emojiPreviewController);
        // Example: roomInfo.count 9 with 7 entries adds 2 blank controllers; entries beyond count
        // are not read by the loop below.
        if (npcs.size() < roomInfo.count) {
            LogHolder.log(StringDecoder.decode("", "") + roomInfo.count + StringDecoder.decode("", "") + npcs.size());
            int missing = roomInfo.count - npcs.size();
            for (int i = 0; i < missing; i++) {
                npcs.add(new EmojiPreviewController());
            }
        }
        // Seats are appended to seatList, which this method does not clear.
        for (int i = 0; i < roomInfo.count; i++) {
            EmojiPreviewController npc = new EmojiPreviewController(context);
            EmojiPreviewController emoji_npc = npcs.get(i);
            // A null entry adds no seat, so later entries land one position lower in seatList than
            // their layout index.
            if (emoji_npc == null) {
                continue;
            }
            if (i == roomInfo.index) {//主持人
                // The host seat gets a fresh controller holding the user from layout position 4,
                // marked locked and running, with online taken from roomInfo3.
                VCallUser user = emojiPreviewController.user;
                user.online = roomInfo3.isOnline;
                npc.locked = true;
                npc.user = user;
                npc.running = true;
            } else {
                // Other seats reuse the layout entry itself; each running user there is passed to
                // setStreamVolume with its seat index.
                if (host != null && emoji_npc.running) {
                    VCallUser user = emoji_npc.user;
                    if (user != null) {
                        String uid = user.uid;
                        AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                        if (fragment.getLiveSession() != null) {
                            LogHolder.logTag(AnchorRoomFragment.TAG, StringDecoder.decode("", "") + i + StringDecoder.decode("", "") + uid);
                            fragment.getLiveSession().setStreamVolume(uid, i);
                        }
                    }
                }
                npc = emoji_npc;
            }

            // For the host seat the following lines copy state from the layout entry into the
            // fresh controller; for other seats npc and emoji_npc are the same object.
            if (nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE) {
                npc.hidden = true;
            } else {
                npc.hidden = emoji_npc.hidden;
            }
            npc.busy = emoji_npc.busy;
            npc.setAudioShow(emoji_npc.audioShown);
            npc.autoPlay = emoji_npc.autoPlay;
            npc.emojiId = emoji_npc.emojiId;
            npc.pendingQueue.addAll(emoji_npc.pendingQueue);
            // Any level other than 1 becomes 0.
            npc.level = emoji_npc.level == 1 ? 1 : 0;
            npc.activeIndex = i;//当前的索引
            npc.paused = emoji_npc.paused;
            seatList.add(npc);
        }
        BaseVcallControl.animateIn(containerView);
        // GroupApplyDialog takes context cast to BaseActivity, so the cast throws for any other
        // context.
        applyListControl = new GroupApplyDialog((BaseActivity) context, roomId, new VcallHolder(this));
        selfUser.uid = roomInfo3.appId;
        selfUser.nickname = roomInfo3.hostName;
        selfUser.face = roomInfo3.hostAvatar;
        targetUser = selfUser;
        ThreadHandlers.postSecondary(new SoundLoader(this));
        // callState starts from layoutData.rows and is what release and onVideoChanged later send.
        callState = layoutData.rows;
        audienceAdapter.setItems((ArrayList) seatList);
        if (host != null) {
            int lastSeatBottom = super.getLastSeatBottom();
            ((AnchorRoomFragment) host).setLastSeatBottom(lastSeatBottom);
        }
    }

    @Override
    public boolean isPermissionPending() {
        return permissionPending;
    }

    /**
     * Returns the first running seat whose user uid equals uid ignoring case, or -1 for an empty
     * uid or no match; empty seats and seats that are not running never match.
     */
    @Override
    public int findSeatIndexByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).running && seatList.get(i).user != null && uid.equalsIgnoreCase(seatList.get(i).user.uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * retryCount only rises here: from 0 to 1 once userCount is at least 1, and to 2 once
     * userCount reaches streamNum. Example: retryCount 0, userCount 1, streamNum 3 gives 1 after
     * the first step and stays 1 after the second; userCount 3 reaches 2 in the first step.
     */
    @Override
    public void onRemoteState(String uid, int userCount, int streamNum) {
        if (retryCount == 0 && userCount >= streamNum) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 2;
        } else if (retryCount == 0 && userCount >= 1) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 1;
        } else if (retryCount == 1 && userCount >= streamNum) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 2;
        }
        // the same state step runs a second time on the updated state
        if (retryCount == 0 && userCount >= streamNum) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 2;
        } else if (retryCount == 0 && userCount >= 1) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 1;
        } else if (retryCount == 1 && userCount >= streamNum) {
            LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            retryCount = 2;
        }
        // The seat's counter is advanced with userCount, and the seat is redrawn only when the
        // callback reports runId 1.
        int index = findSeatIndexByUid(uid);
        if (index != -1) {
            seatList.get(index).tickCounter(userCount, new VcallCallbacks.ResultCallback() {
                @Override
                public void onResult(int runId, Object result) {
                    if (runId == 1) {
                        audienceAdapter.refreshItem(index);
                    }
                }
            });
        }
    }

    /**
     * Plays the loaded sound once at full volume on both channels, no loop and normal rate, on the
     * secondary thread; it is skipped when the pool is gone or soundId is not positive, and
     * playback errors are only printed.
     */
    @Override
    public void onCallEnd() {
        ThreadHandlers.postSecondary(new Runnable() {
            @Override
            public void run() {
                SoundPool pool = soundPool;
                if (pool == null || soundId <= 0) {
                    return;
                }
                try {
                    pool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void detachView(ViewGroup group) {
        // Removes every child of the given group, not only the seat view.
        group.removeAllViews();
    }

    /**
     * Every call with a uid updates contributionTop3 lists through replaceUserFace; only when
     * findSeatByUid returns a seat with a user does that user's avatar change as well and the seat
     * redraw.
     */
    @Override
    public void onFaceReset(LMUserFaceResetMsgContent content) {
        if (content != null && !TextUtils.isEmpty(content.getUid())) {
            EmojiPreviewController emojiPreviewController = findSeatByUid(content.getUid());
            if (emojiPreviewController == null) {
                replaceUserFace(content);
                return;
            }
            VCallUser user = emojiPreviewController.user;
            if (user == null) {
                replaceUserFace(content);
                return;
            }
            replaceUserFace(content);
            user.avatarUrl = user.face = content.getFace();
            int position = seatList.indexOf(emojiPreviewController);
            audienceAdapter.refreshItem(position);
        }
    }

    /**
     * enable sends a request with isRequest true, otherwise false, both for requestedIndex and the
     * current callState.
     */
    @Override
    public void onVideoChanged(boolean enable) {
        if (enable) {
            sendJoinRequest(true, callState, requestedIndex);
        } else {
            sendJoinRequest(false, callState, requestedIndex);
        }
    }

    @Override
    public void onSwitchCamera() {
        targetUser = selfUser;
    }

    @Override
    public void onUserStatus(LiveSession chatEngine, boolean type) {
        // Repeated calls with the same flag are ignored; a change is stored in isConnected and
        // passed to the media room's face layer and pusher when each exists.
        if (isConnected == type) {
            return;
        }
        isConnected = type;
        if (chatEngine != null) {
            BeautyParamReceiver mediaRoom = chatEngine.mediaRoom;
            if (mediaRoom != null) {
                FaceLayer faceLayer = mediaRoom.faceLayer;
                if (faceLayer != null) {
                    faceLayer.setRecording(type);
                }
                LivePusherBase engineMgr = mediaRoom.pusher;
                if (engineMgr != null) {
                    engineMgr.setRoomIsScreening(type);
                }
            }
        }
    }

    @Override
    public void onHangUp() {
        // Releases the request guard so sendJoinRequest can send again.
        requesting.compareAndSet(true, false);
    }

    /**
     * Type 1 sets the seat's audioShown, which isUserMuted reads as muted, and other types clear
     * it. For the local user it also sets the host's mic state, may flip autoPlay with a toast,
     * and updates an open control dialog for that uid; the seat is then redrawn.
     */
    @Override
    public void onUserMuted(SevenUserMuteMsgContent data) {
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", "") + data);
        int index = findSeatIndexByUid(data.getUid());
        if (UserManager.instance.getUserId().equalsIgnoreCase(data.getUid())) {
            seatList.get(index).setAudioShow(data.getType() == 1);

            if (host != null) {
                ((AnchorRoomFragment) host).setMicState(data.getType() == 1);
            }
            // isself 0 with type 1 turns autoPlay off and with type 0 turns it back on; other
            // isself values leave autoPlay as it was.
            if (data.getIsself() == 0 && data.getType() == 1) {
                seatList.get(index).autoPlay = false;
                ToastCompat.showResToast(AppRuntime.context, R.string.hhjjrr, 0);
            } else if (data.getIsself() == 0 && data.getType() == 0) {
                seatList.get(index).autoPlay = true;
                ToastCompat.showResToast(AppRuntime.context, R.string.hhjjss, 0);
            }

            if (pendingInvite != null) {
                // The dialog changes only when it belongs to this uid and is showing: isself 0
                // sets its secondary flag from type, any other value toggles its state.
                if (pendingInvite.userId.equals(data.getUid()) && pendingInvite.isShowing()) {
                    if (data.getIsself() == 0) {
                        pendingInvite.setSecondaryFlag(data.getType() == 1);
                    } else {
                        pendingInvite.toggleState();
                    }
                }
            }
        } else {
            seatList.get(index).setAudioShow(data.getType() == 1);
        }

        if (audienceAdapter != null) {
            audienceAdapter.refreshSeat(index);
        }
    }

    @Override
    public void onSeatBusyChanged(int index, boolean busy, int flag) {
        // Only during a call and only for flag 1: the message index is mapped to a list position
        // with MessageSender.resolveSeatIndex against the host's index, that seat's busy flag is
        // set, and the emoji guide is recomputed.
        if (isCalling() && flag == 1) {
            if (seatList != null) {
                int position = MessageSender.resolveSeatIndex(index, seatList, roomInfo.index);
                seatList.get(position).busy = busy;
                audienceAdapter.refreshSeat(position);
                onSeatCountChanged(4);
            }
        }
    }

    @Override
    public void setContainerVisible(boolean visible) {
        ViewGroup container = containerView;
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSelfJoined(boolean autoSeat, int videoState) {
        // Without a seat recorded by onTimeTick or refreshLayout there is nothing to fill.
        if (pendingSeatIndex2 < 0) {
            return;
        }
        autoSeatSelected = autoSeat;
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", "") + pendingSeatIndex2);
        DebugLog.print(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The local user's seat entry is built from the current profile; shortId is the value
        // parseLongOrZero reads from shopUrl.
        VCallUser user = new VCallUser();
        user.userId = user.uid = UserManager.instance.getUserId();
        StringBuilder builder = new StringBuilder();
        long shortId = BackgroundUtils.Parsers.parseLongOrZero(UserManager.instance.getUser().shopUrl);
        user.shortId = TextHelper.appendLongAndString(builder, shortId, "");
        user.avatarUrl = user.face = UserManager.instance.getUser().note;
        user.avatarFrame = UserManager.instance.getUser().frameUrl;
        user.userName = user.nickname = UserManager.instance.getUser().nickname;
        user.online = UserManager.instance.getUser().isOnline();
        user.badge = UserManager.instance.getUser().badgeUrl;
        EmojiPreviewController emojiPreviewController = seatList.get(pendingSeatIndex2);
        emojiPreviewController.user = user;
        emojiPreviewController.running = true;
        // videoState 0 hides the seat's video; other values keep the seat's current hidden flag.
        if (videoState == 0) {
            emojiPreviewController.hidden = true;
        }
        audienceAdapter.refreshSeat(pendingSeatIndex2);
        if (host != null) {
            ((AnchorRoomFragment) host).setMicState(false);
        }
        StatsReporter statsReporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String userIdKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        statsReporter.addParam(userIdKey, userId == null ? "" : userId);
        String roomKey = StringDecoder.decode("", "");
        statsReporter.addParam(roomKey, roomId != null ? roomId : "");
        String shortIdKey = StringDecoder.decode("", "");
        String typeKey = com.android.billingclient.api.c_2.k(BackgroundUtils.Parsers.parseLongOrZero(UserManager.instance.getUser().shopUrl), statsReporter.params, shortIdKey, "", "");
        String inKey = TextHelper.putIntWithKey(3, statsReporter.params, typeKey, "", "");
        String callTypeKey = TextHelper.putIntWithKey(2, statsReporter.params, inKey, "", "");
        TextHelper.putIntAndRun(1, statsReporter.params, callTypeKey, statsReporter);
        // vcalling, the apply view state and lastCallTime are updated after the join is reported,
        // and onTokenReceived reverses them when the local seat is reset.
        vcalling = true;
        if (applyView != null) {
            applyView.setVcalling(true);
        }
        lastCallTime = System.currentTimeMillis();
        // The sound monitor starts only when skipCallTone is false; the constructor and release
        // both set it to true.
        if (!VCallUser.skipCallTone && host != null) {
            AnchorRoomFragment fragment = (AnchorRoomFragment) host;
            if (fragment.getLiveSession() != null) {
                fragment.getLiveSession().startSoundMonitor(100, new SoundVolumeForwarder(fragment));
            }
        }
        if (host != null) {
            int lastSeatBottom = super.getLastSeatBottom();
            ((AnchorRoomFragment) host).setLastSeatBottom(lastSeatBottom);
        }
        // From here on onSeatCountChanged leaves the emoji guide alone.
        closeMute = true;
    }

    @Override
    public void onUserJoined(int index, String uid, String nickname, int shortId, String face, long timestamp, boolean hidden, boolean online, String badge) {
        // The local user's own seat is filled by onSelfJoined, so a join carrying the local uid is
        // ignored here.
        if (UserManager.instance.getUserId().equalsIgnoreCase(uid)) {
            return;
        }
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", "") + index
                + StringDecoder.decode("", "") + nickname + StringDecoder.decode("", "") + uid);
        VCallUser user = new VCallUser();
        user.userName = user.nickname = nickname;
        user.avatarUrl = user.face = face;
        user.shortId = TextHelper.concatInt(shortId, "");
        user.userId = user.uid = uid;
        user.online = online;
        user.badge = badge;
        EmojiPreviewController emojiPreviewController = seatList.get(index);
        emojiPreviewController.running = true;
        emojiPreviewController.user = user;
        // Video stays hidden in voice rooms whatever the message's hidden flag says.
        emojiPreviewController.hidden = nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE || hidden;
        ((VcallSeatLayout) audienceAdapter.host).refreshItem(index);
        // The guide is recomputed after the seat is taken so it moves off this seat.
        if (emojiGuideEnabled) {
            onSeatCountChanged(1);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        user.toString();
    }

    /**
     * Resets each running, unlocked seat with a user, so the locked host seat keeps its user, then
     * redraws the whole grid once.
     */
    @Override
    public void resetAllSeats() {
        for (int i = 0; i < seatList.size(); i++) {
            EmojiPreviewController emojiPreviewController = seatList.get(i);
            if (emojiPreviewController != null && !emojiPreviewController.locked && emojiPreviewController.running && emojiPreviewController.user != null) {
                resetSeat(emojiPreviewController);
            }
        }
        ((VcallSeatLayout) audienceAdapter.host).refreshAll();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /**
     * Resets the seat of userId, redraws it, and dismisses that user's control dialog. When userId
     * is the local user and was seated, it also clears vcalling and permissionPending, reports the
     * time held, stops mixing and drops the sound listener when call tones are on, and gives the
     * host the new last-seat bottom.
     */
    @Override
    public void onTokenReceived(String userId) {
        int position = findSeatIndexByUid(userId);
        if (position != -1) {
            String message = androidx.browser.trusted.p_2.b("", "",
                    new StringBuilder()
                    .append(StringDecoder.decode("", ""))
                    .append(seatList.get(position)).append(StringDecoder.decode("", "")).append(userId));
            LogHolder.logTag(BaseVcallControl.TAG, message);
            resetSeat(seatList.get(position));
            audienceAdapter.refreshSeat(position);
        }
        if (pendingInvite != null && pendingInvite.userId.equals(userId)) {
            pendingInvite.dismiss();
        }
        // position was found before resetSeat ran, so it still tells whether the local user held a
        // seat.
        if (UserManager.instance.getUserId().equalsIgnoreCase(userId) && position != -1) {
            vcalling = false;
            permissionPending = false;
            DebugLog.print(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // Example: joined at 10,000 ms and reset at 70,000 ms reports 60,000; lastCallTime
            // then moves to the current time.
            long duration = System.currentTimeMillis() - lastCallTime;
            lastCallTime = System.currentTimeMillis();
            StatsReporter statsReporter = StatsReporter.fromName(StringDecoder.decode("", ""));
            String userIdKey = StringDecoder.decode("", "");
            String selfId = UserManager.instance.getUserId();
            statsReporter.addParam(userIdKey, selfId == null ? "" : selfId);
            String roomKey = StringDecoder.decode("", "");
            statsReporter.addParam(roomKey, roomId != null ? roomId : "");
            String shortIdKey = StringDecoder.decode("", "");
            String typeKey = com.android.billingclient.api.c_2.k(BackgroundUtils.Parsers.parseLongOrZero(UserManager.instance.getUser().shopUrl), statsReporter.params, shortIdKey, "", "");
            String inKey = TextHelper.putIntWithKey(3, statsReporter.params, typeKey, "", "");
            String callTypeKey = TextHelper.putIntWithKey(2, statsReporter.params, inKey, "", "");
            String durationKey = TextHelper.putIntWithKey(nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 2 : 1, statsReporter.params, callTypeKey, "",
                    "");
            statsReporter.params.put(durationKey, Long.valueOf(duration));
            statsReporter.report();
            if (applyView != null) {
                applyView.setVcalling(false);
            }
            if (!VCallUser.skipCallTone && host != null) {
                AnchorRoomFragment fragment = (AnchorRoomFragment) host;
                if (fragment.getLiveSession() != null) {
                    LiveSession session = fragment.getLiveSession();
                    BeautyParamReceiver mediaRoom = session.mediaRoom;
                    if (mediaRoom != null) {
                        mediaRoom.stopMixing();
                    }
                    session.soundListener = null;
                }
            }
            if (host != null) {
                int lastSeatBottom = super.getLastSeatBottom();
                ((AnchorRoomFragment) host).setLastSeatBottom(lastSeatBottom);
            }
        }
        if (emojiGuideEnabled) {
            onSeatCountChanged(2);
        }
    }

    @Override
    public void onRoomDetail(DynamicLayoutData roomInfo, LiveSession chatEngine) {
        // closeAudio is always false on this path.
        onRoomDetailWithFlag(roomInfo, false, chatEngine);
    }

    @Override
    public void setSeatLevel(int level) {
        // Looks up the host's seat by roomInfo3.appId and does nothing when it is not found.
        Pair pair = findSeatPairByUid(roomInfo3.appId);
        if (pair != null) {
            seatList.get((Integer) pair.first).level = level;
            audienceAdapter.refreshItem((Integer) pair.first);
        }
    }

    /**
     * Applies a new room layout: adds reset, non-busy seats up to the new count, moves the host
     * seat from the old index to the new one, locks only the new host index, rebinds each running
     * user's stream to its seat index, then stores the layout and passes it to the adapter and the
     * media engine. While the local user holds a seat it also renders a drawable frame at the self
     * position and applies crop sizes from ConfigManager.select.
     */
    @Override
    public void onRoomDetailWithFlag(DynamicLayoutData newRoomInfo, boolean closeAudio, LiveSession chatEngine) {
        if (roomInfo3 != null && chatEngine != null) {
            // closeAudio is passed to onUserStatus as its flag, only when both roomInfo3 and
            // chatEngine are present.
            onUserStatus(chatEngine, closeAudio);
        }
        int originIndex = roomInfo.index;
        int newIndex = newRoomInfo.index;
        // Example: 4 seats and a new count of 9 add 5 seats; the list is never shortened here.
        if (newRoomInfo.count > seatList.size()) {
            int missing = newRoomInfo.count - seatList.size();
            for (int i = 0; i < missing; i++) {
                EmojiPreviewController emojiPreviewController = new EmojiPreviewController(context);
                resetSeat(emojiPreviewController);
                emojiPreviewController.busy = false;
                BaseVcallControl.VCALL_NINE_TYPE type = BaseVcallControl.VCALL_NINE_TYPE.VOICE;
                seatList.add(emojiPreviewController);
            }
        }
        if (originIndex != newIndex) {
            // Example: host moving from index 0 to 2 on seats H, A, B, C: remove(0) gives A, B, C
            // and add(2) gives A, B, H, C.
            EmojiPreviewController emojiPreviewController = seatList.remove(originIndex);
            seatList.add(newIndex, emojiPreviewController);
            if (chatEngine != null) {
                chatEngine.setStreamVolume(emojiPreviewController.user.uid, newIndex);
            }
        }
        for (int i = 0; i < seatList.size(); i++) {
            EmojiPreviewController emojiPreviewController = seatList.get(i);
            // locked ends true only at the new host index, so resetAllSeats skips just that seat.
            emojiPreviewController.locked = newIndex == i;
            if (emojiPreviewController.running) {
                VCallUser user = emojiPreviewController.user;
                if (user != null && chatEngine != null) {
                    chatEngine.setStreamVolume(user.uid, i);
                }
            }
        }
        // roomInfo is replaced only after the move because originIndex was read from the old
        // layout.
        roomInfo = newRoomInfo;
        if (audienceAdapter != null) {
            audienceAdapter.setItems((ArrayList) seatList);
        }
        if (chatEngine != null) {
            BeautyParamReceiver mediaRoom = chatEngine.mediaRoom;
            if (mediaRoom != null) {
                FaceLayer faceLayer = mediaRoom.faceLayer;
                if (faceLayer != null) {
                    faceLayer.setOrientation(newRoomInfo.flag);
                }
                LivePusherBase engineMgr = mediaRoom.pusher;
                if (engineMgr != null) {
                    engineMgr.setDynamicLayoutData(newRoomInfo);
                }
            }
            if (vcalling) {
                Bitmap bmp = LMBitmapHelper.decodeResource(R.drawable.ddxxkk);
                if (bmp != null) {
                    chatEngine.renderFrame(bmp, Beam9DimensUtils.getSelfPosition(beamMode, false));
                }
                ConfigManager.VideoInfo2 videoinfo = ConfigManager.getInstance().select(8, false, false);
                if (videoinfo != null) {
                    // isNineMode is true only for a count of 2, which selects minWidth, minHeight
                    // and bitrate; any other count uses width, height and type.
                    boolean isNineMode = newRoomInfo.count == 2;
                    chatEngine.setCropRect(isNineMode ? videoinfo.minWidth : videoinfo.width, isNineMode ? videoinfo.minHeight : videoinfo.height,
                            isNineMode ? videoinfo.bitrate : videoinfo.type, 15, videoinfo.quality);
                }
            }
        }
        if (emojiGuideEnabled) {
            onSeatCountChanged(3);
        }
    }

    @Override
    public void refreshLayout() {
        // Refused with a toast when the local user already holds a seat in a running call, and
        // also on the no-call branch below.
        if (isCalling() && vcalling) {
            TextHelper.showToastApp(R.string.ffiirr, AppRuntime.application, 0);
            CommonHelper.logInfo(BaseVcallControl.TAG, StringDecoder.decode("", ""));
            return;
        }
        // Set before the call check, so it stays true even when no call is running.
        autoSeatSelected = true;
        if (isCalling()) {
            // The first empty seat becomes both the seat onSelfJoined fills and the seat
            // onVideoChanged requests.
            pendingSeatIndex2 = findFirstEmptySeat();
            requestedIndex = findFirstEmptySeat();//空的位置
            requestAudioPermission();
            reportVcallEvent(roomId, false, 35, nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, isCalling());
            if (isCalling()) {
                //连麦过程中申请连麦
                EventReporter.saveStatus(33, 1, roomId, 1);
            }
        } else {
            TextHelper.showToastApp(R.string.ffiirr, AppRuntime.application, 0);
            CommonHelper.logInfo(BaseVcallControl.TAG, StringDecoder.decode("", ""));
        }
    }

    /**
     * Applies call state type: unless dismissPending, sends a request with isRequest false for
     * seat 0; it always closes the control dialog and apply list and resets the apply view. When
     * the host is ready or absent it clears permissionPending, posts a system message for type 1
     * or for any other type outside lite mode, toasts it unless dismissPending, and unless
     * dismissPending clears busy on every seat.
     */
    @Override
    public void setIndexCallback(int type, VcallControl.IndexCallback indexCallback, boolean dismissPending) {
        callState = type;
        if (!dismissPending) {
            sendJoinRequest(false, type, 0);
        }
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + dismissPending);
        boolean isReady = host != null ? ((AnchorRoomFragment) host).isReady() : true;
        if (pendingInvite != null) {
            pendingInvite.dismiss();
            pendingInvite = null;
        }
        if (applyListControl != null) {
            applyListControl.dismissDialog();
        }
        if (applyView != null) {
            applyView.showDefault();
        }
        if (isReady) {
            permissionPending = false;
            if (type == 1) {
                if (host != null) {
                    String info = UiHelper.getInstance().getString(R.string.ffiiqq);
                    ((AnchorRoomFragment) host).addMessage(new SystemMsgContent(info));
                    if (!dismissPending) {
                        ToastCompat.showToast(AppRuntime.context, info, 1000);
                    }
                }
            } else {
                if (host != null && !CommonsSDK.isLiteMode()) {
                    String info = UiHelper.getInstance().getString(R.string.ffiizz);
                    ((AnchorRoomFragment) host).addMessage(new SystemMsgContent(info));
                    if (!dismissPending) {
                        ToastCompat.showToast(AppRuntime.context, info, 1000);
                    }
                }
            }
            if (!dismissPending) {
                for (int i = 0; i < seatList.size(); i++) {
                    EmojiPreviewController emojiPreviewController = seatList.get(i);
                    emojiPreviewController.busy = false;
                    // Running seats are not redrawn here; only seats without a user show the busy
                    // change.
                    if (!emojiPreviewController.running) {
                        audienceAdapter.refreshSeat(i);
                    }
                }
            }
        }
    }

    @Override
    public void onTimeTick(int index, long time) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // onSelfJoined later fills this seat.
        pendingSeatIndex2 = index;
    }

    @Override
    public void setSeatSpeaking(boolean hasSpeakPermission, String targetAppId) {
        int index = findSeatIndexByUid(targetAppId);
        if (index >= 0) {
            EmojiPreviewController emojiPreviewController = seatList.get(index);
            if (emojiPreviewController != null) {
                // hidden follows hasSpeakPermission directly on the matching running seat.
                emojiPreviewController.hidden = hasSpeakPermission;
                audienceAdapter.refreshItem(index);
            }
        }
    }

    @Override
    public void pauseCall() {
        // Does nothing while the host's panel container is visible. Otherwise it hides the gift
        // panel, sends authorized users to the invite screen, reports event type 12, and either
        // opens the apply list when a request is pending or the local user is seated, or asks for
        // audio permission.
        if (host != null) {
            ViewGroup group = ((AnchorRoomFragment) host).panelContainer;
            if (group != null && group.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        if (host != null) {
            AnchorRoomFragment fragment = (AnchorRoomFragment) host;
            if (fragment.isFragmentAlive()) {
                fragment.hideGiftPanel();
            }
        }
        if (UserManager.instance.isAuthorized()) {
            if (context instanceof Activity) {
                InviteLauncher.launchInvite((Activity) context, StringDecoder.decode("", ""));
            }
            return;
        }

        reportVcallEvent(roomId, false, 12, nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, isCalling());

        if (permissionPending || vcalling) {
            applyListControl.showDialog();
        } else {
            requestAudioPermission();
        }
    }

    @Override
    public void clearPendingSeat() {
        pendingSeatIndex2 = -1;
    }

    public void requestAudioPermission() {
        LogHolder.logTag(BaseVcallControl.TAG, StringDecoder.decode("", ""));
        // Marks the request as pending, hides the activity's panel, asks the host activity for
        // PermissionUtils.PERMISSIONS_SENSORS with request code 7 and reports event type 13;
        // context must be a LiveRoomActivity or the cast throws.
        permissionPending = true;
        ((LiveRoomActivity) context).controller.setPanelShown(false);
        if (host != null) {
            ActivityCompat.requestPermissions(((AnchorRoomFragment) host).hostActivity, PermissionUtils.PERMISSIONS_SENSORS, 7);
        }
        reportVcallEvent(roomId, false, 13, nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, isCalling());
    }

    @Override
    public void onViewReady() {
    }

    /**
     * Every use of the host field that calls into it casts it to AnchorRoomFragment.
     */
    public interface NineBeamHost {
    }
}
