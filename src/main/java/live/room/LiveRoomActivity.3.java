package live.room;

import app.config.PrefsStore;

import app.live.ui.PreviewResizeTask;
import app.live.ui.AccountRequest;
import app.live.ui.ContributeInfoCallback;
import app.live.ui.BeamConfigReporter;
import app.live.ui.ResponseData;

import app.nav.ImageUploader;
import android.graphics.Rect;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentTransaction;

import app.net3.ContentItem;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.exception.KsyRecordException;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.presenter.avatar.AvatarBridge;

import app.live.ui3.PhotoCaptureFragment;
import app.live.ui3.LivePrepareFragment;
import app.util2.EventCounter;
import app.util2.EventDispatcher;
import app.util2.FeatureConfig;

import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveHostFragment;
import app.live.room.BaseRoomFragment;
import app.live.room.LiveRoomFragment4;

import app.log.LogArchiver;

import java.lang.ref.WeakReference;

import app.report4.AppUtils;

import app.bridge2.PermissionUtils;
import app.permission.PermissionDialogHost;
import app.live.callback.EventReporter;
import app.live.callback.QosStatsCollector;

import app.chat2.CallbackProvider;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;
import app.chat.listener.MessageDispatcher;
import app.bulletin.BulletinPresenterImpl;
import app.scheduler.MainThreadScheduler;
import app.task3.TaskManager;
import app.AppRuntime;
import app.codec.StringDecoder;
import app.text.TextDecoder;
import app.stats3.ReportUtils;
import app.network.NetworkState;
import app.recorder.CameraParams;
import app.recording.LivePusherBase;
import app.camera.FaceLayer;
import app.player.BeautyParamReceiver;
import app.dialog10.HttpRequester;
import app.dialog10.BirthdayDialog;
import app.util8.ConfigManager;
import app.util8.DisplayUtils;
import app.download3.DownloadListener2;
import app.media2.PickerCallback;
import app.mirovan.MiroVan;
import layout.ScaledLayout;
import app.dynamic.DynamicLayoutData;
import app.cover.CoverInfo;
import app.event.EventCenter;
import app.config10.RemoteConfig;
import sticker2.StickerRenderer;
import media.ProgressListener;
import unity.UnityPlayerManager;

public class LiveRoomActivity extends BaseLiveActivity implements GroupAudioCallback, LiveRoomFragment2.ChatControlListener,
        ProgressListener, BeautyParamReceiver.StateListener, BeautyParamReceiver.FrameListener,
        LogArchiver.ArchiveListener, PermissionDialogHost.Callback, CallbackProvider,
        ChatFraSdk.NetworkInfoProvider, DownloadListener2, PickerCallback, ImageUploader.UploadCallback {
    public CoverInfo coverInfo;
    public BeautyParamReceiver liveSession;
    public CameraParams cameraParams;
    public String sourceInfo;
    public QosStatsCollector qosCollector;
    public LivePrepareFragment prepareFragment;
    public NewUpLiveEndFragment liveEndFragment;
    public BaseFra baseFragment;
    public PhotoCaptureFragment photoFragment;
    public long liveStartTime;
    public ViewGroup fragmentContainer;
    public LiveRoomDataViewModel roomDataViewModel;
    public FragmentTransaction fragmentTransaction;
    public HttpRequester httpRequester;
    public PrefsStore appState;
    public LiveRoomFragment roomFragment;
    public View fragmentRoot;
    public ChatConfig chatConfig;
    public String uid;
    public HostVCallHintManage hintManager;
    public String nickName;
    public boolean resumeLive;
    public String lastErrorMessage;
    public String faceUrl;
    public int roomType;
    public int userLevel;
    public ContentItem contentItem;
    public String signature;
    public boolean chatInited;
    public MessageDispatcher messageDispatcher;
    public AvatarBridge avatarBridge;
    public ViewGroup avatarContainer;
    public boolean verified;
    public int streamIndex;
    public boolean startReported;
    public CallStateListener callStateListener;
    public int cameraIndex;
    public String extraData;
    public boolean isPaused = false;
    public boolean isStopping = false;
    public boolean isRestarting = false;
    public boolean relaunched = false;
    public int entrySource = 0;
    public int liveMode = 1;
    public int linkType = 0;
    public boolean activityDestroyed = false;
    public int anchorRole = 2;
    public String extraInfo = "";
    public long lastActionTime = 0L;
    public long pauseTime = 0L;
    public boolean firstFrameReceived = false;
    public long pushStartTime = 0L;
    public boolean privateLive = false;
    public StickerRenderer.StickerLoader stickerLoader = null;
    public DynamicLayoutData dynamicLayoutData = null;
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserManager.instance.getUser().goldCoin == 0.0) {
                AccountRequest request = new AccountRequest(uid, getLiveId(), null);
                HttpManager.getInstance().send(request);
            }
        }
    };
    public RecorderCallback callbackHolder = new RecorderCallback(null);
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
    public boolean isListening = false;
    public BirthdayDialog.Callback callback = new BirthdayDialog.Callback() {
    };
    public boolean audioOnly = false;
    public int activeStreams = 0;

    public final void startLive() {
        if (liveSession == null) {
            stopLive(7, false, 0, false);
            return;
        }

        this.handler.postDelayed(new PreviewResizeTask(this), 50L);

        AppUtils.logError(StringDecoder.decode("", "") + System.currentTimeMillis());
        AppUtils.logError(StringDecoder.decode("", "") + relaunched);
        getWindow().setSoftInputMode(18);
        for (BaseLiveActivity.RoomListener listener : roomListeners) {
            listener.onRoomStarted();
        }
        int winCount = UserManager.instance.getUser().winCount;
        AppUtils.logError(StringDecoder.decode("", "") + getLiveId());
        qosCollector = new QosStatsCollector();
        if (hintManager == null && !isLinkMode()) {
            hintManager = new HostVCallHintManage(false);
        }
        qosCollector.hintManager = hintManager;

        AppUtils.logError(StringDecoder.decode("", "") + getConfigId());
        cameraParams.configId = getConfigId();

        if (liveSession != null) {
            liveSession.addStatsListener(10, qosCollector.bitrateStats);
            liveSession.addStatsListener(10, qosCollector.frameStats);
            int interval;
            if (ReportUtils.isReady()) {
                interval = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 120);
            } else {
                interval = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 120);
            }
            interval = Math.max(interval, 30);
            liveSession.addStatsListener(interval, qosCollector.qosStats);
        }

        qosCollector.startSession(new UiEventListener(this));
        firstFrameReceived = false;
        if (!TextUtils.isEmpty(getConfigId())) {

            MainThreadScheduler.getInstance().postPeriodically(tickTask, 1000L);

            try {
                liveSession.recordListener = callbackHolder;
                liveSession.infoListener = callbackHolder;
                int requestBitrate = 550;
                ResponseData responseData = currentLiveConfig();
                if (responseData != null) {

                    if (ReportUtils.isReady()) {
                        requestBitrate = responseData.width;
                    } else {
                        requestBitrate = responseData.height;
                    }
                } else {
                    if (ReportUtils.isReady()) {
                        requestBitrate = 680;
                    }
                }

                int liveType = 0;
                if (liveMode == 8) {
                    liveType = cameraIndex == 1 ? 9 : 8;
                } else if (liveMode == 10 || liveMode == 11) {
                    liveType = 10;
                }

                ConfigManager.VideoInfo2 videoInfo = ConfigManager.getInstance().select(liveType, true, false);

                int streams = activeStreams;
                if (streams != 4 && streams != 3) {
                    if (liveMode != 2) {
                        cameraParams.bitrate = requestBitrate * 1024;
                    }
                    liveSession.pendingRestart = false;
                } else {

                    LivePusherBase livePusher = null;
                    if (streams == 4) {
                        String userId = UserManager.instance.getUserId();
                        ResponseData config = currentLiveConfig();
                        livePusher = MiroVan.createSimplePayment(
                                userId,
                                config != null ? config.nonce : "",
                                liveType,
                                true,
                                false,
                                streamIndex);
                    } else if (streams == 3) {
                        String userId = UserManager.instance.getUserId();
                        ResponseData config = currentLiveConfig();
                        livePusher = MiroVan.createPayment(
                                userId,
                                config != null ? config.nonce : "",
                                liveType,
                                true,
                                false,
                                false,
                                streamIndex);
                    }

                    liveSession.setPusher(livePusher, false);
                    if (videoInfo != null) {
                        liveSession.setVideoProfile(videoInfo.profile, videoInfo.getWidth(), videoInfo.getHeight());
                    }

                    Rect rect = ScaledLayout.getSideRect(false);
                    float x = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.left);
                    float y = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.top);
                    float height = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.height());
                    BeautyParamReceiver playerReceiver = liveSession;
                    FaceLayer faceLayer = playerReceiver.faceLayer;
                    if (faceLayer != null) {
                        faceLayer.setSideRect(x, y, height, true, true);
                    }

                    boolean twoMode = false;
                    if (liveType == 8 || liveType == 9) {
                        liveSession.setLayoutMode(8);
                        BeautyParamReceiver playerReceiver3 = liveSession;
                        Beam9DimensUtils.NineBeamMode mode = beamMode;
                        LivePusherBase livePusherBase = playerReceiver3.pusher;
                        if (livePusherBase != null) {
                            livePusherBase.setNineBeamMode(mode);
                        }

                        liveSession.setDynamicLayout(dynamicLayoutData.layoutConfig);
                        if (beamMode == Beam9DimensUtils.NineBeamMode.TWO_MODE) {
                            twoMode = true;
                        }
                    }

                    int viewWidth = twoMode ? videoInfo.twoModeWidth : videoInfo.previewWidth;
                    int height2 = twoMode ? videoInfo.twoModeHeight : videoInfo.previewHeight;
                    int bitrate1 = twoMode ? videoInfo.twoModeBitrate : videoInfo.bitrate;
                    int bitrate2 = this.activeStreams == 3 ? videoInfo.multiBitrate : videoInfo.singleBitrate;
                    CameraParams params = cameraParams;
                    params.width = viewWidth;
                    params.height = height2;
                    liveSession.setVideoParams(viewWidth, height2, viewWidth, height2, bitrate1, videoInfo.getFrameRate(), bitrate2);
                    liveSession.pendingRestart = false;

                    if (cameraIndex == 1) {

                        liveSession.setMirror(true);
                    }
                }


                BeautyParamReceiver playerReceiver = liveSession;
                boolean faceEffectOn = !PrefsStore.getInstance(AppRuntime.application).isFaceEffectDisabled();
                FaceLayer faceLayer = playerReceiver.faceLayer;
                if (faceLayer != null) {
                    faceLayer.setBeautyEnabled(faceEffectOn);
                }

                AppUtils.logError(StringDecoder.decode("", "") + audioOnly);
                if (isHostRoom()) {
                    // width and height trade places when the anchor role is 1
                    int anchor = anchorRole;
                    int width = anchor == 1 ? cameraParams.height : cameraParams.width;
                    int height = anchor == 1 ? cameraParams.width : cameraParams.height;
                    cameraParams.width = width;
                    cameraParams.height = height;
                } else {
                    recordTiming(5);
                    liveSession.setPreviewVisible(!isPkMode());
                }

                pushStartTime = System.currentTimeMillis();
                isRestarting = false;
            } catch (KsyRecordException e) {
                e.printStackTrace();
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                e.getMessage();
            }
        }

        if (!PermissionUtils.isDenied(StringDecoder.decode("", ""))) {
            if (callStateListener == null) {
                callStateListener = new CallStateListener(this);
            }

            if (!isListening) {
                isListening = true;
                ((TelephonyManager) getSystemService(StringDecoder.decode("", ""))).listen(callStateListener, 32);
            }
        }


        fragmentRoot = findViewById(R.id.aaeejj);
        fragmentRoot.setVisibility(View.VISIBLE);
        if (isPkMode()) {
            roomFragment = new LiveRoomFragment4();
        } else if (isLinkMode()) {
            roomFragment = new LiveHostFragment();
        } else {
            roomFragment = new LiveRoomFragment2();
        }

        if (hintManager == null) {
            hintManager = new HostVCallHintManage(isLinkMode());
        }

        BaseRoomFragment baseRoomFragment = roomFragment;
        baseRoomFragment.hostVCallHintManager = hintManager;
        baseRoomFragment.coverInfo = coverInfo;
        baseRoomFragment.updateRoomInfo(
                faceUrl,
                nickName,
                getLiveId(),
                verified,
                true,
                uid,
                true,
                userLevel,
                signature,
                linkType);

        LiveRoomFragment lt = roomFragment;
        lt.sourceInfo = sourceInfo;
        lt.hostActivity = this;
        lt.liveSession = liveSession;
        LiveRoomDataViewModel model = roomDataViewModel;
        model.showPanel = !audioOnly || activeStreams != 2;
        model.roomType = roomType;
        this.getSupportFragmentManager().beginTransaction().replace(R.id.aaeejj, roomFragment).commitAllowingStateLoss();

        RoomInfo room = UserManager.instance.getUser();
        nickName = room.nickName;
        verified = room.isVerified();
        String face = this.faceUrl = room.face;
        uid = room.uid;
        userLevel = room.level;
        signature = room.sign;
        roomFragment.updateRoomInfo(face, nickName, getLiveId(), verified, true, uid, true, room.level, room.sign, linkType);
        baseRoomFragment = roomFragment;
        baseRoomFragment.countryCode = room.countryCode;
        baseRoomFragment.anchorRole = anchorRole;
        baseRoomFragment.hostRoom = isHostRoom();
        baseRoomFragment = roomFragment;
        baseRoomFragment.resumeLive = resumeLive;
        baseRoomFragment.badge = room.badge;
        baseRoomFragment.httpRequester = httpRequester;
        baseRoomFragment.roomCallback = this;
        messageDispatcher = new MessageDispatcher();
        chatConfig = new ChatConfig(true, true, isImOnline());
        messageDispatcher.register(chatConfig);
        messageDispatcher.start();
        chatConfig.callback = this;
        chatConfig.roomFragment = roomFragment;
        if (roomFragment != null) {
            chatConfig.messageView = roomFragment.messageView;
        }

        String hostUid = uid;
        String liveId = getLiveId();
        String hostFace = faceUrl;
        chatConfig.init(hostUid, liveId, hostFace, nickName, uid, hostFace, room.level, isImOnline(), 0);
        chatConfig.bindRoom(uid, getLiveId());
        chatConfig.start();
        if (!chatInited) {
            StringDecoder.decode("", "");
            getLiveId();

            ChatConfig chat = chatConfig;
            String chatLiveId = getLiveId();
            boolean imOnline = isImOnline();
            chat.liveId = chatLiveId;
            ChatConfig.currentLiveId = chatLiveId;
            ChatConfig.imOnline = imOnline;
            chatInited = true;
        }

        if (chatConfig != null && !EventCenter.getInstance().isRegistered(chatConfig)) {
            EventCenter.getInstance().register(chatConfig);
        }

        PermissionDialogHost.getInstance().register(getLiveId(), uid, true, this);
        new BulletinPresenterImpl(roomFragment, this.handler);
        int streams = activeStreams;
        if (liveMode == 2 && streams == 0 ? false : !BeautyParamReceiver.isStreamingMode(streams)) {
            RecorderCallback recorderCallback = callbackHolder;
            runOnUiThread(new RecorderCallback.RoomStatusTask(recorderCallback, 4));
        } else {
            ContributeApi.fetchContributeInfo(uid, UserManager.instance.getUserId(), getLiveId(), 0, new ContributeInfoCallback(this), null);
            int source = entrySource;
            int reportSource = source != 13 ? source : 11;

            BeamConfigReporter.reportBeamConfig(getLiveId(), 1, NetworkState.getInstance().getType(), uid, reportSource, activeStreams, 1, StringDecoder.decode("", ""), UserManager.instance.getUser().level, liveMode, 1, UserManager.instance.getUser().registerType, privateLive, beamMode, cameraIndex == 1);
            EventCounter.getInstance(AppRuntime.application);
            EventDispatcher.dispatch(9, EventCounter.weeklyEvent, null, null);
            liveStartTime = System.currentTimeMillis();
            lastActionTime = System.currentTimeMillis();
            if (!startReported) {
                startReported = true;
                EventReporter.reportSimple(0, getLiveId(), liveMode, activeStreams);
            }

            PrefsStore settings = appState;
            String userId = UserManager.instance.getUserId();
            int liveCount = settings.getLiveCount(userId);
            settings.putInt(PrefsStore.KEY_LIVE_COUNT + userId, liveCount + 1);
            TaskManager.getInstance();
            if (UserManager.instance.getUser().goldCoin == 0.0) {
                this.handler.postDelayed(reportRunnable, 180000L);
            }

            ChatCallbacks listener = getCallbacks();
            if (listener != null) {
                VerifyEventHub hub = (VerifyEventHub) listener;
                hub.state = 2;
                hub.dispatch(1);
            }

        }

        uploadLiveInfo();
    }

    @Override
    public void applySticker(StickerBean sticker) {
        BeautyParamReceiver playerReceiver = liveSession;
        if (playerReceiver != null && playerReceiver.isStarted()) {
            if (liveSession.faceLayer != null) {
                liveSession.faceLayer.applySticker(sticker);
            } else if (liveSession.stickerLoader != null) {
                liveSession.stickerLoader.load(sticker.url);
            }

        } else if (stickerLoader != null) {
            stickerLoader.load(sticker.url);
        }
    }

    @Override
    public void setRenvaTia(StickerRenderer.StickerLoader listener) {
        stickerLoader = listener;
        if (liveSession != null && liveSession.isStarted()) {
            liveSession.stickerLoader = listener;
            if (liveSession.faceLayer != null) {
                liveSession.faceLayer.setStickerListener(listener);
            }
        }
    }

    public void removeChatFragment() {

        if (prepareFragment != null && !activityDestroyed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction = transaction;
            transaction.remove(prepareFragment);
            fragmentTransaction.commitAllowingStateLoss();
            prepareFragment = null;
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    public void removeOverlayFragment() {
        if (photoFragment != null && !activityDestroyed) {
            photoFragment.rootView.setVisibility(View.GONE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction = transaction;
            transaction.remove(photoFragment);
            fragmentTransaction.commitAllowingStateLoss();
            photoFragment = null;
            fragmentContainer.setVisibility(View.GONE);
        }
    }


    public final void releaseAvatar() {
        if (avatarBridge != null && FeatureConfig.isAvatarEnabled()) {
            avatarBridge.release();
            avatarBridge.listener = null;
            avatarBridge.renderCallback = null;
            UnityPlayerManager.getInstance().setCallback(null);

            try {
                avatarContainer.removeAllViews();
                UnityPlayerManager.getInstance().setRunning(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            avatarBridge = null;
        }
    }

    @Override
    public void onProgress2(final int what, final int progress) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (liveSession != null && liveSession.isStarted()) {
                    String reason = "";
                    int sessionMode = -1;
                    switch (what) {
                        case 1:
                            sessionMode = 8;
                            break;
                        case 2:
                            sessionMode = 9;
                            break;
                        case 4:
                            sessionMode = 10;
                            break;
                        case 5:
                            if (progress == 13) {
                                sessionMode = 14;
                            } else {
                                sessionMode = 7;
                            }
                            break;
                    }

                    switch (progress) {
                        case 11:
                            reason = StringDecoder.decode("", "");
                            lastErrorMessage = reason;
                            break;
                        case 12:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                            reason = StringDecoder.decode("", "");
                            lastErrorMessage = reason;
                            break;
                        case 13:
                            reason = StringDecoder.decode("", "");
                            lastErrorMessage = reason;
                            break;
                        case 14:
                            reason = StringDecoder.decode("", "");
                            lastErrorMessage = reason;
                            break;
                        case 15:
                            reason = StringDecoder.decode("", "");
                            lastErrorMessage = reason;
                            break;
                    }

                    if (sessionMode != -1) {
                        stopLive(sessionMode, false, 0, false);
                    }

                }
            }
        });
    }

    public static class CallStateListener extends PhoneStateListener {
        public WeakReference<LiveRoomActivity> room;

        public CallStateListener(LiveRoomActivity room) {
            this.room = new WeakReference<>(room);
        }

        @Override
        public void onCallStateChanged(int pos, String num) {
            if (room != null) {
                LiveRoomActivity activity = room.get();
                if (activity != null) {
                    switch (pos) {
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            if (activity.liveSession != null) {
                                activity.liveSession.setAudioActive(false);
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (activity.liveSession != null) {
                                activity.liveSession.setAudioActive(true);
                            }
                            break;
                    }
                }

            }
            super.onCallStateChanged(pos, num);
        }
    }
}
