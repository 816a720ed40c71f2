package live.room2;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat2.ChatCallbacks;
import app.chat2.SysMsgHandler;
import app.chat2.VerifyEventHub;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.stats.IMStats;
import com.live.imutil.IMManager;
import app.live.ui3.BottomSheetFragment;
import app.util2.EventDispatcher;
import app.util2.PendingQueue;
import app.util2.NearbyFilter;
import app.util2.ListenerRegistry;

import app.live.room.ChatConfig;
import app.live.room.AnchorRoomFragment;
import app.live.room.VideoPlaybackFragment;
import app.live.room.GameRoomFragment;
import app.live.room.LiveRoomFragment3;
import app.live.room.LiveChatFragment;
import app.live.room.ChatEventListener;
import app.live.room.GroupAudioCallback;

import app.player.cache.PlayerListener;
import app.player.cache.PlaybackCallback;
import player.PlayerEvents;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import app.live.listener.ChatCallbackHolder;
import app.live.listener.ChatPanelCallback;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.SlidingPanelLayout;

import app.net6.NetStatsReporter;

import badge.Badge;

import live.room.GameItem;
import app.report4.ChatHistoryReader;
import app.report4.FileCacheSaver;
import app.report4.ChatCacheStore;
import app.report4.AppUtils;

import permission.PermissionDialogHost;

import app.live.callback.EventReporter;
import app.live.callback.QosStatsCollector;

import app.net.json.SessionHolder;

import app.AppRuntime;
import app.download3.CacheManager;
import app.dns.DnsPrefetcher;
import analytics.StatsReporter;
import app.dialog10.HttpRequester;
import app.bulletin.BulletinPresenterImpl;
import app.chat.listener.MessageDispatcher;
import codec.StringDecoder;

// Part of the live room fragment: the room entry and playback setup, the
// stream and call start-up, and the release of players, readers and listeners.
// Members declared in other parts that this part uses:
//   public static final String TAG20 (assigned there)
//   public final Handler messageHandler
//   public Runnable playCheckRunnable
//   public Runnable heartbeatRunnable
//   public final void requestContributeInfo()
//   public void reportUserAction(int code)
//   public final void updateChatLayout(boolean visible)
//   public final String parseHost(String host)
//   public int getPlayerType()
//   public int getRoomType()
//   public final void bindPlayerCallbacks()
//   public final void setupVideoSizeListener()
//   public void setChatEnabled(boolean enabled)
//   public final boolean isSpecialRoom()
//   public final boolean isNotAttached()
//   public final boolean isStreamReady()
//   public final boolean isReplay()
//   public boolean isBagValid(GameItem bag)
//   public final void playVideo(String url, boolean muted, boolean flag)
//   public final void releaseRoom()
//   public boolean isRoomPlaying()
//   public final void bindRoomInfo()
//   public void releaseCall()
//   public final void pushStats(boolean flag, int count)
//   public class RetryState
public class LiveRoomFragment extends BaseFra
        implements PlayerListener, PlaybackCallback, GroupAudioCallback, ChatFraSdk.ChatLayoutListener
        , Badge, ChatFraSdk.ChatPanelListener, PermissionDialogHost.PermissionCallback,
        ChatFraSdk.NetworkInfoProvider, PlayerEvents, ChatFraSdk.ChatSessionCallback
        , SysMsgHandler.ActionListener {

    public static final String TAG20;
    public boolean isPaused;
    public PendingQueue messageView;
    public long durationMs;
    public boolean isLoading;
    public HttpRequester bannerView;
    public int eventCount;
    public long startTime14;
    public boolean isMuted2;
    public long playStartTime;
    public boolean isLandscape;
    public SlidingPanelLayout clearablePanel;
    public NetStatsReporter heartbeatRequest;
    public CustomAlertDialog loadingDialog;
    public long pausedDuration;
    public long createTimeMillis;
    public SysMsgHandler adSession;
    public boolean hasPendingEnter;
    public boolean isAutoPlay2;
    public ChatFraSdk.ChatSessionCallback chatListener;
    public int chatCount;
    public String chatRoomTitle;
    public String chatRoomId;
    public boolean hasStarted2;
    public ServerImageView bagPanel;
    public ChatFraSdk chatFragment;
    public ChatConfig callController;
    public MessageDispatcher bottomBar2;
    public KewlPlayerVideoHolder videoHolder;
    public ViewGroup emptyView;
    public GameItem roomData;
    public QosStatsCollector loadingManager2;
    public int loadState = 0;
    public BottomSheetFragment bottomFragment = null;
    public ViewGroup backgroundContainer = null;
    public LoadingImageView coverImage = null;
    public boolean forwardChatEvent = false;
    public int defaultMode = 0;
    public boolean hasStarted = false;
    public boolean isMuted = false;
    public boolean isGiftShown = false;
    public boolean exitReported = false;
    public boolean isFirstLoad = true;
    public long lastCheckTime = 0L;
    public long lastHeartbeat = 0L;
    public boolean hasRoomInfo = true;
    public int lastPlaybackState = -1;
    public int endPosition = -1;
    public int pageIndex = 0;
    public boolean isStopped = false;
    public boolean isDestroyed = false;
    public boolean isDisabled = false;
    public RetryState callbackHolder = new RetryState();
    public LoadingImageView badgeView = null;
    public Runnable hideAdRunnable = new Runnable() {
        @Override
        public void run() {
            EventDispatcher.dispatch(1, StringDecoder.decode("", ""), null, null);
        }
    };
    public String pendingUrl = "";
    public boolean isClosing = false;
    public PhoneStateListener phoneStateListener = null;
    public boolean isAudioMuted = false;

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
                    LiveRoomFragment.this.chatFragment.setScrollLocked(LiveRoomFragment.this.isPaused);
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
                ChatFraSdk chatFra = LiveRoomFragment.this.chatFragment;
                chatFra.roomTitle = chatRoomTitle;
                chatFra.roomId = chatRoomId;
                bindRoomInfo();
                LiveRoomFragment.this.chatFragment.setInteractListener(LiveRoomFragment.this.bannerView);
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
                String userId = UserManager.Companion.getAccount().userId;
                String gameKey = roomData.gameKey;
                String token = UserManager.Companion.getAccount().token;
                String nickname = UserManager.Companion.getAccount().nickname;
                GameItem item = roomData;
                userConfig.setUserInfo(userId, gameKey, token, nickname, item.ownerId, item.channel,
                        UserManager.Companion.getAccount().level, isRoomPlaying(), roomData.extraInfo);
                callController.setRoom(roomData.ownerId, roomData.gameKey);
                callController.nearbyFlag = NearbyFilter.Holder.INSTANCE.matches(roomData) ? 1 : 0;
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
                        String connectUserId = UserManager.Companion.getAccount().userId;
                        String connectGameKey = roomData.gameKey;
                        String connectToken = UserManager.Companion.getAccount().token;
                        String connectNickname = UserManager.Companion.getAccount().nickname;
                        int connectLevel = UserManager.Companion.getAccount().level;
                        boolean playing = isRoomPlaying();
                        connectConfig.userId = connectUserId;
                        connectConfig.gameKey = connectGameKey;
                        ChatConfig.currentGameKey = connectGameKey;
                        ChatConfig.currentUseCmIm = playing;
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
                host.attach(hostItem.gameKey, hostItem.ownerId, hostItem.isTypeZero(), LiveRoomFragment.this);
                AppUtils.logErrorWithTag(TAG20, StringDecoder.decode("", ""));

                RetryState holder = LiveRoomFragment.this.callbackHolder;
                if (holder != null) {
                    RetryState.start(holder);
                }
                if (!TextUtils.isEmpty(roomData.packageId)) {
                    GameItem playItem = roomData;
                    String url = playItem.packageId;
                    if (!hasStarted2 && !isFirstLoad) {
                        hasStarted2 = true;
                        playItem.sourceTracker.access_videosource(url, 2);
                        roomData.resetPlayInfo();
                        playStartTime = System.currentTimeMillis();
                        playVideo(url, close, false);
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
                        hub.update(1);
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
            msg.owner = getRequestOwner();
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
        uiHandler.removeCallbacks(playCheckRunnable);
        lastHeartbeat = 0;
        StringDecoder.decode("", "");
        getRoomId();
        System.currentTimeMillis();
        this.durationMs = System.currentTimeMillis() - startTime14;
        this.pausedDuration = System.currentTimeMillis() - createTimeMillis;
        if (roomData != null) {
            StatsReporter statsReporter = StatsReporter.ofName(StringDecoder.decode("", ""));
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
        if (this.bannerView != null) {
            this.bannerView = null;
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
        this.eventCount = 0;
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
}
