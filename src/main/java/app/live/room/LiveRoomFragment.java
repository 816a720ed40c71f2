/*
 * Base fragment for a live room page; each subclass supplies the layout id and the view setup.
 * onCreate registers the fragment with the event bus and a user-state listener, and onDestroy
 * removes both, releases the sound player and takes down the music panel. The music selection
 * panel needs storage permission first: showBottomPanel asks for it with request code 14, and
 * onRequestPermissionsResult opens the panel again once it is granted. Before the gift dialog
 * opens, showGiftDialog picks its target from the video-call user or the team PK selected player.
 * Listeners post their UI work to uiHandler instead of touching views directly.
 */
package app.live.room;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.AppRuntime;
import app.bridge2.PermissionUtils;
import app.chat.send.ErrorHandler;
import app.chat2.ChatInfoLoader;
import app.chat6.LetterMsgHandler;
import app.dialog.config.ShareParams;
import app.dialog10.HttpRequester;
import app.dialog11.LayoutCell;
import app.gift.anim.SoundPlayer;
import app.live.ui3.VCallHostDialog;
import app.net.json.SessionHolder;
import app.net.json.Settings2;
import app.player.BeautyParamReceiver;
import app.report4.AppUtils;
import app.request2.RoomEnterRequest;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.net.json.DialogFactoryProvider;
import app.util8.ToastCompat;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.download.Mp3DownloadMgr;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.activity.dialog.UploadSession;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.GiftSelectedInfo;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.tallavik.immsgmodel.NameTailLightBean;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.Interact2MsgContent;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.valnelor.video.chat.presenter.roomlevel.RoomEmotionDialog;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.List;

import app.layout.DynamicLayoutData;

import live.music.MusicPlayer;
import live.music.MusicSelectFragment;
import live.music.MusicUtils;

import live.room.GameItem;
import live.room.LiveRoomActivity;

import app.net3.RoomInfo;
import app.net3.UserManager;

import events.EventBus;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses must provide initViews and getLayoutId, which onCreateView calls the first time it
 * inflates the page.
 */
public abstract class LiveRoomFragment extends AudioChatBaseFragment {
    public static final int     DEFAULT_FLAG = 0;
    /**
     * The permissions parameter of onRequestPermissionsResult has the same name and hides this
     * field, so that method never reads it.
     */
    public              String[] permissions;
    /**
     * When the connection listener sees state 2, this is set to UserManager's current user just
     * before onRoomLeave runs.
     */
    public RoomInfo                 roomInfo4;

    /**
     * While true, setLoadingVisible2 does nothing at all: it builds no dialog proxy and skips the
     * parent call.
     */
    public boolean isClosing;
    /** Set when the verify message puts the live under audit (LiveVerifyController). */
    public boolean auditing;
    /** Whether the team PK is ready for gifts to a chosen player (RoomMenuActionHandler reads it, isPkReady answers from it). */
    public final AtomicBoolean pkReady = new AtomicBoolean();

    /**
     * Built on the first showBottomPanel and reused after that; releaseBottomPanel removes it from
     * the child fragment manager but keeps this reference.
     */
    public  MusicSelectFragment  bottomPanelFragment;
    public  LiveRoomFragment2.ChatControlListener lifecycleCallback;
    public  ChatInfoLoader                        chatController2;
    public  RoomEmotionDialog                     emotionDialog2;
    public  int      retryCount         = 3;
    /**
     * Tracks the eeqqee container: showBottomPanel sets it when it makes the container VISIBLE,
     * and releaseBottomPanel clears it when it hides the container with GONE.
     */
    public  boolean  isBottomPanelShown = false;
    public  boolean                               isSwitching    = false;
    public  int                                   sourceType;
    // what the live room activity hands the page when it sets it up (the user's country, the anchor role, whether it is a
    // host room, whether the live resumes, the user's name tail light, the activity's http requester)
    public  String                                countryCode;
    public  int                                   anchorRole;
    public  boolean                               hostRoom;
    public  boolean                               resumeLive;
    public  NameTailLightBean                     badge;
    public  HttpRequester                         httpRequester;
    // the room's rank config, as the rank presenter's config request hands it (app.legion.TaggedObserver)
    public  com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo alveRelConfigInfo;
    /**
     * Registered in onCreate and removed in onDestroy. The state test runs inside the posted
     * runnable, so every change costs one post, but only state 2 leaves the room.
     */
    public  UserManager.UserStateListener         connectionListener = new UserManager.UserStateListener() {
        @Override
        public void onStateChanged(final int state) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Any state other than 2 returns without touching roomInfo4 or leaving the
                    // room.
                    if (state != 2) {
                        return;
                    }
                    // The order matters: roomInfo4 is already refreshed when onRoomLeave is
                    // called.
                    roomInfo4 = UserManager.instance.getUser();
                    onRoomLeave();
                }
            });
        }
    };
    /**
     * playBackgroundMp3 creates this; onDestroy releases it and sets it back to null.
     */
    public SoundPlayer                         mp3Player          = null;
    /**
     * When this is set, initBackMusic gives its pusher to the music player as the live service;
     * when it is null the player gets no live service.
     */
    public BeautyParamReceiver                          liveComponent      = null;
    /**
     * Only onLetterMsg does anything; every other callback ignores its message, and the two that
     * return an int both return 2.
     */
    public LetterMsgHandler                             letterListener     = new LetterMsgHandler() {

        @Override
        public void onLetterMsg(final LetterMsg msg) {
            // A letter with messageCode 2 is dropped before any UI work is posted.
            if (msg.messageCode == 2) {
                return;
            }

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On the UI handler, cell 12 of the panel is refreshed and the overlay is
                    // shown.
                    cellPanel.refreshVisibility(12);
                    updateOverlayVisibility(true);
                }
            });
        }


        @Override
        public void onGroupMsg(GroupMsg next) {
        }

        @Override
        public void onSysMsg(LetterSysMsgContent sysMsg) {
        }

        @Override
        public void onUserInfo(UserInfo sender, RoomEnterRequest msg) {

        }

        @Override
        public void onDordeVexReward(DordeVexRewardMsgContent msg) {

        }

        @Override
        public int onChargePrize(ChargePrizeMsgContent prizeMsg) {
            return 2;
        }

        @Override
        public void onNotification(BaseNotificationMsgContent msg) {

        }

        @Override
        public void onNvipTools(NVIPToolsMsgContent msg) {

        }

        @Override
        public void onTeamPkInvite(TeamPKUpLiveInviteMessage msg) {

        }

        @Override
        public void onSelviTecInvite(SelviTecInviteConnectBeamMessage msg) {

        }

        @Override
        public int onSittingReward(SittingRewardMsgContent chargePrizeMsgContent) {
            return 2;
        }

        @Override
        public void onInviteNewUser(InviteNewUserEventMessage msg) {

        }
    };
    /**
     * Kept as a field so scheduleRefresh always posts this same Runnable, which runs refreshData.
     */
    public Runnable                                 delayedRefresh     = new Runnable() {
        @Override
        public void run() {
            refreshData();
        }
    };
    public  UploadSession.SessionCallback         dialogCallback     = new UploadSession.SessionCallback() {
        @Override
        public void onUploaded(String url) {
            // A null or empty url leaves roomInfo.downloadUrl as it was.
            if (!TextUtils.isEmpty(url)) {
                roomInfo.downloadUrl = url;
            }
        }

        @Override
        public void onLoadingChanged(boolean finished) {
            // true shows the activity's exit confirm dialog, and false calls requestStop(true,
            // false) on the activity; in both cases a message record is saved afterward.
            if (finished) {
                ((LiveRoomActivity) hostActivity).showExitConfirmDialog();
            } else {
                ((LiveRoomActivity) hostActivity).requestStop(true, false);
            }

            ChatUtils.saveMessageRecord(getTitle(), 3, 0, 2, 1);
        }
    };

    public void scheduleRefresh() {
        // Waits 1000 ms once ChatUtils is initialized and 100 ms before that. Each call adds
        // another post and leaves earlier posts in place.
        long delay = ChatUtils.initialized ? 1000 : 100;
        uiHandler.postDelayed(delayedRefresh, delay);
    }

    public void updateSeatVisibility() {
        // Returns without change if the panel, cell 22 or the cell's view is missing.
        if (cellPanel == null) {
            return;
        }
        LayoutCell cell = cellPanel.getCell(22);
        if (cell == null || cell.cellView == null) {
            return;
        }
        View seat = cell.cellView.findViewById(R.id.eeoooo);
        // The seat is VISIBLE in landscape or fullscreen and INVISIBLE otherwise, so it still
        // takes up layout space when hidden.
        boolean shouldShow = landscape || fullscreen;
        seat.setVisibility(
                shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showBottomPanel() {
        // Storage permission comes first: if any of it is missing, the request goes out with code
        // 14, and onRequestPermissionsResult matches that code to call this method again.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    PermissionUtils.PERMISSIONS_STORAGE,
                    14);
            return;
        }
        // If another panel is showing or a send is in progress, a toast is shown and the panel
        // does not open.
        boolean isOverlayShowing = isPanelShowing()
                || isSending();
        if (isOverlayShowing) {
            ToastCompat.showResToast(AppRuntime.getContext(),
                    R.string.ddxxmm,
                    Toast.LENGTH_SHORT);
            return;
        }
        Analytics.logEvent(1638);
        // initBackMusic runs before the panel is built, so musicPlayer is set by the time the
        // panel's player is assigned.
        initBackMusic();
        // Only the first call builds the fragment; later calls show the same instance again.
        if (bottomPanelFragment == null) {
            MusicSelectFragment bottomPanelFragment = new MusicSelectFragment();
            MusicPlayer.log(StringDecoder.decode("", ""));
            this.bottomPanelFragment = bottomPanelFragment;
            bottomPanelFragment.pickListener = new MusicSelectFragment.PickListener() {
            };
        }
        bottomPanelFragment.player = musicPlayer;
        // replace puts the panel into the eeqqee container, and commitAllowingStateLoss lets the
        // commit go through even after the state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.eeqqee, bottomPanelFragment)
                .commitAllowingStateLoss();
        contentView.findViewById(R.id.eeqqee)
                .setVisibility(View.VISIBLE);
        isBottomPanelShown = true;
    }

    @Override
    public boolean isLiveRunning() {

        // True only when getScreenMode returns 11.
        return getScreenMode()
                == 11;
    }

    @Override
    public void initAnchorDialog(ShareParams param) {
        // The parent sets up anchorDialogControl first, and the values set here then override it:
        // the current user id as content, dialogGravity, no cancel by back or outside touch, and a
        // close button.
        super.initAnchorDialog(param);
        anchorDialogControl.content = UserManager.instance.getUserId();
        anchorDialogControl.gravity = dialogGravity;
        anchorDialogControl.cancelable = false;
        anchorDialogControl.canceledOnTouchOutside = false;
        anchorDialogControl.showClose = true;
    }

    @Override
    public MusicPlayer getEmojiHolder() {
        // initBackMusic builds the player on first use, so this returns a built music player.
        initBackMusic();
        return musicPlayer;
    }

    @Override
    public void updateDialogState(boolean hostDialog, boolean activeVcall, GameItem item) {
        // A single VCallHostDialog is kept and reused; if it is already showing, it is dismissed
        // before the new extras are set. The parent call runs afterward, whether or not hostDialog
        // is true.
        if (hostDialog) {
            if (vcallHostDialog == null) {
                vcallHostDialog = new VCallHostDialog();
            }
            if (vcallHostDialog.isShowing()) {
                vcallHostDialog.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode("", ""), item);
            // isPrivatePayEnabled returns false when no private pay controller can be reached.
            bundle.putBoolean(StringDecoder.decode("", ""), isPrivatePayEnabled());
            bundle.putBoolean(StringDecoder.decode("", ""), activeVcall);

            vcallHostDialog.setExtras(bundle);
        }
        super.updateDialogState(hostDialog, activeVcall, item);
    }

    @Override
    public void onLiveVideoStop(LiveVideoStopMsgContent content) {
        // Ignored once the activity is gone. Otherwise only a LiveRoomActivity host is asked to
        // stop, with stopLive(0, true, 0, false).
        if (!isActivityAlive()) {
            return;
        }
        if (hostActivity != null &&
                hostActivity instanceof LiveRoomActivity) {
            ((LiveRoomActivity) hostActivity)
                    .stopLive(0, true, 0, false);

        }
    }

    @Override
    public void setLoadingVisible2(boolean isShow) {
        // Does nothing, not even the parent call, while chat is blocked or the page is closing.
        if (!shouldBlockChat() && !isClosing) {
            if (isShow) {
                // Any existing proxy is dismissed and dropped before a new one is built, so at
                // most one is held.
                if (dialogProxy != null) {
                    dialogProxy.dismiss();
                    dialogProxy = null;
                }
                // The session held by SessionHolder must implement DialogFactoryProvider, or this
                // cast throws.
                dialogProxy = ((DialogFactoryProvider) SessionHolder.getInstance()
                        .session).createFragment(UserManager.instance.getUser(), roomInfo);
            }
            super.setLoadingVisible2(isShow);
        }
    }

    @Override
    public boolean isLoggedIn() {
        // True only for a LiveRoomActivity host whose liveMode is 10; any other host gives false.
        return hostActivity instanceof LiveRoomActivity &&
                ((LiveRoomActivity) hostActivity).liveMode == 10;
    }

    @Override
    public void resetChatState() {
        // Records 102 when there are no unread tips and 101 otherwise. The user id is passed
        // twice, and gameKey is empty when roomInfo is null.
        int curState = giftTipView.getUnreadNum() == 0 ? 102 : 101;
        String uid = UserManager.instance.getUserId();
        String userId = UserManager.instance.getUserId();
        String gameKey = roomInfo != null ? roomInfo.gameKey : "";
        AppUtils.putRecordFields(2,
                curState, 1, uid, userId,
                gameKey);
    }

    /**
     * Builds the shared music player only once; while musicPlayer stays set, later calls do
     * nothing. The pusher's back-music callback is attached only when the component is ready and
     * the fragment is added, so a player built before that point never gets the callback from
     * here.
     */
    public final void initBackMusic() {
        if (musicPlayer == null) {
            MusicPlayer player = new MusicPlayer();
            musicPlayer = player;
            BeautyParamReceiver liveComponent = this.liveComponent;
            player.liveService = liveComponent != null ? liveComponent.pusher : null;
            player.listener = new MusicUtils.MusicUtilsCallback() {
            };
            if (liveComponent != null) {
                if (liveComponent.isReady() && isAdded()) {
                    this.liveComponent.pusher.setLiveBackMusicCallBack(musicPlayer);
                }
            }
        }
    }

    @Override
    public void refreshLayout() {
        // Reloads everything through chatInfoLoader; does nothing when the loader is null.
        if (chatInfoLoader != null) {
            chatInfoLoader.reloadAll(true, 0);
        }
    }


    public void showGiftDialog(boolean isDismiss, int page, VCallUser vcallUser,
                               GiftSelectedInfo selectedInfo, Settings2 settings2) {
        // Returns early without a room, a live activity or a gift controller.
        if (roomInfo == null) {
            return;
        }
        if (!isActivityAlive() || giftController == null) {
            return;
        }

        if (!isDismiss) {
            // The video-call user becomes the target in vcall mode or liveMode 10, but only when a
            // user is passed. Otherwise the target is the team PK selected player when PK is
            // active and ready, and no target in every other case.
            if ((isVCallMode() || isLoggedIn()) && vcallUser != null) {
                SendGiftTargetInfo info = new SendGiftTargetInfo(vcallUser.userId, roomId2,
                        vcallUser.avatarUrl, vcallUser.userName, "", roomId4, CommonsSDK.GiftType.VCALL);
                giftController.targetInfo = info;
                // Only vcall mode attaches the vcall control's gift callback; in liveMode 10 the
                // controller keeps whatever callback it already had.
                if (isVCallMode()) {
                    if (vcallControl != null) {
                        giftController.setCallback(vcallControl.getGiftCallback());
                    }
                }
            } else {
                if (teamPkControl != null && isTeamPkActive() && isPkReady()) {
                    giftController.setTarget(teamPkControl.selectedPlayer);
                } else {
                    giftController.setTarget(null);
                }
            }
        }

        // Once the target is set, page -1 shows the dialog with the passed selection and settings,
        // and any other page opens at that page. For example, showVCallGiftDialog(false, user)
        // arrives here with page -1 and null selection and settings, so both are cleared before
        // the dialog shows.
        if (isDismiss) {
            giftController.dismiss();
        } else if (page == -1) {
            // no page given: open with the passed selection
            giftController.selectedInfo = selectedInfo;
            giftController.settings = settings2;
            giftController.show(getChildFragmentManager(), ErrorHandler.DIALOG_TAG);
        } else {
            giftController.showAt(getChildFragmentManager(), page, -1);
        }
    }


    public void showVCallGiftDialog(boolean showDialog, VCallUser vCallUser) {
        // The flag goes in as isDismiss: true closes the dialog, and false opens it at page -1
        // with no selection or settings.
        showGiftDialog(showDialog, -1, vCallUser, null, null);
    }

    public PrivatePayLiveController getPrivatePayController() {
        // Returns null unless the fragment's activity is a LiveRoomActivity; this includes the
        // case where the fragment is not attached and getActivity is null.
        if (getActivity() instanceof LiveRoomActivity) {
            return ((LiveRoomActivity) getActivity()).liveController;

        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the parent handles a result, it is passed to the dialog proxy that
        // setLoadingVisible2 last built, if there is one.
        LMDialogFragmentProxy dialogProxy = this.dialogProxy;
        if (dialogProxy != null) {
            dialogProxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initState runs before the fragment registers with the event bus and the user listener;
        // onDestroy undoes both registrations.
        initState();
        EventBus.getInstance().register(this);
        UserManager.instance.addListener(connectionListener);
        hostFlag = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page is inflated only once and later calls return the same contentView, so initViews
        // runs once for each fragment instance.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            rootView = contentView;
            if (keyboardWatcher != null) {
                keyboardWatcher.rootView = contentView;
            }
            initViews();

            // A layout listener is added only while contentHeight is still unknown, that is, zero
            // or less.
            if (contentHeight <= 0) {
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
            }
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mp3Player is released before it is set to null; musicPlayer is only set to null.
        if (mp3Player != null) {
            mp3Player.release();
            mp3Player = null;
        }

        if (musicPlayer != null) {
            musicPlayer = null;
        }
        UserManager.instance.removeListener(connectionListener);
        // releaseBottomPanel reads contentView, so it has to run while contentView is still set.
        releaseBottomPanel();
        EventBus.getInstance().unregister(this);
    }

    abstract void initViews();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 14, sent by showBottomPanel, is handled: if the permission is now granted the
        // panel opens again, and if it is still missing the permission dialog is shown with
        // request 291.
        switch (requestCode) {
            case 14: {
                if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                    showBottomPanel();
                } else {
                    PermissionUtils.showPermissionDialog(getActivity(), permissions,
                            false, 291, null);
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onInteract2(Interact2MsgContent interact2MsgContent) {
        // Skipped when there is no hint manager or while input is shown.
        if (hostVCallHintManager == null) {
            return;
        }

        if (isInputShown()) {
            return;
        }

        HostVCallHintManage hintManager = hostVCallHintManager;
        boolean guestAgreed = interact2MsgContent.isGuestAgreed();
        boolean guestRefused = interact2MsgContent.isGuestRefused();
        // A hint appears only when the guest refused and did not agree; an agree message shows
        // nothing here.
        if (!guestAgreed && guestRefused) {
            hintManager.showHint(HostVCallHintManage.HostVCallHintType.SQ_HOST_APPLY_AUDIENCE_DISACCEPT);
        }
    }

    @Override
    public void showTeamPk() {
        if (!isActivityAlive()) {
            return;
        }
        // A non-null host is cast to LiveRoomActivity and asked to stop with stopLive(6, false, 0,
        // false).
        if (hostActivity != null) {
            ((LiveRoomActivity) hostActivity).stopLive(6, false, 0, false);

        }
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent content) {
    }

    public boolean onCommandIntercepted(String command) {
        // Returns false for every command, so no command is intercepted here.
        return false;
    }

    /**
     * Hides the container with GONE and clears the flag. The fragment reference is kept, so the
     * next showBottomPanel reuses it.
     */
    public void releaseBottomPanel() {
        if (bottomPanelFragment == null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .remove(bottomPanelFragment).commitAllowingStateLoss();
        contentView.findViewById(R.id.eeqqee)
                .setVisibility(View.GONE);
        isBottomPanelShown = false;
    }

    public void showDrareLiaDialog() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The field allows only one dialog at a time: no new dialog opens until dismiss or cancel
        // sets the field back to null.
        if (newUpDrareLiaDialog != null) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }

        NewUpDrareLiaDialog dialog = new NewUpDrareLiaDialog(roomInfo, roomId4);
        newUpDrareLiaDialog = dialog;
        // Both dismiss and cancel clear the field, so either way the next call can open a new
        // dialog.
        dialog.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                newUpDrareLiaDialog = null;
            }
        };
        dialog.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                newUpDrareLiaDialog = null;

            }
        };
        // The RoomCallback is built around this fragment.
        dialog.callback = new app.live.room.RoomCallback(this);
        dialog.show2(getChildFragmentManager(), StringDecoder.decode("", ""));
        trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public void openDrareLia() {
        showDrareLiaDialog();
        // Event 1668 is logged even when showDrareLiaDialog returned early.
        Analytics.logEvent(1668);
    }

    public boolean isPrivatePayEnabled() {
        PrivatePayLiveController privatePayController = getPrivatePayController();
        // Returns false when no private pay controller can be reached.
        if (privatePayController != null) {

            return privatePayController.disabled;
        }
        return false;
    }

    public void refreshData() {

    }

    @Override
    public void teardown() {

    }

    @Override
    public void setItems(List<Object> messages) {
        // Passes the list to chatInfoLoader.reloadKeys; ignored when the loader is null.
        if (chatInfoLoader != null) {
            chatInfoLoader.reloadKeys(messages);
        }
    }

    public boolean isPkReady() {
        // Reads the AtomicBoolean, which can be set from any thread without extra locking.
        return pkReady.get();
    }

    public boolean isVCallMode() {
        return hostActivity instanceof LiveRoomActivity &&
                ((LiveRoomActivity) hostActivity).liveMode == 8;
    }

    @Override
    public RoomInfo getRoomInfo() {
        // Built from UserManager's current user, not from the roomInfo field.
        return UserManager.instance.getUser().clone();
    }

    @Override
    public HostVCallHintManage getHintManager() {
        return hostVCallHintManager;
    }

    abstract int getLayoutId();

    /**
     * initState is the only one of these empty hooks that the shown code calls, from onCreate,
     * before the fragment registers its listeners.
     */
    public void initState() {

    }

    public void onPrepare() {

    }

    public void initLiveLayout() {

    }

    public void resetState() {

    }

    public void onStateChanged(int state) {

    }

    public void onRoomEvent(String event, String info) {

    }

    public void onPanelEvent(int event, boolean show, DynamicLayoutData data) {

    }

    public void playBackgroundMp3() {
        // Each call builds a new SoundPlayer and prepares it from the absolute path of the file
        // Mp3DownloadMgr returns; onDestroy releases whichever player is held last.
        mp3Player = new SoundPlayer(StringDecoder.decode("", ""));
        String path = Mp3DownloadMgr.INSTANCE.getFile(StringDecoder.decode("", "")).getAbsolutePath();
        mp3Player.prepare(path);
        // delayed start message for the player's handler
        if (mp3Player.handler != null) {
            // If the player has no handler, nothing is posted after prepare.
            mp3Player.handler.sendEmptyMessageDelayed(2, 300L);
        }
    }
}
