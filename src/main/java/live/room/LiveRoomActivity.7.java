package live.room;

import app.AppRuntime;
import app.bridge2.PermissionDialogHost;
import app.chat2.CallbackProvider;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;
import app.codec.TextHelper;
import app.config.PrefsStore;
import app.config.ThreadGuard;
import app.config10.RemoteConfig;
import app.decode.StringDecoder;
import app.download3.DownloadTask;
import app.event.RoomEventHub;
import app.gift3.GiftListCache;
import app.listener2.MediaUtils;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.live.room.RoomBaseFragment;
import app.live.room.RoomChatFragment;
import app.live.ui.ListResultCallback;
import app.live.ui.SaveRecordRunnable;
import app.media2.PickerCallback;
import app.nav.UploadCallback;
import app.mirovan.MiroVan;
import app.player.BeautyParamReceiver;
import app.recorder.CameraFlags;
import app.recorder.CameraParams;
import app.recorder.CameraPreviewHelper;
import app.recording.CpuInfo;
import app.report4.AppUtils;
import app.report4.DelayedForbidNotifier;
import app.stats3.ReportUtils;
import app.util2.ChatUtils;
import app.util8.RuntimeState;
import app.util8.ThreadHandlers;
import app.view.PreviewSurface;
import analytics.StatsReporter;
import chat.message.helpers.ItemListRequest;
import context.ConfigManager;
import gl.filter.GlShaderProgram;
import media.ProgressListener;
import app.net3.ContentItem;
import net.RoomInfo;
import app.net3.UserManager;
import sticker2.StickerView;
import sticker3.StickerModel;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.AlertDialog;
import com.hl.show.pages.photo.camera.face.StickerBean;

import java.util.Objects;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomActivity extends BaseActivity implements GroupAudioCallback, RoomChatFragment.ChatControlListener,
        PickerCallback, BeautyParamReceiver.StateListener, BeautyParamReceiver.ErrorListener, GiftListCache.LoadListener,
        PermissionDialogHost.PermissionListener, CallbackProvider, ChatFraSdk.NetworkInfoProvider, UploadCallback,
        ProgressListener, DownloadTask.Listener {
    public BeautyParamReceiver liveSession;
    public CameraParams cameraParams;
    public GameItem gameItem;
    public int beautyLevel;
    public NewUpLiveEndFragment endFragment;
    public int faceWhitenLevel;
    public int faceSlimLevel;
    public AlertDialog alertDialog;
    public int eyeEnlargeLevel;
    public long liveStartTime;
    public ViewGroup fragmentContainer;
    public LiveRoomFragment liveFragment;
    public String lastErrorMessage;
    public int bitrate;
    public ContentItem endInfo;
    public String anchorName;
    public boolean chatInitialized;
    public PreviewSurface backgroundSurface;
    public int deviceLevel;
    public String coverUrl;
    public String enterType;
    public CallStateListener callStateListener;
    public int streamType;
    public String countryCode;
    public boolean coverReady = true;
    public boolean isPaused = false;
    public boolean initOption = false;
    public String roomTitle = "";
    public int cameraIndex = -1;
    public int liveSource = 0;
    public int liveMode = 1;
    public long lastEventTime = 0L;
    public long lastActionTime = 0L;
    public long sessionDuration = 0L;
    public boolean previewStopped = false;
    public int segmentCount = 0;
    public int retryCount = 0;
    public long lastStartTime = 0L;
    public long totalLiveTime = 0L;
    public boolean endFlag = false;
    public boolean startInProgress = false;
    public boolean holderCallbackAdded = false;
    public RoomEventHub.Listener eventListener = new RoomEventHub.Listener() {};
    public boolean settingsChanged = false;
    public int activeStreams = 0;
    public GlShaderProgram currentFilter = null;
    public StickerBean currentSticker = null;
    public StickerBean defaultSticker = null;

    public final void startLive() {
        if (startInProgress) {
            return;
        }
        startInProgress = true;
        AppUtils.logError(StringDecoder.decode("", ""));

        boolean backCameraAvailable = false;
        if (cameraIndex == -1) {
            try {
                int cameraCount = CameraPreviewHelper.getCameraCount();
                if (cameraCount > 0) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int index = 0; index < cameraCount; index++) {
                        Camera.getCameraInfo(index, cameraInfo);
                        if (cameraInfo.facing == 1) {
                            cameraIndex = 1;
                            break;
                        }
                    }
                }
                backCameraAvailable = true;
            } catch (RuntimeException e) {
                backCameraAvailable = false;
            }
        } else {
            backCameraAvailable = true;
        }

        if (!backCameraAvailable) {
            stopLive(7, false, 0, false);
            return;
        }

        CameraParams.Config config = new CameraParams.Config();
        config.previewFormat = 4;

        int videoBitrate;
        if (isHostRoom()) {
            videoBitrate =
                    ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1500) :
                    RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 550);
        } else {
           videoBitrate = ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 680) :
                   RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 550);
        }

        config.videoBitrate = videoBitrate * 1024;
        config.frameRate = ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 15) : RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 15);
        config.keyFrameInterval = ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1) :
                RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1);
        config.audioBitrate = (ReportUtils.isReady() ?
                RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 32) :
                RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 32)) * 1024;
        config.cameraFacing = (this.cameraIndex == 1)?1:0;
        config.enableAudio = true;
        config.enableMirror = false;
        try {
            cameraParams = new CameraParams(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean enableNewParam = app.util2.RemoteConfig.isShareEnabled();
        StickerView avatarUploadView = null;

        if (enableNewParam) {
            boolean supported = this.isDeviceSupported();
            avatarUploadView = MiroVan.impl.createStickerView(this, null, supported);
        }
        liveSession = new BeautyParamReceiver(this, 1, 0, uiHandler, enableNewParam, avatarUploadView);

        boolean prepared = false;
        if (cameraParams != null) {
            liveSession.userId = UserManager.instance.getUserId();
            liveSession.setCameraParams(cameraParams);
            if (enableNewParam && avatarUploadView != null && avatarUploadView.isSupported(AppRuntime.getContext())) {
                RoomInfo timelinePublisher = UserManager.instance.getUser();
                if (timelinePublisher != null) {
                    String sticker = app.util2.RemoteConfig.KEY_SECTION;
                    String category = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
                    ItemListRequest listener = new ItemListRequest(UserManager.instance.getUserId(), new ListResultCallback(this, timelinePublisher, category));
                    HttpManager.getInstance().execute(listener);
                }
            }
            prepared = true;
        }
        if (prepared) {
            liveSession.init(deviceLevel, initOption, this.isDeviceSupported());
            liveSession.setPreviewSurface(backgroundSurface, true);
            liveSession.streamListener = this;
            liveSession.statusListener = this;
            liveSession.errorListener = this;

            if (backgroundSurface != null) {
                holderCallbackAdded = true;
                backgroundSurface.getHolder().addCallback(surfaceCallback);
            }

            currentSticker = new StickerModel();
            currentSticker.name = "";
            currentSticker.id = StringDecoder.decode("", "");
            defaultSticker = new StickerModel();
            defaultSticker.name = "";
            defaultSticker.id = StringDecoder.decode("", "");
            currentFilter = new GlShaderProgram(0);

            // Saved beauty values are used if present, otherwise the remote defaults are stored.
            boolean hasVip = true;
            String filterConfig = ConfigManager.getInstance().getString(ConfigManager.PREF_FILTER_PREFIX + UserManager.instance.getUserId(), "");
            if (!MiroVan.isAvailable(getBaseContext())) {
                hasVip = false;
            }
            if (ChatUtils.isEmpty(filterConfig)) {
                currentFilter.setMvpLocation(app.util2.RemoteConfig.getFailureCount());
                currentFilter.setProgramId(app.util2.RemoteConfig.getTimeoutSeconds());
                currentFilter.setColorLocation(app.util2.RemoteConfig.getReconnectInterval());
                currentFilter.setPositionLocation(app.util2.RemoteConfig.getHeartbeatInterval());
                ConfigManager.getInstance().save(currentFilter.toJson());
            } else {
                try {
                    JSONObject object = new JSONObject(filterConfig);
                    currentFilter.setPositionLocation(object.getInt(StringDecoder.decode("", "")));
                    currentFilter.setColorLocation(object.getInt(StringDecoder.decode("", "")));
                    currentFilter.setProgramId(object.getInt(StringDecoder.decode("", "")));
                    currentFilter.setMvpLocation(object.getInt(StringDecoder.decode("", "")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!hasVip) {
                currentFilter.setMvpLocation(0);
                currentFilter.setProgramId(0);
                currentFilter.setColorLocation(0);
                currentFilter.setPositionLocation(0);
            }

            beautyLevel = app.util2.RemoteConfig.getHeartbeatInterval();
            faceWhitenLevel = app.util2.RemoteConfig.getReconnectInterval();
            faceSlimLevel = app.util2.RemoteConfig.getTimeoutSeconds();
            eyeEnlargeLevel = app.util2.RemoteConfig.getFailureCount();
            StringDecoder.decode("", "");
            Objects.toString(this.currentFilter);
            if (liveSession != null) {
                liveSession.setFilterParam(2, currentFilter.programId);
                liveSession.setFilterParam(1, currentFilter.mvpLocation);
                liveSession.setFilterParam(4, currentFilter.positionLocation);
                liveSession.setFilterParam(3, currentFilter.colorLocation);
            }

        } else {
            stopLive(7, false, 0, false);
            return;
        }

        if (liveMode == 8 && streamType == 1) {
            liveSession.enableAudioMode(true);
        }
        if (!isHostRoom()) {
            liveSession.startPreview();
            onPreviewStarted();
        }
        loadRoomInfo(liveMode);
    }

    @Override
    public ChatCallbacks getCallbacks() {
        if (liveFragment != null) {
            return liveFragment.callbacks;
        }
        return null;
    }

    public String getUrlHost() {
        if (!TextUtils.isEmpty(getConfigId())) {
            return Uri.parse(getConfigId()).getHost();
        }
        return null;
    }

    public final void stopLive(int responseCause, boolean checkSession, int hasPkState, boolean hasAccompany) {
        ThreadGuard.checkOnOwnerThread();
        AppUtils.logError(StringDecoder.decode("", "") + responseCause);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        uiHandler.removeCallbacks(heartbeatTask);
        uiHandler.removeCallbacks(timeoutTask);
        ChatCallbacks callbacks = getCallbacks();
        if (callbacks != null) {
            boolean z1 = responseCause == 0;
            ((VerifyEventHub) callbacks).onStateChanged(z1);
        }
        RoomBaseFragment roomFragment = liveFragment;
        if (roomFragment != null && roomFragment.isAudioEnabled()) {
            unbindRecordService();
        }

        setVideoEnabled(false);
        if (liveFragment != null && isAlive()) {
            getSupportFragmentManager().beginTransaction().remove(liveFragment).commitAllowingStateLoss();
            liveFragment = null;
        }
        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
        }

        for (ActivityListener listener : listeners) {
            listener.onEnd(responseCause);
        }

        if (!isFinishing() && !isDestroyed()) {
            isPaused = true;
            int scrollY;
            if (liveStartTime > 0) {
                scrollY = (int) ((System.currentTimeMillis() - liveStartTime) / 1000);
            } else {
                scrollY = 0;
            }
            if (!hasAccompany) {
                int code2 = liveMode;
                int statusCode = activeStreams;
                String obj = lastErrorMessage;
                if (TextUtils.isEmpty(obj)) {
                    obj = "";
                }
                ContentItem contentItem = endInfo;
                GameItem item = gameItem;
                Bundle args = new Bundle();
                args.putInt(NewUpLiveEndFragment.KEY_LIVE_MODE, code2);
                args.putInt(NewUpLiveEndFragment.KEY_END_REASON, responseCause);
                args.putInt(NewUpLiveEndFragment.KEY_STREAM_COUNT, statusCode);
                args.putInt(NewUpLiveEndFragment.KEY_PK_STATE, hasPkState);
                args.putInt(NewUpLiveEndFragment.KEY_DURATION, scrollY);
                args.putString(NewUpLiveEndFragment.KEY_ERROR_MESSAGE, obj);
                args.putParcelable(NewUpLiveEndFragment.KEY_END_INFO, contentItem);
                args.putParcelable(NewUpLiveEndFragment.KEY_GAME_ITEM, item);
                NewUpLiveEndFragment fragment = new NewUpLiveEndFragment();
                fragment.setArguments(args);

                endFragment = fragment;
                endFragment.endFlag = endFlag;

                getSupportFragmentManager()
                        .beginTransaction().replace(R.id.eeffww, endFragment)
                        .commitAllowingStateLoss();
            }
        }

        if ((liveSession != null || hasRecordingSession()) && checkSession) {
            stopBroadcast(3);
        } else if (liveSession != null || hasRecordingSession()) {
            stopBroadcast(responseCause);
        }

        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }

        if (!TextUtils.isEmpty(getLiveId())) {

            sessionDuration = System.currentTimeMillis() - liveStartTime;
            if (lastEventTime != 0) {
                lastActionTime += System.currentTimeMillis() - lastEventTime;
            }
            lastEventTime = 0L;

            int statOrigin = liveSource;
            if (statOrigin == 13) {
                statOrigin = 11;
            }

            totalLiveTime += System.currentTimeMillis() - lastStartTime;

            long frameCount = liveSession == null ? 0 : (int) (liveSession.pusher != null ? liveSession.pusher.getNewFrameTotalCount() : 0L);
            int giftId = gameItem != null ? gameItem.giftId : 0;

            ThreadHandlers.postSecondary(new SaveRecordRunnable(
                    1, getLiveId(), sessionDuration, statOrigin, 1, lastActionTime, 1,
                    StringDecoder.decode("", ""),
                    UserManager.instance.getUser().accountType, liveMode, 1,
                    (int) frameCount, totalLiveTime / 1000, UserManager.instance.getUser().onlineCount,
                    retryCount, segmentCount, giftId, 0, endFlag,
                    PrefsStore.getInstance(AppRuntime.application).isEnabled()));

            int isHardwareCodec = 1, isTextureEncode = 0;
            if (liveSession != null) {
                isHardwareCodec = liveSession.pusher != null?(liveSession.pusher.isHwCode()?1:0):1;
                isTextureEncode = liveSession.pusher != null?(liveSession.pusher.isTexture()? 1 : 0):1;
            }

            String cpuHardware = CpuInfo.getInstance().hardware;
            StatsReporter stat = StatsReporter.ofName(StringDecoder.decode("", ""));
            final String key = StringDecoder.decode("", "");
            String live_id1 = getLiveId();
            stat.putString(key, live_id1 == null?"":live_id1);
            String userId = UserManager.instance.getUserId();
            stat.putString(StringDecoder.decode("", ""), userId == null?"":userId);
            stat.putString(StringDecoder.decode("", ""), cpuHardware == null?"":cpuHardware);
            String model = Build.MODEL;
            stat.putString(StringDecoder.decode("", ""), model == null?"":model);
            stat.params.put(StringDecoder.decode("", ""), liveSession != null?liveSession.previewWidth:0);
            stat.params.put(StringDecoder.decode("", ""), liveSession != null?liveSession.previewHeight:0);
            stat.params.put(StringDecoder.decode("", ""), 0);
            stat.params.put(StringDecoder.decode("", ""), CameraFlags.hardwareEncode?1:0);
            stat.params.put(StringDecoder.decode("", ""), CameraFlags.textureMode?1:0);
            final int fps = totalLiveTime==0?0:(int) (frameCount * 1000 / totalLiveTime);
            stat.params.put(StringDecoder.decode("", ""), fps);
            stat.params.put(StringDecoder.decode("", ""), totalLiveTime / 1000);
            stat.params.put(StringDecoder.decode("", ""), liveSession == null?0:(int) (liveSession.pusher != null ? liveSession.pusher.getNewFrameTotalCount() : 0L));
            stat.params.put(StringDecoder.decode("", ""), liveMode);
            stat.params.put(StringDecoder.decode("", ""), activeStreams);
            stat.params.put(StringDecoder.decode("", ""), isTextureEncode);
            stat.params.put(StringDecoder.decode("", ""), isHardwareCodec);
            stat.params.put(StringDecoder.decode("", ""), RuntimeState.stateCode);
            stat.params.put(StringDecoder.decode("", ""), 1);
            String glesVersion = MediaUtils.getGlEsVersion(AppRuntime.application);
            stat.putString(StringDecoder.decode("", ""), glesVersion == null ? "" : glesVersion);
            stat.prepare();

        }
        stopPhoneListening();
        DelayedForbidNotifier notifier = DelayedForbidNotifier.getInstance();
        Runnable pendingTask = notifier.pendingTask;
        if (pendingTask != null) {
            notifier.handler.removeCallbacks(pendingTask);
        }
        PermissionDialogHost.getInstance().dismiss(getLiveId());

    }

}
