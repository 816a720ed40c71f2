package live.room2;

import base.BaseActivity;

import liveroom.LiveRoomActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.action.ActionHelper;
import app.letter.ui.ActionPanel;
import app.bonuschest.BonusChestDialog;
import bridge.PermissionDialogHost;
import app.clock.ServerClock;
import app.config.VersionInfo;
import app.config6.LiveSession;
import com.hl.livesdk.ChatFraSdk.SessionCallback;
import util.strings.StringDecoder;
import app.dialog14.ColorTipDialog;
import app.dialog14.InputDialog;
import app.format.TextHelper;
import app.live.callback.QosStatsCollector;
import app.live.listener.DialogDismissListener;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.live.ui3.BottomSheetFragment;
import app.live.ui3.EndWatchFragment;
import app.live.ui3.InterceptFrameLayout;
import app.net.CountdownPresenter;
import app.net3.RoomInfo;
import app.net6.NetStatsReporter;
import app.dialog11.PanelController;
import app.panel.PanelHost;
import app.player.cache.PlaybackCallback;
import com.hl.kewlplayer.BufferingCallback;
import app.player.cache.PlayerListener;
import app.player.cache.StatsSource;
import app.report.ReportTracker;
import app.stats2.StatsManager;
import app.ui7.HomePageApi;
import app.util2.Analytics;
import app.util2.EventDispatcher;
import app.util2.IdRegistry;
import app.util2.ListenerRegistry;
import app.util2.PendingQueue;
import app.widget5.BallPulseView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.SlidingPanelLayout;
import app.AppRuntime;
import app.assets.ResourceHelper;
import app.bulletin.BulletinPresenterImpl;
import events.MessageBus;
import app.chat.listener.MessageDispatcher;
import app.chat.model.Product;
import app.chat2.ChatCallbacks;
import app.chat2.StatsReporter;
import app.chat2.SysMsgHandler;
import app.chat2.VerifyEventHub;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.chat6.UrlHelper;
import app.settings3.PrefsStore;
import app.config6.SessionListener;
import app.text.TextDecoder;
import app.dialog.presenter.PkInviteManager;
import app.dialog10.AvatarLoadCallback;
import app.dialog10.HttpRequester;
import app.dialog10.OptionDialog2;
import app.dns.DnsPrefetcher;
import app.download3.CacheManager;
import app.event.ResultEvent;
import app.format2.UiHelper;
import app.garvinix.GarviNix;
import app.lang.KeyCombiner;
import app.launch.NotificationCache;
import app.listener2.MediaUtils;
import app.live.callback.EventReporter;
import app.live.extras.RankListRequest;
import app.live.listener.ChatCallbackHolder;
import app.live.listener.ChatPanelCallback;
import app.live.listener.ChatStateChecker;
import app.live.listener.GiftPanelCallback;
import app.live.listener.InputPanelCallback;
import app.live.listener.LiveInfoCallback;
import app.live.listener.MuteCallback;
import app.live.listener.RefreshRunnable;
import app.live.listener.ResultCallback;
import app.live.listener.RoomLoadCallback;
import app.live.net.Counter;
import app.live.room.AnchorRoomFragment;
import app.live.room.ChatEventListener;
import app.live.room.GameRoomFragment;
import app.live.room.LiveChatFragment;
import app.live.room.LiveRoomFragment3;
import app.live.room.VideoPlaybackFragment;
import app.live.ui3.ReplayEndFragment;
import app.logging.FileLogger;
import app.mirovan.MiroVan;
import app.net.ApiClient;
import app.net.ApiParams;
import app.net.UserInfoRequest;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.player.BeautyParamReceiver;
import app.player.cache.PlaybackTimer;
import app.preview.CameraPreview;
import app.recharge.ChargeOptions;
import app.recorder.CameraParams;
import app.recording.LivePusherBase;
import app.recording.TrackInfo;
import render.BeamRenderer;
import app.report4.AppUtils;
import app.report4.ChatCacheStore;
import app.report4.ChatHistoryReader;
import app.report4.DelayedForbidNotifier;
import app.report4.FileCacheSaver;
import app.request.DataRequest;
import app.request.RequestCallback;
import live.room.RoomController;
import room.RoomTipListener;
import app.stats3.ReportUtils;
import app.stream.StreamPlayer;
import app.ui.dialog.SafeDialog;
import app.userlist2.Payload;
import app.util2.ChatUtils;
import app.util2.DeferredTask;
import app.util2.DialogLauncher;
import app.util2.EventCounter;
import app.util2.NearbyFilter;
import app.util2.PlatformConfig;
import app.config10.RemoteConfig;
import app.util2.SessionStats;
import app.util4.Strings;
import app.util8.DigestUtil;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.LiveRoomIdCollector;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.checkin.presenter.info.CheckInResult;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;
import com.highlive.live.R;
import com.hl.common.http.HttpMsg;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.show.pages.photo.camera.face.Accelerometer;
import com.hl.vcall.VCall;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.im.imlogic.IMNetworkHelper;
import com.live.imutil.IMManager;
import com.lorvirio.recordlib.service.exception.KsyRecordException;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.valnelor.video.chat.request.result.ChatHistoryListResult;
import com.valnelor.video.chat.request.result.ContributeInfoResult;
import com.valnelor.video.chat.stats.IMStats;

import java.util.Locale;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import live.room.GameItem;
import live.room.ContributeApi;

import rendabex.popup.RendaBexManager;
import rendabex.popup.PkStopOnEndListener;

import account.HostProfile;
import analytics.NetworkUtils;
import badge.BadgeUtils;
import build.BuildInfo;
import events.EventHub;
import app.gift.anim.DanmakuManager;
import app.gift.anim.AnimConfig;
import chat.message.MessageTextHelper;
import chat.ui2.ClickDispatcher;
import context.ConfigManager;
import events.EventKeys;
import extra.RoomExtra;
import app.net.DanmakuListener;
import app.text.KeyDecoder;
import listener.ViewClickListener;
import app.debug.DebugLog;
import message.PkMessageHandler;
import player.PlaybackController;
import recording.SessionReport;
import session.StopListener;
import speaker.SpeakerView;
import state.PkStateHandler;
import app.text.StringBuilders;
import app.util2.CountdownTimer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import app.text.StringConcat;
import viewtext.TextViews;
import voice.VoiceRoom;
import watch.WatchTimer;

/**
 * Fragment hosting the live room player and chat.
 */
public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback,
        GroupAudioCallback, ChatFraSdk.ChatLayoutListener, SessionCallback, ChatFraSdk.ChatPanelListener,
        PermissionDialogHost.PermissionCallback, ChatFraSdk.NetworkInfoProvider, BufferingCallback,
        ChatFraSdk.ChatSessionCallback, ActionPanel.ActionListener,
        PermissionDialogHost.CommandListener, SysMsgHandler.ActionListener {

    // Extra tags
    /** 传入的Bag信息Intent Extra键 */
    public static final String EXTRA_BAG = StringDecoder.decode("", "");
    /** 传入的Bitmap信息Intent Extra键 */
    public static final String EXTRA_BITMAP = StringDecoder.decode("", "");
    public static final String EXTRA_ROOM_ID = StringDecoder.decode("", "");
    public static final String EXTRA_LAUNCH_TYPE;
    public static final String EXTRA_CHECK_IN_RESULT;
    public static final String EXTRA_TAG;
    public static final String EXTRA_SOURCE_ID;
    public static final String EXTRA_REPLAY;
    public static final String EXTRA_INDEX;
    public static final String EXTRA_TYPE;
    public static final String EXTRA_TITLE;
    public static final String EXTRA_SUB_TYPE;
    public static final String EXTRA_MODE;
    public static final String EXTRA_DATA;
    public static final String EXTRA_CATEGORY;
    public static final String EXTRA_SUB_CATEGORY;
    public static final String EXTRA_LEVEL;
    public static final String TAG;

    public static StatsSource DEFAULT_LISTENER;

    public boolean audioOnly = false;
    /**
     * Room info received from chat server
     */
    public RoomInfo roomInfo;
    public boolean hasPendingEnter;
    public RoomInfo roomInfo2;
    public PendingQueue pendingQueue;
    public BallPulseView bottomBar;
    public long durationMs;
    public EndWatchFragment giftPanel;
    public FrameLayout playerContainer;
    public ViewGroup chatContainer;
    public BaseFra childFra;
    public PanelController panelController;
    public BaseFra linkedFragment;
    public PanelHost.Callback panelCallback;
    public PrivatePayLiveWatcherController liveWatcherController;
    public boolean isLandscape;
    public long createTimeMillis;
    public QosStatsCollector loadingManager2;
    public int sourceType;
    public long loadStartTime;
    public boolean isPaused;
    public long endTime;
    public boolean isStopped = false;
    public int enterCount;
    // the diamonds the room has received, as its playback and chat fragments count them
    public int receivedDiamonds;
    public int chatCount;
    public LMTextView appInfoView;
    public LiveRoomIdCollector roomIdCollector;
    public SlidingPanelLayout clearablePanel;
    /** The view SlidingPanelLayout shows or hides as the clearable panel slides. */
    public View restoreView;
    public NetStatsReporter heartbeatRequest;
    public CustomAlertDialog leaveDialog;
    public LiveSession liveSession;
    public long pausedDuration;
    public View headerView;
    public long lastEventTime;
    public int eventCount;
    public ActionPanel actionPanel;
    public boolean isFinishing;
    public boolean isLoading;
    public boolean isClosing = false;
    public CustomAlertDialog loadingDialog;
    public ActionHelper actionHelper;
    public ChatFraSdk.ChatSessionCallback chatListener;
    public int enterMode;
    public InputDialog connectingDialog;
    /** Set once the code typed in the code dialog (connectingDialog) has opened this code room (CodeSubmitListener). */
    public boolean codeApplied;
    /** The code last typed in the code dialog (CodeSubmitListener). */
    public String inputCode;
    public long startTime;
    public String anchorId;
    public String baseUrl;
    public boolean scrollEnabled;
    public View closeButton;
    public ServerImageView bagPanel;
    /** 聊天Fragment，显示聊天消息和礼物等 */
    public ChatFraSdk chatFragment;
    public int orientation;
    public ChatConfig chatConfig;
    /** 房间底部容器，打开直播流后隐藏 */
    public ViewGroup bottomContainer;
    public long lastReportTime;
    public ReportTracker reportTracker;
    public ViewGroup bottomContainer2;
    /**
     * Player wrapper for playback control
     */
    public KewlPlayerVideoHolder videoHolder;
    public ViewGroup bottomContainer3;
    /** 当前直播间数据 */
    public GameItem roomData;
    public CountdownPresenter cardPresenter;
    public String roomId;
    /** 当前播放状态 */
    public int loadState = 0;
    public BottomSheetFragment bottomFragment = null;
    /** 背景容器 */
    public ViewGroup backgroundContainer = null;
    /** 直播封面图视图 */
    public LoadingImageView coverImage = null;
    public boolean exitReported = false;
    public int defaultMode = 0;
    public boolean hasStarted = false;
    public boolean isMuted = false;
    public boolean isGiftShown = false;
    public boolean isChatEnabled = false;
    public boolean forwardChatEvent = false;
    public boolean isEntering = false;
    public long lastShowTime = 0L;
    /** 是否首次加载，非首次时优先使用Intent传入的缓存封面 */
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    /** 当前直播流地址 */
    public String currentUrl = "";
    public int lastLayoutMode = 1;
    public long lastEnterTime = 0L;
    public boolean hasRoomInfo = true;
    public RetryRunnable retryRunnable = new RetryRunnable();
    public boolean defaultStreamId = false;
    public boolean isStarting = false;
    public int lastPlaybackState = -1;
    public int endPosition = -1;
    public int pageIndex = 0;
    public FrameLayout adContainer = null;
    public boolean allowAutoScroll = true;
    public String requestId = StringDecoder.decode("", "");
    /** 截图容器，用于截取直播画面 */
    public ViewGroup captureView = null;
    public InterceptFrameLayout floatingView = null;
    public boolean isMuted2 = false;
    public Bundle savedState = null;
    public boolean hasStarted2 = false;
    /** 是否通过直播会话播放 */
    public boolean isDestroyed = false;

    /** Main-thread handler for the heartbeat and the room's system messages: BaseFra's uiHandler, which stops them. */
    public final Handler mainHandler = uiHandler;
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            boolean isBackground = true;
            if (msg.what == 1) {
                defaultStreamId = true;
                return;
            }
            if (msg.what == 102) {
                forwardChatEvent = true;
                if (isFirstLoad) {
                    return;
                }
                if (!defaultStreamId && defaultStreamId
                        && roomInfo != null) {
                    defaultStreamId = true;
                }
                if (isChatEnabled && chatFragment != null) {
                    chatFragment.onChatClosed();
                }
            } else if (msg.what == 201) {
                if (chatFragment != null && !roomData.isTypeZero()) {
                    chatFragment.onSeatChanged(msg.arg1, msg.arg2);
                } else if (LiveRoomFragment.this.isActivityAlive()) {
                    BaseFra fra = LiveRoomFragment.this;
                    if (fra.isActivityAlive()) {
                        Activity acContext = fra.hostActivity;
                        if (acContext instanceof LiveRoomActivity) {
                            isBackground = ((LiveRoomActivity) acContext).isInBackground;
                        }
                    }
                    if (isBackground && !LiveRoomFragment.this.roomData.isTypeZero()) {
                        if (videoHolder != null && videoHolder.isPlaying()) {
                            videoHolder.pause();
                        }
                    }
                }
            } else if (msg.what == 301) {
                if (LiveRoomFragment.this.isAutoPlayEnabled() && appInfoView != null) {
                    boolean destroyed = isDestroyed;
                    if (!destroyed && videoHolder != null && roomData != null) {
                        // Debug info: room key, enter time, destroy flag and elapsed live time
                        StringBuilder builder = TextHelper.newBuilder(TextHelper.newBuilder(TextHelper.appendAndBuild(
                                TextHelper.newBuilder(androidx.appcompat.widget.c_2.p(new StringBuilder()
                                        .append(StringDecoder.decode("", "")), roomData.gameKey, "\n"))
                                        .append(StringDecoder.decode("", "")), pausedDuration, "\n"))
                                .append(StringDecoder.decode("", "")).append(isDestroyed).append("\n")
                                .toString()).append(StringDecoder.decode("", ""));
                        long liveStartTime = roomData.startTime;
                        long startOffset = ServerClock.serverTimeMs - liveStartTime * 1000L;
                        long elapsedSeconds = (System.currentTimeMillis() - ServerClock.localTimeMs + startOffset) / 1000L;
                        long hours = elapsedSeconds / 3600L;
                        long minutes = (elapsedSeconds - 3600L * hours) / 60L;
                        long seconds = elapsedSeconds % 60L;
                        String msgStr = builder.append(String.format(Locale.US,
                                StringDecoder.decode("", ""), Long.valueOf(hours),
                                Long.valueOf(minutes), Long.valueOf(seconds))).append("\n").toString();
                        appInfoView.setAppText(TextHelper.newBuilder(msgStr).append(videoHolder.getPlayerInfoText()).toString());
                    } else if (destroyed) {
                        String msgStr = StringDecoder.decode("", "") + isDestroyed + "\n";
                        appInfoView.setAppText(msgStr);
                    }
                }
            }
        }
    };

    public ChestManager.ChestActionListener chestListener = new ChestManager.ChestActionListener() {
        @Override
        public void onAward(String levelNum, String secReward) {
            BonusChestDialog chestDialog = BonusChestDialog.create(getContext(), null, new DialogDismissListener(LiveRoomFragment.this));
            chestDialog.showPage(secReward, levelNum);
            chestDialog.show4();
        }
    };
    public boolean isAudioMuted = false;
    public boolean isDeferredRotation = false;
    public Analytics.StatsHolder statsHolder = new Analytics.StatsHolder();
    /** 是否需要加载封面，默认true */
    public boolean isAutoPlay = true;
    public RetryState callbackHolder = new RetryState();
    public LoadingImageView badgeView = null;
    public FrameLayout contentContainer = null;
    public boolean isMuted3 = false;
    public Runnable eventRunnable = new Runnable() {
        @Override
        public void run() {
            EventDispatcher.dispatch(1, StringDecoder.decode("", ""), null, null);
        }
    };
    public String sourceTag = "";
    // Resumes or restarts the player when it is not playing, or ends the room once destroyed
    public Runnable playbackCheckRunnable = new Runnable() {
        @Override
        public void run() {
            StringDecoder.decode("", "");
            if (!isDestroyed) {
                KewlPlayerVideoHolder holder = videoHolder;
                if (holder == null) {
                    return;
                }
                if (!holder.isPlaying()) {
                    StringDecoder.decode("", "");
                    if (canResumePlayer()) {
                        StringDecoder.decode("", "");
                        resumePlayer();
                    } else {
                        StringDecoder.decode("", "");
                        startPlayer(0, 0, 0, false);
                    }
                }
            } else {
                onRoomEnded(true, LiveSession.endReason);
            }
        }
    };
    // Keeps the loading view visibility in step with the cover image
    public Runnable loadingVisibilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActivityAlive()) {
                BallPulseView loadingView = bottomBar;
                if (loadingView != null) {
                    ImageView cover = coverImage;
                    if (cover != null && !isFirstLoad) {
                        loadingView.setVisibility(cover.getVisibility() == 0 ? 0 : 8);
                    }
                }
            }
        }
    };
    public boolean heartbeatStopped = false;
    // Sends the heartbeat request and reschedules itself every 30 seconds
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && isActivityAlive()) {
                if (!heartbeatStopped) {
                    NetStatsReporter request = heartbeatRequest;
                    if (request != null) {
                        request.updateStats(402);
                        if (heartbeatRequest.reported) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            NetStatsReporter current = heartbeatRequest;
                            if (current.reported) {
                                long startValue = current.prevStats.startTime;
                                long endValue = current.currentStats.startTime;
                            }
                            current.pageKey = getPageKey();
                            HttpManager.getInstance().send(heartbeatRequest);
                        }
                    }
                    mainHandler.postDelayed(heartbeatRunnable, 30000L);
                }
            }
        }
    };
    public boolean finishOnStop = false;
    public PhoneStateListener phoneStateListener = null;
    public boolean isFromHostCall = false;
    public int callState = 0;

    public static final String TAG20 = StringDecoder.decode("", "");
    public PendingQueue messageView;
    public UserInfoRequest.UserInfo2 chatCallback;
    public long startTime14;

    /** 直播会话，负责推流预览与状态管理 */
    public LiveSession animatorHelper;
    public StatsReporter statsReporter;
    public long lastHeartbeat = 0L;
    // the retry runnable under the name two of the merged pieces gave it, so onHostPause cancels the one that is posted
    public RetryRunnable eventDispatcher = retryRunnable;
    public boolean isPlayerReady = false;
    public boolean isStatsSent = false;
    public HttpRequester bannerView;
    public long playStartTime;
    public SysMsgHandler adSession;
    public boolean isAutoPlay2;
    public String chatRoomTitle;
    public String chatRoomId;
    public ChatConfig callController;
    public MessageDispatcher bottomBar2;

    /** 直播会话的画面容器 */
    public ViewGroup emptyView;
    public long lastCheckTime = 0L;

    /** 是否已打开直播流 */
    public boolean isDisabled = false;
    public Runnable hideAdRunnable = new Runnable() {
        @Override
        public void run() {
            EventDispatcher.dispatch(1, StringDecoder.decode("", ""), null, null);
        }
    };
    public String pendingUrl = "";

    public HostProfile hostProfile;
    public FrameLayout linkedContainer;
    public boolean isDataReady;
    public WatchTimer watchTimer = new WatchTimer();
    public ChatFraSdk.ChatSessionCallback chatSessionCallback;
    public boolean ignorePlayerErrors = false;
    public boolean isPageVisible = false;
    public boolean hasEntered = false;
    public boolean playAllowed = true;
    // the room request's retry state under the name one of the merged pieces gave it, so a new room resets the one in use
    public RetryState retryState = callbackHolder;
    public String userKey;
    public HttpRequester infoRequester;
    public LiveRoomIdCollector homePresenter;
    public MessageDispatcher messageDispatcher;
    public SysMsgHandler sysMsgHandler;

    public RoomController roomController;

    public boolean useSpecificStream = false;
    public boolean isPrepared = false;
    public boolean isPageActive = true;
    public String playUrl = "";
    public RoomExtra roomExtra;
    public LMTextView infoText;
    public ChatFraSdk.ChatSessionCallback sessionCallback;
    public long lastActionTime = 0L;
    public int extraState = 0;
    public boolean quitRequested = false;
    public long bufferStartTime;
    // the player's stalls: when the current one began (0 while playing) and how many so far (KewlPlayerVideoHolder keeps them)
    public long bufferingStartTime;
    public int bufferingCount;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_LAUNCH_TYPE = StringDecoder.decode("", "");
        EXTRA_CHECK_IN_RESULT = StringDecoder.decode("", "");
        EXTRA_TAG = StringDecoder.decode("", "");
        EXTRA_SOURCE_ID = StringDecoder.decode("", "");
        EXTRA_REPLAY = StringDecoder.decode("", "");
        EXTRA_INDEX = StringDecoder.decode("", "");
        EXTRA_TYPE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_TITLE = StringDecoder.decode("", "");
        EXTRA_SUB_TYPE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_MODE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_DATA = StringDecoder.decode("", "");
        EXTRA_CATEGORY = StringDecoder.decode("", "");
        EXTRA_SUB_CATEGORY = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        EXTRA_LEVEL = StringDecoder.decode("", "");
        TAG = StringDecoder.decode("", "");
        DEFAULT_LISTENER = new StatsManager();
    }

    /**
     * Checks app version compatibility for the room.
     *
     * @param gameItem    The game item
     * @param context     The context
     * @param isCallback  Whether to show the upgrade tip when the check fails
     * @return true if version is acceptable, false if upgrade needed
     */
    public static boolean checkAppVersion(GameItem gameItem, Context context, boolean isCallback) {
        int defaultFlag = ColorTipDialog.DEFAULT_FLAG;
        int checkAppVer;
        if (gameItem == null) {
            checkAppVer = -1;
        } else if (!TextUtils.isEmpty(gameItem.displayName)) {
            if (gameItem.displayName.length() != VersionInfo.BASE_NAME.length()) {
                checkAppVer = -2;
            } else {
                String serverVersion = gameItem.displayName;
                String localVersion = VersionInfo.BASE_NAME;
                if (serverVersion.contains(StringDecoder.decode("", ""))) {
                    serverVersion = serverVersion.replace(StringDecoder.decode("", ""), "");
                }
                if (localVersion.contains(StringDecoder.decode("", ""))) {
                    localVersion = localVersion.replace(StringDecoder.decode("", ""), "");
                }
                int serverVersionInt = Integer.valueOf(serverVersion);
                int localVersionInt = Integer.valueOf(localVersion);
                if (localVersionInt < serverVersionInt) {
                    checkAppVer = -3;
                } else {
                    checkAppVer = 0;
                }
            }
        } else {
            checkAppVer = 0;
        }
        if (checkAppVer == 0) {
            return true;
        }
        if (isCallback) {
            final ColorTipDialog dialog = new ColorTipDialog(context, null, 1711276032);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        }
        return false;
    }

    /**
     * Maps the room's status to its stream type code.
     *
     * @return 8, 10 or 0
     */
    public static int getStreamType(GameItem gameItem) {
        int type;
        if (gameItem.isStatusEight()) {
            type = 8;
        } else if (gameItem.isStatusPaused() || gameItem.isStatusEleven()) {
            type = 10;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Adds extras to the intent for replay mode.
     */
    public static Intent withPlaybackExtras(Intent intent, String roomId, int sourceType, boolean isReplay) {
        if (intent != null) {
            ListenerRegistry.getInstance().dispatch(ListenerRegistry.baseLevel, roomId, null);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(EXTRA_REPLAY, isReplay);
            intent.putExtra(EXTRA_ROOM_ID, roomId);
            intent.putExtra(EXTRA_INDEX, sourceType);
            intent.putExtra(EXTRA_SUB_TYPE, "");
        }
        return intent;
    }

    /**
     * Adds game info extras to the intent.
     */
    public static Intent withBagExtras(Context context, Intent intent, GameItem gameItem, Bitmap bmaps, int mIndex) {
        ListenerRegistry.getInstance().dispatch(ListenerRegistry.baseLevel, gameItem.gameKey, null);
        intent.putExtra(EXTRA_REPLAY, false);
        intent.putExtra(EXTRA_BAG, gameItem);
        intent.putExtra(EXTRA_INDEX, mIndex);
        attachPlayerToIntent(context, gameItem, intent, true);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Launches the live room player with the given room info.
     */
    public static void startLivePlayer(Context context, GameItem bag,
                                       HomePageApi presenter, Bitmap bitmap, int sourceType) {
        startLivePlayerWithData(context, bag, presenter, bitmap, sourceType,
                -1, 0, 0, 0, null);
    }

    /**
     * Launches the live room player with a level, click type and launch type.
     */
    public static void startLivePlayerWithLaunchType(Context context, GameItem bag, HomePageApi presenter,
                                                     Bitmap bitmap, int sourceType, int streamerLevel,
                                                     int clickType, int launchType) {
        startLivePlayerWithData(context, bag, presenter, bitmap, sourceType,
                streamerLevel, clickType, launchType, -1, null);
    }

    /**
     * Launches the live room player with a traffic source.
     */
    public static void startLivePlayerWithTraffic(Context context, GameItem bag, HomePageApi presenter,
                                                  Bitmap bitmap, int sourceType, int streamerLevel,
                                                  int clickType, int launchType, int streamerType,
                                                  int trafficSource) {
        startLivePlayerWithTrafficData(context, bag, presenter, bitmap, sourceType, streamerLevel,
                clickType, launchType, streamerType, null, trafficSource);
    }

    /**
     * Launches the live room player with full intent extra data.
     */
    public static void startLivePlayerWithData(Context context, GameItem bag, HomePageApi homePresenter,
                                               Bitmap bitmap, int sourceType, int streamerLevel,
                                               int clickType, int launchType, int streamerType,
                                               LiveRoomActivity.IntentExtraData intentData) {

        startLivePlayerWithResult(context, bag, homePresenter, bitmap, sourceType, streamerLevel, "",
                0, 0, "", clickType, launchType, streamerType, intentData, null);
    }

    /**
     * Launches the live room player with a traffic source; the intent extra data is not forwarded.
     */
    public static void startLivePlayerWithTrafficData(Context context, GameItem bag, HomePageApi homePresenter,
                                                      Bitmap bitmap, int sourceType, int streamerLevel,
                                                      int clickType, int launchType, int streamerType,
                                                      LiveRoomActivity.IntentExtraData intentData,
                                                      int trafficSource) {
        startLivePlayerActivity(context, bag, homePresenter, bitmap, sourceType, streamerLevel, "",
                0, 0, "", clickType, launchType, streamerType, null, null, trafficSource);
    }

    /**
     * Launches the live room player with result data.
     */
    public static void startLivePlayerWithResult(Context context, GameItem bag, HomePageApi homePresenter,
                                                 Bitmap bitmap, int sourceType, int streamerLevel, String dataId,
                                                 int enterMode, int callType, String logPos, int clickType,
                                                 int launchType, int streamerType,
                                                 LiveRoomActivity.IntentExtraData intentData, CheckInResult checkInResult) {
        startLivePlayerActivity(context, bag, homePresenter, bitmap, sourceType, streamerLevel, dataId,
                enterMode, callType, logPos, clickType, launchType, streamerType, intentData, checkInResult, -1);
    }

    /**
     * Launches the player activity with all intent data.
     */
    public static void startLivePlayerActivity(Context context, GameItem gameItem, HomePageApi liveRoomPresenter, Bitmap bmaps,
                                               int sourceType, int streamerLevel, String dataId, int enterMode, int callType,
                                               String logPos, int clickType, int launchType, int streamerType,
                                               LiveRoomActivity.IntentExtraData intentData,
                                               CheckInResult checkInResult, int trafficSource) {
        if (gameItem == null) {
            return;
        }
        if (!checkAppVersion(gameItem, context, true)) {
            return;
        }

        RendaBexManager.getInstance().releaseProcessor();
        String pdInfo = LiveSession.logTag;
        StringDecoder.decode("", "");

        ListenerRegistry.getInstance().dispatch(ListenerRegistry.baseLevel, gameItem.gameKey, null);
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), trafficSource);
        intent.putExtra(EXTRA_REPLAY, false);
        intent.putExtra(EXTRA_BAG, gameItem);
        intent.putExtra(EXTRA_INDEX, sourceType);

        intent.putExtra(StringDecoder.decode("", ""), clickType);
        intent.putExtra(StringDecoder.decode("", ""), launchType);
        intent.putExtra(StringDecoder.decode("", ""), streamerType);
        attachPlayerToIntent(context, gameItem, intent, true);
        if (!TextUtils.isEmpty(gameItem.packageId)) {
            StringDecoder.decode("", "");
        }
        if (liveRoomPresenter != null) {
            intent.putExtra(EXTRA_SOURCE_ID, liveRoomPresenter.registerInstance());
        }
        if (intentData != null) {
            intent.putExtra(EXTRA_DATA, intentData);
        }
        if (checkInResult != null) {
            intent.putExtra(EXTRA_CHECK_IN_RESULT, checkInResult);
        }
        if (!TextUtils.isEmpty(dataId)) {
            intent.putExtra(EXTRA_TITLE, dataId);
        }
        if (enterMode != 0) {
            intent.putExtra(EXTRA_LAUNCH_TYPE, enterMode);
        }
        intent.putExtra(EXTRA_MODE, callType);
        intent.putExtra(EXTRA_TAG, logPos);
        intent.putExtra(EXTRA_CATEGORY, gameItem.gameKey);
        intent.putExtra(EXTRA_SUB_CATEGORY, gameItem.appId);

        if (bmaps != null) {
            intent.putExtra(EXTRA_BITMAP, IdRegistry.getInstance().register(bmaps));
        }
        intent.putExtra(EXTRA_TYPE, streamerLevel);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    public static void openCheckInPage(Context context, GameItem item, HomePageApi api, CheckInResult result, int type, byte flag) {
        startLivePlayerWithResult(context, item, api, null, type, -1, "", 0, 0, "", 0, flag, 0, null, result);
    }

    public static void sendBitmapMessage(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, int extra, byte flag1, byte flag2) {
        startLivePlayerWithResult(context, item, api, bitmap, type, -1, "", 0, extra, "", flag1, flag2, 0, null, null);
    }

    public static void sendBitmapWithText(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, String desc, byte flag1, byte flag2) {
        sendBitmapWithTextExtra(context, item, api, bitmap, type, desc, flag1, flag2, -1);
    }

    public static void sendBitmapWithTextExtra(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, String desc, byte flag1, byte flag2, int extra) {
        startLivePlayerActivity(context, item, api, bitmap, type, -1, "", 0, 0, desc, flag1, flag2, 0, null, null, extra);
    }

    public static void sendBitmapWithCount(Context context, GameItem item, HomePageApi api, Bitmap bitmap, int type, int count, byte flag1, byte flag2) {
        startLivePlayerWithResult(context, item, api, bitmap, type, -1, "", count, 0, "", flag1, flag2, 0, null, null);
    }

    public static void attachPlayerToIntent(Context context, GameItem item, Intent intent, boolean preload) {
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + isPlaybackNeeded(item) + "    " + Log.getStackTraceString(new Throwable()));
        if (item.isModeOneOrTwo()) {
            return;
        }

        if (isPlaybackNeeded(item)) {
            if (preload && !LiveSession.debugEnabled) {
                LiveSession session = new LiveSession(item.appId);
                session.beamActive = item.isStatusEleven();
                int streamType = getStreamType(item);
                LivePusherBase playerView;
                if (item.gameType == 3) {
                    playerView = MiroVan.createPayment(UserManager.instance.getUserId(), item.iconUrl, streamType, false, item.hasFlagBit17(), false, item.mode);
                } else {
                    playerView = MiroVan.createSimplePayment(UserManager.instance.getUserId(), item.iconUrl, streamType, false, item.hasFlagBit17(), item.mode);
                }
                if (playerView != null) {
                    playerView.setViewerMode(true);
                    playerView.startPlayOneStream(item.gameTag, item.appId);
                }
                session.beamActive = item.isStatusEleven();
                String iconUrl = item.iconUrl;
                boolean audioRoom = item.isAudioRoom();
                StreamPlayer player = new StreamPlayer(2);
                session.player = player;
                player.setMode(player.defaultMode);
                session.player.attach(playerView, audioRoom);
                LiveSession.debugEnabled = true;
                session.state = 1;
                LiveSession.logMessage(TextDecoder.decode("", "") + iconUrl
                        + TextDecoder.decode("", ""));
                String sessionKey = StringDecoder.decode("", "") + item.gameKey;
                ((HashMap) LiveSession.extras).put(sessionKey, session);
                intent.putExtra(StringDecoder.decode("", "") + item.gameKey,
                        StringDecoder.decode("", "") + item.gameKey);
                AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + session);
            }
        } else {
            KewlPlayerVideoHolder.releaseAll();
            String holderKey = null;
            KewlPlayerVideoHolder holder;
            if (!TextUtils.isEmpty(item.packageId) && item.mode == 0 && !isPlaybackNeeded(item)) {
                holder = new KewlPlayerVideoHolder(context, DEFAULT_LISTENER, false, false);
                boolean srtStream = item.gameFlags != -1 && item.isTypeZero() && (item.gameFlags & 4) == 4;

                if (srtStream) {
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));

                    String userId = UserManager.instance.getUserId();
                    holder.srtEnabled = true;
                    holder.srtKey = userId;
                }

                String packageId;
                if (item.packageId.startsWith(StringDecoder.decode("", ""))) {
                    StringBuilder builder = new StringBuilder();
                    TextHelper.appendPair(builder, item.packageId, "", "");
                    packageId = builder.append(UserManager.instance.getUserId()).toString();
                } else {
                    packageId = item.packageId;
                }

                holder.setVideoPath(packageId);
                AppUtils.logError(StringDecoder.decode("", "") + packageId);
            } else {
                holder = null;
            }

            String outKey = "";
            if (holder != null) {
                if (holder.playerCallback == null) {
                    if (holder.mUri != null) {
                        holderKey = TextHelper.newBuilder("").append(holder.mUri.toString()).toString();
                    } else {
                        holderKey = String.valueOf(holder.hashCode());
                    }

                    KewlPlayerVideoHolder.holderRegistry.put(holderKey, holder);
                }
                intent.putExtra(StringDecoder.decode("", "") + item.gameKey, holderKey);
                outKey = holderKey;
            }

            AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + holder + StringDecoder.decode("", "") + outKey);
        }
    }

    public static boolean isPlayerEnabled() {
        return RendaBexManager.getInstance().enabled;
    }

    public static boolean isPlaybackNeeded(GameItem item) {
        if (item != null) {
            int gameType = item.gameType;
            if ((gameType == 4 || gameType == 3) && item.isTypeZero()) {
                if (item.isStatusPaused() || item.isStatusEleven()) {
                    return true;
                }
                if (!item.isStatusTwo() && item.gameFlags != -1 && !ChatUtils.isEmpty(item.iconUrl) && !CommonsSDK.isLiteMode()) {
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + item.isFlagBit1());
                    return item.isFlagBit1();
                }
            }
        }

        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
        return false;
    }

    public static void reportWatchStatus(LiveRoomFragment fragment, byte status) {
        UserInfoRequest.UserInfo2 info = fragment.chatCallback;
        int type;
        if (info != null) {
            type = info.type;
        } else {
            type = 0;
        }

        GameItem room = fragment.roomData;
        if (room != null) {
            if (room.isTypeZero()) {
                GameItem item = fragment.roomData;
                ApiParams.reportEvent((byte) 2, (byte) 1, type, (byte) 0, item.gameKey, status, item.appId);
            } else if (fragment.roomData.isTypeOne()) {
                GameItem item = fragment.roomData;
                ApiParams.reportEvent((byte) 2, (byte) 2, type, (byte) 0, item.gameKey, status, item.appId);
            }
        }
    }

    public static void postResultToView(LiveRoomFragment fragment, Object result) {
        PendingQueue queue = fragment.messageView;
        if (queue != null && !fragment.isFirstLoad) {
            ResultEvent event = new ResultEvent(fragment, result);
            queue.handler.post(new DeferredTask(queue, event));
        }
    }

    public final boolean showLoginDialogIfNeeded() {
        if (!checkAppVersion(roomData, getActivity(), false)) {
            Activity activity = hostActivity;
            ColorTipDialog.TipListener listener = new RoomTipListener(this);
            ColorTipDialog dialog = new ColorTipDialog(activity, listener, 1711276032);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(1);
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    public final void reportActionStatus(byte status) {
        UserInfoRequest.UserInfo2 info = chatCallback;
        int type = 0;
        if (info != null) {
            type = info.type;
        }

        GameItem room = roomData;
        if (room == null) {
            return;
        }

        if (room.isTypeZero()) {
            GameItem item = roomData;
            ApiParams.reportEvent((byte) 2, (byte) 1, type, status, item.gameKey, (byte) 2, item.appId);
        } else if (roomData.isTypeOne()) {
            GameItem item = roomData;
            ApiParams.reportEvent((byte) 2, (byte) 2, type, status, item.gameKey, (byte) 2, item.appId);
        }

    }

    public final void requestContributeInfo() {
        if (roomData == null) {
            return;
        }

        if (!roomData.isTypeZero()) {
            return;
        }

        StatsReporter reporter = statsReporter;
        if (reporter != null) {
            GameItem current = roomData;
            if (reporter.room == null) {
                reporter.room = current;
                int type = 2;
                reporter.mode = (byte) (current.mode == 1 ? 2 : 1);
                reporter.title = current.iconPath;
                int status = current.status;
                int kind = current.kind;
                boolean typeZero = current.isTypeZero();
                boolean typeOne = reporter.room.isTypeOne();
                boolean initialized = NetworkUtils.initialized;
                if (!typeZero && typeOne) {
                    type = 12;
                } else if (status != 1) {
                    if (status == 2) {
                        if (kind == 5) {
                            type = 14;
                        }
                    } else if (status == 8) {
                        type = 6;
                    } else if (status == 10) {
                        type = 10;
                    } else if (status == 11) {
                        type = 13;
                    } else {
                        type = 1;
                    }
                } else if (kind == 7) {
                    type = 32;
                } else {
                    type = 1;
                }

                reporter.roleType = (byte) type;
                reporter.reportState();
            }

            statsReporter.sendRequest(getPageKey(), getPlayerType(), getRoomType());
        }

        String appId = roomData.appId;
        String userId = UserManager.instance.getUserId();
        GameItem room = roomData;
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResult(int code, Object data) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("", ""));
                VcallUtils.appendCallValue(UserManager.instance, builder, "", "");
                builder.append(LiveRoomFragment.this.roomData.appId);
                builder.append(StringDecoder.decode("", ""));
                builder.append(code);
                AppUtils.logError(builder.toString());
                ContributeInfoResult result;
                if (code == 1) {
                    String json = (String) data;
                    if (!TextUtils.isEmpty(json)) {
                        result = ContributeInfoResult.parse(json);
                        if (result != null && result.isSuccess()) {
                            ChatFraSdk chatFragment = LiveRoomFragment.this.chatFragment;
                            if (chatFragment != null) {
                                chatFragment.showToast2(result.data.rewardPrivilege);
                                ((LiveRoomFragment3) chatFragment).handler.post(new app.live.room.UpdateIndexRunnable((LiveRoomFragment3) chatFragment, result.data.hotValue));
                            }

                            Counter counter = new Counter();
                            counter.value = result.data.praise;
                            MessageBus.getInstance().post(counter);
                            postResultToView(LiveRoomFragment.this, result);
                            StatsReporter reporter = statsReporter;
                            if (reporter != null) {
                                reporter.setRoomInfo(pageIndex, sourceType, getPlayerType(), getRoomType(), requestId, result.data.guardType, result.data.fanLevel);
                            }

                            return;
                        }

                        result = new ContributeInfoResult();
                        result.setError();
                        postResultToView(LiveRoomFragment.this, result);
                    }
                } else {
                    result = new ContributeInfoResult();
                    result.setError();
                    postResultToView(LiveRoomFragment.this, result);
                }

                StatsReporter reporter = statsReporter;
                if (reporter != null) {
                    reporter.setRoomInfo(pageIndex, sourceType, getPlayerType(), getRoomType(), requestId, 0, 0);
                }

            }
        };
        ContributeApi.fetchContributeInfo(appId, userId, room.gameKey, room.count, callback, this.getPageKey());
    }

    public void handleExit(boolean fromUser) {
        if (!this.isReplay() && !this.isPrivateRoom() || !this.isChatVisible()) {
            if (this.isChatVisible() && !this.isPlayerShowing() && this.chatFragment.canCloseOverlay()) {
                this.finishOnStop = true;
                this.chatFragment.onFirstFrame();
                return;
            }

            ConfigManager config = ConfigManager.getInstance();
            Objects.requireNonNull(config);
            if (config.getBoolean(ConfigManager.keyPrefix + UserManager.instance.getUserId(), true)) {
                GameItem room = this.roomData;
                boolean typeZero;
                if (room == null) {
                    typeZero = true;
                } else {
                    typeZero = room.isTypeZero();
                }

                if (typeZero && !this.isPrivateRoom() && !this.isPlayerShowing() && !this.isEntering) {
                    ChatFraSdk chat = this.chatFragment;
                    if (chat != null && !chat.isPkRunning() && !this.isReplay()) {
                        this.chatFragment.onKeyboardShow();
                        return;
                    }
                }
            }

            this.isStopped = true;
            Activity activity = this.hostActivity;
            if (activity instanceof LiveRoomActivity) {
                int position = ((LiveRoomActivity) activity).currentPosition;
                Intent positionIntent = new Intent();
                positionIntent.putExtra(StringDecoder.decode("", ""), position);
                this.hostActivity.setResult(-1, positionIntent);
            }

            if (!fromUser) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(StringDecoder.decode("", ""), true);
                this.hostActivity.setResult(-1, resultIntent);
            }

            this.finishWithResult();
            return;
        }

        this.showEndDialog();
    }

    public void reportUserAction(int action) {
        if (this.exitReported) {
            return;
        }

        PlaybackTimer stats = null;
        if (this.videoHolder != null && !isDestroyed) {
            stats = this.videoHolder.getStats();
        }

        if (isDestroyed && this.animatorHelper != null) {
            stats = this.animatorHelper.timeTracker;
        }

        int position = 0;
        long startWallTime;
        if (stats != null && (startWallTime = stats.startWallTime) > 0L) {
            position = (int)(System.currentTimeMillis() - startWallTime) / 1000;
        }

        label137: {
            if (this.roomData != null) {
                this.exitReported = true;
                int chatStatus = 1;
                if (this.isChatVisible()) {
                    chatStatus = 2;
                }

                int destroyStatus = 1;
                if (this.isDestroyed) {
                    destroyStatus = 2;
                }

                GameItem room = this.roomData;
                String roomKey = room.gameKey;
                int roomType = room.status;
                int loadStatus = this.loadState;
                int playerType = room.state;
                switch (action) {
                    case 0:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 1, 0, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 1:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 2:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 2, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 3:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 3, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 4:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 4, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 5:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 5, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 6:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 6, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 7:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 7, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 8:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 8, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 9:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 9, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 10:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 11:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 2, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 12:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 3, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 13:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 4, 1, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 14:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 3, 12, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    case 15:
                    case 16:
                        EventReporter.reportFull(chatStatus, roomKey, position, roomType, 0, 2, 10, loadStatus, playerType, "", destroyStatus, 4);
                        break label137;
                    default:
                        break label137;
                }
            }

        }

    }

    public final String encodeRoomParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        } else {
            return DigestUtil.digestHex(this.lastEventTime + param);
        }
    }

    public final void startPlayback() {
        StringDecoder.decode("", "");
        if (this.lastHeartbeat == 0L) {
            StringDecoder.decode("", "");
            this.lastHeartbeat = System.currentTimeMillis();
        }

        this.uiHandler.removeCallbacks(this.playbackCheckRunnable);
        this.onPageVisibleChanged(true);
        if (this.videoHolder != null) {
            this.videoHolder.stopPlayback(true, this.eventDispatcher);
        }

    }

    @Override
    public void onChatStop() {
        if (this.chatListener != null) {
            this.chatListener.onChatStop();
        }

    }

    // Part of the live room fragment: the room entry and playback setup, the
    // stream and call start-up, and the release of players, readers and listeners.
    public final void onRoomEnter(boolean close) {
        AppUtils.logErrorWithTag(TAG20,
                StringDecoder.decode("", "") + isActivityFinishing()
                        + StringDecoder.decode("", "") + hostActivity.isFinishing());
        bindPlayerCallbacks();
        if (isLoading == false) {
            isLoading = true;
            EventReporter.reportSimple(1, roomData != null ? roomData.gameKey : "", roomData != null ? roomData.status : 0, 0);
        }
        startTime14 = System.currentTimeMillis();
        messageView = new PendingQueue(uiHandler);
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isActivityFinishing()
                        || hostActivity.isFinishing() || isClosing || isFirstLoad) {
                    return;
                }
                isGiftShown = true;
                AppUtils.logErrorWithTag(TAG20,
                        StringDecoder.decode("", "")
                                + roomData + StringDecoder.decode("", "")
                                + roomData.downloadUrl);
                if (getActivity() != null && isAdded()) {
                    getActivity().getWindow().addFlags(128);
                }
                if (SessionHolder.getInstance().session != null) {
                    if (roomData.isTypeZero()) {
                        if (roomData.isStatusPaused()) {
                            chatFragment = new LiveChatFragment();
                        } else if (roomData.isStatusEleven()) {
                            chatFragment = new GameRoomFragment();
                        } else {
                            chatFragment = new AnchorRoomFragment();
                        }
                    } else {
                        chatFragment = new VideoPlaybackFragment();
                    }
                }
                if (roomData.isTypeZero()) {
                    LiveRoomFragment.this.chatFragment.setEventListener(LiveRoomFragment.this);
                    LiveRoomFragment.this.chatFragment.setScrollLocked2(LiveRoomFragment.this.isPaused);
                    LiveRoomFragment.this.chatFragment.setFloatingEnabled(LiveRoomFragment.this.defaultMode == 24);
                    LiveRoomFragment.this.chatFragment.setSeatListener(new ChatCallbackHolder(LiveRoomFragment.this));
                    LiveRoomFragment.this.chatFragment.setInputEnabled(roomData.level == 1);
                }
                boolean isBanner = false;
                if (hostActivity instanceof LiveRoomActivity) {
                    LiveRoomActivity liveRoo = (LiveRoomActivity) hostActivity;
                    if (liveRoo.pageType == 81 && roomData != null &&
                            roomData.isStatusEight() &&
                            !liveRoo.isStateSaved) {
                        isBanner = true;
                    }
                    if (isBanner) {
                        liveRoo.isStateSaved = true;
                    }
                }
                LiveRoomFragment.this.chatFragment.setBannerVisible(isBanner);
                LiveRoomFragment.this.updateChatLayout(false);
                LiveRoomFragment.this.chatFragment.setLayoutListener(LiveRoomFragment.this);
                LiveRoomFragment.this.chatFragment.setPanelListener(LiveRoomFragment.this);
                LiveRoomFragment.this.chatFragment.setNetworkInfoProvider(LiveRoomFragment.this);
                LiveRoomFragment.this.chatFragment.setSessionCallback(LiveRoomFragment.this);
                LiveRoomFragment3 chatFra = (LiveRoomFragment3) LiveRoomFragment.this.chatFragment;
                chatFra.roomTitle = chatRoomTitle;
                chatFra.roomId = chatRoomId;
                bindRoomInfo();
                LiveRoomFragment.this.chatFragment.setInteractListener(LiveRoomFragment.this.infoRequester);
                LiveRoomFragment.this.chatFragment.setStateListener(new ChatPanelCallback(LiveRoomFragment.this));

                if (hostActivity != null && !isFirstLoad && !isNotAttached()) {
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
                    LiveRoomFragment.this.getChildFragmentManager().beginTransaction().replace(R.id.ddccnn, LiveRoomFragment.this.chatFragment).commitAllowingStateLoss();
                    AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
                    Message msg = LiveRoomFragment.this.messageHandler.obtainMessage();
                    msg.what = 102;
                    LiveRoomFragment.this.messageHandler.sendMessage(msg);
                }
                if (LiveRoomFragment.this.chatFragment instanceof LiveRoomFragment3) {
                    new BulletinPresenterImpl((LiveRoomFragment3) LiveRoomFragment.this.chatFragment,
                            uiHandler);
                    ((LiveRoomFragment3) LiveRoomFragment.this.chatFragment).updateBgmRoomInfo(roomData);
                }

                // Set up the chat connection for the room.
                AppUtils.logErrorWithTag(TAG20,
                        StringDecoder.decode("", "") + callController
                                + StringDecoder.decode("", "") + roomData);
                IMStats.getInstance().reset();
                IMStats stats = IMStats.getInstance();
                StringDecoder.decode("", "");
                stats.record(IMStats.IMType.Unknown, "", IMStats.StatsItem.Init, SystemClock.elapsedRealtime());
                bottomBar2 = new MessageDispatcher();
                ChatConfig oldConfig = callController;
                ChatCallbacks chatCallbacks = null;
                if (oldConfig != null) {
                    oldConfig.release(false);
                    callController = null;
                }
                ChatConfig config = callController = new ChatConfig(roomData.isTypeZero(), false, isRoomPlaying());
                bottomBar2.register(config);
                bottomBar2.register(adSession);
                bottomBar2.start();
                ChatConfig current = callController;
                current.listener = LiveRoomFragment.this;
                ChatEventListener eventListener = chatFragment;
                current.eventListener = eventListener;
                if (eventListener != null) {
                    current.listenerState = eventListener.getListenerState();
                }
                callController.init();
                AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
                if (isSpecialRoom() || isReplay()) {
                    setPanelClearable(false);
                }
                ChatConfig userConfig = callController;
                String userId = UserManager.Companion.getAccount().key;
                String gameKey = roomData.gameKey;
                String token = UserManager.Companion.getAccount().token;
                String nickname = UserManager.Companion.getAccount().nickname;
                GameItem item = roomData;
                userConfig.setUserInfo(userId, gameKey, token, nickname, item.appId, item.channel,
                        UserManager.Companion.getAccount().onlineCount, isRoomPlaying(), roomData.extraInfo);
                callController.setRoom(roomData.appId, roomData.gameKey);
                callController.nearbyFlag = NearbyFilter.Holder.INSTANCE.isWithinRange(roomData) ? 1 : 0;
                callController.roomType = getRoomType();
                getPlayerType();
                ChatConfig checkedConfig = callController;
                if (checkedConfig != null && roomData != null) {
                    checkedConfig.bagValid = isBagValid(roomData);
                }
                if (roomData.isTypeZero()) {
                    if (IMManager.getInstance().isConnected()) {
                        IMStats.getInstance().recordConnect(isRoomPlaying() ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun, roomData.gameKey, true);
                        ChatConfig connectConfig = callController;
                        String connectUserId = UserManager.Companion.getAccount().key;
                        String connectGameKey = roomData.gameKey;
                        String connectToken = UserManager.Companion.getAccount().token;
                        String connectNickname = UserManager.Companion.getAccount().nickname;
                        int connectLevel = UserManager.Companion.getAccount().onlineCount;
                        boolean playing = isRoomPlaying();
                        connectConfig.userId = connectUserId;
                        connectConfig.gameKey = connectGameKey;
                        ChatConfig.roomId = connectGameKey;
                        ChatConfig.useCmim = playing;
                        connectConfig.token = connectToken;
                        connectConfig.nickname = connectNickname;
                        connectConfig.level = connectLevel;
                        connectConfig.connectTime = System.currentTimeMillis();
                        connectConfig.connect();
                    } else {
                        IMStats.getInstance()
                                .recordConnect(isRoomPlaying() ? IMStats.IMType.CMIM : IMStats.IMType.Rongyun, roomData.gameKey, false);
                    }
                }
                PermissionDialogHost host = PermissionDialogHost.getInstance();
                GameItem hostItem = roomData;
                host.register(hostItem.gameKey, hostItem.appId, hostItem.isTypeZero(), LiveRoomFragment.this);
                AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));

                RetryState holder = LiveRoomFragment.this.callbackHolder;
                if (holder != null) {
                    RetryState.sendRoomRequest(holder);
                }
                if (!TextUtils.isEmpty(roomData.packageId)) {
                    GameItem playItem = roomData;
                    String url = playItem.packageId;
                    if (!hasStarted2 && !isFirstLoad) {
                        hasStarted2 = true;
                        playItem.rawJson.access_videosource(url, 2);
                        roomData.refresh();
                        playStartTime = System.currentTimeMillis();
                        startPlay(url, close, false);
                        int liveState = roomData.liveState;
                        if (liveState != 1 && liveState != 2) {
                            requestContributeInfo();
                        }
                    }
                    ChatFraSdk chat = LiveRoomFragment.this.chatFragment;
                    if (chat != null) {
                        chatCallbacks = chat.callbacks;
                    }
                    if (chatCallbacks != null) {
                        VerifyEventHub hub = (VerifyEventHub) chatCallbacks;
                        hub.state = 2;
                        hub.notifyListeners(1);
                    }
                }
                if (roomData.isTypeZero()) {
                    hasStarted = true;
                }
            }
        });
        // Shortly after entering, run the actions queued while the room was starting.
        this.messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isActivityFinishing()
                        || hostActivity.isFinishing() || isClosing || isFirstLoad) {
                    return;
                }
                PendingQueue queue = messageView;
                if (queue != null) {
                    queue.ready = true;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    queue.pending.size();
                    for (int i = 0; i < queue.pending.size(); i++) {
                        queue.handler.post(queue.pending.get(i));
                    }
                    queue.pending.clear();
                }
            }
        }, 850L);
    }

    public void sendRequest(int type) {
        HttpMsg msg = this.heartbeatRequest;
        if (msg != null) {
            msg.pageKey = getPageKey();
            this.heartbeatRequest.updateStats(type);
            HttpManager.getInstance().send(this.heartbeatRequest);
        }
    }

    @Override
    public void onPrepared() {
        StringDecoder.decode("", "");
        if (!isDestroyed) {
            if (isStreamReady()) {
                setupVideoSizeListener();
            }
            if (videoHolder != null && isBagValid(roomData)) {
                videoHolder.setLooping(true);
            }
        }
        Handler handler = this.messageHandler;
        handler.sendMessage(handler.obtainMessage(301));
        uiHandler.removeCallbacks(playbackCheckRunnable);
        lastHeartbeat = 0;
        StringDecoder.decode("", "");
        getRoomId();
        System.currentTimeMillis();
        this.durationMs = System.currentTimeMillis() - startTime14;
        this.pausedDuration = System.currentTimeMillis() - createTimeMillis;
        if (roomData != null) {
            analytics.StatsReporter statsReporter = analytics.StatsReporter.ofName(StringDecoder.decode("", ""));
            statsReporter.put(StringDecoder.decode("", ""),
                    roomData.isTypeZero() ? StringDecoder.decode("", "")
                            : StringDecoder.decode("", ""));
            statsReporter.put(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            statsReporter.params.put(StringDecoder.decode("", ""), durationMs);
            statsReporter.params.put(StringDecoder.decode("", ""), 0);
            statsReporter.put(StringDecoder.decode("", ""), "");
            String gameKeyName = StringDecoder.decode("", "");
            statsReporter.put(gameKeyName, roomData.gameKey != null ? roomData.gameKey : "");
            String hostName = StringDecoder.decode("", "");
            String host = parseHost(getRoomId());
            statsReporter.put(hostName, host != null ? host : "");
            String addressName = StringDecoder.decode("", "");
            String address = DnsPrefetcher.getInstance().getAddressString(parseHost(getRoomId()));
            statsReporter.put(addressName, address != null ? address : "");
            statsReporter.prepare();
            if (!roomData.isTypeZero() && videoHolder != null) {
                videoHolder.canPause();
            }
        }
        if (chatFragment != null) {
            chatFragment.onRetry();
        }
    }

    public final void releaseResources() {

        ChatFraSdk chatFra = this.chatFragment;
        int cou = chatFra != null ? chatFra.getSeatCount() : 0;
        if (isClosing == false) {
            uiHandler.removeCallbacks(heartbeatRunnable);
            sendRequest(403);
        }
        if (callbackHolder != null) {
            callbackHolder.reset();
        }
        if (hasPendingEnter && phoneStateListener != null) {
            hasPendingEnter = false;
            TelephonyManager tm = (TelephonyManager) AppRuntime.application.
                    getSystemService(StringDecoder.decode("", ""));
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        releaseCall();
        if (videoHolder != null) {
            videoHolder.release();

        }
        if (loadingManager2 != null) {
            loadingManager2.stopSession();
            loadingManager2 = null;
        }
        if (!isClosing && roomData != null) {
            pushStats(false, cou);
        }

        ChatCacheStore instance = ChatCacheStore.getInstance();
        instance.cancelled = true;
        String cacheTag = CacheManager.TAG;
        CacheManager.Holder.INSTANCE.removeTask(instance.owner);
        instance.owner = null;
        FileReader fileReader2 = instance.fileReader;
        if (fileReader2 != null) {
            try {
                fileReader2.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                instance.fileReader = null;
            }
        }
        BufferedReader db2 = instance.reader;
        if (db2 != null) {
            try {
                db2.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            } finally {
                instance.reader = null;
            }
        }
        FileCacheSaver fever = FileCacheSaver.InstanceHolder.INSTANCE;
        if (fever.readers != null &&
                fever.readers.size() != 0) {
            for (Map.Entry<Long, ChatHistoryReader> instance2 : fever.readers.entrySet()) {
                ChatHistoryReader value = instance2.getValue();
                FileReader fileReader3 = value.fileReader;
                if (fileReader3 != null) {
                    try {
                        fileReader3.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    } finally {
                        value.fileReader = null;
                    }
                }
                BufferedReader db3 = value.reader;
                if (db3 != null) {
                    try {
                        db3.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    } finally {
                        value.reader = null;
                    }
                }
            }
            fever.readers.clear();
        }
        if (fever.handler != null) {
            fever.handler.removeCallbacks(null);
        }
        if (fever.pendingList != null) {
            fever.pendingList.clear();
            fever.pendingList = null;
        }
        if (fever.retryList != null) {
            fever.retryList.clear();
            fever.retryList = null;

        }
        fever.retryCount = 0;
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.cancel();
            loadingDialog = null;

        }
        LiveRoomFragment.this.releaseRoom();
        if (this.isMuted == true) {
            ListenerRegistry registry = ListenerRegistry.getInstance();
            int mode = ListenerRegistry.mode;
            registry.dispatch(0, 103, null);
        }
        if (this.infoRequester != null) {
            this.infoRequester = null;
        }
        setChatEnabled(false);
        if (this.adSession != null) {
            this.adSession.stop();
            this.adSession = null;
        }
        uiHandler.removeCallbacks(hideAdRunnable);
        this.messageHandler.removeCallbacksAndMessages(null);
        if (messageView != null) {
            messageView.pending.clear();
            messageView = null;
        }
        if (this.videoHolder != null) {
            this.videoHolder.setCallback(null);
        }
        if (hasRoomInfo) {
            reportUserAction(0);
        }
        if (this.videoHolder != null) {
            this.videoHolder.setBufferingCallback(null);
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
        }
        this.bufferingCount = 0;
        this.isMuted2 = false;
        this.isLandscape = false;
        this.lastPlaybackState = -1;
        this.endPosition = -1;
    }

    public void showCover() {
        if (this.badgeView.getDrawable() == null) {
            ImageView cover = this.coverImage;
            if (cover != null) {
                this.badgeView.setImageDrawable(cover.getDrawable());
            }
        }
    }

    public void setPanelClearable(boolean enable) {
        if (this.clearablePanel != null) {
            this.clearablePanel.setCanClear(enable);
        }
    }

    public final String getRoomId() {
        if (!TextUtils.isEmpty(pendingUrl)) {
            return pendingUrl;
        } else if (this.roomData != null) {
            return this.roomData.packageId;
        } else {
            return "";
        }
    }

    /*
     * Room fragment: player video layout and callbacks, chat layout and visibility,
     * and the handling of room state messages.
     */
    public final void updateChatLayout(boolean flag) {
        if (chatFragment != null) {
            if (roomData.isTypeZero()) {
                if (chatFragment != null) {
                    if (this.enterCount > 0) {
                        this.chatFragment.setUserLevel(enterCount);
                    }

                }
            }
            this.chatFragment.setRoomCallback(roomData);
        }

    }

    /** The room's system messages (SysMsgHandler: stop, block, removal) come in here as onPlayerInfo. */
    @Override
    public void onAction(int action, String err, int code, String artifactName, String adminName) {
        onPlayerInfo(action, err, code, artifactName, adminName);
    }

    public void onPlayerInfo(int code, String extra, int what, String title, String content) {
        if (roomData == null) {
            return;
        }
        if (!isPlayerShowing() && !ignorePlayerErrors) {
            if (what == 7 && !TextUtils.isEmpty(extra)) {
                try {
                    loadState = Integer.parseInt(extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                String text = app.codec.TextHelper.normalize(title);
                openPlayer(new Payload(code, true, text, content), what);
            } else {
                openPlayer(new Payload(code), what);
            }
        }
    }

    @Override
    public void setUserMuted(String nickName, boolean unMuted) {
        if (chatFragment != null) {
            ((LiveRoomFragment3) chatFragment).onMuteChanged(nickName, unMuted);
        }
    }

    public final String parseHost(String urlStr) {
        String result = "";
        try {
            result = Uri.parse(urlStr).getHost();
        } catch (NullPointerException e) {
        }
        return result;
    }

    public void updateScrollState(boolean flag) {

        LiveRoomActivity act = (LiveRoomActivity) getActivity();

        if (act == null) return;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        act.canShowPlayer();
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());
        if (act.canShowPlayer() || !flag) {
            boolean b = flag;
            if (chatFragment != null) {
                if(!chatFragment.canShowVcall()) return;
                b = flag && chatFragment.canShowGiftPanel();
            }

            if (!isChatVisible()) {
                scrollEnabled = b;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(b);
            }


        }

        if (chatCount == 2) {
            if (!isChatVisible()) {
                scrollEnabled = false;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(false);
            }
        }

    }

    public int getPlayerType() {
        LiveRoomActivity act = (LiveRoomActivity) getActivity();
        if (act != null) {
            int scrollState = act.scrollState;
            if (scrollState == 4) {
                return 4;
            } else if (scrollState == 55) {
                return 55;
            }
        }
        int ret = 0;
        if (roomData != null) {
            ret = roomData.parcelInt4;
        }
        if (ret > 0) {
            return ret;
        }
        return defaultMode;

    }

    public final void resizeVideoLayout(int videoWidth, int videoHeight) {
        // 首先计算比例
        float ratio = videoHeight * 1.0f / videoWidth;

        int screenHeight = DisplayUtils.getScreenHeight();
        FrameLayout.LayoutParams videoParams;

        videoParams = ((FrameLayout.LayoutParams) bottomContainer2.getLayoutParams());
        videoParams.height = (int) (DisplayUtils.getEffectiveWidth() * ratio);
        videoParams.width = DisplayUtils.getEffectiveWidth();
        videoParams.topMargin = (int) com.android.billingclient.api.c_2.a(DisplayUtils.getEffectiveWidth(), ratio, screenHeight, 4.0f) - DisplayUtils.dpToPx(15.0f);
        videoParams.leftMargin = 0;
        enterCount = videoParams.height + videoParams.topMargin;
        if (roomData.isTypeZero()) {
            if (chatFragment != null) {
                if (this.enterCount > 0) {
                    this.chatFragment.setUserLevel(enterCount);
                }

            }
        }
        bottomContainer2.setLayoutParams(videoParams);
    }

    public int getRoomType() {
        int ret = 0;
        if (roomData != null) {
            ret = roomData.parcelInt4;
        }
        if (ret > 0) {
            return ret;
        }
        return defaultMode;

    }

    public final void bindPlayerCallbacks() {
        if (isEntering && animatorHelper != null) {
            animatorHelper.setEventListener(this);
            animatorHelper.setPlayerControl(this);
        } else if(videoHolder != null){
            videoHolder.setLoadingCallback(this);
            videoHolder.setCallback(this);
            videoHolder.setBufferingCallback(this);
        }
    }

    public final void setupVideoSizeListener() {
        if (this.isStreamReady()) {
            this.videoHolder.setmScreenChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer arg0, final int width, final int height, int fix, int fix2) {
                    String tag = LiveRoomFragment.TAG20;
                    LiveRoomFragment.this.onVideoSizeChanged3(width, height);
                    if (LiveRoomFragment.this.bottomContainer2 != null) {
                        LiveRoomFragment.this.bottomContainer2.removeAllViews();
                    }
                    LiveRoomFragment.this.videoHolder.setParentView(LiveRoomFragment.this.bottomContainer2);
                    LiveRoomFragment.this.bottomContainer2.setVisibility(View.VISIBLE);
                    if (LiveRoomFragment.this.isStreamReady()) {
                        backgroundContainer.setBackgroundColor(-14481073);
                    }

                }
            });

            if (this.videoHolder.getmVideoWidth() != 0 && this.videoHolder.getmVideoHeight() != 0) {
                this.onVideoSizeChanged3(this.videoHolder.getmVideoWidth(), this.videoHolder.getmVideoHeight());
                if (bottomContainer2 != null) {
                    bottomContainer2.removeAllViews();
                }
                videoHolder.setParentView(LiveRoomFragment.this.bottomContainer2);
                if (isStreamReady()) {
                    backgroundContainer.setBackgroundColor(-14481073);
                }
            }
        } else {
            if(bottomContainer != null) {
                bottomContainer.removeAllViews();
                bottomContainer.setVisibility(View.VISIBLE);
                if(videoHolder != null) {
                    videoHolder.setParentView(bottomContainer);
                }
            }

        }
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        setSpeakingEnabled(enabled);
    }

    public void setSpeakingEnabled(boolean flag) {

        if (isEntering && animatorHelper != null) {
            LiveSession session = animatorHelper;
            LiveSession.logMessage(StringDecoder.decode("", "") + flag);
            VoiceRoom voiceRoom = session.voiceRoom;
            if (voiceRoom != null) {
                SpeakerView speaker = voiceRoom.speaker;
                if (speaker != null) {
                    speaker.setCanSpeake(flag);
                }
            }
        } else if(videoHolder  != null){
            videoHolder.setVolume(flag ? 1.0F : 0.0F, !flag ? 0.0F : 1.0F);
        }
    }

    @Override
    public void onEventLogged(long count, String eventId) {
        EventCounter.getInstance(AppRuntime.application.getApplicationContext());
        int type = getRoomType();
        String typeKey = TextDecoder.decode("", "");
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        long watchTime = EventCounter.getLong(TextDecoder.decode("", ""));
        String reportedKey = EventCounter.reportedKey;
        long reported = EventCounter.getLong(reportedKey);
        // Report the watch-time milestones once each, marking the highest one reached
        if (reported != -100031L && EventCounter.isEnabled()) {
            if (watchTime >= 420000L) {
                TextDecoder.decode("", "");
                EventDispatcher.dispatch(12, EventCounter.watchEvent7, null, bundle);
                EventCounter.putLong(reportedKey, -100031L);
            } else if (watchTime >= 300000L && reported != -100030L) {
                TextDecoder.decode("", "");
                EventDispatcher.dispatch(12, EventCounter.watchEvent5, null, bundle);
                EventCounter.putLong(reportedKey, -100030L);
            } else if (watchTime >= 180000L && reported != -100029L && reported != -100030L) {
                TextDecoder.decode("", "");
                EventDispatcher.dispatch(12, EventCounter.watchEvent3, null, bundle);
                EventCounter.putLong(reportedKey, -100029L);
            }
            EventCounter.putLong(TextDecoder.decode("", ""), watchTime + count);
        }

    }

    public final void handleStateMessage(Object msgObj) {

        if (showLoginDialogIfNeeded()) {
            playAllowed = false;
            return;
        }

        UserInfoRequest.UserInfo2 userInfo = (UserInfoRequest.UserInfo2) msgObj;
        String url = userInfo.avatar;
        int type = userInfo.level;
        chatCount = type;
        if (type == 1 && userInfo.sex == 7) {
            if (isClosing) {
                return;
            }

            if (isFirstLoad) {
                return;
            }

            if (getActivity() != null) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

            }
            if (TextUtils.isEmpty(url)) {
                playAllowed = false;
                Product extra = userInfo.extra;
                this.initPayWatcher(roomData);
                liveWatcherController.showPayDialog(getChildFragmentManager(), extra, false, null);
                return;
            }
            currentUrl = url;
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                playAllowed = true;
                loadAndPlay(url);
                requestContributeInfo();
            }
            return;
        } else if (type == 2) {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

            }
            if (TextUtils.isEmpty(url)) {
                playAllowed = false;
                if (clearablePanel != null) {
                    clearablePanel.smoothScrollOpen(true);
                }
                setControlsVisible(false);
                if (connectingDialog == null) {
                    connectingDialog = new InputDialog(getActivity(), new InputPanelCallback(this));
                }
                connectingDialog.show();
                return;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(false);
            }
            currentUrl = url;
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                loadAndPlay(url);
                requestContributeInfo();
            }
            return;

        }

        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
            chatContainer.setVisibility(View.GONE);
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                loadAndPlay(url);
                requestContributeInfo();

            }
            return;
        }
        if (isClosing) {
            return;
        }

        if (isFirstLoad) {
            return;
        }
        playAllowed = false;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (cardPresenter == null) {
            chatContainer.setVisibility(View.VISIBLE);
            CountdownPresenter newPresenter = new CountdownPresenter(uiHandler, getActivity());
            cardPresenter = newPresenter;
            ViewGroup group = chatContainer;
            StringDecoder.decode("", "");
            DanmakuManager controller = new DanmakuManager(newPresenter.activity, group, new AnimConfig(), newPresenter.handler);
            newPresenter.danmakuManager = controller;
            controller.listener = new DanmakuListener(newPresenter);
            controller.start();
        }
        if (clearablePanel != null) {
            clearablePanel.smoothScrollOpen(true);
        }
        setControlsVisible(false);
        reportRoomState();

        chatContainer.setVisibility(View.VISIBLE);

        // Show the host card dialog for the current room
        CountdownPresenter presenter = cardPresenter;
        GameItem room = roomData;
        HostProfile profile = hostProfile;
        String title = userInfo.name;
        int level = userInfo.type;
        MuteCallback callback = new MuteCallback(this);
        if (room == null) {
            StringDecoder.decode("", "");
        } else {
            String cover = room.coverUrl;
            if (TextUtils.isEmpty(cover) && profile != null) {
                cover = profile.avatar;
            }
            String avatar = null;
            if (profile != null) {
                avatar = profile.bigAvatar;
                if (TextUtils.isEmpty(avatar)) {
                    avatar = profile.avatar;
                }
            }
            (presenter.dialog = new OptionDialog2(presenter.activity)).listener = callback;
            String hostName = room.hostName;
            String description = presenter.formatDuration(room);
            int count = room.count;
            OptionDialog2 dialog = presenter.dialog;
            boolean typeZero = room.isTypeZero();
            dialog.nameText.setAppText(hostName);
            dialog.subtitleText.setAppText(title);
            BadgeUtils.setLevelBadge(level, "", dialog.levelImage);
            dialog.countText.setAppText(CommonsSDK.formatCount(count));
            dialog.descText.setAppText(description);
            if (typeZero) {
                dialog.badgeView.setVisibility(View.VISIBLE);
                dialog.badgeExtraView.setVisibility(View.VISIBLE);
                TextViews.setText(R.string.ffqqnn, dialog.statusText);
            } else {
                dialog.badgeView.setVisibility(View.GONE);
                dialog.badgeExtraView.setVisibility(View.INVISIBLE);
                TextViews.setText(R.string.ffqqyy, dialog.statusText);
            }
            String coverUrl = TextUtils.isEmpty(cover)
                    ? StringDecoder.decode("", "") + dialog.context.getPackageName()
                    + StringDecoder.decode("", "") + "" : cover;
            String avatarUrl = TextUtils.isEmpty(avatar)
                    ? StringDecoder.decode("", "") + dialog.context.getPackageName()
                    + StringDecoder.decode("", "") + "" : avatar;
            dialog.avatarImage.setImageURI(avatarUrl);
            CommonsSDK.loadImage(coverUrl, new AvatarLoadCallback(dialog));
            presenter.dialog.show();
        }

    }

    public final void onPageVisibleChanged(boolean visible) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());
        DebugLog.d(TAG,
                StringDecoder.decode("", "") + visible
                + StringDecoder.decode("", "") + isPlayerShowing());
        if (isPageVisible == visible) {
            return;
        }
        if (chatFragment != null && !chatFragment.canChangeVisibility()) {
            return;
        }
        if (isFirstLoad) {
            return;
        }
        if (isPlayerShowing()) {
            return;
        }
        isPageVisible = visible;
        if (!visible || isLive()) {
            // Start the watch timer the first time it is needed
            WatchTimer timer = this.watchTimer;
            if (timer.startTime <= 0L) {
                timer.startTime = System.currentTimeMillis();
                System.currentTimeMillis();
                timer.lastTime = System.currentTimeMillis();
            }
        }
        if (isPageVisible) {
            if (!isPlayerReady()) {
                setControlsVisible(true);
            }
        } else {
            setControlsVisible(false);
            onPageHidden();
        }
        setChatEnabled(!visible);
    }

    public void removeLinkedFragment() {
        if (!isNotAttached() && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            setChatEnabled(true);
            if (linkedFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(linkedFragment);
                transaction.commitAllowingStateLoss();
                linkedFragment = null;
                linkedContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void updateVideoVisibility(boolean visible) {

        DebugLog.d(TAG, StringDecoder.decode("", "") + visible);

        if (visible) {
            backgroundContainer.setVisibility(View.VISIBLE);
            boolean showControls = true;
            if (videoHolder != null && !isEntering) {
                showControls = !videoHolder.getIsFirstFrame();
            } else {
                if (animatorHelper != null && isEntering) {
                    showControls = !animatorHelper.isPlaying();
                }
            }
            setControlsVisible(showControls);

        } else {

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityAlive()) {
                        return;
                    }

                    if (backgroundContainer != null) {
                        backgroundContainer.setVisibility(View.GONE);
                    }

                    removeChatFragment();
                    if (giftPanel != null) {
                        getChildFragmentManager().beginTransaction().remove(giftPanel).commitAllowingStateLoss();
                        giftPanel = null;
                    }

                }
            });

        }
    }

    public final void loadAndPlay(String url) {

        updateRoomInfo();
        startPlayback(true);
        startPlay(url, true, true);

    }

    public final void showRechargeTipIfNeeded() {
        String key = EventKeys.prefix;
        boolean needShow = false;
        if (bufferingCount >= RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 3)) {
            needShow = true;
        }
        if (bufferingStartTime > 0 && (SystemClock.elapsedRealtime() - bufferingStartTime >= RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 5) * 1000)) {
            needShow = true;
        }

        if (!needShow) {
            return;
        }
        if (isMuted2) {
            return;
        }

        if (roomData == null || TextUtils.isEmpty(pendingUrl)) {
            return;
        }

        if (TextUtils.isEmpty(roomData.author)) {
            return;
        }

        int ret = getUserRole();
        if (ret != 0) {
            return;
        }

        if (isActivityAlive() && chatFragment != null) {
            if (chatFragment.isChatReady()) {
                chatFragment.setNickname2(ResourceHelper.getInstance().getString(R.string.ppee));
                isMuted2 = true;
            }

        }

    }

    public final void setCoverBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                coverImage.setImageBitmap(bitmap);
            }

        }
    }

    /**
     * 显示或隐藏直播间封面和控件
     */
    public final void setControlsVisible(boolean key) {
        if (isLive()) {
            key = false;
        }
        isEntering = key;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());
        if (key && !isClosing) {
            messageHandler.postDelayed(loadingVisibilityRunnable, 800);
        } else {
            messageHandler.removeCallbacks(loadingVisibilityRunnable);
            bottomBar.setVisibility(View.GONE);
        }
        //显示或隐藏封面图
        coverImage.setVisibility(key && !isClosing ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(key && !isClosing ? View.VISIBLE : View.GONE);
        if (key) {
            updateScrollState(false);
            messageHandler.postDelayed(new RefreshRunnable(this), 1000);
        } else {
            updateScrollState(true);
        }
        if (key) {
            lastShowTime = System.currentTimeMillis();
        } else {
            long time = System.currentTimeMillis() - lastShowTime;
            GameItem recommendInfo = roomData;
            if (recommendInfo != null && recommendInfo.isTypeZero()) {
                analytics.StatsReporter report = analytics.StatsReporter.create(StringDecoder.decode("", ""));
                report.put(StringDecoder.decode("", ""), recommendInfo.gameKey == null ? "" : recommendInfo.gameKey);
                report.params.put(StringDecoder.decode("", ""), Long.valueOf(time));
                report.send();
            }

        }

        if (!key && chatFragment != null) {
            chatFragment.onControlsHidden();
        }
    }

    public final void loadRoomData() {
        // 检查应用版本
        if (!checkAppVersion(roomData, getActivity(), false)) {
            hasRoomInfo = false;
        }

        String logTag = TAG;
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decode("", ""));
        logMsg.append(roomData != null ? roomData.gameKey : "");
        logMsg.append(StringDecoder.decode("", ""));
        logMsg.append(this);
        logMsg.append(StringDecoder.decode("", ""));
        logMsg.append(isFirstLoad);
        AppUtils.logErrorWithTag(logTag, logMsg.toString());

        // 加载直播间封面
        loadCover();
        // 初始化系统消息监听
        if (roomData != null) {
            adSession = sysMsgHandler = new SysMsgHandler(roomData.gameKey, mainHandler);
            sysMsgHandler.listener = this;
        }
        // 重置通话状态
        isAudioMuted = false;
        callState = 0;
        if (retryState != null) {
            retryState.reset();
        }

        if (isFirstLoad) {
            // 首次加载逻辑
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
            }
            messageHandler.removeCallbacks(loadingVisibilityRunnable);
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            // 重置统计数据
            if (statsReporter != null) {
                statsReporter.mode = 0;
                statsReporter.resultCode = -1;
                statsReporter.typeCode = 0;
                statsReporter.sourceType = 0;
                statsReporter.level = 0;
                statsReporter.title = "";
                statsReporter.anchorId = "";
                statsReporter.sdkCode = 0;
                statsReporter.bitrate = -1;
                statsReporter.watchSource = 0;
                statsReporter.watchSource2 = 0;
                statsReporter.codec = -1;
                statsReporter.entryType = 0;
                statsReporter.roleType = 0;
                statsReporter.loadCount = 0;
                statsReporter.sessionId = "";
                statsReporter.audience = 0;
                statsReporter.userId = "";
                statsReporter.watchDuration = 0L;
                statsReporter.startTime = 0L;
                statsReporter.enterTime = 0L;
                statsReporter.pauseTime = 0L;
                statsReporter.handler.removeCallbacksAndMessages(null);
            }
        } else {
            // 非首次加载逻辑
            if (RendaBexManager.getInstance().inBackground) {
                statsReporter = RendaBexManager.getInstance().playerController;
            } else {
                statsReporter = new StatsReporter();
            }
            isMuted = false;
            String logTag2 = LiveSession.logTag;
            StringDecoder.decode("", "");
            updateScrollState(false);
            updateRoomInfo();

            if (backgroundContainer == null) {
                backgroundContainer = (ViewGroup) hostActivity.getLayoutInflater().inflate(R.layout.bbrrrr, floatingView, false);
            }
            if (backgroundContainer.getParent() == null) {
                floatingView.addView(backgroundContainer);
            }

            bottomContainer = (ViewGroup) backgroundContainer.findViewById(R.id.ggjjdd);
            bottomContainer2 = (ViewGroup) backgroundContainer.findViewById(R.id.ddvvgg);
            if (isStreamReady()) {
                bottomContainer2.setVisibility(View.VISIBLE);
            }
            emptyView = (ViewGroup) backgroundContainer.findViewById(R.id.jjpprr);
            appInfoView = (LMTextView) backgroundContainer.findViewById(R.id.ggjjbb);
            badgeView = (LoadingImageView) backgroundContainer.findViewById(R.id.fftt);
            contentContainer = (FrameLayout) backgroundContainer.findViewById(R.id.ggcc);
            appInfoView.setVisibility(isAutoPlayEnabled() ? View.VISIBLE : View.GONE);

            if (contentContainer != null) {
                contentContainer.setVisibility(View.GONE);
            }

            // 如果无有效房间信息
            if (!hasRoomInfo) {
                onAction(5, "", 14, "", "");
                reportUserAction(14);
            }

            // 如果不是该类房间，直接开始播放
            if (!roomData.isModeOneOrTwo()) {
                startPlayback(false);
            }

            chatContainer = (ViewGroup) backgroundContainer.findViewById(R.id.eemmll);
            linkedContainer = (FrameLayout) backgroundContainer.findViewById(R.id.eeffkk);
            clearablePanel = (SlidingPanelLayout) backgroundContainer.findViewById(R.id.ddccnn);
            // 初始化顶部视图
            if (backgroundContainer != null && headerView == null && roomData != null && !TextUtils.equals(roomData.appId, UserManager.instance.getUserId())) {
                headerView = ((ViewStub) backgroundContainer.findViewById(R.id.hhooss)).inflate();
                headerView.setVisibility(View.INVISIBLE);

                LabelImageView moneyView = (LabelImageView) headerView.findViewById(R.id.hhccgg);
                RelativeLayout commodityLayout2 = (RelativeLayout) headerView.findViewById(R.id.ggyyjj);
                bagPanel = (ServerImageView) headerView.findViewById(R.id.ddiimm);
                FrameLayout clickLayout = (FrameLayout) headerView.findViewById(R.id.ddzzww);
                SafeImageView safeImageView = (SafeImageView) headerView.findViewById(R.id.ccccmm);
                safeImageView.setImageResource(R.drawable.cczzxx);
                moneyView.setVisibility(View.GONE);

                commodityLayout2.setVisibility(View.GONE);

                clickLayout.setVisibility(View.VISIBLE);
                clickLayout.setOnClickListener(new ViewClickListener(this, 0));
                bagPanel.setOnClickListener(new ClickDispatcher(this, 29));
            }

            adContainer = (FrameLayout) backgroundContainer.findViewById(R.id.eeeell);
            if (isActivityAlive()) {
                if (bottomFragment != null) {
                    bottomFragment.setmOnBottomFragmentShowListener(new ChatStateChecker(this));
                }
            }

            int scrollHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(42.0f);
            if (bottomFragment != null) {
                bottomFragment.setAvailableScrollHeight(scrollHeight);
            }
            clearablePanel.setViewScrollListener(new GiftPanelCallback(this));
            roomInfo = UserManager.instance.getUser();

            updateVideoVisibility(true);
            if (roomInfo == null) {
                if (hostActivity instanceof BaseActivity) {
                    ((BaseActivity) hostActivity).finishWithTransition();
                }

                return;
            }

            userKey = roomInfo.key;
            infoRequester = new HttpRequester();
            infoRequester.channel = roomData.gameKey;
            infoRequester.token = getPageKey();
            defaultMode = hostActivity.getIntent().getIntExtra(EXTRA_INDEX, 0);
            sourceType = hostActivity.getIntent().getIntExtra(StringDecoder.decode("", ""), 0);

            // 清除相关通知
            if (roomData != null) {
                NotificationCache.getInstance().cancelNotification(0, roomData.gameKey);
                NotificationCache.getInstance().cancelNotification(7, roomData.gameKey);
            }

            if (TextUtils.isEmpty(roomData.packageId)) {
                String id = roomData.gameKey;
                if (TextUtils.isEmpty(id)) {
                    finishWithResult();
                } else {
                    LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
                    if (homePresenter != null && liveRoomActivity != null && liveRoomActivity.isMovedForward()
                            && (TextUtils.equals(liveRoomActivity.listId, StringDecoder.decode("", ""))
                            || TextUtils.equals(liveRoomActivity.listId, StringDecoder.decode("", "")))) {
                        id = homePresenter.collectLiveRoomIds(id);
                    }
                    int count = roomData.count;
                    isChatEnabled = false;
                    ContributeApi.requestRoom(id, count, new RoomLoadCallback(this, id, false, true), getPageKey());
                }
                return;
            }
            requestRoomInfo();
            boolean needRecharge = !isBagValid(roomData);
            String id = roomData.gameKey;
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            if (homePresenter != null && liveRoomActivity != null && liveRoomActivity.isMovedForward()
                    && (TextUtils.equals(liveRoomActivity.listId, StringDecoder.decode("", ""))
                    || TextUtils.equals(liveRoomActivity.listId, StringDecoder.decode("", "")))) {
                id = homePresenter.collectLiveRoomIds(id);
            }
            int count = roomData.count;
            isChatEnabled = false;
            ContributeApi.requestRoom(id, count, new RoomLoadCallback(this, id, needRecharge, false), getPageKey());
            if (!TextUtils.isEmpty(roomData.packageId) && !isGiftShown && !isBagValid(roomData)) {
                onRoomEnter(false);
            }
            if (callController != null) {
                callController.roomType = getRoomType();
                getPlayerType();
            }

            if (!checkRoomId() || statsReporter == null) {
                new ApiClient(mainHandler).sendRequest(roomData.gameKey, new ResultCallback(this));
            } else {
                statsReporter.setResult(null);
            }

            chatCallback = null;
            lastEventTime = 0L;
            lastEventTime = System.currentTimeMillis();
            if (heartbeatRequest == null) {
                String infoStr = encodeRoomParam(userKey + roomData.gameKey);
                String mediaTag = MediaUtils.TAG;
                String reportTag = KeyCombiner.combine("", "");
                String userKey3 = !TextUtils.isEmpty(userKey) ? userKey : "";
                String roomId = roomData.gameKey;
                String streamId = getRoomId();
                String hostAddress = DnsPrefetcher.getInstance().getAddressString(parseHost(getRoomId()));
                KewlPlayerVideoHolder videoHolder2 = videoHolder;
                PlaybackTimer stats = videoHolder2 != null ? videoHolder2.getStats() : null;
                heartbeatRequest = new NetStatsReporter(reportTag, userKey3,
                        roomId, streamId, hostAddress, stats, infoStr);
            }
            sendRequest(401);

        }
        pageIndex = ((LiveRoomActivity) hostActivity).selectedIndex + 1;


    }

    /**
     * 开始播放视频流
     *
     * @param resume 是否恢复播放
     */
    public void startPlayback(boolean resume) {
        markPaused();
        String logTag = TAG;
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(StringDecoder.decode("", ""));
        logMsg.append(isDestroyed);
        AppUtils.logErrorWithTag(logTag, logMsg.toString());

        // 如果是销毁状态，重新打开流
        if (isDestroyed) {
            openStream(roomData);
            onStateToggled(!animatorHelper.isPlaying());
        } else {
            // 释放通话资源
            releaseCall();
            // 从 Intent 中获取视频标识
            String videoId = hostActivity.getIntent().getStringExtra(StringDecoder.decode("", "") + roomData.gameKey);
            if (videoId != null) {
                KewlPlayerVideoHolder tempHolder = (KewlPlayerVideoHolder) KewlPlayerVideoHolder.holderRegistry.get(videoId);
                if (tempHolder != null) {
                    KewlPlayerVideoHolder.holderRegistry.remove(videoId);
                }
                videoHolder = tempHolder;
            }
            String logTag2 = TAG;
            StringBuilder logMsg2 = new StringBuilder();
            logMsg2.append(StringDecoder.decode("", ""));
            logMsg2.append(videoId);
            logMsg2.append(StringDecoder.decode("", ""));
            logMsg2.append(videoHolder);
            logMsg2.append(StringDecoder.decode("", ""));
            logMsg2.append(this);
            AppUtils.logErrorWithTag(logTag2, logMsg2.toString());
            // 如果没有有效的视频持有者对象，创建一个新的
            if (videoHolder == null) {
                videoHolder = new KewlPlayerVideoHolder(hostActivity, DEFAULT_LISTENER, false, false);
            }
            // 如果需要恢复播放，绑定回调
            if (resume) {
                bindPlayerCallbacks();
            }
            // 检查房间信息和模式，设置视频播放路径
            if (roomData != null && !TextUtils.isEmpty(roomData.packageId) && roomData.mode == 0) {
                String uri = roomData.packageId;
                if (roomData.packageId.startsWith(StringDecoder.decode("", ""))) {
                    StringBuilder uriBuilder = new StringBuilder();
                    TextHelper.appendPair(uriBuilder, roomData.packageId, "", "");
                    uriBuilder.append(UserManager.instance.getUserId());
                    uri = uriBuilder.toString();
                }
                if (!videoHolder.isSameSource(uri)) {
                    videoHolder.setVideoPath(uri);
                }
                String logMsg3;
                StringBuilder logMsg3Builder = new StringBuilder();
                logMsg3Builder.append(StringDecoder.decode("", ""));
                logMsg3Builder.append(uri);
                logMsg3 = logMsg3Builder.toString();
                AppUtils.logError(logMsg3);
            }
            // 设置视频大小监听器
            setupVideoSizeListener();
        }

    }

    /**
     * 初始化付费观看逻辑
     */
    public final void initPayWatcher(GameItem recommendInfo) {
        if (liveWatcherController == null) {
            liveWatcherController = new PrivatePayLiveWatcherController(recommendInfo, PrivatePayLiveWatcherController.Scenes.ENTER_ROOM);
            liveWatcherController.bindLifecycle(getLifecycle());
            liveWatcherController.container = floatingView;
            liveWatcherController.callback = new PrivatePayLiveWatcherController.PayCountdownTimer() {
                @Override
                public void onHideControls() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    setControlsVisible(false);
                }

                @Override
                public void onShowLoading() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onPaymentResult(String url) {
                    if (!isActivityAlive()) {
                        return;
                    }
                    if (isClosing) {
                        return;
                    }
                    if (isFirstLoad) {
                        return;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        currentUrl = url;
                        roomData.resolveNames(url);
                        roomData.resolveLabels(url);
                        String playUrl = ReportUtils.decryptAndInflate(roomData.packageId, url);
                        allowAutoScroll = true;
                        if (!TextUtils.isEmpty(playUrl)) {
                            updateRoomInfo();
                            startPlayback(true);
                            startPlay(playUrl, true, true);
                            requestContributeInfo();
                        }
                    }
                }

                @Override
                public void onExit() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    finishWithResult();
                }

                @Override
                public void onDismissLoading() {
                    if (!isActivityAlive()) {
                        return;
                    }
                    dismissLoading();
                }

                @Override
                public void onRechargeRequested() {
                    if (chatFragment != null) {
                        chatFragment.onGiftListRefresh();
                    } else {
                        app.dialog13.GoldCardActivity.start(getActivity(), -1, -1, -1, null);
                    }
                }
            };

        }

    }

    @Override
    public void onReadyChanged(boolean ready) {
        if (ready) {
            audioOnly = true;
        }
    }

    @Override
    public boolean isUserMuted(String userId) {
        return chatFragment != null && chatFragment.isBlocked(userId);
    }

    public final void requestRoomInfo() {
        infoRequester = new HttpRequester();
        infoRequester.channel = roomData.gameKey;
        infoRequester.token = getPageKey();
        infoRequester.fetch(roomData.appId, new LiveInfoCallback(this), 1);
    }


    @Override
    public void onStreamEnd() {
        if (chatListener != null) {
            chatListener.onStreamEnd();
        }
    }

    /*
     * 直播间Fragment，负责直播播放、推流预览、封面与聊天等交互
     */
    /**
     * 打开直播流
     *
     * @param bag 直播间数据，包含流地址、清晰度等必要信息
     */
    public final void openStream(GameItem bag) {
        if (bag == null) {
            return;
        }

        // 释放旧的播放器
        releasePlayer();

        String key = hostActivity.getIntent()
                .getStringExtra(StringDecoder.decode("", "") + bag.gameKey);
        HashMap<String, Object> map = (HashMap) LiveSession.extras;
        Object cached = map.get(key);
        if (cached != null) {
            map.remove(key);
        }

        this.animatorHelper = (LiveSession) cached;
        AppUtils.logErrorWithTag(LiveSession.logTag,
                StringDecoder.decode("", "") + key
                        + StringDecoder.decode("", "") + this.animatorHelper
                        + StringDecoder.decode("", "") + bag.status);
        int beamVolume = 0;
        boolean resume = true;
        if (this.animatorHelper == null) {
            this.animatorHelper = new LiveSession(bag.appId);
            resume = false;
        }
        this.animatorHelper.activity = getActivity();
        this.animatorHelper.container = this.emptyView;
        int mode = getStreamType(bag);
        if (this.isDestroyed) {
            bindPlayerCallbacks();
        }
        if (this.animatorHelper != null) {
            LiveSession.StreamStats info = new LiveSession.StreamStats();
            info.streamName = bag.iconUrl;
            info.height = bag.gameType;
            info.width = mode;
            info.hasVideo = this.isDestroyed;
            info.format = bag.appId;
            info.hasAudio = bag.hasFlagBit16();
            info.codec = bag.gameKey;
            info.bitrate = ReportUtils.getSwitchFlag();
            info.fps = bag.hasFlagBit17() ? 1
                    : 0;

            CameraParams params = null;
            LivePusherBase recorder = null;
            if (!resume) {
                if (info.height == 4) {
                    recorder = MiroVan.createSimplePayment(UserManager.instance.getUserId(), info.streamName, info.width, false,
                            bag.hasFlagBit17(), bag.mode);
                } else if (info.height == 3) {
                    recorder = MiroVan.createPayment(UserManager.instance.getUserId(), info.streamName, info.width, false,
                            bag.hasFlagBit17(), false, bag.mode);
                }

                if (recorder != null) {
                    recorder.startPlayOneStream(bag.gameTag, bag.appId);
                }
            }

            LiveSession session = this.animatorHelper;
            session.state = 1;
            LiveSession.logMessage(Strings.decode("", "") + info);

            if (info.height == 4
                    || info.height == 3) {
                // 创建或重新初始化录制管理器
                BeautyParamReceiver receiver = session.mediaRoom;
                if (receiver == null) {
                    session.mediaRoom = new BeautyParamReceiver(session.activity, 3, 2,
                            session.mainHandler, false, null);
                } else {
                    Activity activity = session.activity;
                    Handler handler = session.mainHandler;
                    receiver.context = activity.getApplicationContext();
                    receiver.handler = handler;
                    receiver.mode = 2;
                    receiver.paramHolder = receiver.new ParamHolder();
                    receiver.facing = 3;
                    receiver.accelerometer = new Accelerometer();
                    receiver.initialize();
                    receiver.videoSource = new CameraPreview(1);
                    receiver.configure(false, null);
                }

                // 设置视频参数
                CameraParams.Builder paramBuilder = new CameraParams.Builder();
                paramBuilder.videoType = 4;
                paramBuilder.videoBitrate = 800000;
                paramBuilder.frameRate = 15;
                paramBuilder.channels = 2;
                paramBuilder.audioBitrate = 32000;
                paramBuilder.encoderMode = 1;
                paramBuilder.hardwareAccel = true;
                paramBuilder.mirrored = false;
                try {
                    params = new CameraParams(paramBuilder);
                    params.width = 480;
                    params.height = 640;
                } catch (Exception e) {
                    e.printStackTrace();
                    paramBuilder.encoderMode = 0;
                    try {
                        params = new CameraParams(paramBuilder);
                        params.width = 480;
                        params.height = 640;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                BeautyParamReceiver mediaRoom = session.mediaRoom;
                mediaRoom.streamKey = info.format;
                boolean sdkFlag = CommonsSDK.sdkFlag;
                // 设置码率
                mediaRoom.setBitrate(info.bitrate, true, false);

                if (params == null) {
                    PlayerListener listener = session.eventListener;
                    if (listener != null) {
                        listener.onBufferingUpdated(-1000, 0);
                    }
                } else {
                    session.mediaRoom.setSessionListener(session);
                    session.mediaRoom.setCameraParams(params);
                    BeautyParamReceiver current = session.mediaRoom;
                    if (current.pusher == null && recorder != null) {
                        current.attachPusher(recorder, info.hasAudio);
                    }
                    try {
                        BeautyParamReceiver previewRoom = session.mediaRoom;
                        previewRoom.attachPreview(previewRoom.previewContainer);
                        session.surfaceAttached = false;
                        session.attachSurface(session.container);
                        session.mediaRoom.setPaused(false);
                        session.mediaRoom.setEnabled(true);
                        session.streamId = info.format;
                        session.applyScreenRect();
                        LiveSession.debugEnabled = true;
                    } catch (KsyRecordException e3) {
                        e3.printStackTrace();
                    }
                }
            }

            this.animatorHelper.beamActive = bag.isStatusEleven();
            String logTag = LiveSession.logTag;
            StringDecoder.decode("", "");
        }

        // 启动直播
        if (this.animatorHelper != null) {
            this.animatorHelper.startStream(bag.gameTag);

            // 9人连麦
            if (this.roomData.isStatusEight()) {
                Beam9DimensUtils.NineBeamMode beamMode;
                if (this.roomData.isFlagBit1()) {
                    GameItem data = this.roomData;
                    app.codec.TextHelper.decode("", "");
                    app.codec.TextHelper.decode("", "");
                    app.codec.TextHelper.decode("", "");
                    data.toString();
                    beamMode = Beam9DimensUtils.parseNineBeamMode(data.labelJson);
                } else {
                    beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
                }

                int beamCfgVolume = bag.levelCode;
                if (beamMode != Beam9DimensUtils.NineBeamMode.NINE_MODE) {
                    if (beamCfgVolume != 4) {
                        if (beamCfgVolume <= 4) {
                            beamCfgVolume++;
                        }
                        beamVolume = beamCfgVolume;
                    }
                } else {
                    beamVolume = beamCfgVolume;
                }

                LiveSession session = this.animatorHelper;
                LiveSession.logMessage(Strings.decode("", "")
                        + beamMode.getModeKey());
                BeautyParamReceiver receiver = session.mediaRoom;
                if (receiver != null) {
                    BeamRenderer renderer = receiver.beamRenderer;
                    if (renderer != null) {
                        renderer.setNineBeamMode(beamMode);
                    }
                    LivePusherBase pusher = receiver.pusher;
                    if (pusher != null) {
                        pusher.setNineBeamMode(beamMode);
                    }
                }
            }
            this.animatorHelper.setStreamVolume(bag.appId, beamVolume);

            this.animatorHelper.setMode(mode);
            // 封面缺省
            if (mode == 6
                    || mode == 0) {
                Bitmap bitmap = LMBitmapHelper.decodeResource(R.drawable.eeeejj);
                if (bitmap != null) {
                    this.animatorHelper.updateSnapshot(bitmap);
                }
            }
        }

        // 播放流，隐藏bottom
        if (this.bottomContainer != null) {
            this.bottomContainer.setVisibility(8);
        }

        this.isDisabled = true;
    }

    /**
     * 命令处理回调（截图）
     *
     * @param command 命令类型，仅处理CMD_SCREENSHOT
     * @param callback 结果回调
     */
    @Override
    public void onCommand(PermissionDialogHost.Command command,
            final PermissionDialogHost.CommandListener.PermissionResultCallback callback) {
        if (videoHolder != null && isPlayerReady()) {
            if (command == PermissionDialogHost.Command.CMD_SCREENSHOT) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            KewlPlayerVideoHolder holder = LiveRoomFragment.this.videoHolder;
                            Bitmap screenshot;
                            if (holder == null) {
                                screenshot = null;
                            } else {
                                screenshot = holder.getLastFrame();
                            }

                            if (screenshot == null || screenshot.getWidth() <= 0 || screenshot.getHeight() <= 0) {
                                if (callback != null) {
                                    callback.onResult(false, null);
                                }
                                return;
                            }

                            boolean originCacheEnabled = LiveRoomFragment.this.captureView.isDrawingCacheEnabled();
                            LiveRoomFragment.this.captureView.setDrawingCacheEnabled(true);
                            Bitmap shareView = LiveRoomFragment.this.captureView.getDrawingCache();
                            if (shareView == null || shareView.getWidth() <= 0 || shareView.getHeight() <= 0) {
                                // 恢复设置
                                LiveRoomFragment.this.captureView.setDrawingCacheEnabled(originCacheEnabled);
                                if (callback != null) {
                                    callback.onResult(false, null);
                                }
                                return;
                            }

                            // 按360宽度缩放合成
                            Bitmap result = LMBitmapHelper.mergeBitmaps(screenshot, shareView, false,
                                    360.0F / shareView.getWidth());
                            // 恢复
                            LiveRoomFragment.this.captureView.setDrawingCacheEnabled(originCacheEnabled);

                            if (result != null) {
                                if (callback != null) {
                                    callback.onResult(true, result);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(false, null);
                                }
                            }
                        } catch (Throwable e) {
                            if (callback != null) {
                                callback.onResult(false, null);
                            }
                        }
                    }
                });
            } else {
                callback.onResult(false, null);
            }
        } else {
            callback.onResult(false, null);
        }
    }

    /**
     * 加载直播封面图
     * 非首次加载时优先取Intent传入的缓存图，其次从网络加载，都没有则显示默认图
     */
    public final void loadCover() {
        if (!isAutoPlay) {
            return;
        }

        if (!this.isFirstLoad) {
            String id = this.hostActivity.getIntent().getStringExtra(EXTRA_BITMAP);
            if (!TextUtils.isEmpty(id)) {
                System.currentTimeMillis();
                IdRegistry registry = IdRegistry.getInstance();
                Object cached;
                synchronized (registry) {
                    cached = null;
                    if (registry.items.containsKey(id)) {
                        cached = registry.items.remove(id);
                    }
                }
                Bitmap tmpBitmap = (Bitmap) cached;
                if (tmpBitmap != null) {
                    Bitmap cover = LMBitmapHelper.processBitmap(tmpBitmap);
                    if (cover != null) {
                        setCoverBitmap(cover);
                        isAutoPlay = false;
                        return;
                    }
                }
            }
        }

        GameItem data = this.roomData;
        if (data != null) {
            String url = data.downloadUrl;
            if (TextUtils.isEmpty(url)) {
                RoomInfo info = this.roomInfo;
                if (info != null) {
                    url = info.nickname;
                }
            }

            if (!TextUtils.isEmpty(url)) {
                CommonsSDK.loadImage(url,
                        new ImageUtils.ImageLoadListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view, StateHolder loadedImage) {
                                Bitmap bitmap = LMBitmapHelper.processBitmap(LMBitmapHelper.decodeResource(R.drawable.ffddzz));
                                LiveRoomFragment.this.setCoverBitmap(bitmap);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (loadedImage != null && !loadedImage.isRecycled() && loadedImage.getWidth() > 0
                                        && loadedImage.getHeight() > 0) {
                                    if (loadedImage.getWidth() / 4 > 0 && loadedImage.getHeight() / 4 > 0) {
                                        Bitmap cover = LMBitmapHelper.processBitmap(loadedImage);
                                        LiveRoomFragment.this.setCoverBitmap(cover);
                                    } else {
                                        GameItem item = LiveRoomFragment.this.roomData;
                                        String gameKey = item != null ? item.gameKey : "";
                                        UrlHelper.logError(2011, 1,
                                                StringDecoder.decode("", "") + imageUri
                                                        + StringDecoder.decode("", "") + gameKey);
                                    }
                                }
                            }
                        });
                isAutoPlay = false;
                return;
            }
        }

        setCoverBitmap(LMBitmapHelper.decodeResource(R.drawable.ffddzz));
    }

    public void setChatEnabled(boolean flag) {
        ChatFraSdk chat = this.chatFragment;
        if (chat != null) {
            chat.setScrollLocked2(flag);
        }
    }

    // ==================== 工具方法 ====================

    public final boolean isSpecialRoom() {
        GameItem data = this.roomData;
        return data != null && data.isStatusEight() && data.weight == 1;
    }

    /**
     * 检查Fragment是否未添加或宿主Activity已结束
     *
     * @return true=不可用
     */
    public final boolean isNotAttached() {
        return !isAdded() || isActivityFinishing();
    }

    /**
     * 启动直播流
     * 会话模式下已有会话时直接启动，否则先打开直播流再启动
     *
     * @param retry 是否为重试连接
     * @param listener 连接监听回调
     */
    public void startPlayback(boolean retry, SessionListener listener) {
        QosStatsCollector collector = loadingManager2 = new QosStatsCollector();
        if (this.isDestroyed) {
            LiveSession session = animatorHelper;
            if (session != null) {
                session.start(listener, true, retry, collector.totalsListener);
                loadingManager2.startSession(new QosStatsCollector.StatsReporter() {
                    @Override
                    public void reportSummary(long t1, long t2, long t3, long t4, long t5) {}

                    @Override
                    public void reportDetail(long d1, long d2, long d3, long d4, long d5, long d6, long d7, long d8,
                            long d9, long d10) {}
                });
                return;
            }
        }
        openStream(this.roomData);
        LiveSession session = this.animatorHelper;
        if (session != null) {
            session.start(listener, false, retry, loadingManager2.totalsListener);
            loadingManager2.startSession(new QosStatsCollector.StatsReporter() {
                @Override
                public void reportSummary(long t1, long t2, long t3, long t4, long t5) {}

                @Override
                public void reportDetail(long d1, long d2, long d3, long d4, long d5, long d6, long d7, long d8,
                        long d9, long d10) {}
            });
        }
    }

    public final boolean isStreamReady() {
        GameItem data = this.roomData;
        if (data == null) {
            return false;
        }
        return data.isStatusTwo();
    }

    public final boolean isPrivateRoom() {
        GameItem data = this.roomData;
        return data != null && data.isStatusEleven();
    }

    /**
     * 播放结束时的回调，满足条件时调用enterRoom(0, 1)
     */
    @Override
    public void onPlaybackEnded() {
        GameItem data = this.roomData;
        if (data != null && !data.isTypeZero() && !isPlayerShowing()) {
            enterRoom(0, 1);
        }
    }

    /**
     * 检查播放器是否就绪
     *
     * @return true=播放器已就绪
     */
    public boolean isPlayerReady() {
        if (this.isDestroyed) {
            LiveSession session = this.animatorHelper;
            if (session != null) {
                int state;
                if (session.mediaRoom != null && (state = session.state) != -1 && state != 0 && state != 1) {
                    return true;
                }
            }
            return false;
        }
        KewlPlayerVideoHolder holder = this.videoHolder;
        return holder != null && holder.isInPlaybackState();
    }

    /**
     * 获取当前观众数量
     *
     * @return 观众数量
     */
    @Override
    public int getViewerCount() {
        ChatConfig config = this.callController;
        if (config != null) {
            return config.viewerCount;
        }
        return 0;
    }

    public final boolean isLive() {
        GameItem data = this.roomData;
        return data != null && (data.isStatusPaused() || this.roomData.isStatusEleven());
    }

    public final boolean isReplay() {
        GameItem data = this.roomData;
        return data != null && data.isStatusPaused();
    }

    /**
     * 检查房间ID
     *
     * @return 房间数据或ID为空时返回true，否则按房间类型判断
     */
    public final boolean checkRoomId() {
        GameItem data = this.roomData;
        if (data != null && !TextUtils.isEmpty(data.gameKey)) {
            if (this.roomData.isTypeTwo()) {
                StringDecoder.decode("", "");
                return true;
            }
            return false;
        }
        StringDecoder.decode("", "");
        return true;
    }

    @Override
    public String getRoomName() {
        ChatConfig config = this.callController;
        if (config != null) {
            return config.roomName;
        }
        return "";
    }

    @Override
    public void onGroupAudioChanged(String flag1, int type, String flag2, int mesgId, boolean flag3, String flag4) {
        ChatFraSdk chat = this.chatFragment;
        if (chat != null && chat.checkGiftAvailable(flag1, type, flag2, mesgId, flag3, flag4)) {
            RetryState.sendRoomRequest(this.callbackHolder);
        }
    }

    /**
     * 检查直播间数据是否有效
     *
     * @param bag 要检查的直播间数据
     * @return true=有效
     */
    public boolean isBagValid(GameItem bag) {
        if (bag != null) {
            return bag.hasCount();
        }
        return false;
    }

    public final void startPlay(String playUrl, boolean reload, boolean force) {
        GameItem currentBag = this.roomData;
        if (currentBag != null && currentBag.switchFlag != 0 && !force) {
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.pendingUrl = this.playUrl = playUrl;
        // Schedule a playback check unless the player is already running
        scheduleCheck: {
            if (!isDestroyed) {
                KewlPlayerVideoHolder holder = this.videoHolder;
                if (holder == null || holder.isPlaying()) {
                    StringDecoder.decode("", "");
                    break scheduleCheck;
                }
            }
            if (!this.roomData.isPrivateLive() && !this.roomData.isStatusEleven()) {
                if (isDestroyed) {
                    LiveSession session = animatorHelper;
                    if (session == null || session.isPlaying()) {
                        StringDecoder.decode("",
                                "");
                        break scheduleCheck;
                    }
                }
                long delay;
                if (isDestroyed) {
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    String key = PrefsStore.SESSION_CHECK_SECONDS;
                    if (prefs.getInt(key, 10) <= 0) {
                        break scheduleCheck;
                    }
                    delay = PrefsStore.getInstance(AppRuntime.application).getInt(key, 10) * 1000L;
                } else {
                    GameItem bag = this.roomData;
                    delay = bag != null && !bag.isTypeZero() ? 10000L
                            : Long.valueOf(PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.PLAY_CHECK_DELAY, 5000L)).longValue();
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                uiHandler.removeCallbacks(playbackCheckRunnable);
                uiHandler.postDelayed(playbackCheckRunnable, delay);
            }
        }
        boolean destroyed = isDestroyed;
        String emptyValue = "";
        if (!destroyed) {
            if (!TextUtils.isEmpty(playUrl) && playUrl.startsWith(StringDecoder.decode("", ""))
                    && !playUrl.contains(TextHelper.newBuilder("").append(UserManager.instance.getUserId()).toString())) {
                playUrl = TextHelper.newBuilder(playUrl).append(StringDecoder.decode("", "")).append(UserManager.instance.getUserId()).toString();
            }
            KewlPlayerVideoHolder holder = this.videoHolder;
            if (holder != null) {
                String userId = UserManager.instance.getUserId();
                holder.srtEnabled = false;
                holder.srtKey = userId;
                if (reload && !this.videoHolder.isSameSource(playUrl)) {
                    String path;
                    if (!TextUtils.isEmpty(this.playUrl) && this.playUrl.startsWith(StringDecoder.decode("", ""))) {
                        StringBuilder builder = new StringBuilder();
                        TextHelper.appendAll(builder, this.playUrl, "", "");
                        path = builder.append(UserManager.instance.getUserId()).toString();
                    } else {
                        path = this.playUrl;
                    }
                    this.videoHolder.setVideoPath(path);
                    setupVideoSizeListener();
                    onPageVisibleChanged(true);
                    AppUtils.logError(StringDecoder.decode("", "") + path);
                }
                KewlPlayerVideoHolder player = this.videoHolder;
                GameItem bag = this.roomData;
                player.isOnLive = bag != null && bag.isTypeZero();
                GameItem bag2 = this.roomData;
                if (bag2 != null && !bag2.isTypeZero()) {
                    this.videoHolder.setMediaController((PlaybackController) chatFragment);
                }
            }
        }
        LiveSession session = animatorHelper;
        if (session != null && isDestroyed) {
            if (chatFragment != null) {
                session.setStreamConfig(this.roomData.streamConfig);
                if (this.roomData.isAudioOnly()) {
                    chatFragment.resumePlayback();
                } else {
                    animatorHelper.play(this.roomData.appId, 0);
                }
            }
        } else {
            KewlPlayerVideoHolder holder = this.videoHolder;
            if (holder != null) {
                holder.setIsOnLive(true);
                this.videoHolder.start();
            }
        }
        if (this.roomData.isTypeZero()) {
            if (heartbeatRequest == null) {
                String roomParam = encodeRoomParam(userKey + this.roomData.gameKey);
                String buildInfo = BuildInfo.info;
                Objects.requireNonNull((PlatformConfig) AppRuntime.platform);
                String reportKey = KeyDecoder.decode("", "");
                String base = !TextUtils.isEmpty(userKey) ? userKey : emptyValue;
                String gameKey = this.roomData.gameKey;
                String roomId = getRoomId();
                String host = DnsPrefetcher.getInstance().getAddressString(parseHost(getRoomId()));
                KewlPlayerVideoHolder holder = this.videoHolder;
                PlaybackTimer stats = holder != null ? holder.getStats() : null;
                heartbeatRequest = new NetStatsReporter(reportKey, base, gameKey, roomId, host, stats, roomParam);
            }
            uiHandler.removeCallbacks(heartbeatRunnable);
            uiHandler.postDelayed(heartbeatRunnable, 30000L);
        }
    }

    @Override
    public void onVideoSizeChanged2(int width, int height) {
        AppUtils.logErrorWithTag(TAG20,
                StringDecoder.decode("", "") + width
                + StringDecoder.decode("", "") + height);
        ChatFraSdk chatFragment = this.chatFragment;
        if (chatFragment == null) {
            return;
        }
        // 701 / 702: buffering start / end
        if (width == 701) {
            if (chatFragment != null && roomData != null) {
                chatFragment.reportEvent(StringDecoder.decode("", ""), roomData.appId);
            }
        } else if (width == 702 && chatFragment != null && roomData != null) {
            chatFragment.reportEvent(StringDecoder.decode("", ""), roomData.appId);
        }
    }

    public boolean hasPopup() {
        CountdownPresenter presenter = cardPresenter;
        return presenter != null && presenter.isDialogShowing();
    }

    public final void onHostPause() {
        uiHandler.removeCallbacks(eventDispatcher);
        if (!isStopped) {
            KewlPlayerVideoHolder holder = this.videoHolder;
            if (holder == null || holder.initialized) {
                if (holder != null && !hasStarted && isPlayerReady() && !this.videoHolder.isPlaying() || this.videoHolder != null && hasStarted && isPlayerReady()) {
                    isFinishing = true;
                }
                return;
            }
        }
        releasePlayer();
    }

    public void releasePlayer() {
        KewlPlayerVideoHolder holder = this.videoHolder;
        if (holder != null && !isDestroyed) {
            holder.setmScreenChangedListener(null);
            this.videoHolder.release();
        }
        if (hasStarted2) {
            return;
        }
        hasStarted2 = true;
        KewlPlayerVideoHolder player = this.videoHolder;
        if (player != null && !isDestroyed) {
            if (player.getStats() != null) {
                if (isStopped) {
                    this.videoHolder.getStats().markPaused();
                } else {
                    this.videoHolder.getStats().markBuffering();
                }
            }
            this.videoHolder.collectStats();
        }
        if (isDestroyed) {
            LiveSession session = animatorHelper;
            if (session != null) {
                PlaybackTimer timeTracker = session.timeTracker;
                if (timeTracker != null) {
                    if (isStopped) {
                        timeTracker.markPaused();
                    } else {
                        timeTracker.markBuffering();
                    }
                }
            }
        }
        CountdownPresenter presenter = cardPresenter;
        if (presenter != null) {
            SafeDialog dialog = presenter.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public final boolean isPlayerShowing() {
        EndWatchFragment panel = giftPanel;
        return panel != null && panel.isUserVisible();
    }

    public void reportPlayback(int errorCode, int sourceType, int viewSize, boolean hasSustain) {
        try {
            int connectState = callController != null ? IMManager.getInstance().isConnected() ? 1 : 2 : 0;
            StringBuilder builder = new StringBuilder().append(StringDecoder.decode("", ""));
            GameItem bag = this.roomData;
            StringBuilder message = builder.append(bag != null ? bag.gameKey : "")
                    .append(StringDecoder.decode("", "")).append(errorCode)
                    .append(StringDecoder.decode("", "")).append(sourceType)
                    .append(StringDecoder.decode("", "")).append(viewSize)
                    .append(StringDecoder.decode("", ""))
                    .append((System.currentTimeMillis() - endTime) / 1000L)
                    .append(StringDecoder.decode("", "")).append(hasSustain)
                    .append(StringDecoder.decode("", "")).append(connectState)
                    .append(StringDecoder.decode("", ""));
            GameItem current = this.roomData;
            UrlHelper.logError(2024, 0, message.append(current != null ? current.packageId : "").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isPlayerShowing()) {
            enterRoom(1, errorCode == LiveSession.errorOther ? 13 : 12);
        }
    }

    public final boolean isAutoPlayEnabled() {
        return (ConfigManager.getInstance().getInt(ConfigManager.KEY_AUTO_PLAY, 0) == 1 ? 1 : 0) != 0;
    }

    public void openPlayer(Payload payload, int vType) {
        Dialog dialog = this.connectingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.connectingDialog.dismiss();
        }
        PrivatePayLiveWatcherController controller = liveWatcherController;
        if (controller != null) {
            controller.onClose();
        }
        AppUtils.logError(StringDecoder.decode("", "") + isChatVisible()
                + StringDecoder.decode("", "") + vType);
        if (isBagValid(this.roomData) && !isChatVisible() && payload.code != 4) {
            switchRoom(this.roomData);
            return;
        }
        if (!isFirstLoad && !isNotAttached()) {
            int availableHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(42.0F);
            if (bottomFragment != null) {
                bottomFragment.setAvailableScrollHeight(availableHeight);
            }

            enterMode = payload.code;
            if (!isClosing) {
                uiHandler.removeCallbacks(heartbeatRunnable);
                sendRequest(403);
            }
            isClosing = true;
            LiveRoomActivity activity = (LiveRoomActivity) getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.setRequestedOrientation(1);
            if (isDeferredRotation) {
                savedState = new Bundle();
                savedState.putInt(StringDecoder.decode("", ""), enterMode);
            } else {
                if (adSession != null) {
                    adSession.stop();
                    adSession = null;
                }
                isMuted = true;
                hasStarted = false;

                if (loadingDialog != null) {
                    loadingDialog.cancel();
                    loadingDialog = null;
                }
                releasePlayer();
                setChatEnabled(false);
                releaseCall();
                GameItem liveBag;
                boolean isReplayHostPage = roomData != null && !roomData.isTypeZero()
                        && (liveBag = activity.liveBag) != null && !liveBag.isTypeZero()
                        && (defaultMode == 2);
                if (isReplayHostPage) {
                    giftPanel = new ReplayEndFragment();
                } else {
                    giftPanel = new EndWatchFragment();
                }
                giftPanel.followStatus = getPlayerType();
                giftPanel.fromType = lastLayoutMode;
                giftPanel.enterType = enterMode;
                giftPanel.viewerCount = chatFragment != null ? chatFragment.getViewerCount() : 0;
                giftPanel.roomData = roomData;
                giftPanel.roomInfo = roomInfo;
                if (giftPanel != null && enterMode == 7) {
                    giftPanel.errorTip = payload.message;
                    giftPanel.errorDetail = (String) payload.data;
                }
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                FrameLayout playerLayout = captureView.findViewById(R.id.bbxxzz);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerLayout.getLayoutParams();
                playerLayout.setVisibility(View.VISIBLE);
                boolean hasChatReady = true;
                if (roomData.isStatusEleven()) {
                    boolean hasChatFragment = roomData.isStatusEleven() && chatFragment != null && chatFragment.isExpanded() ? true : false;
                    if (enterMode != 8 && hasChatFragment) {
                        hasChatReady = false;
                    }
                }
                if (!hasChatReady) {
                    params.height = DisplayUtils.dpToPx(327.0F);
                }
                int clickCount = chatFragment != null ? chatFragment.getSeatCount() : 0;

                pushStats(enterMode == 3 ? false : true, clickCount);

                // 设置子fragment
                getChildFragmentManager().beginTransaction().replace(R.id.bbxxzz, giftPanel).commitAllowingStateLoss();

                setControlsVisible(false);

                if (chatFragment != null && roomData != null) {
                    chatFragment.onLiveClosed();
                }
                if (!roomData.isStatusEleven()) {
                    removeChatFragment();
                }

                releaseRoom();

                DelayedForbidNotifier notifier = DelayedForbidNotifier.getInstance();
                Runnable pendingTask = notifier.pendingTask;
                if (pendingTask != null) {
                    notifier.handler.removeCallbacks(pendingTask);
                }
                updateScrollState(false);
                if (linkedFragment == null) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GameItem bag = LiveRoomFragment.this.roomData;
                            if (bag != null && !bag.isStatusEleven()) {
                                LiveRoomFragment.this.updateScrollState(true);
                            }
                        }
                    }, 500L);
                }
            }
        }
    }

    public final boolean isChatVisible() {
        Fragment chat = this.chatFragment;
        return chat != null && chat.isAdded() ? this.chatFragment.isEnabled() : false;
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent content) {
        if (chatFragment != null) {
            chatFragment.onGroupAudioOper(content);
        }
    }

    public final boolean isPlaybackExpired() {
        if (isClosing) {
            return false;
        }
        if (lastHeartbeat == 0L) {
            return true;
        }
        long duration = Long.valueOf(PrefsStore.getInstance(AppRuntime.application).getLong(PrefsStore.PLAY_EXPIRE_DELAY, 15000L));
        if (roomData != null && !roomData.isTypeZero()) {
            duration = 60000L;
        }
        if (System.currentTimeMillis() - lastHeartbeat <= duration) {
            return true;
        }
        return false;
    }

    public void switchMode(int mode) {
        this.roomData.rawJson.access_vtype(mode, 2);
        this.roomData = this.roomData.reload();
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + roomData.status
                + StringDecoder.decode("", ""));
    }

    public void flushPendingSwitch() {
        if (callbackHolder != null) {
            callbackHolder.loading = true;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(this);
            StringDecoder.decode("", "");
            Objects.toString(callbackHolder.request);
            StringDecoder.decode("", "");
            GameItem curBag = this.roomData;
            String gameKey = curBag.gameKey;
            if (callbackHolder.retryCount != -1 && callbackHolder.request != null && this.chatFragment != null && !this.isFirstLoad && curBag.isTypeZero()) {
                int lastIndex = callbackHolder.lastIndex;
                if (lastIndex != -1) {
                    callbackHolder.request.type = lastIndex;
                }
                if (this.chatFragment != null) {
                    this.chatFragment.onRoomStatusUpdate(callbackHolder.retryCount, callbackHolder.request);
                    this.chatFragment.applyStatusExtra(callbackHolder.request.extra, 1L);
                }
                callbackHolder.lastIndex = -1;
            }
        }
    }

    public void setLiveInfo(GameItem bag) {
        if (bag == null) {
            return;
        }
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + bag.gameKey);
        roomData = bag;
        isFirstLoad = false;
        defaultStreamId = false;
        isEntering = false;
        lastShowTime = 0L;
        lastClickTime = 0L;
        hasStarted2 = false;
        isGiftShown = false;
        isStopped = false;
        chatFragment = null;
        giftPanel = null;
        videoHolder = null;
        loadRoomData();
        createTimeMillis = System.currentTimeMillis();
        ((ControllerView) StateHolder.getInstance().controller).close();
        SessionStats pageTimer = this.pageTimer;
        if (pageTimer != null) {
            pageTimer.reported = false;
        }
    }

    public void hidePlayer() {
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
        updateScrollState(false);
        if (bottomContainer != null) {
            bottomContainer.setVisibility(View.GONE);
            bottomContainer.removeAllViews();
        }
        releasePlayer();
        emptyView.setVisibility(View.VISIBLE);
        isDisabled = true;
        isFromHostCall = isDestroyed;
        TextView view = appInfoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void releaseRoom() {
        IMStats.getInstance().reset();
        if (callController != null) {
            callController.release(isPlayerEnabled());
        }
        if (callController != null && EventHub.getDefault().isRegistered(callController)) {
            EventHub.getDefault().unregister(callController);
        }
        callController = null;
        if (bottomBar2 != null) {
            bottomBar2.release();
            bottomBar2 = null;
        }

        // 为当前房间建立 PK 游戏的消息分发
        if (isPlayerEnabled()) {
            RendaBexManager manager = RendaBexManager.getInstance();
            GameItem room = this.roomData;
            String message = StringDecoder.decode("", "");
            AppUtils.logErrorWithTag(manager.tag, message);
            manager.room = room;
            (manager.dispatcher = new MessageDispatcher()).start();
            SysMsgHandler handler = new SysMsgHandler(room.gameKey, manager.sessionKey);
            manager.sysMsgHandler = handler;
            handler.listener = new PkStopOnEndListener(manager);
            manager.dispatcher.add(handler);
            PkMessageHandler messageHandler = manager.messageHandler;
            if (messageHandler != null) {
                manager.dispatcher.add(messageHandler);
            }
            PkStateHandler stateHandler = manager.stateHandler;
            if (stateHandler != null) {
                manager.dispatcher.add(stateHandler);
            }
        }

        if (roomData != null) {
            PermissionDialogHost.getInstance().remove(roomData.gameKey);
        }
    }

    public final void resetState() {
        this.isGiftShown = false;
        if (this.chatFragment != null) {
            this.chatFragment.setVisibleForHost(false);
            this.chatFragment.dismiss();
        }
        this.isStopped = true;
        onHostPause();
        releaseResources();
        updateVideoVisibility(false);
        videoHolder = null;
        animatorHelper = null;
        isClosing = false;
        isAutoPlay2 = false;

        if (bottomContainer2 != null) {
            bottomContainer2.removeAllViews();
        }

        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
        }

        if (callbackHolder != null) {
            callbackHolder.reset();
        }

        if (liveWatcherController != null) {
            liveWatcherController.destroy();
            liveWatcherController = null;
        }
    }


    /**
     * 判断是否正在直播状态
     */
    public boolean isRoomPlaying() {
        if (!IMManager.getInstance().isConnected()) {
            return false;
        }

        return roomData != null && roomData.displayType == 3;
    }

    @Override
    public void onSessionEnded() {
        if (isChatVisible()) {
            Dialog dialog = leaveDialog;
            if (dialog != null && dialog.isShowing()) {
                leaveDialog.dismiss();
                leaveDialog = null;
            }

        }
        if (this.chatFragment != null)
            this.chatFragment.onPause3();
    }

    //外部如果需要进入直房间，请调用该方法，进入直播间
    public void enterRoom(int programmeId, int caSrc) {
        onPlayerInfo(programmeId, "", caSrc, "", "");
    }

    public final void updateRoomInfo() {
        if (this.roomData == null) {
            return;
        }

        if (this.roomData != null && this.roomData.gameFlags == -1) {
            if (ChatUtils.isEmpty(this.roomData.packageId)) {
                return;
            }
        }

        this.isDestroyed = isPlaybackNeeded(this.roomData);
        String logTag = LiveSession.logTag;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        StringBuilders.appendFlag(builder, this.isDestroyed, "", "");
        twitter4j.c_2.r(builder, this.roomData.gameFlags, "", "");
        AppUtils.logErrorWithTag(logTag,
                builder.append(roomData.isFlagBit1()).append(StringDecoder.decode("", ""))
                        .append(roomData.hasFlagBit2()).append(StringDecoder.decode("", ""))
                        .append(roomData.hasFlagBit16()).append(StringDecoder.decode("", ""))
                        .append(roomData.hasFlagBit17()).toString());
    }

    /********************* 生命周期 *********************/
    @Override
    public void onActivityCreated(Bundle bundle) {
        this.createTimeMillis = System.currentTimeMillis();
        super.onActivityCreated(bundle);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (this.chatFragment != null) {
            this.chatFragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (captureView != null) {
            boolean z = true;
            if (configuration.orientation != 2) {
                z = false;
            }
            if (clearablePanel != null) {
                clearablePanel.setLandScreen(z);
            }

            captureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    captureView.removeOnLayoutChangeListener(this);
                    DisplayUtils.setOverrideHeight(i4 - i2);
                    DisplayUtils.setOverrideWidth(i3 - i);
                    if (isStreamReady() && bottomContainer2 != null && videoHolder != null) {
                        if (configuration.orientation == 2) {
                            float mVideoWidth = ((float) videoHolder.getmVideoWidth()) * 1.0f / ((float) videoHolder.getmVideoHeight());
                            int effectiveHeight = DisplayUtils.getEffectiveHeight();
                            int i9 = (int) (((float) effectiveHeight) * mVideoWidth);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomContainer2.getLayoutParams();
                            layoutParams.height = effectiveHeight;
                            layoutParams.width = i9;
                            layoutParams.topMargin = 0;
                            layoutParams.leftMargin = (DisplayUtils.getEffectiveWidth() - i9) / 2;
                            bottomContainer2.setLayoutParams(layoutParams);
                        } else {
                            resizeVideoLayout(videoHolder.getmVideoWidth(), videoHolder.getmVideoHeight());
                        }
                    }

                    if (isDestroyed && animatorHelper != null) {
                        animatorHelper.applyScreenRect();
                    }
                }
            });

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
        this.homePresenter = new LiveRoomIdCollector(new RoomBridge(this));
        GarviNix.recordKeys(GarviNix.keyGroup1);
        GarviNix.recordKeys(GarviNix.keyGroup7);
    }

    /** The room-id collector's host: the room page, which LiveRoomIdCollector and RoomLoadCallback cast it back to. */
    public static class RoomBridge implements LiveRoomIdCollector.Host {
        public final LiveRoomFragment fragment;

        public RoomBridge(LiveRoomFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.captureView == null) {
            this.captureView = (ViewGroup) layoutInflater.inflate(R.layout.ffmm, viewGroup, false);
            this.captureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    DisplayUtils.setOverrideHeight(i4 - i2);
                    DisplayUtils.setOverrideWidth(i3 - i);
                    captureView.removeOnLayoutChangeListener(this);
                    if (isDestroyed && animatorHelper != null) {
                        animatorHelper.applyScreenRect();
                    }
                }
            });
            this.coverImage = (LoadingImageView) this.captureView.findViewById(R.id.ddaayy);
            this.floatingView = (InterceptFrameLayout) this.captureView.findViewById(R.id.ggiiww);
            this.bottomBar = (BallPulseView) this.captureView.findViewById(R.id.ffbbbb);
            this.closeButton = this.captureView.findViewById(R.id.ccvvjj);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRoomFragment.this.handleExit(true);
                }
            });
            loadRoomData();
        }
        return this.captureView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + this.isFirstLoad);
        if (this.coverImage != null) {
            this.coverImage.setImageDrawable(null);
        }
        if (!this.isFirstLoad) {
            if (this.chatFragment != null) {
                this.chatFragment.setLayoutListener(null);
            }

            releaseResources();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.cardPresenter != null) {
            StringDecoder.decode("", "");
            CountdownTimer timer = this.cardPresenter.timer;
            if (timer != null) {
                timer.cancel();
                this.cardPresenter.timer = null;
            }
            this.cardPresenter = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));
        if (!this.isFirstLoad) {
            boolean z = false;
            if (this.isStopped && this.isDestroyed && this.animatorHelper != null) {
                PlaybackTimer timeTracker = this.animatorHelper.timeTracker;
                if (this.statsReporter != null) {
                    this.statsReporter.stats = timeTracker;
                }
                RendaBexManager.getInstance().statsReporter = this.statsReporter;

                RendaBexManager instance = RendaBexManager.getInstance();

                if (PrefsStore.getInstance(AppRuntime.getContext()).isEnabledFor(UserManager.instance.getUserId()) && RemoteConfig.isRuntimePermissionGranted()) {
                    if (!isChatVisible() && !this.isEntering && !isStreamReady() && !isPrivateRoom() && !isReplay() && !finishOnStop) {
                        PkInviteManager invite = PkInviteManager.INSTANCE;
                        if (!PkInviteManager.inviting && this.isChatEnabled && !this.isClosing && !this.isAudioMuted && this.roomData != null && !this.roomData.isModeOneOrTwo()) {
                            z = true;
                        }
                    }
                }

                instance.isPlaying = z;
                releaseCall();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (this.chatFragment != null) {
            this.chatFragment.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    @Override
    public void onResume() {
        String tag = TAG20;
        StringDecoder.decode("", "");
        AppUtils.logErrorWithTag(tag, StringDecoder.decode("", ""));
        this.isDeferredRotation = false;
        if (this.isFinishing) {
            if (this.videoHolder != null) {
                this.videoHolder.setIsOnLive(true);
                this.videoHolder.start();
            }
            this.isFinishing = false;
        }
        if (this.roomData != null && hasPopup()) {
            reportRoomState();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        this.isDeferredRotation = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        String tag = TAG20;
        StringDecoder.decode("", "");
        toString();
        StringDecoder.decode("", "");
        Objects.toString(this.roomData);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String packageId = this.roomData.packageId;
        Log.getStackTraceString(new Throwable());
        AppUtils.logErrorWithTag(tag, StringDecoder.decode("", "") + this + StringDecoder.decode("", "") + this.isFirstLoad);
        if (!this.isFirstLoad) {
            this.isDeferredRotation = false;
            if (this.savedState != null) {
                enterRoom(this.savedState.getInt(StringDecoder.decode("", "")), 11);
                this.savedState = null;
            }
            if (this.callController != null && !EventHub.getDefault().isRegistered(this.callController)) {
                EventHub.getDefault().register(this.callController);
            }
            if (this.statsReporter != null) {
                this.statsReporter.startTimer();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + this.isStopped);
        if (!this.isFirstLoad) {
            if (statsReporter != null) {
                this.statsReporter.stopTimer();
            }
            onHostPause();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatCacheStore.getInstance().cancelled = false;
    }


    @Override
    public int getSessionType() {
        if (callController != null) {
            return callController.sessionType;
        }

        return 0;
    }

    public void switchRoom(final GameItem optional) {
        //如果已经进入房间的话，就不用该再切换房间
        if (isChatVisible()) {
            return;
        }
        if (!isActivityAlive()) {
            return;
        }

        if (hostActivity.getRequestedOrientation() == 0) {
            hostActivity.setRequestedOrientation(1);
        }

        // 调用销毁资源的函数
        resetState();

        roomInfo = null;
        forwardChatEvent = false;

        roomExtra = null;

        if (roomData.count > 0) {
            optional.rawJson.access_programme_id(roomData.count, 2);
            optional.reload();
        }

        roomData = optional;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    return;
                }

                LiveRoomActivity cls = (LiveRoomActivity) LiveRoomFragment.this.getActivity();
                if (cls != null && cls.viewPager != null) {
                    cls.viewPager.setCurrentItemInternal(cls.selectedIndex, true, true);
                }
                LiveRoomFragment.this.isAutoPlay = true;
                LiveRoomFragment.this.setLiveInfo(roomData);
            }
        });
    }

    public void exitRoom(final boolean clickExit, int callState) {// 是否点击的退出
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + callState);

        if (!clickExit && isChatVisible()) {
            return;
        }

        boolean isChatEnabled = false;

        if ((roomData == null
                || !roomData.isStatusEight()
        )
                && isAdded()
                && !isActivityFinishing()
                && !hostActivity.isFinishing()
                && isActivityAlive()
                && !isClosing
                && !isFirstLoad) {
            if (chatFragment == null
                    || !chatFragment.isSending()
                    || callState == LiveSession.errorOther) {
                isChatEnabled = true;
            }
        }

        if (!isChatEnabled) {
            return;
        }

        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + clickExit + StringDecoder.decode("", "") + roomData +
                        StringDecoder.decode("", "") + isChatVisible() + StringDecoder.decode("", "") + chatFragment);


        isDestroyed = false;
        isDisabled = true;
        quitRequested = true;
        this.callState = callState;
        if (chatFragment != null) {
            chatFragment.onLayoutReset();
            stopChat();
        } else {
            handleCallStop(VCall.StopReason.USER_QUIT);
        }
    }

    public final void onVideoSizeChanged3(int width, int height) {
        if (!isStreamReady()) {
            return;
        }
        if (lastPlaybackState == width && endPosition == height) {
            return;
        }
        lastPlaybackState = width;
        endPosition = height;
        this.isPaused = width >= height;
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                + width + StringDecoder.decode("", "") + height);
        if (isPaused) {
            resizeVideoLayout(width, height);
            if (roomData.isTypeZero()) {
                if (chatFragment != null) {
                    chatFragment.setScrollLocked2(isPaused);
                    chatFragment.dismissDialog();
                }
            }
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomContainer2.getLayoutParams();
            layoutParams.height = -1;
            layoutParams.width = -1;
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            bottomContainer2.setLayoutParams(layoutParams);

        }
    }


    public final void stopChat() {
        if (chatFragment != null) {
            chatFragment.stopVcall(VCall.StopReason.USER_QUIT);
        }
    }

    @Override
    public void onProgressUpdated(long currentTime, long duration) {
        if (!isFirstLoad) {
            BottomSheetFragment fragment = bottomFragment;
            if ((fragment == null || !fragment.isOpen) && !isDestroyed) {
                if (getActivity() != null) {
                    LiveRoomActivity activity = (LiveRoomActivity) getActivity();
                }
                if (videoHolder != null && videoHolder.isOnLive) {
                    if (bufferStartTime == 0L) {
                        bufferStartTime = currentTime;
                    }
                    long elapsed = currentTime - bufferStartTime;
                    if (elapsed > 60000L) {
                        onEventLogged(elapsed, roomData.appId);
                        bufferStartTime = currentTime;
                    }
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                // chat replay time: playback position shifted by the room's offset in seconds
                long chatTime = roomData.size * 1000L + currentTime;

                if (lastClickTime != chatTime) {
                    ChatConfig callCtrl = callController;
                    if (callCtrl != null) {
                        ArrayList<ChatHistoryListResult.ChatData> data = callCtrl.historyList;
                        int[] counters = callCtrl.cursor;

                        boolean isOk = callCtrl.dispatchUntil(chatTime, data, counters, callCtrl.position, null);
                        if (isOk) {
                            callCtrl.position = counters[2];
                        }
                        if (!isOk && callCtrl.historyList != null) {
                            FileCacheSaver saver = FileCacheSaver.InstanceHolder.INSTANCE;
                            if (saver.retryCount != 1) {
                                ArrayList<RankListRequest.RankItem> retryList = saver.retryList;

                                // last segment that starts before the current chat time
                                RankListRequest.RankItem item = null;
                                if (retryList != null && retryList.size() != 0) {
                                    for (RankListRequest.RankItem item2 : saver.retryList) {
                                        long start = item2.userId;
                                        if (chatTime > start) {
                                            item = item2;
                                            continue;
                                        }
                                        if (item != null && chatTime < start) {
                                            break;
                                        }
                                    }
                                }
                                if (item != null) {
                                    if (!ChatCacheStore.getInstance().getFile(callCtrl.roomId,
                                            TextHelper.appendLongAndString(new StringBuilder(), item.userId, "")).exists()) {
                                        // not cached yet: move it to the front of the download queue
                                        ArrayList<RankListRequest.RankItem> l = FileCacheSaver.InstanceHolder.INSTANCE.pendingList;
                                        l.remove(item);
                                        l.add(0, item);
                                    } else {
                                        FileCacheSaver cacheSaver = FileCacheSaver.InstanceHolder.INSTANCE;
                                        long read = item.userId;
                                        HashMap<Long, ChatHistoryReader> readers = cacheSaver.readers;
                                        ChatHistoryReader chatReader;
                                        if (readers == null) {
                                            cacheSaver.readers = new HashMap<>();
                                            chatReader = new ChatHistoryReader();
                                            cacheSaver.readers.put(read, chatReader);
                                        } else {
                                            chatReader = readers.get(read);
                                            if (chatReader == null) {
                                                chatReader = new ChatHistoryReader();
                                                cacheSaver.readers.put(read, chatReader);
                                            }
                                        }
                                        ArrayList<ChatHistoryListResult.ChatData> chatList = chatReader.chatList;
                                        if (chatList != null && chatList.size() > 0) {
                                            int[] readerCounters = chatReader.counters;
                                            callCtrl.dispatchUntil(chatTime, chatReader.chatList, readerCounters, chatReader.count, chatReader);
                                            chatReader.count = readerCounters[2];
                                        } else {
                                            String roomId = callCtrl.roomId;
                                            String userId = androidx.appcompat.widget.c_2.f(item.userId, "");
                                            String rootPath = CacheManager.rootPath;
                                            CacheManager cache = CacheManager.InstanceHolder.INSTANCE;

                                            File dir = new File(cache.getDirFor(StringDecoder.decode("", ""), true));
                                            if (!dir.exists()) {
                                                dir.mkdirs();
                                            }
                                            String chatDir = cache.getDirFor(StringDecoder.decode("", ""), true);
                                            String fileName = ChatHistoryReader.FILE_PREFIX + roomId + StringDecoder.decode("", "") + userId + ChatHistoryReader.FILE_SUFFIX;
                                            File chatFile = new File(chatDir, fileName);
                                            boolean opened = false;
                                            if (chatFile.exists()) {
                                                try {
                                                    chatReader.fileReader = new FileReader(chatFile);
                                                    chatReader.reader = new BufferedReader(chatReader.fileReader);
                                                    chatReader.limitReached = true;
                                                    opened = true;
                                                } catch (FileNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (opened) {
                                                ArrayList<String> lines = chatReader.readLines();
                                                if (lines != null) {
                                                    ChatHistoryListResult selChatRecord = ChatHistoryListResult.parse2(lines);
                                                    if (selChatRecord != null && selChatRecord.isSuccess()) {
                                                        chatReader.chatList = selChatRecord.arrayList;
                                                        int[] readerCounters = chatReader.counters;
                                                        callCtrl.dispatchUntil(chatTime, chatReader.chatList, readerCounters, chatReader.count, chatReader);
                                                        chatReader.count = readerCounters[2];
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                lastClickTime = chatTime;

                if (videoHolder.isPlaying() && currentTime >= 0L && duration > 0L) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(201, (int) (currentTime / 1000L), (int) (duration / 1000L)));
                }

                messageHandler.sendMessage(messageHandler.obtainMessage(301));

                if (videoHolder != null && videoHolder.isPlaying()) {
                    videoHolder.collectStats();
                    PlaybackTimer trackInfo = videoHolder.getStats();
                    if (trackInfo == null) {
                        return;
                    }
                    trackInfo.qualityLevel++;
                    trackInfo.sessionBytes = (long) (trackInfo.sessionBytes + trackInfo.averageSpeed);
                    long frameDropCount = trackInfo.frameDropCount;
                    trackInfo.bytesLoaded = trackInfo.bytesLoaded + frameDropCount;
                    if (frameDropCount > trackInfo.bitrateSum) {
                        trackInfo.bitrateSum = frameDropCount;
                    }
                    long bitrateSamples = trackInfo.bitrateSamples;
                    if (frameDropCount <= bitrateSamples || bitrateSamples == 0L) {
                        trackInfo.bitrateSamples = frameDropCount;
                    }
                    long frameDropTime = trackInfo.frameDropTime;
                    trackInfo.bytesBuffered += frameDropTime;
                    if (frameDropTime > trackInfo.errorCount) {
                        trackInfo.errorCount = frameDropTime;
                    }
                    double responseTime = trackInfo.responseTime;
                    if (responseTime < 100.0) {
                        trackInfo.droppedBytes += 1L;
                    } else if (responseTime < 500.0) {
                        trackInfo.decodeTime += 1L;
                    } else if (responseTime < 1000.0) {
                        trackInfo.renderTime += 1L;
                    } else {
                        trackInfo.renderCount += 1L;
                    }
                }
            }
        }
    }

    public void logPlayerError(int errorCode, Exception e) {
        StringBuilder sb = new StringBuilder();
        AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(errorCode).append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).toString());
    }

    public void handleCallStop(VCall.StopReason reason) {
        AppUtils.logErrorWithTag(TAG20, new StringBuilder().append(StringDecoder.decode("", "")).append(reason == null ? "" : reason.name()).append(StringDecoder.decode("", "")).toString());
        BottomSheetFragment bottomSheetFragment = bottomFragment;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.setIsCanScroll(scrollEnabled);
        }
        if (loadingManager2 != null) {
            loadingManager2.stopSession();
            loadingManager2 = null;
        }
        isDestroyed = false;
        if (roomData != null && roomData.hasFlagBit2() && ((roomData.gameType == 4 || roomData.gameType == 3) && !isAudioMuted)) {
            isDestroyed = true;
        }

        if (emptyView != null && !isDestroyed) {
            emptyView.setVisibility(8);
        }
        if (bottomContainer != null && !isDestroyed) {
            bottomContainer.setVisibility(0);
        }
        boolean wasDisabled = isDisabled;
        isDisabled = false;
        Activity activity = hostActivity;
        if (activity == null || activity.isFinishing() || isActivityFinishing()) {
            return;
        }
        if (finishOnStop) {
            hostActivity.setResult(-1);
            hostActivity.finish();
        } else if (wasDisabled) {
            isStopped = false;
            hasStarted2 = false;
            if (isDestroyed) {
                if (animatorHelper == null) {
                    startPlayback(true);
                }
                emptyView.setVisibility(0);
                if (chatFragment != null && (chatFragment instanceof AnchorRoomFragment)) {
                    Objects.requireNonNull((AnchorRoomFragment) chatFragment);
                }
                LiveSession liveSession = animatorHelper;
                if (liveSession != null) {
                    liveSession.setEventListener(this);
                    animatorHelper.setPlayerControl(this);
                    animatorHelper.stop();
                }
                onPageVisibleChanged(false);
            } else {
                startPlayback(true);
                updateVideoVisibility(true);
            }
            if (!isDestroyed || !isFromHostCall) {
                startPlay(getRoomId(), true, true);
            }
            appInfoView.setVisibility(!isAutoPlayEnabled() ? 8 : 0);
        }
    }

    @Override
    public void applyNetworkState(ChargeOptions.ChargeStage chargeStage) {
        if (callController != null) {
            int chargeStageId = chargeStage.id;
            int networkType = 3;
            if (chargeStageId != 1) {
                if (chargeStageId == 2) {
                    networkType = 2;
                } else if (chargeStageId != 3) {
                    networkType = 1;
                }
            } else {
                networkType = 1;
            }
            callController.networkType = networkType;
        }
    }

    public int getUserRole() {
        if (roomData == null) return 0;
        if (TextUtils.equals(roomData.packageId, pendingUrl)) {
            return 0;
        }
        if (TextUtils.equals(roomData.author, pendingUrl)) {
            return 1;
        }
        for (String uid : roomData.nameList) {
            if (TextUtils.equals(uid, pendingUrl)) {
                return 0;
            }
        }
        for (String uid : roomData.labelList) {
            if (TextUtils.equals(uid, pendingUrl)) {
                return 1;
            }
        }
        return 0;
    }

    public void finishWithResult() {
        isStopped = true;
        hostActivity.setResult(-1);
        hostActivity.finish();
    }

    /** The room's blocking dialog (the code dialog, the version tip) was closed without going in: the room closes. */
    public void onDialogClosed() {
        finishWithResult();
    }

    @Override
    public void onStateToggled(boolean z) {
        StringBuilder sb = new StringBuilder();
        AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(z).toString());
        if (isDestroyed && !z) {
            emptyView.setVisibility(0);
            messageHandler.sendMessage(messageHandler.obtainMessage(301));
        }
        onPageVisibleChanged(z);
        if (isLandscape && !z) {
            isLandscape = false;
            if (isActivityAlive() && chatFragment != null && chatFragment.isPanelShowing() && roomData != null && !TextUtils.isEmpty(pendingUrl)) {
                if (getUserRole() == 0) {
                    ChatFraSdk chatFraSdk = chatFragment;
                    String string = ResourceHelper.getInstance().getString(R.string.ppdd);
                    Objects.requireNonNull(chatFraSdk);
                    MessageTextHelper.makeToast(string).show();
                } else if (1 == getUserRole()) {
                    ChatFraSdk chatFraSdk2 = chatFragment;
                    String string2 = ResourceHelper.getInstance().getString(R.string.ppff);
                    Objects.requireNonNull(chatFraSdk2);
                    MessageTextHelper.makeToast(string2).show();
                }
            }
        }
        if (z) {
            return;
        }
        GameItem gameItem = roomData;
        if (gameItem != null && gameItem.isTypeZero()) {
            if ((hostActivity.isFinishing() || isActivityFinishing()) || isFirstLoad || isPlayerShowing()) {
                return;
            }
            SysMsgHandler sysMessageController = adSession;
            if (sysMessageController != null) {
                sysMessageController.running = true;
                sysMessageController.handler.removeCallbacks(sysMessageController.pollTask);
                sysMessageController.handler.postDelayed(sysMessageController.pollTask, 30000L);
            }
        }
    }

    public final void bindRoomInfo() {
        String label;
        String note;
        boolean adminUser;
        chatFragment.setRoomCallback(roomData);
        LiveRoomFragment3 chatFraSdk = (LiveRoomFragment3) chatFragment;
        String tag = null;
        if (roomData != null) {
            label = roomData.sizeText;
        } else {
            RoomInfo info = roomInfo;
            label = info != null ? info.label : null;
        }
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.note)) {
            note = roomInfo.note;
        } else {
            if (roomData != null && !TextUtils.isEmpty(roomData.sizeValue)) {
                note = roomData.sizeValue;
            } else {
                note = null;
            }
        }
        String gameKey = roomData.gameKey;
        if (roomInfo != null) {
            adminUser = roomInfo.isAdminUser();
        } else if (roomData != null) {
            adminUser = roomData.isOnline;
        } else {
            adminUser = false;
        }
        boolean isTypeZero = roomData.isTypeZero();
        String appId = roomData.appId;
        boolean equals = TextUtils.equals(appId, UserManager.instance.getCurrentUid());
        GameItem item = roomData;
        chatFraSdk.updateRoomInfo(note, label, gameKey, adminUser, isTypeZero, appId, equals, item.version, item.rawTag, item.kind);
        if (roomInfo != null) {
            tag = roomInfo.tag;
        } else {
            GameItem gameItem = roomData;
            if (gameItem != null) {
                tag = gameItem.shareText;
            }
        }
        chatFragment.setHint2(tag);
        chatFragment.setInputEnabled(roomData.level == 1);
        chatFragment.onGroupAudioReset();
        RoomInfo roomInfo2 = roomInfo;
        if (roomInfo2 != null && !TextUtils.isEmpty(roomInfo2.shopUrl)) {
            chatFragment.setCoverUrl(roomInfo.badgeUrl);
        }
        chatFragment.onRoomLeave();
    }

    public void releaseCall() {
        if (animatorHelper != null) {
            if (isPlayerEnabled() && animatorHelper.mediaRoom != null) {
                RendaBexManager instance = RendaBexManager.getInstance();
                LivePusherBase pusher = animatorHelper.mediaRoom.pusher;
                Objects.requireNonNull(instance);
                String message = StringDecoder.decode("", "") + pusher;
                AppUtils.logErrorWithTag(instance.tag, message);
                if (pusher != null && instance.player == null) {
                    instance.player = pusher;
                    Processor useProcessor = pusher.asAudioSampler();
                    if (useProcessor != null) {
                        useProcessor.stop();
                    }
                    instance.player.setVideoInfoCallBack(null);
                    instance.player.setInfoListener(null);
                    instance.mainHandler.postDelayed(instance.stopTask, 3000L);
                }
            }
            LiveSession session = animatorHelper;
            boolean playerEnabled = isPlayerEnabled();
            Objects.requireNonNull(session);
            LiveSession.logMessage(TextDecoder.decode("", "") + session.state + "   "
                    + Log.getStackTraceString(new Throwable()));
            if (session.state != 0) {
                BeautyParamReceiver room = session.mediaRoom;
                if (room != null) {
                    room.stopMedia();
                }
                session.soundListener = null;
                BeautyParamReceiver current = session.mediaRoom;
                if (current != null && current.getReport() != null) {
                    session.mediaRoom.getReport().duration = System.currentTimeMillis() - session.startTime;
                    if (session.stats != null) {
                        SessionReport report = session.mediaRoom.getReport();
                        TrackInfo stats = session.stats;
                        report.increased = stats.endUs > stats.startUs;
                    }
                }
                BeautyParamReceiver active = session.mediaRoom;
                if (active != null) {
                    active.setListener(null);
                    BeautyParamReceiver stopping = session.mediaRoom;
                    VCall.StopReason reason = VCall.StopReason.USER_QUIT;
                    stopping.playerEnabled = playerEnabled;
                    stopping.release();
                    StopListener stopListener = stopping.stopListener;
                    if (stopListener != null) {
                        stopListener.onStop(reason);
                    }
                    stopping.destroy();
                    session.mediaRoom = null;
                }
            }
            session.container = null;
            session.eventListener = null;
            session.playerControl = null;
            session.soundListener = null;
            session.messageSink = null;
            session.activity = null;
            session.idleCount = 0;
            session.state = 0;
            LiveSession.debugEnabled = false;
        }
    }

    public final void removeChatFragment() {
        if (chatFragment != null && isActivityAlive()) {
            chatFragment.gameEnabled = true;
            getChildFragmentManager()
                .beginTransaction()
                .remove(chatFragment)
                .commitAllowingStateLoss();
            chatFragment = null;
            StringBuilder sb = new StringBuilder();
            AppUtils.logErrorWithTag(TAG20, sb.append(StringDecoder.decode("", "")).append(this).toString());
        }
    }

    @Override
    public void onBufferingUpdated(int what, int extra) {
        AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", "") + what + StringDecoder.decode("", "") + extra);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (videoHolder != null && videoHolder.getStats() != null) {
            videoHolder.getStats().switchCount = what;
            videoHolder.getStats().retryCount = extra;
        }
        if (isFirstLoad) {
            return;
        }
        if (roomData != null && roomData.isStatusEleven()) {
            return;
        }
        if (isDestroyed) {
            if (what != LiveSession.errorOther && what != LiveSession.errorMatch && what != LiveSession.errorCancelled) {
                if (what == LiveSession.errorTimeout) {
                    if (chatFragment != null) {
                        if (!chatFragment.chatPanelVisible) {
                            exitRoom(true, what);
                        }
                        return;
                    }
                }
                reportPlayback(what, extra, 1, isPlaybackExpired());
                return;
            }
            exitRoom(true, what);
            return;
        }
        if (what == -110 && !isPlayerShowing() && isPlaybackExpired() && callController != null && IMManager.getInstance().isConnected()) {
            startPlayback();
        } else {
            if (what == -10000 && isPlaybackExpired()) {
                startPlayback();
            } else {
                reportPlayback(what, extra, 1, isPlaybackExpired());
            }
        }
        long allTime = System.currentTimeMillis() - startTime14;
        if (roomData != null) {
            analytics.StatsReporter eventTracker = analytics.StatsReporter.ofName(StringDecoder.decode("", ""));
            eventTracker.put(StringDecoder.decode("", ""), roomData.isTypeZero() ?
                    StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            eventTracker.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            String timeKey = StringDecoder.decode("", "");
            String buildTimedKey = com.android.billingclient.api.c_2.k(allTime, eventTracker.data, timeKey, "", "");
            String putIntWithKey = TextHelper.putIntWithKey(what, eventTracker.data, buildTimedKey, "", "");
            String appendWithIndex = UiHelper.appendWithIndex("", "",
                    androidx.appcompat.widget.c_2.s(what), extra);
            eventTracker.put(putIntWithKey, appendWithIndex == null ? "" : appendWithIndex);

            String info7 = StringDecoder.decode("", "");
            String gameKey = roomData.gameKey;
            eventTracker.put(info7, gameKey == null ? "" : gameKey);

            String info8 = StringDecoder.decode("", "");
            String host = parseHost(getRoomId());
            eventTracker.put(info8, host == null ? "" : host);

            String info9 = StringDecoder.decode("", "");
            String addrHost = DnsPrefetcher.getInstance().getAddressString(parseHost(getRoomId()));
            eventTracker.put(info9, addrHost != null ? addrHost : "");
            eventTracker.prepare();
        }
    }

    public final void showEndDialog() {
        if (!isReplay() && !isPrivateRoom() || !isChatVisible()) {
            finishWithResult();
            return;
        }
        if (loadingDialog != null) {
            return;
        }
        CustomAlertDialog.Builder loadingBuilder = new CustomAlertDialog.Builder(hostActivity);
        String replayMsg = ResourceHelper.getInstance().getString(R.string.iiyyxx);
        if (isReplay() && chatFragment != null && chatFragment.isRecording()) {
            replayMsg = ResourceHelper.getInstance().getString(R.string.ppqq);
        }
        loadingBuilder.params.message = replayMsg;
        loadingBuilder.setPositiveButton(R.string.jjaavv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadingDialog = null;
                if (LiveRoomFragment.this.isReplay()) {
                    if (chatFragment != null) {
                        chatFragment.onEnterRoom();
                    }
                }
                finishWithResult();
            }
        });
        loadingBuilder.setNegativeButton(R.string.ffjjgg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                loadingDialog = null;
            }
        });
        loadingDialog = loadingBuilder.create();
        loadingDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                loadingDialog = null;
            }
        };
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    public final void pushStats(boolean finished, int code) {
        PlaybackTimer timer = null;
        if (videoHolder != null && !isDestroyed) {
            timer = videoHolder.getStats();
        }
        if (animatorHelper != null && isDestroyed) {
            timer = animatorHelper.timeTracker;
        }
        StatsReporter reporter = statsReporter;
        if (reporter != null) {
            reporter.stats = timer;
            reporter.reportExit(callState, audioOnly, isDestroyed, finished, code);
        }
    }

    public void showLeaveDialog() {
        if (leaveDialog != null) {
            return;
        }
        CustomAlertDialog.Builder leaveDialogBuilder = new CustomAlertDialog.Builder(hostActivity);

        int messageRes = R.string.iirrll;
        if (roomData != null) {
            if (roomData.isStatusEight() && isSpecialRoom()) {
                messageRes = R.string.ffiihh;
            } else if (isReplay() && chatFragment != null && chatFragment.isRecording()) {
                messageRes = R.string.ppqq;
            } else if (roomData.isStatusEight()) {
                messageRes = R.string.aauuoo;
            }
        }
        leaveDialogBuilder.setTitle2(messageRes);
        leaveDialogBuilder.setPositiveButton(R.string.jjaavv, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                leaveDialog = null;
                if (chatFragment != null && chatFragment.isLeaveAllowed()) {
                    stopChat();
                }
            }
        });
        leaveDialogBuilder.setNegativeButton(R.string.ffjjgg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                leaveDialog = null;
                finishOnStop = false;
            }
        });
        leaveDialog = leaveDialogBuilder.create();
        leaveDialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                leaveDialog = null;
            }
        };
        leaveDialog.setCanceledOnTouchOutside(true);
        leaveDialog.show();
    }

    public final void reportRoomState() {
        UserInfoRequest.UserInfo2 callback = chatCallback;
        int type13 = callback != null ? callback.type : 0;
        if (roomData == null) {
            return;
        }
        if (roomData.isTypeZero()) {
            ApiParams.reportEvent((byte) 1, (byte) 1, type13, (byte) 0, roomData.gameKey, (byte) 0, roomData.appId);
        } else if (roomData.isTypeOne()) {
            ApiParams.reportEvent((byte) 1, (byte) 2, type13, (byte) 0, roomData.gameKey, (byte) 0, roomData.appId);
        }
    }

    @Override
    public boolean isBlkPage() {
        return true;
    }

    @Override
    public boolean isCgsPage() {
        return true;
    }

    @Override
    public IMNetworkHelper.IMNetworkInfo getNetworkInfo() {
        return null;
    }

    // Holds the fragment weakly so the telephony service does not keep it alive.
    public static class CallStateListener extends PhoneStateListener {
        public WeakReference<LiveRoomFragment> activityRef;

        public CallStateListener(LiveRoomFragment fragment) {
            this.activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            LiveRoomFragment fragment = activityRef.get();
            if (fragment == null) {
                return;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                fragment.setSpeakingEnabled(true);
            } else {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    fragment.setSpeakingEnabled(false);
                }
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    }

    public class RetryState {
        public final LiveRoomFragment fragment = LiveRoomFragment.this;
        public boolean loading;
        public int retryCount = -1;
        public DataRequest.Result2 request;
        public int lastIndex = -1;

        public void reset() {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(LiveRoomFragment.this);
            loading = false;
            request = null;
            retryCount = -1;
            lastIndex = -1;
        }

        public static void sendRoomRequest(RetryState retryState) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Objects.toString(retryState.outerFragment());
            StringDecoder.decode("", "");
            LiveRoomFragment fragment = retryState.outerFragment();
            String gameKey = fragment.roomData.gameKey;
            if (fragment.isStreamReady()
                    || retryState.outerFragment().isFirstLoad
                    || !retryState.outerFragment().roomData.isTypeZero()) {
                return;
            }
            HttpMsg requestMsg = new DataRequest(retryState.outerFragment().roomData.gameKey,
                    DisplayUtils.getEffectiveWidth(), DisplayUtils.getEffectiveHeight(),
                    new RoomMessageCallback(retryState));
            requestMsg.pageKey = retryState.outerFragment().getPageKey();
            HttpManager.getInstance().send(requestMsg);
        }

        private LiveRoomFragment outerFragment() {
            return LiveRoomFragment.this;
        }
    }

    public class RetryRunnable implements Runnable {
        public RetryRunnable() {
        }

        @Override
        public void run() {
            String roomId = LiveRoomFragment.this.getRoomId();
            StringDecoder.decode("", "");
            if (roomData != null) {
                if (roomData.nameList.size() >= 1 && LiveRoomFragment.this.getUserRole() == 0) {
                    roomId = nextInList(roomId, roomData.nameList);
                    StringDecoder.decode("", "");
                }
                if (roomData.labelList.size() >= 1 && LiveRoomFragment.this.getUserRole() == 1) {
                    roomId = nextInList(roomId, roomData.labelList);
                    StringDecoder.decode("", "");
                }
            }
            if (!isActivityFinishing() && !hostActivity.isFinishing()) {
                if (isFirstLoad) {
                    return;
                }
                StringDecoder.decode("", "");
                startPlay(roomId, true, true);
            }
        }

        // Returns the entry after current, wrapping around to the first one.
        public final String nextInList(String current, List<String> list) {
            if (list == null) {
                return current;
            }
            int index = list.indexOf(current);
            return (index >= 0 && index + 1 < list.size()) ? list.get(index + 1) : list.get(0);
        }
    }

}
