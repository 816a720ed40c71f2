package live.room2;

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

import app.action.ActionHelper;
import app.action.ActionPanel;
import app.bonuschest.BonusChestDialog;
import app.bridge2.PermissionDialogHost;
import app.clock.ServerClock;
import app.config.VersionInfo;
import app.config6.LiveSession;
import app.config6.SessionCallback;
import app.decode.StringDecoder;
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
import app.panel.PanelController;
import app.panel.PanelHost;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackStateListener;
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

import java.util.Locale;

import live.room.GameItem;

import rendabex.popup.RendaBexManager;

/**
 * Fragment hosting the live room player and chat.
 */
public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback,
        GroupAudioCallback, ChatFraSdk.ChatLayoutListener, SessionCallback, ChatFraSdk.ChatPanelListener,
        PermissionDialogHost.PermissionCallback, ChatFraSdk.NetworkInfoProvider, PlaybackStateListener,
        ChatFraSdk.ChatSessionCallback, ActionPanel.ActionListener {

    // Extra tags
    public static final String EXTRA_BAG = StringDecoder.decode("", "");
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

    public boolean audioOnly;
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
    public boolean isStopped;
    public int enterCount;
    public int chatCount;
    public LMTextView appInfoView;
    public LiveRoomIdCollector roomIdCollector;
    public SlidingPanelLayout clearablePanel;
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
    public boolean isClosing;
    public CustomAlertDialog loadingDialog;
    public ActionHelper actionHelper;
    public ChatFraSdk.ChatSessionCallback chatListener;
    public int enterMode;
    public InputDialog connectingDialog;
    public long startTime;
    public String anchorId;
    public String baseUrl;
    public boolean canScroll;
    public View closeButton;
    public ServerImageView bagPanel;
    public ChatFraSdk chatFragment;
    public int orientation;
    public ChatConfig chatConfig;
    public ViewGroup bottomContainer;
    public long lastReportTime;
    public ReportTracker reportTracker;
    public ViewGroup bottomContainer2;
    /**
     * Player wrapper for playback control
     */
    public KewlPlayerVideoHolder videoHolder;
    public ViewGroup bottomContainer3;
    public GameItem roomData;
    public CountdownPresenter cardPresenter;
    public String roomId;
    public int loadState = 0;
    public BottomSheetFragment bottomFragment = null;
    public ViewGroup backgroundContainer = null;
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
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    public String currentUrl = "";
    public int lastLayoutMode = 1;
    public long lastEnterTime = 0L;
    public boolean hasRoomInfo = true;
    public RetryRunnable retryRunnable = new RetryRunnable(null);
    public boolean defaultStreamId = false;
    public boolean isStarting = false;
    public int lastPlaybackState = -1;
    public int endPosition = -1;
    public int pageIndex = 0;
    public FrameLayout adContainer = null;
    public boolean allowAutoScroll = true;
    public String requestId = StringDecoder.decode("", "");
    public ViewGroup captureView = null;
    public InterceptFrameLayout floatingView = null;
    public boolean isMuted2 = false;
    public Bundle savedState = null;
    public boolean hasStarted2 = false;
    public boolean isDestroyed = false;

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

    public ChestManager.ChestActionListener shareListener = new ChestManager.ChestActionListener() {
        @Override
        public void onAward(String levelNum, String secReward) {
            BonusChestDialog chestDialog = BonusChestDialog.create(getContext(), null, new DialogDismissListener(LiveRoomFragment.this));
            chestDialog.showPage(secReward, levelNum);
            chestDialog.display();
        }
    };
    public boolean isAudioMuted = false;
    public boolean isDeferredRotation = false;
    public Analytics.StatsHolder statsHolder = new Analytics.StatsHolder();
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
                        request.setCode(402);
                        if (heartbeatRequest.enabled) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            NetStatsReporter current = heartbeatRequest;
                            if (current.enabled) {
                                long startValue = current.startStats.value;
                                long endValue = current.endStats.value;
                            }
                            current.owner = getRequestOwner();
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
            ListenerRegistry.getInstance().run(ListenerRegistry.baseLevel, roomId, null);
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
        ListenerRegistry.getInstance().run(ListenerRegistry.baseLevel, gameItem.gameKey, null);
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

        ListenerRegistry.getInstance().run(ListenerRegistry.baseLevel, gameItem.gameKey, null);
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
        intent.putExtra(EXTRA_CATEGORY, gameItem.hashKey);
        intent.putExtra(EXTRA_SUB_CATEGORY, gameItem.fileName);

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

}
