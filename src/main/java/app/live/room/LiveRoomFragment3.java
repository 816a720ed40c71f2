package app.live.room;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;
import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import app.anim2.GiftListFragment;
import app.telnevel.data.TelneVelInfo;
import app.chat.send.ErrorHandler;
import app.chat2.ChatInfoLoader;
import app.chat2.LiveVerifyController;
import app.chest.TreasureBoxController;
import app.config6.LiveSession;
import app.dialog10.LevelUpDialogManager;
import app.launch.WebViewDialog;
import app.dialog11.CellPanel;
import app.dialog11.RefreshNotifier;
import app.dialog4.LeaderBoardInfo;
import app.dialog5.ImagePreviewDialog;
import app.dialog5.ParseStatsView;
import app.dialog5.TouchInterceptLayout;
import app.dialog5.TouchRegionLayout;
import app.gift.anim.DanmakuManager;
import gift.panel.GiftPanelDialog;
import app.gift3.AnimationState;
import app.live.ui3.VCallHostDialog;
import cover.CoverInfo;
import app.pet.ui.PetDialog;
import app.pet.ui.PetDialogFragment;
import com.app.languagetips.LanguageHobbyTipsPresenter;
import com.valnelor.video.chat.ChestManager;
import app.recharge.ChargeLauncher;
import app.recording.LivePusherBase;
import app.report4.DialogRequest;
import app.report4.GalleryImageSaver;
import app.tabs.RankPresenter;
import live.feed.ItemInfo;
import app.util8.ToastCompat;
import app.task.TaskBonusHelper;
import app.vcall.ninebeam.VcallControl;
import app.widget5.AnimatedImageView;
import app.widget5.LabelImageView;
import chatroom.ChatPanelFragment;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.live.activity.dialog.UploadSession;
import com.hl.livesdk.ChatFraSdk;
import com.hl.livesdk.ITaskUpLivePresenter;
import com.hl.livesdk.ITaskWatchLivePresenter;
import com.hl.user.dialog.AnchorBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.bonus.gold.BoxActiveResultDialog;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.guide.GuideState2;
import app.guide.SpeakGuideView;
import app.launch.DialogPanel;
import app.live.msg.GiftActionMessage;
import app.live.msg.HostActionMessage;
import com.valnelor.video.chat.guide.GuideStateObservable;
import com.valnelor.video.chat.manager.dialog.IDialogManager;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;
import com.valnelor.video.chat.presenter.GarriTia.IGarriTiaPresenter;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.audiobase.ILiveAudioBasePresenter;
import com.valnelor.video.chat.presenter.diamond.ILiveDiamondPresenter;
import com.valnelor.video.chat.presenter.guard.IElbeBexPresenter;
import com.valnelor.video.chat.presenter.host.ILiveHostPresenter;
import com.valnelor.video.chat.presenter.official.ILiveOfficialPresenter;
import com.valnelor.video.chat.presenter.officialhost.ILiveOfficialHostPresenter;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter;
import com.valnelor.video.chat.presenter.recommend.ILiveRecommendPresenter;
import com.valnelor.video.chat.presenter.treasurebox.ICommonTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.treasurebox.hosttask.IHostTaskTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.treasurebox.lucky.ILuckyTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.wishlist.IWishListPresenter;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.host.VCallUser;
import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;
import game.PlayRequestManager;
import java.util.ArrayList;
import java.util.List;
import keyboard.KeyboardWatcher;
import live.music.MusicPlayer;
import live.room.GameItem;
import live.viewer.ViewerCountPresenter;
import lx.HintPopupWindow;
import android.graphics.Rect;
import chatpage.ChatPageView;
import com.valnelor.video.chat.filpperright.presenter.IFlipperDecoratePresenter;
import com.valnelor.video.chat.presenter.common.LiveType;
import app.dialog.config.DialogConfig;
import app.dialog.config.ShareParams;
import app.net.json.Settings2;
import app.net3.RoomInfo;
import app.request2.RoomEnterRequest;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.livesdk.GiftSelectedInfo;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import io.rong.imlib.model.MessageContent;
import app.dialog5.GiftEntryView;
import com.valnelor.video.chat.presenter.vote.LMLiveVotePresenter;
import com.valnelor.video.chat.presenter.treasury.TreasuryViewDialog;
import com.valnelor.video.chat.gift_v2.giftdialog.BlindBoxBufferDialog;

/**
 * The base of the live room's chat fragments: the room's state (room, anchor, session), its panels and presenters,
 * and what the room's listeners, tasks and dialogs call on the fragment.
 */
public abstract class LiveRoomFragment3 extends ChatFraSdk implements ChatPageView, ImagePreviewDialog.PreviewListener,
        ChatMessageListController.ChatActionListener {
    public static final String LOG_TAG = LiveRoomFragment3.class.getSimpleName();
    // the page's portrait mode (ObsSceneRankPresenter keeps 0 for landscape)
    public static final int DEFAULT_ORIENTATION = 1;
    public static final String TAG = LiveRoomFragment3.class.getSimpleName();
    public static int TYPE;
    /** Read by the magic-reward message's click (MagicRewardClickListener); nothing sets it in the tree. */
    public static String GROUP_GIFT_BAR;
    public ActPresenter actPresenter;
    public DialogRequest animHost;
    public List<Object> adminMessages = new ArrayList<>();
    public PlayRequestManager actionHandler;
    public BoxActiveResultDialog activeDialog;
    public Activity activity;
    public AnchorBaseDialog anchorDialog;
    public DialogConfig anchorDialogControl;
    public String anchorName;
    public String[] announcements;
    public String answerId;
    public int audienceCount;
    public ILiveAudioBasePresenter audioBasePresenter;
    /** The callback of the blind box's web panel (BlindBoxBufferClickListener opens it with this). */
    public DialogPanel.Callback bubbleListener;
    public int bonusCount;
    public int bonusTotal;
    public ViewerCountPresenter blindBoxPanel;
    public LeaderBoardInfo boostTask;
    public View bottomBarPresenter;
    public ViewGroup bottomPanel;
    public View bottomShadow;
    public View bottomView;
    public View boxView;
    public String cachedId;
    public String cachedText;
    public String cachedTextI;
    public ChestManager chatPresenter2;
    public ChestManager chestManager;
    public boolean canShowH5;
    /** Whether the room takes a task's push (the act presenter asks before it shows one). */
    public boolean canAcceptTaskPush;
    public CellPanel cellPanel;
    public ChargeLauncher.ChargeListener chargeListener;
    public LiveRoomFragment2.ChatControlListener chatControlListener;
    public ChatPanelFragment chatFragment;
    public ChatInfoLoader chatInfoLoader;
    public ViewGroup chatLayout;
    public ICommonTreasureBoxPresenter commonTreasureBoxPresenter;
    public FrameLayout containerLayout2;
    public ViewGroup containerView;
    public int contentHeight;
    public View contentView;
    /** The panel's content container that the room's root view holds while a panel shows it. */
    public ViewGroup contentContainer2;
    public Activity context;
    public RankPresenter countProvider;
    public CellPanel countdownController;
    public int counterX2;
    public int counterY2;
    public CoverInfo coverInfo;
    public GameItem currentRoomInfo;
    public DanmakuManager danmakuManager;
    public DanmakuManager danmakuView;
    public int defaultMode;
    public boolean dialogDismissed;
    public int dialogGravity;
    public BaseDialog dialogHelper3;
    public DialogRequest dialogHost;
    public IDialogManager dialogManager;
    public LMDialogFragmentProxy dialogProxy;
    public ILiveDiamondPresenter diamondPresenter;
    public boolean dismissedFlag;
    public boolean enabled;
    public LMDialogFragmentProxy extraDialog;
    public ErrorHandler errorHandler;
    public boolean featureEnabled;
    public View fixedGiftContainer;
    public GiftEntryView fixedGiftView;
    public String feedId;
    public FirstRechargeBaseController firstRechargeController;
    public IFlipperDecoratePresenter flipperDecoratePresenter;
    public AnimatedImageView floatingView;
    /** The speak guide (its list's item click sends the phrase and folds it). */
    public SpeakGuideView flipperView;
    public boolean fullscreen;
    public GalleryImageSaver galleryImageSaver;
    public GameCenterController gameCenter;
    public LiveRoomFragment gameFragment;
    public GameItem gameItem;
    public FrameLayout gameLayer;
    public GiftEntryView giftEntryView;
    public IGarriTiaPresenter garriTiaPresenter;
    public GiftPanelDialog giftController;
    public GiftListFragment giftListFragment;
    public IElbeBexPresenter guardPresenter;
    public GuideState2 guideController;
    public BaseDialog guideDialog;
    public GuideStateObservable guideObservable;
    public boolean guideShown;
    public int guideState;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean hasPendingUpdate;
    public boolean heartEnabled;
    public LabelImageView hintIcon;
    public HintPopupWindow hintPopup;
    public boolean hintToggled;
    public DialogRequest highPriorityQueue;
    public Activity hostActivity;
    public String hostFace;
    public boolean hostFlag;
    public String hostId;
    public String hostName;
    public ILiveHostPresenter hostPresenter;
    public IHostTaskTreasureBoxPresenter hostTaskTreasureBoxPresenter;
    public String hostUid;
    public HostVCallHintManage hostVCallHintManager;
    public ImagePreviewDialog imagePreview;
    public ImagePreviewDialog imagePreviewDialog;
    public GalleryImageSaver imageSaver;
    public boolean inPartyRoom;
    public View inputContainer;
    public boolean isAnchor;
    public boolean isAnimating;
    public boolean isAudience;
    public boolean isFlagX;
    public boolean isHost;
    public boolean isKeyboardVisibleK;
    public boolean isHostMode;
    public boolean isLiveEnded;
    public boolean isLiving;
    public KeyboardWatcher keyboardWatcher;
    public boolean landscape;
    public LanguageHobbyTipsPresenter languageTipsPresenter;
    public int lastDiamondCount;
    public long lastDiamondValue;
    public String lastMessage;
    public long lastTaskClickTime;
    public long lastTimestamp;
    public LearerBoardRankPresenter learnerBoardRankPresenter;
    public View leftPanelView;
    public LevelUpDialogManager levelUpManager;
    public int linkState;
    public String liveId;
    public String liveRoomId;
    public GameItem liveRoomInfo;
    public LiveSession liveSession;
    public int liveState;
    public ILuckyTreasureBoxPresenter luckyTreasureBoxPresenter;
    public ChatMessageListController messageListController;
    public TextView messageView;
    public MsgInputFragment msgInputFragment;
    public MusicPlayer musicPlayer;
    public String muteState;
    public boolean needSetup;
    public boolean needsRefresh;
    public NewUpDrareLiaDialog newUpDrareLiaDialog;
    public ILiveOfficialPresenter officialPresenter;
    public ILiveOfficialHostPresenter officialHostPresenter;
    public boolean orientationLocked;
    public String ownerId;
    public boolean partyModeEnabled;
    public boolean partyModeOn;
    public IPartyModePresenter partyModePresenter;
    public boolean pendantDisabled;
    public Object pendingDialog;
    public String pendingShareUrl;
    public boolean pendingPreview;
    public int pendingSeat;
    /** The speak guide's phrase the user sent last (its position + 1; SpeakAdapter sets it). */
    public int pendingCount;
    public List<Runnable> pendingTasks = new ArrayList<>();
    public PetDialog petDialogProxy;
    public PetPresenter petPresenter;
    public PickCallback pickCallback;
    public ParseStatsView praiseView;
    public ImagePreviewDialog previewDialog;
    public PurchaseCallback purchaseCallback;
    public LivePusherBase pusher;
    public AnimationState quickGiftState;
    public int ratio;
    public ViewGroup rcController;
    public String rechargeSource;
    /** The source the room's gift sends report. */
    public String reportSource;
    public ILiveRecommendPresenter recommendPresenter;
    public RefreshNotifier refreshNotifier;
    public Runnable refreshTask;
    public String roomId;
    public String roomId2;
    public String roomId4;
    public GameItem roomInfo;
    public String roomKey;
    public String roomTitle;
    public ResizeRelativeLayout resizeLayout;
    public ResizeRelativeLayout rootLayout;
    public View rootView;
    public boolean released;
    public boolean saving;
    public GalleryImageSaver screenshotWatcher;
    public GiftListFragment seatControl;
    public int sendCounter;
    public LiveVerifyController sessionHolderK;
    public boolean sharePending;
    public boolean shareReplay;
    public String shareUrl;
    public boolean shareWithCapture;
    public boolean shouldRefreshTask;
    public String sourceInfo;
    public VCallUser targetUser;
    public TaskBonusHelper taskBonusHelper;
    public LMDialogFragmentProxy taskListFragment;
    public ITaskUpLivePresenter taskPresenter;
    public ITaskUpLivePresenter taskUpLivePresenter;
    public ITaskWatchLivePresenter taskWatchLivePresenter;
    public TeamPKBaseControl teamPkControl;
    public TelneVelInfo telneVelInfo;
    public View topShadow;
    public boolean telneVelShown;
    public boolean toggleChecked;
    public TouchInterceptLayout touchLayout;
    public TouchRegionLayout touchRegionLayout;
    public TreasureBoxController treasureBoxController;
    public ICommonTreasureBoxPresenter treasureBoxPresenter;
    public TreasurePendantPresenter treasurePendantPresenter;
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int unreadCount;
    public UploadSession uploadSession;
    public String userId;
    public VcallControl vcallControl;
    public VCallHostDialog vcallHostDialog;
    public String videoId;
    public boolean viewDestroyed;
    public IWishListPresenter wishListPresenter;

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /** The room's error handler, as ChatPageView names it (its getErrorHandler() hands this on). */
    public ErrorHandler getRoomType() {
        return errorHandler;
    }

    public GameItem getGameItem() {
        return gameItem;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    /** Whether the given room id is this page's room (roomId, the id the presenters compare a message's vid with). */
    public boolean isCurrentRoom(String id) {
        return id != null && id.equals(roomId);
    }

    public Handler getHandler() {
        return handler;
    }

    public MsgInputFragment getMsgInputFragment() {
        return msgInputFragment;
    }

    /** The kind of live page this fragment is (watching or hosting, video, audio, gold game, replay): each page gives its own. */
    public abstract LiveType getLiveType();

    /** Whether this page shows a replay. */
    public boolean isPlayback() {
        return getLiveType() == LiveType.REPLAY;
    }

    /** Whether the room is a private one (the room's status eleven, as the room pager answers it). */
    public boolean isPrivateRoom() {
        return roomInfo != null && roomInfo.isStatusEleven();
    }

    /** Whether the host's stream is linked to another's (linkState 0: no link). */
    public boolean isInLinkState() {
        return linkState != 0;
    }

    /** Whether the host broadcasts on this page: it is one of the host's own live pages (video, audio or gold game). */
    public boolean isBroadcasting() {
        LiveType type = getLiveType();
        return type == LiveType.UP_LIVE || type == LiveType.AUDIO_UP_LIVE || type == LiveType.GOLD_GAME_LIVE_UPLIVE;
    }

    /**
     * Refreshes the room's watch number: the rank presenter takes the count the room holds (audienceCount, set from the
     * room's contribute info) and, when it changes, shows its count on the viewer count view.
     */
    public void refreshWatchNumber() {
        if (countProvider != null) {
            countProvider.onScrollChanged(audienceCount);
        }
    }

    /** The room is gone: the listeners and tasks that outlive it (a guide tip, a web page's recharge) look at released. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        released = true;
    }

    /** Posts the first recharge's state (whether the offer applies) to the room's first recharge controller (StateNotifyTask). */
    public static void showFirstChargeDialog(LiveRoomFragment3 fragment, boolean enabled) {
        fragment.handler.post(new StateNotifyTask(fragment, enabled));
    }

    /** Turns the room page between portrait and landscape; landscape keeps which one it asked for. */
    public void toggleOrientation() {
        landscape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        getActivity().setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : DEFAULT_ORIENTATION);
    }

    /** Opens the wish list (the room menu's wish item, a web page's call) through the wish list presenter. */
    public void showWishPanel() {
        if (wishListPresenter != null) {
            wishListPresenter.showWishDialog();
        }
    }

    /** Keeps the activity the fragment is attached to under the names the room's code reads it by. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
        this.hostActivity = activity;
    }

    /** Whether a team PK runs in the room (its control is out of the idle state). */
    public boolean isTeamPkActive() {
        return teamPkControl != null && teamPkControl.isActive();
    }

    /** Whether the fragment's activity is still there (neither finishing nor destroyed) and the fragment is attached to it. */
    public boolean isActivityAlive() {
        Activity host = getActivity();
        return host != null && !host.isFinishing() && !host.isDestroyed() && isAdded();
    }

    /** Whether the fragment itself is still in use: its activity alive and the fragment neither removed nor detached. */
    public boolean isFragmentAlive() {
        return isActivityAlive() && !isRemoving() && !isDetached();
    }

    /** Whether the soft keyboard shows (as the room's keyboard watcher saw it). */
    public boolean isKeyboardShowing() {
        return keyboardWatcher != null && keyboardWatcher.keyboardShown;
    }

    /** Hangs the keyboard watcher's layout listener on the view's tree (the watcher measures its rootView on each layout). */
    public void addLayoutListener(View view) {
        if (view != null && keyboardWatcher != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher.layoutListener);
        }
    }

    /** Takes the keyboard watcher's layout listener off the view's tree. */
    public void removeLayoutListener(View view) {
        if (view != null && keyboardWatcher != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher.layoutListener);
        }
    }

    /**
     * Opens the lucky turnplate of the plate id (the marquee's plate jump, the game center's item) through the turnplate's
     * presenter; with a null target the presenter asks for the room (its roomId).
     */
    public void sendFenroNorGift(String plateId, SendGiftTargetInfo targetInfo) {
        if (garriTiaPresenter != null) {
            garriTiaPresenter.showTurnplate(plateId, targetInfo);
        }
    }

    /** Opens the room's treasure box dialog through the common treasure box presenter (as GameCenterListener2 does). */
    public void showTreasurePanel() {
        if (commonTreasureBoxPresenter != null) {
            commonTreasureBoxPresenter.showDialog();
        }
    }

    /** Whether the task list dialog shows. */
    public boolean isTaskListShowing() {
        return taskListFragment != null && taskListFragment.isShowing();
    }

    /** The host's video-call hint manager. */
    public HostVCallHintManage getHintManager() {
        return hostVCallHintManager;
    }

    /** Whether the message input is on screen. */
    public boolean isMsgInputVisible() {
        return msgInputFragment != null && msgInputFragment.isAdded() && msgInputFragment.isVisible();
    }

    public boolean isInputShown() {
        return isMsgInputVisible();
    }

    /** Shows the message input. */
    public void openMsgInput() {
        if (msgInputFragment != null && msgInputFragment.isAdded() && isFragmentAlive()) {
            getChildFragmentManager().beginTransaction().show(msgInputFragment).commitAllowingStateLoss();
        }
    }

    /** Brings up the message input (the chat page shows its keyboard too). */
    public void showMsgInput() {
        openMsgInput();
    }

    /** Puts the text (a mention, a wish, an act's words) into the message input and, when asked, brings the input up. Every caller passes false as the last flag. */
    public void showChatInputWithHost(String text, boolean show, boolean flag) {
        if (msgInputFragment != null) {
            msgInputFragment.setInputText(text);
        }
        if (show) {
            showMsgInput();
        }
    }

    /** Opens the page at the url (a rank, a marquee link, a vote's page) in a web dialog over the room. Every caller passes null for the rest. */
    public void showGameDialog(String url, Object extra) {
        showGameDialog(url, extra, null);
    }

    public void showGameDialog(String url, Object extra, Object extra2) {
        WebViewDialog dialog = WebViewDialog.create(getActivity(), url);
        if (dialog != null) {
            dialog.setLoadOnShow(true);
        }
    }

    /** Hides the keyboard and the message input. */
    public void closeMsgInput() {
        if (msgInputFragment != null && msgInputFragment.isAdded()) {
            msgInputFragment.hideKeyboard();
            if (isFragmentAlive()) {
                getChildFragmentManager().beginTransaction().hide(msgInputFragment).commitAllowingStateLoss();
            }
        }
    }

    /** The room's info as the chat knows it. */
    public GameItem syncChatState() {
        return roomInfo;
    }

    /** The room's (video) id, which the presenters compare a message's vid with; the host page gives the same. */
    public String getTitle() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    // The hooks the room's fragments override (the base does nothing or gives the neutral answer).

    public void clearPending() {
    }

    public void dismissDialog() {
    }

    /** The room's stream stopped (BasePlaybackFragment overrides it). */
    public void onStreamStop() {
    }

    public MusicPlayer getEmojiHolder() {
        return musicPlayer;
    }

    public abstract RoomInfo getRoomInfo();

    public Rect getTargetBounds(String fromSeatId, boolean createIfNotExist) {
        return null;
    }

    public void hideDialogs() {
    }

    public void hideInputPanel() {
    }

    /**
     * Takes the anchor dialog's settings from the share params (the dialog reads them from params.config); the pages fill them in.
     * The dialog reaches the room through the settings' dismissListener (AnchorInfoDialog's host).
     */
    public void initAnchorDialog(ShareParams shareParams) {
        if (shareParams.config == null) {
            shareParams.config = new DialogConfig();
        }
        anchorDialogControl = shareParams.config;
        anchorDialogControl.dismissListener = new AnchorDialogListener(this);
    }

    public boolean isActive() {
        return isFragmentAlive();
    }

    public boolean isEnabledFor(boolean z) {
        return false;
    }

    /** Whether the room's live runs in the gold game mode (the room pages answer from their screen mode). */
    public boolean isLiveRunning() {
        return false;
    }

    public void onBannerHide() {
    }

    public void onBonusMsg(BonusMsgContent content) {
    }

    public int onChargePrize(ChargePrizeMsgContent msgContent) {
        return 0;
    }

    public void onGiftListRefresh() {
    }

    /** The room's gift panel showed. */
    public void onGiftPanelShown() {
    }

    /** A host action message (the audio room closes its keyboard first). */
    public void onHostAction(HostActionMessage message) {
    }

    /** A gift action message (the audio room closes its keyboard first). */
    public void onGiftAction(GiftActionMessage message) {
    }

    /** Asks the room's info for the user (the follow state the room's pages show). */
    public void fetchRoomInfo(String uid) {
    }

    /** A user joined the room (notify: the page may tell of it). */
    public void onUserJoin(JoinChatroomMsgContent joinChatroomMsgContent, boolean notify) {
    }

    /** A user's face was reset: the host and guard presenters take the new one. */
    public void onUserFaceReset(LMUserFaceResetMsgContent content) {
        if (hostPresenter != null) {
            hostPresenter.onUserFaceReset(content);
        }
        if (guardPresenter != null) {
            guardPresenter.onUserFaceReset(content);
        }
    }

    // The audio room's web game and session steps (AudioChatBaseFragment gives them).

    public abstract void onGameClosed();

    public abstract void onSessionLost();

    public abstract void onSessionOpened();

    public abstract void onClosed();

    public abstract void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent);

    public abstract void onGroupAudioOper(GroupAudioOperMsgContent groupAudioOperMsgContent);

    public void onGroupMsg(GroupMsg msg) {
    }

    public void onLetterMsg(LetterMsg msg) {
    }

    public void onLetterSysMsg(LetterSysMsgContent content) {
    }

    public void onLevelChange(int type, String gold, String val) {
    }

    public void onMessage(MessageContent content) {
    }

    public void onMuteChanged(String userId, boolean muted) {
    }

    public void onNotification(BaseNotificationMsgContent baseNotification) {
    }

    public void onReset() {
    }

    public void onRoomLeave() {
    }

    public int onSittingReward(SittingRewardMsgContent smg) {
        return 0;
    }

    public void onUserInfo(UserInfo userInfo, RoomEnterRequest userEnterRequest) {
    }

    public void refreshLayout() {
    }

    /** Records the chat's unread state when the room's privileges refresh (LiveRoomFragment's); the others do nothing. */
    public void resetChatState() {
    }

    public boolean sendChatMessage(String msg) {
        return false;
    }

    public void sendGift(GiftSelectedInfo giftSelectedInfo, Settings2 param) {
    }

    public void setCounts(int tab, int list) {
    }

    public void setItems(List<Object> messages) {
    }

    public void setLoadingVisible2(boolean show) {
    }

    /**
     * Keeps the room's info, which the pages read as roomInfo and as gameItem once the room hands it in (updateRoomInfo
     * only refreshes a kept one), and its video id and host uid as feedId and hostId (the official live's follow guide).
     */
    public void setRoomCallback(GameItem roomInfo) {
        this.roomInfo = roomInfo;
        this.gameItem = roomInfo;
        this.feedId = roomInfo.gameKey;
        this.hostId = roomInfo.appId;
    }

    /**
     * The room's host and live as the room activity hands them when it sets the page up: the host's avatar, name and user id
     * (roomId4, the host uid the presenters read), the live id (roomId2), whether the host is live on this page (isLiving, which the
     * pet dialog callbacks read) and whether the user is the room's own host (isAnchor).
     */
    public void updateRoomInfo(String hostFace, String hostName, String liveId, boolean verified, boolean living,
                               String hostUid, boolean isAnchor, int level, String signature, int linkType) {
        this.hostFace = hostFace;
        this.hostName = hostName;
        this.videoId = this.roomId2 = liveId;
        this.roomId4 = hostUid;
        this.isLiving = living;
        this.isAnchor = this.isHostMode = isAnchor;
    }

    public void setStateListener(ChatFraSdk.ChatStateListener chatStateListener) {
    }

    public void setTimeout(int timeout) {
    }

    public void showTeamPk() {
    }

    public void updateHeader() {
    }

    // The audio call's listener hooks (app.anim2.VcallListener, which AudioChatBaseFragment implements); the fragments that show
    // the call's views override them.

    public void onRefresh() {
    }

    public void hideHostView() {
    }

    public void release() {
    }

    /** The call's gift panel (app.anim2.GiftListFragment.GiftPanelListener) sent a gift. */
    public void onGiftSent() {
    }

    // The chat page's members (chatpage.ChatPageView) that its presenters and dispatchers call on the room.

    /** Opens the gift panel at the tab (CommandTask hands the other tabs to setCounts(type, level) itself). */
    @Override
    public void setProgress2(int progress) {
        setCounts(progress, -1);
    }

    /**
     * Creates the room's chat list, which the pages bind to their list view next: the room answers the list's message clicks
     * (its listeners cast actionListener to the room, and userListProvider to the room's ListProvider) and the room's
     * ChatActionHandler its scroll state (read as one).
     */
    public void initChatList() {
        messageListController = new ChatMessageListController(hostActivity, roomInfo);
        messageListController.actionListener = this;
        messageListController.scrollStateListener = new ChatActionHandler(this);
        messageListController.userListProvider = new ListProvider(this);
    }

    /** Adds a message (a system or club message a presenter makes) to the room's chat list. */
    public void addMessage(MessageContent content) {
        if (messageListController != null) {
            messageListController.addMessage(content);
        }
    }

    @Override
    public void onSendMessage(MessageContent message) {
        addMessage(message);
    }

    /** Shows a user's join (the join effect queue's) in the room's chat list, which folds repeated joins. */
    @Override
    public void showJoinMessage(JoinChatroomMsgContent message) {
        addMessage(message);
    }

    @Override
    public void hideKeyboard() {
        if (msgInputFragment != null) {
            msgInputFragment.hideKeyboard();
        }
    }

    /** Empties the message input (the marquee's "clear input" action for the anchor). */
    @Override
    public void clearInput() {
        if (msgInputFragment != null) {
            msgInputFragment.setInputText("");
        }
    }

    @Override
    public void showToast(String message) {
        ToastCompat.showToast(getContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isPkRunning() {
        return isTeamPkActive();
    }

    @Override
    public void showLoading2() {
        setLoadingVisible2(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible2(false);
    }

    @Override
    public void setVisibleState(boolean isVisibleToUser) {
        setUserVisibleHint(isVisibleToUser);
    }

    /** Whether the room is enabled (the verify controller's result and the soft input's state set it). */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** A page action asks to go back: the room's activity handles it. */
    @Override
    public void onBackPressed() {
        if (hostActivity != null) {
            hostActivity.onBackPressed();
        }
    }

    // The saved-screenshot preview (app.dialog5.ImagePreviewDialog) that the pages' save callbacks open with the page as its
    // listener; the host page (LiveHostFragment) and the audio room (LiveChatFragment) give their own.

    /** The preview's share: keeps the image's url for the page's share (the host page takes it as pendingShareUrl too). */
    @Override
    public void onShare(String shareUrl) {
        shareWithCapture = true;
        pendingShareUrl = shareUrl;
    }

    /** The preview closed: as the host page and the audio room do, nothing waits on it and the page's dialogs go. */
    @Override
    public void onDismiss() {
        pendingDialog = null;
        dialogDismissed = true;
        hideDialogs();
    }

    /** Closes the room page (an act's "finish" action). */
    @Override
    public void finishPage() {
        if (isActivityAlive()) {
            getActivity().finish();
        }
    }

    /**
     * Opens the anchor panel for the share params (a user, an act's page, an invitation): initAnchorDialog, which the
     * pages override to fill in their settings, takes them.
     */
    @Override
    public void showPanel(ShareParams shareParams) {
        initAnchorDialog(shareParams);
    }

    /** A page action (a marquee's jump) opens the gift panel on the gift of that id in that tab, as the chat actions do. */
    @Override
    public void sendRequest(String key, int type, Settings2 settings) {
        sendGift(new GiftSelectedInfo(GiftSelectedInfo.GiftSelectedType.GIFT, type, key), settings);
    }

    /**
     * A code that asks for a recharge (a bonus chest's action, a server error): whether the page takes it; the audio room
     * and the host page then open the recharge for it.
     */
    @Override
    public boolean isTypeSupported(int type) {
        return isActivityAlive();
    }

    /** A code that asks for a recharge, with the source the pay page reports: the audio room and the host page open it. */
    @Override
    public void onCodeMessage(int code, String message) {
    }

    /** No recharge dialog could be made (pay is off) for the code. */
    public void onRechargeUnavailable(int code) {
    }

    /**
     * The chat's layout shows (true) or goes while a dialog or panel covers the room (false): the pager asks it, as a
     * treasure box or a recharge dialog does; the audio room and the replay page hide theirs.
     */
    @Override
    public void setScrollLocked2(boolean enabled) {
    }

    /** The room takes touches (true) or not while the recharge dialog shows (false). */
    public void setInteractionEnabled(boolean enabled) {
    }

    /** Shows the text (a task's award tips, the heartbeat's hint) on the pet pendant's tips, through PetPresenter.setContent. */
    public void updatePetState(String content, boolean clickable) {
        if (petPresenter != null) {
            petPresenter.setContent(content, clickable);
        }
    }

    /** The room that hosts the chat session: the room activity, when it is one. */
    @Override
    public ChatFraSdk.ChatSessionCallback getRoomState() {
        return hostActivity instanceof ChatFraSdk.ChatSessionCallback ? (ChatFraSdk.ChatSessionCallback) hostActivity : null;
    }

    // The listeners and providers the fragment hands to its dialogs, presenters and views; they take the fragment with them.

    /** The chat list's user provider that knows the room's owner fragment. */
    public static class ListProvider implements ChatMessageListController.UserListProvider {
        public final LiveRoomFragment3 owner;

        public ListProvider(LiveRoomFragment3 owner) {
            this.owner = owner;
        }

        /** The room's contribution ranking, none while the room has no rank presenter. */
        public List<ItemInfo> getRankList() {
            return owner.countProvider == null ? null : owner.countProvider.getRankList();
        }
    }

    /** The anchor dialog's host (DialogConfig.dismissListener): the dialog reaches the room fragment through it. */
    public static class AnchorDialogListener implements AnchorBaseDialog.DismissListener {
        public final LiveRoomFragment3 roomFragment;

        public AnchorDialogListener(LiveRoomFragment3 roomFragment) {
            this.roomFragment = roomFragment;
        }

        /** Whether the user sits on one of the room's beam (multi-guest) seats. */
        public boolean isBeamUser(String userId) {
            VcallControl vcallControl = roomFragment.vcallControl;
            return vcallControl != null && vcallControl.findSeatIndexByUid(userId) >= 0;
        }
    }

    /** The gift entry view's click listener: the room opens the gift. */
    public static class EntryListener implements GiftEntryView.EntryClickListener {
        public final LiveRoomFragment3 roomFragment;

        public EntryListener(LiveRoomFragment3 roomFragment) {
            this.roomFragment = roomFragment;
        }
    }

    /** The vote presenter's listener: takes the vote's view out of the room. */
    public static class VotePanelListener implements LMLiveVotePresenter.VoteListener {
        public final LiveRoomFragment3 owner;

        public VotePanelListener(LiveRoomFragment3 owner) {
            this.owner = owner;
        }

        public void removeVoteView(View voteView) {
            if (voteView != null && voteView.getParent() instanceof ViewGroup) {
                ((ViewGroup) voteView.getParent()).removeView(voteView);
            }
        }
    }

    /** The treasury dialog's callback in a live room. */
    public static class LiveRoomVideoListener implements TreasuryViewDialog.DialogCallback {
        public final LiveRoomFragment3 owner;

        public LiveRoomVideoListener(LiveRoomFragment3 owner) {
            this.owner = owner;
        }
    }

    /** The blind box buffer dialog's listener. */
    public static class BlindBoxListener implements BlindBoxBufferDialog.BlindBoxBufferDialogListener {
        public final LiveRoomFragment3 outer;

        public BlindBoxListener(LiveRoomFragment3 outer) {
            this.outer = outer;
        }
    }

    /** The speak guide's click callback. */
    public static class GuideClickCallback {
        public final LiveRoomFragment3 fragment;

        public GuideClickCallback(LiveRoomFragment3 fragment) {
            this.fragment = fragment;
        }
    }

    /** The pet presenter's listener: the pendant's click and the pet state's answer reach the room through it. */
    public static class SeatCallbackT implements PetPresenter.PetListener {
        public final LiveRoomFragment3 outer;

        public SeatCallbackT(LiveRoomFragment3 outer) {
            this.outer = outer;
        }
    }

    /**
     * The pet dialog's room (PetDialogFragment.callback): when the pet was fed, the feed result's observer
     * (app.dispatch3.ObserverDispatcher) refreshes the host's tasks through the room it holds.
     */
    public static class PetDialogCallback implements PetDialogFragment.Callback {
        public final LiveRoomFragment3 outer;

        public PetDialogCallback(LiveRoomFragment3 outer) {
            this.outer = outer;
        }
    }

    /** The seat callback a gift panel sends through. */
    public static class SeatCallbackU {
        public final LiveRoomFragment3 fragment;

        public SeatCallbackU(LiveRoomFragment3 fragment) {
            this.fragment = fragment;
        }
    }
}
