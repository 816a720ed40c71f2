package live.room2;

import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import account.RoomInfo;
import app.net3.UserManager;
import app.net.ApiClient;
import app.net.UserInfoRequest;
import chat.StatsReporter;
import app.chat2.SysMsgHandler;
import chat.ui2.ClickDispatcher;
import app.stats3.ReportUtils;
import com.highlive.live.R;
import com.hl.homepage.presenter.LiveRoomIdCollector;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;
import decode.StringDecoder;
import app.util2.DialogLauncher;
import app.chat.listener.MessageDispatcher;
import app.util8.DisplayUtils;
import app.dns.DnsPrefetcher;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.dialog10.HttpRequester;
import app.lang.KeyCombiner;
import listener.ApiCallback;
import app.live.listener.ChatStateChecker;
import app.live.listener.GiftPanelCallback;
import app.live.listener.LiveInfoCallback;
import app.live.listener.RefreshRunnable;
import app.live.listener.RoomLoadCallback;
import listener.ViewClickListener;
import app.listener2.MediaUtils;
import app.net6.NetStatsReporter;
import app.launch.NotificationCache;
import permission.PermissionDialogHost;
import rendabex.popup.RendaBexManager;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlayerListener;
import app.player.cache.StatsSource;
import player.StreamEventListener;
import report.ReportEvent;
import live.room.ContributeApi;
import live.room.GameItem;
import app.config6.LiveSession;
import session.LiveSessionCallback;
import app.format.TextHelper;
import app.live.ui3.BottomSheetFragment;
import app.live.ui3.InterceptFrameLayout;
import app.report4.AppUtils;
import app.widget5.BallPulseView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;
import app.widget5.SlidingPanelLayout;

public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback,
        GroupAudioCallback, ChatFraSdk.ChatLayoutListener, LiveSessionCallback,
        ChatFraSdk.ChatPanelListener, PermissionDialogHost.PermissionCallback,
        ChatFraSdk.NetworkInfoProvider, StreamEventListener,
        ChatFraSdk.ChatSessionCallback, SysMsgHandler.ActionListener {
    public static final String TAG;
    public static final String EXTRA_INDEX;
    public ChatFraSdk chatFragment;
    public BottomSheetFragment bottomFragment = null;
    public ViewGroup backgroundContainer = null;
    public ViewGroup bottomContainer;
    public LoadingImageView coverImage = null;
    public GameItem roomData;
    public ViewGroup secondaryContainer;
    public boolean exitReported = false;
    public int defaultMode = 0;
    public boolean isMuted = false;
    public boolean isGiftShown = false;
    public boolean isChatEnabled = false;
    public boolean forwardChatEvent = false;
    public boolean isEntering = false;
    public long lastShowTime = 0L;
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    public String currentUrl = "";
    public boolean hasRoomInfo = true;
    public boolean defaultStreamId = false;
    public UserInfoRequest.Result userInfoResult;
    public int pageIndex = 0;
    public StatsReporter statsReporter;
    public FrameLayout adContainer = null;
    public boolean allowAutoScroll = true;
    public ServerImageView bagPanel;
    public ChatConfig callController;
    public InterceptFrameLayout floatingView = null;
    public boolean audioOnly = false;
    public boolean isDestroyed = false;
    public RetryState retryState = new RetryState();
    public LoadingImageView badgeView = null;
    public FrameLayout contentContainer = null;
    public boolean isClosing = false;
    public LMTextView appInfoView;
    public RoomInfo roomInfo;
    public NetStatsReporter heartbeatRequest;
    public PhoneStateListener phoneStateListener = null;
    public boolean isAudioMuted = false;
    public int callState = 0;
    public String userKey;
    public LiveSession animatorHelper;
    public View headerView;
    public HttpRequester infoRequester;
    public long lastEventTime;
    public int sourceType;
    public LiveRoomIdCollector homePresenter;
    public ViewGroup emptyView;
    public BallPulseView bottomBar;
    public SlidingPanelLayout clearablePanel;
    public MessageDispatcher messageDispatcher;
    public ViewGroup chatContainer;
    public FrameLayout playerContainer;
    public static StatsSource DEFAULT_LISTENER;
    public KewlPlayerVideoHolder videoHolder;
    public View closeButton;
    public SysMsgHandler sysMsgHandler;
    public PrivatePayLiveWatcherController liveWatcherController;
    public ChatFraSdk.ChatSessionCallback chatListener;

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
            messageHandler.postDelayed(avatarSyncRunnable, 800);
        } else {
            messageHandler.removeCallbacks(avatarSyncRunnable);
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
                ReportEvent report = ReportEvent.create(StringDecoder.decode("", ""));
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
            sysMsgHandler = new SysMsgHandler(roomData.gameKey, mainHandler);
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
            messageHandler.removeCallbacks(avatarSyncRunnable);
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
            secondaryContainer = (ViewGroup) backgroundContainer.findViewById(R.id.ddvvgg);
            if (isStreamReady()) {
                secondaryContainer.setVisibility(View.VISIBLE);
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
            playerContainer = (FrameLayout) backgroundContainer.findViewById(R.id.eeffkk);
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
                new ApiClient(mainHandler).sendRequest(roomData.gameKey, new ApiCallback(this));
            } else {
                statsReporter.setResult(null);
            }

            userInfoResult = null;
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
                if (!videoHolder.isCurrentUri(uri)) {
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
                            playVideo(playUrl, true, true);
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
                        DialogLauncher.open(getActivity(), -1, -1, -1, null);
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

}
