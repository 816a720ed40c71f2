package live.room2;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppRuntime;
import bridge.PermissionDialogHost;
import bus.EventHub;
import card.CardPresenter;
import app.chat2.StatsReporter;
import app.chat2.SysMsgHandler;
import app.garvinix.GarviNix;
import decoder.StringDecoder;
import app.chat.listener.MessageDispatcher;
import app.util8.DisplayUtils;
import extra.RoomExtra;
import app.dialog.presenter.PkInviteManager;
import app.logging.FileLogger;
import message.PkMessageHandler;
import live.room.GameItem;
import net.RoomInfo;
import app.net3.UserManager;
import rendabex.popup.RendaBexManager;
import rendabex.popup.PkStopOnEndListener;
import player.BufferingListener;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlayerListener;
import app.config.PrefsStore;
import app.report4.AppUtils;
import app.report4.ChatCacheStore;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.config6.LiveSession;
import session.StreamCallback;
import state.PkStateHandler;
import text.BuilderUtils;
import timer.CountdownTimer;
import app.util2.ChatUtils;
import app.util2.RemoteConfig;
import app.live.ui3.InterceptFrameLayout;
import view.RoomViewPager;
import app.widget5.BallPulseView;
import app.widget5.LoadingImageView;
import app.widget5.SlidingPanelLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.LiveRoomIdCollector;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.CustomAlertDialog;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.VCall$StopReason;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;
import com.valnelor.video.chat.stats.IMStats;
import com.live.imutil.IMManager;

import java.util.Objects;

public class LiveRoomFragment extends BaseFra implements PlayerListener,
        PlaybackCallback, GroupAudioCallback, ChatFraSdk.ChatLayoutListener,
        StreamCallback, ChatFraSdk.ChatPanelListener, PermissionDialogHost.PermissionCallback,
        ChatFraSdk.NetworkInfoProvider, BufferingListener,
        ChatFraSdk.ChatSessionCallback, SysMsgHandler.ActionListener {
    public static final String TAG20 = "LiveRoomFragment";
    public boolean isFinishing;
    public RoomInfo roomInfo;
    public boolean isPaused;
    public BallPulseView bottomBar;
    public CardPresenter cardPresenter;
    public PrivatePayLiveWatcherController liveWatcherController;
    public RoomExtra roomExtra;
    public LMTextView infoText;
    public LiveRoomIdCollector homePresenter;
    public SlidingPanelLayout clearablePanel;
    public LiveSession animatorHelper;
    public View closeButton;
    public long createTimeMillis;
    public CustomAlertDialog leaveDialog;
    public StatsReporter statsReporter;
    public ChatFraSdk.ChatSessionCallback sessionCallback;
    public boolean isAutoPlay2;
    public ChatFraSdk chatFragment;
    public ChatConfig callController;
    public ViewGroup bottomContainer;
    public MessageDispatcher bottomBar2;
    public ViewGroup bottomContainer2;
    public KewlPlayerVideoHolder videoHolder;
    public GameItem roomData;
    public LoadingImageView coverImage = null;
    public boolean isGiftShown = false;
    public boolean isChatEnabled = false;
    public boolean forwardChatEvent = false;
    public boolean isEntering = false;
    public boolean isFirstLoad = true;
    public long lastActionTime = 0L;
    public boolean isDeferredRotation = false;
    public int lastPlaybackState = -1;
    public int endPosition = -1;
    public int extraState = 0;
    public ViewGroup captureView = null;
    public InterceptFrameLayout floatingView = null;
    public Bundle savedState = null;
    public boolean isStopped = false;
    public boolean isDestroyed = false;
    public boolean finishOnStop = false;
    public boolean isDisabled = false;
    public boolean isAutoPlay = true; // 是否自动播放直播视频
    public CallbackHolder callbackHolder = new CallbackHolder();
    public boolean isAudioMuted = false;
    public boolean isClosing = false;
    public boolean quitRequested = false;
    public int callState = 0;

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
            handler.actionListener = new PkStopOnEndListener(manager);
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
        openRoom(programmeId, "", caSrc, "", "");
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
        BuilderUtils.appendFlag(builder, this.isDestroyed, "", "");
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
        this.homePresenter = new LiveRoomIdCollector(new LiveRoomIdCollector.Host() {
        });
        GarviNix.recordKeys(GarviNix.keyGroup1);
        GarviNix.recordKeys(GarviNix.keyGroup7);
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
                    this.statsReporter.tracker = timeTracker;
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
            handleCallStop(VCall$StopReason.USER_QUIT);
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
                    chatFragment.setScrollLocked(isPaused);
                    chatFragment.onDismissDialog();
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
            chatFragment.onVcallStopped(VCall$StopReason.USER_QUIT);
        }
    }


}
