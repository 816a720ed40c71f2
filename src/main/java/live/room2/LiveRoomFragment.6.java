package live.room2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.action.ActionDispatcher;
import app.bridge2.PermissionDialogHost;
import app.bridge2.PermissionResultHandler;
import app.chat6.StateHolder;
import app.chat6.UrlHelper;
import app.codec.TextHelper;
import app.config6.LiveSession;
import app.config6.SessionListener;
import app.config6.SessionStateListener;
import app.decode.StringDecoder;
import app.live.callback.QosStatsCollector;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.mirovan.MiroVan;
import app.player.BeautyParamReceiver;
import app.player.cache.PlayerListener;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackEventListener;
import app.preview.CameraPreview;
import app.recorder.CameraParams;
import app.recording.LivePusherBase;
import app.render.BeamRenderer;
import app.report4.AppUtils;
import app.room.RoomController;
import app.stats3.ReportUtils;
import app.util2.IdRegistry;
import app.util4.Strings;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.Accelerometer;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorvirio.recordlib.service.exception.KsyRecordException;

import java.util.HashMap;

import live.room.GameItem;

/**
 * 直播间Fragment，负责直播播放、推流预览、封面与聊天等交互
 */
public class LiveRoomFragment extends BaseFra implements PlayerListener, PlaybackCallback,
        GroupAudioCallback, ChatFraSdk.ChatLayoutListener,
        SessionStateListener, ChatFraSdk.ChatPanelListener,
        PermissionDialogHost.CommandListener, ChatFraSdk.NetworkInfoProvider,
        PlaybackEventListener, ChatFraSdk.ChatSessionCallback, ActionDispatcher.ActionListener {

    /** 传入的Bag信息Intent Extra键 */
    public static final String EXTRA_BAG = StringDecoder.decode("", "");

    /** 传入的Bitmap信息Intent Extra键 */
    public static final String EXTRA_BITMAP = StringDecoder.decode("", "");

    // ==================== 核心组件 ====================

    /** 直播间信息 */
    public RoomInfo roomInfo;

    /** 直播会话，负责推流预览与状态管理 */
    public LiveSession animatorHelper;

    public RoomController roomController;

    // ==================== 聊天系统 ====================

    /** 聊天Fragment，显示聊天消息和礼物等 */
    public ChatFraSdk chatFragment;

    // ==================== 连麦/PK系统 ====================

    public ChatConfig callController;

    // ==================== UI组件 ====================

    /** 房间底部容器，打开直播流后隐藏 */
    public ViewGroup bottomContainer;

    /** 播放器容器 */
    public KewlPlayerVideoHolder videoHolder;

    /** 直播会话的画面容器 */
    public ViewGroup emptyView;

    // ==================== 状态数据 ====================

    /** 当前直播间数据 */
    public GameItem roomData;

    public QosStatsCollector loadingManager2;

    /** 当前播放状态 */
    public int loadState = 0;

    /** 背景容器 */
    public ViewGroup backgroundContainer = null;

    /** 直播封面图视图 */
    public LoadingImageView coverImage = null;

    /** 是否首次加载，非首次时优先使用Intent传入的缓存封面 */
    public boolean isFirstLoad = true;

    /** 当前直播流地址 */
    public String currentUrl = "";

    public boolean useSpecificStream = false;

    /** 截图容器，用于截取直播画面 */
    public ViewGroup captureView = null;

    /** 是否通过直播会话播放 */
    public boolean isDestroyed = false;

    /** 是否已打开直播流 */
    public boolean isDisabled = false;

    /** 是否需要加载封面，默认true */
    public boolean isAutoPlay = true;

    public RetryState callbackHolder = new RetryState();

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
            LiveSession.StreamInfo info = new LiveSession.StreamInfo();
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
                    receiver.preview = new CameraPreview(1);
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
                    session.mediaRoom.attachSession(session);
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
                    TextHelper.decode("", "");
                    TextHelper.decode("", "");
                    TextHelper.decode("", "");
                    data.toString();
                    beamMode = Beam9DimensUtils.parseMode(data.labelJson);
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
                ((PermissionResultHandler) callback).onResult(false, null);
            }
        } else {
            ((PermissionResultHandler) callback).onResult(false, null);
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
                    if (registry.entries.containsKey(id)) {
                        cached = registry.entries.remove(id);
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
}
