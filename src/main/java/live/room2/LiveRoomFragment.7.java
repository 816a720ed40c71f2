package live.room2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import app.chat2.SysMsgHandler;

import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;
import com.live.imutil.IMManager;

import app.live.ui3.EndWatchFragment;
import app.live.ui3.ReplayEndFragment;
import app.live.ui3.BottomSheetFragment;
import app.util2.PlatformConfig;
import app.util2.SessionStats;

import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;

import app.player.cache.PlayerListener;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlaybackEventListener;
import java.util.Objects;
import app.widget5.BallPulseView;

import app.chat6.StateHolder;
import app.chat6.ControllerView;
import app.chat6.UrlHelper;

import app.net6.NetStatsReporter;

import app.config6.LiveSession;
import app.config6.SessionCallback;

import live.room.GameItem;

import app.report4.DelayedForbidNotifier;
import app.report4.AppUtils;

import app.bridge2.PermissionDialogHost;

import app.config.PrefsStore;
import app.util8.DisplayUtils;
import app.dns.DnsPrefetcher;
import app.AppRuntime;
import app.ui.dialog.SafeDialog;
import app.dialog14.InputDialog;
import app.userlist2.Payload;
import build.BuildInfo;
import context.ConfigManager;
import decoder.StringDecoder;
import keys.KeyDecoder;
import app.net.CountdownPresenter;
import text.StringHelper;

public class LiveRoomFragment extends BaseFra  implements PlayerListener, PlaybackCallback, GroupAudioCallback, ChatFraSdk.ChatLayoutListener, SessionCallback, ChatFraSdk.ChatPanelListener, PermissionDialogHost.Callback, ChatFraSdk.NetworkInfoProvider, PlaybackEventListener, ChatFraSdk.ChatSessionCallback, SysMsgHandler.ActionListener {

    public static final String TAG20;
    public KewlPlayerVideoHolder videoHolder;
    public LiveSession animatorHelper;

    public CustomAlertDialog loadingDialog;
    public ViewGroup emptyView;
    public FrameLayout playerContainer;
    public boolean isFinishing;
    public GameItem roomData;
    public int defaultMode = 0;
    public boolean hasStarted2;
    public boolean hasStarted = false;
    public boolean isMuted = false;
    public RoomInfo roomInfo2;
    public RoomInfo roomInfo;
    public BallPulseView bottomBar;
    public BottomSheetFragment bottomFragment = null;
    public LMTextView appInfoView;
    public ViewGroup bottomContainer;
    public SysMsgHandler adSession;
    public int enterMode;
    public boolean hasPendingEnter;
    public long createTimeMillis;
    public boolean isGiftShown = false;
    public EndWatchFragment giftPanel;
    public BaseFra linkedFragment;
    public InputDialog connectingDialog;
    public boolean isEntering = false;
    public PrivatePayLiveWatcherController liveWatcherController;
    public long endTime;
    public long lastShowTime = 0L;
    public boolean isFirstLoad = true;
    public long lastClickTime = 0L;
    public String currentUrl = "";
    public int lastLayoutMode = 1;
    public boolean exitReported = false;
    public boolean isClosing = false;
    public ChatFraSdk chatFragment;
    public CountdownPresenter cardPresenter;
    public String baseUrl;
    public ChatConfig callController;
    public long lastHeartbeat = 0L;
    public NetStatsReporter heartbeatRequest;
    public RetryRunnable eventDispatcher = new RetryRunnable(null);
    public boolean defaultStreamId = false;
    public boolean isDeferredRotation = false;
    public int pageIndex = 0;
    public ChatFraSdk.ChatSessionCallback chatSessionCallback;
    public boolean isPrepared = false;
    public ViewGroup captureView = null;
    public Bundle savedState = null;
    public boolean isStopped = false;
    public boolean isDestroyed = false;
    public boolean isDisabled = false;
    public boolean isPageActive = true;
    public PendingRoomStatus callbackHolder = new PendingRoomStatus();
    public String playUrl = "";
    public boolean isFromHostCall = false;

    public final void startPlay(String playUrl, boolean reload, boolean force) {
        GameItem currentBag = this.roomData;
        if (currentBag != null && currentBag.switchFlag != 0 && !force) {
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.playUrl = playUrl;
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
                uiHandler.removeCallbacks(playCheckRunnable);
                uiHandler.postDelayed(playCheckRunnable, delay);
            }
        }
        boolean destroyed = isDestroyed;
        String emptyValue = "";
        if (!destroyed) {
            if (!TextUtils.isEmpty(playUrl) && playUrl.startsWith(StringDecoder.decode("", ""))
                    && !playUrl.contains(StringHelper.builderOf("").append(UserManager.instance.getUserId()).toString())) {
                playUrl = StringHelper.builderOf(playUrl).append(StringDecoder.decode("", "")).append(UserManager.instance.getUserId()).toString();
            }
            KewlPlayerVideoHolder holder = this.videoHolder;
            if (holder != null) {
                String userId = UserManager.instance.getUserId();
                holder.userIdAttached = false;
                holder.userId = userId;
                if (reload && !this.videoHolder.hasPath(playUrl)) {
                    String path;
                    if (!TextUtils.isEmpty(this.playUrl) && this.playUrl.startsWith(StringDecoder.decode("", ""))) {
                        StringBuilder builder = new StringBuilder();
                        StringHelper.appendAll(builder, this.playUrl, "", "");
                        path = builder.append(UserManager.instance.getUserId()).toString();
                    } else {
                        path = this.playUrl;
                    }
                    this.videoHolder.setVideoPath(path);
                    setupVideoSizeListener();
                    onVisibilityChanged(true);
                    AppUtils.logError(StringDecoder.decode("", "") + path);
                }
                KewlPlayerVideoHolder player = this.videoHolder;
                GameItem bag = this.roomData;
                player.liveMode = bag != null && bag.isTypeZero();
                GameItem bag2 = this.roomData;
                if (bag2 != null && !bag2.isTypeZero()) {
                    this.videoHolder.setMediaController(chatFragment);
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
                String roomParam = encodeRoomParam(baseUrl + this.roomData.gameKey);
                String buildInfo = BuildInfo.info;
                Objects.requireNonNull((PlatformConfig) AppRuntime.platform);
                String reportKey = KeyDecoder.decode("", "");
                String base = !TextUtils.isEmpty(baseUrl) ? baseUrl : emptyValue;
                String gameKey = this.roomData.gameKey;
                String roomId = getRoomId();
                String host = DnsPrefetcher.getInstance().resolve(parseHost(getRoomId()));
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
            this.videoHolder.updateStats();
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
                int clickCount = chatFragment != null ? chatFragment.getClickCount() : 0;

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
                    callbackHolder.request.index = lastIndex;
                }
                if (this.chatFragment != null) {
                    this.chatFragment.onRoomStatusUpdate(callbackHolder.retryCount, callbackHolder.request);
                    this.chatFragment.updateCount(callbackHolder.request.key, 1L);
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
}
