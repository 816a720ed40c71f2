package live.room;

import app.live.ui.DownloadStatusListener;
import app.live.ui.FinishOnDismissListener;
import app.live.ui.ProgressToggleRunnable;
import app.live.ui.ResponseData;
import app.live.ui.StepCounterListener;

import app.nav.ImageUploader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.text.TextUtils;
import android.util.Size;
import androidx.core.app.ActivityCompat;

import app.net3.ContentItem;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.activity.dialog.LiveUploadExitDialog;
import com.hl.live.activity.dialog.LiveUploadPhotoPop;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.security.util.CustomAlertDialog;
import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.utils.OxenUtils;
import com.lorbenix.oxen.record.CaptureRecorder;

import app.view.PreviewSurface;

import sticker3.BeautyFilterDialog;
import sticker3.StickerGridFragment;
import sticker3.StickerModel;
import app.live.ui3.LivePrepareFragment;
import app.util2.EventTracker;
import app.util2.Analytics;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveRoomFragment3;
import app.live.room.GroupAudioCallback;

import app.gift3.GiftListCache;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.PermissionUtils;
import app.bridge2.PermissionDialogHost;

import live.room2.BaseActivity;

import app.launch.NotifyConfig;

import app.util8.ToastCompat;
import app.player.BeautyParamReceiver;
import app.settings4.ConfigHolder;
import app.recorder.CameraParams;
import app.chat2.CallbackProvider;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.download3.DownloadListener2;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.bridge3.AppBridge;
import app.garvinix.GarviNix;
import app.utils.AppHelper;
import app.assets.ResourceHelper;
import app.AppRuntime;
import app.logging.LogHolder;
import app.invite2.InviteLauncher;
import app.stats2.StatsManager;
import app.config10.RemoteConfig;
import app.ui2.ActionTask;
import sticker2.StickerPreloader;
import strings.StringDecoder;
import text.TextDecoder;
import media.ProgressListener;
import observer.ObserverHub;

public class LiveRoomActivity extends LiveBaseActivity implements GroupAudioCallback, LiveRoomFragment2.ChatControlListener, ProgressListener, BeautyParamReceiver.StateListener, BeautyParamReceiver.PreviewCallback, GiftListCache.LoadListener, PermissionDialogHost.Callback, CallbackProvider, ChatFraSdk.NetworkInfoProvider, DownloadListener2, PickerCallback, ImageUploader.UploadCallback {

    public static final String EXTRA_LIST = StringDecoder.decode("", "");
    public static final String EXTRA_INT1 = StringDecoder.decode("", "");
    public static final String EXTRA_INT2 = StringDecoder.decode("", "");
    public static final String EXTRA_FLAG = StringDecoder.decode("", "");
    public static final String EXTRA_INT3 = StringDecoder.decode("", "");
    public static final String EXTRA_STRING1 = StringDecoder.decode("", "");
    public static final String EXTRA_STRING2 = StringDecoder.decode("", "");
    public boolean isPaused = false;
    public boolean isStopped = false;
    public boolean baseFlag = false;
    public boolean isBlocked;
    public int liveMode = 1;
    public int anchorRole = 2;
    public long enterTime = 0L;
    public boolean isCaptureRequested = false;
    public ConfigHolder captureHolder = null;
    public ObserverHub.Listener hubListener = new ObserverHub.Listener() {};
    public StickerBean currentSticker = null;
    public BeautyParamReceiver liveSession;
    public StickerGridFragment stickerPanel;
    public CameraParams roomInfo;
    public int entrySource;
    public LivePrepareFragment chatFragment;
    public LiveRoomFragment liveFragment;
    public EventTracker eventTracker;
    public long startTime = 0L;
    public boolean liveStarted;
    public ImageUploader coverUploader;
    public PhotoPicker imagePicker;
    public LiveUploadPhotoPop photoUploadPop;
    public int reportId;
    public LiveUploadExitDialog exitDialog;
    public CustomAlertDialog confirmDialog;
    public String pendingContent;
    public String liveId;
    public LiveRoomDataViewModel roomViewModel;
    public PreviewSurface backgroundSurface;
    public CallStateListener phoneStateListener;
    public int deviceLevel;
    public int retryCount2;
    public String sessionId;

    public static void launchWithPaths(Context context, ArrayList<String> image_path_list, int mode) {
        launchWithOptions(context, image_path_list, mode, 1, false);
    }

    public static void launchWithOptions(Context context, ArrayList<String> imagePaths, int mode, int feedType, boolean isPrivate) {
        startLiveRoom(context, imagePaths, mode, feedType, isPrivate, 0, "", "");
    }

    public static void startLiveRoom(Context context, ArrayList<String> imagePathList, int feedType, int anchorLevel, boolean isPrivate, int roomMode, String requestId, String extraData) {
        if (context == null) return;
        if (UserManager.instance.isAuthorized()) {
            if (context instanceof Activity) {
                InviteLauncher.launch((Activity) context, StringDecoder.decode("", ""));
            }
            return;
        }
        if (CommonsSDK.isRestricted()) {
            ToastCompat.showResToast(AppRuntime.application, R.string.aallhh, 3000);
            return;
        }
        Intent result = new Intent(context, LiveRoomActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (imagePathList != null && imagePathList.size() > 0) {
            result.putStringArrayListExtra(EXTRA_LIST, imagePathList);
        }
        result.putExtra(EXTRA_FLAG, isPrivate);
        result.putExtra(EXTRA_INT1, feedType);
        result.putExtra(EXTRA_INT2, anchorLevel);
        result.putExtra(EXTRA_INT3, roomMode);
        result.putExtra(EXTRA_STRING1, requestId);
        result.putExtra(EXTRA_STRING2, extraData);
        context.startActivity(result);
    }

    public static void startLiveRoomSimple(Context context, ArrayList imagePathList, int feedType) {
        startLiveRoom(context, null, feedType, 1, false, 0, "", "");
    }

    public static Intent createLiveRoomIntent(Context context, int anchorLevel, int roomMode) {
        Intent intent = BaseActivity.createIntent(context, LiveRoomActivity.class);
        intent.putExtra(EXTRA_INT1, anchorLevel);
        intent.putExtra(EXTRA_INT3, roomMode);
        return intent;
    }

    // Rejects empty text and text containing any of the listed keywords
    public static boolean isSafeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String keyword : APP_CONFIG) {
            if (text.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    public static void downloadSticker(LiveRoomActivity activity, StickerModel sticker) {
        if (sticker == null) return;
        if (activity.isControllerActive()) return;
        if (CacheManager.getInstance().isCached(sticker.url, StringDecoder.decode("", ""), sticker.id, false)) {
            activity.mainHandler.post(new ActionTask(activity, sticker, 5));
            return;
        }
        DownloadInfo.Builder builder = new DownloadInfo.Builder(sticker.url);
        builder.category = StringDecoder.decode("", "");
        builder.id = sticker.id;
        builder.blocked = AppBridge.isBlocked();
        builder.retryBlocked = AppBridge.isBlocked();
        builder.overwrite = false;
        builder.priority = 3;
        CacheManager.getInstance().requestDownloadListened(new DownloadInfo(builder), new DownloadStatusListener(activity, sticker));
    }

    public final boolean isRecordingActive() {
        return isLinkMode() || isPkMode();
    }

    public final boolean hasRecordingSession() {
        return !isAnchorLive() && isHostRoom() && captureHolder != null && captureHolder.recorder != null;
    }

    public boolean isAnchorLive() {
        return liveMode == 2 && liveStarted;
    }

    public final boolean isHostRoom() {
        return liveMode == 2;
    }

    public static void reportScreenState(LiveRoomActivity activity) {
        if (activity.liveSession != null && activity.liveSession.isRunning() || activity.hasRecordingSession()) {
            activity.requestStop(true, false);
        }
        if (activity.isStreamReady()) {
            Analytics.trackEvent(1619);
        } else {
            Analytics.trackEvent(1621);
        }
        Analytics.trackEvent(164702);
    }

    public static ContentItem parseStickerInfo(LiveRoomActivity activity, JSONObject obj) {
        ContentItem contentItem = null;
        if (obj != null) {
            try {
                JSONObject jo = obj.optJSONObject(StringDecoder.decode("", ""));
                ContentItem contentItem1 = new ContentItem();
                if (jo != null) {
                    contentItem1.type = jo.optInt(StringDecoder.decode("", ""));
                    contentItem1.status = jo.optInt(StringDecoder.decode("", ""));
                    contentItem1.summary = jo.optString(StringDecoder.decode("", ""));
                    JSONArray ja = jo.getJSONArray(StringDecoder.decode("", ""));
                    ArrayList<String> list = new ArrayList<>();
                    if (ja != null && ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            list.add(ja.optString(i));
                        }
                    }
                    contentItem1.tags = list;
                }
                contentItem = contentItem1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return contentItem;
    }

    public static void updateStickerSize(LiveRoomActivity activity, int width, int height) {
        if (activity.liveSession != null) {
            BeautyParamReceiver session = activity.liveSession;
            if (session.state == BeautyParamReceiver.State.PREPARED || session.state == BeautyParamReceiver.State.STARTED) {
                session.videoWidth = width;
                session.videoHeight = height;
                session.resetPreview();
                session.updateLayout();
                session.notifyChanged();
                if (session.overlay != null) {
                    session.overlay.setLandscape(session.config.orientation == 1);
                }
            }
        }
    }

    public static int getVideoWidth(LiveRoomActivity activity) {
        int videoWidth = 0;
        ResponseData config = activity.currentLiveConfig();
        if (config != null) {
            videoWidth = config.maxSize;
        }
        if (videoWidth == 0 && activity.liveSession != null) {
            videoWidth = activity.liveSession.videoWidth;
        }
        return videoWidth;
    }

    public static int getVideoHeight(LiveRoomActivity activity) {
        int videoHeight = 0;
        ResponseData config = activity.currentLiveConfig();
        if (config != null) {
            videoHeight = config.minSize;
        }
        if (videoHeight == 0 && activity.liveSession != null) {
            videoHeight = activity.liveSession.videoHeight;
        }
        return videoHeight;
    }

    public static void showErrorDialog(LiveRoomActivity activity, int errorCode) {
        if (activity.confirmDialog == null) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            builder.params.message = ResourceHelper.getInstance().getString(R.string.hhiill);
            switch (errorCode) {
                case 1005:
                    builder.setTitle2(R.string.hhiimm);
                    break;
                case 1006:
                    builder.setTitle2(R.string.aayytt);
                    break;
                default:
                    builder.setTitle2(R.string.hhiimm);
                    break;
            }
            builder.setPositiveButton(R.string.ffoocc, null);
            activity.confirmDialog = builder.create();
            activity.confirmDialog.dismissListener = new FinishOnDismissListener(activity);
            if (!activity.isReleased && !activity.isDestroyed()) {
                activity.confirmDialog.show();
            }
        }
    }

    public static void setUploadProgress(LiveRoomActivity activity, int progress) {
        if (activity.eventTracker != null) {
            activity.eventTracker.progress = progress;
            activity.recordTiming(6);
        }
    }

    public static void preloadSticker(LiveRoomActivity activity, StickerModel model) {
        DownloadInfo.Builder builder = new DownloadInfo.Builder(model.url);
        builder.category = StringDecoder.decode("", "");
        builder.id = model.id;
        builder.blocked = AppBridge.isBlocked();
        builder.retryBlocked = AppBridge.isBlocked();
        builder.overwrite = false;
        builder.priority = 2;
        CacheManager.getInstance().requestDownload(new DownloadInfo(builder));
    }

    @Override
    public void onFinished() {
        mainHandler.post(new ProgressToggleRunnable(this, true));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (photoUploadPop != null && photoUploadPop.isShowing()) {
                    photoUploadPop.dismiss();
                }
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });
    }

    public boolean isControllerActive() {
        return liveSession != null && liveSession.isRunning();
    }

    @Override
    public int getRoomType() {
        return liveMode;
    }

    public boolean startScreenRecord() {
        recordTiming(4);
        if (isAnchorLive()) {
            backgroundSurface.setVisibility(8);
            if (liveSession != null) {
                liveSession.state = BeautyParamReceiver.State.STARTED;
            }
            startLiveStream();
            startLiveRequest(0, 0, "", "");
            return true;
        } else if (isHostRoom()) {
            if (liveSession != null) {
                liveSession.state = BeautyParamReceiver.State.STARTED;
            }
            backgroundSurface.setVisibility(8);
            startLiveStream();
            this.captureHolder = new ConfigHolder();
            boolean flag = false;
            int landscape = this.anchorRole == 1 ? 1 : 0;
            String streamId = this.roomInfo.streamId;
            String sizeStr = RemoteConfig.getString(TextDecoder.decode("", ""), TextDecoder.decode("", ""), TextDecoder.decode("", ""));
            Size size = null;
            if (!TextUtils.isEmpty(sizeStr) && sizeStr.contains(TextDecoder.decode("", ""))) {
                String[] key = sizeStr.split(TextDecoder.decode("", ""));
                try {
                    size = new Size(Integer.parseInt(key[0]), Integer.parseInt(key[1]));
                } catch (Exception e) {
                    size = new Size(720, 1280);
                }
            } else {
                size = new Size(720, 1280);
            }
            int i = landscape != 0 ? Math.max(size.getWidth(), size.getHeight()) : Math.min(size.getWidth(), size.getHeight());
            int i2 = landscape != 0 ? Math.min(size.getWidth(), size.getHeight()) : Math.max(size.getWidth(), size.getHeight());
            int int1 = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 20);
            int int2 = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 2000) * 1000;
            String taskId = NotifyConfig.generateId(9);
            String string = ResourceHelper.getInstance().getString(R.string.nnaa);
            String string2 = ResourceHelper.getInstance().getString(R.string.nnaa);
            try {
                OxenConfig oxenConfig = new OxenConfig(null);
                oxenConfig.width = i;
                oxenConfig.height = i2;
                oxenConfig.keyFrameInterval = 1;
                oxenConfig.frameRate = int1;
                oxenConfig.videoBitrate = int2;
                oxenConfig.rotation = 0;
                oxenConfig.audioBitrate = 68000;
                oxenConfig.channels = 2;
                oxenConfig.sampleRate = 44100;
                oxenConfig.bitsPerSample = 16;
                oxenConfig.colorFormat = OxenUtils.getCodecSupportFormat("video/avc");
                oxenConfig.notificationIcon = R.drawable.ddyyff;
                oxenConfig.notificationContent = string2;
                oxenConfig.notificationTitle = string;
                oxenConfig.taskId = taskId;
                oxenConfig.streamId = streamId;
                oxenConfig.timestamp = OxenUtils.getTimeStamp();
                oxenConfig.profile = 5;
                this.captureHolder.config = oxenConfig;
                this.captureHolder.recorder = new CaptureRecorder(this, oxenConfig);
                CaptureRecorder.Session session = this.captureHolder.recorder.session;
                if (session != null) {
                    session.listener = captureHolder.emptyCallback;
                }
                flag = true;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (flag) {
                GarviNix.recordKeys(GarviNix.keyGroup6);
                this.captureHolder.callback = new StepCounterListener(this);
                CaptureRecorder recorder = this.captureHolder.recorder;
                if (recorder != null) {
                    AppHelper.log("");
                    Context context = recorder.context;
                    if (context == null) {
                        AppHelper.logError("context must don't null");
                    } else {
                        // Ask the system for screen capture permission; the result comes back with request code 4368
                        Intent intent = (recorder.projectionManager = (MediaProjectionManager) context.getSystemService("media_projection"))
                                .createScreenCaptureIntent();
                        ((Activity) recorder.context).startActivityForResult(intent, 4368);
                    }
                }
            } else {
                AppHelper.log(StringDecoder.decode("", ""));
                stopLive(6, false, 0, false);
            }
            return true;
        } else {
            if (!isRecordingActive()) {
                this.isCaptureRequested = true;
                return parseLiveState();
            }
            backgroundSurface.setVisibility(8);
            this.isCaptureRequested = true;
            return parseLiveState();
        }
    }

    public void openImagePicker() {
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.PERMISSIONS_STORAGE, 2);
            return;
        }
        if (coverUploader == null) {
            coverUploader = new ImageUploader(this, this);
        }
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(AppRuntime.application);
        }
        PhotoPicker picker = imagePicker;
        if (picker != null) {
            picker.initOutputUri();
            picker.multiSelect = true;
            picker.fullScreen = ImageCompressor.isCoverCompressEnabled();

            Intent intent = ImagePicker.buildPickIntent(imagePicker);
            if (intent != null) {
                try {
                    startActivityForResult(intent, 129);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHolder.FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
                    ImagePicker.notifyFailed();
                }
            } else {
                ImagePicker.notifyFailed();
            }
        }
    }

    @Override
    public int getCount2() {
        return retryCount2;
    }

    public void selectSticker(StickerModel sticker) {
        if (sticker == null) return;
        if (!StickerPreloader.getInstance().isEnabled()) {
            AppBridge.api.refresh();
            ToastCompat.showToast(getBaseContext(), ResourceHelper.getInstance().getFormattedString(R.string.bbnnyy,
                    androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(0))), 0);
            return;
        }
        if (AppBridge.isAnchor()) {
            if (UserManager.instance.getUser().level < sticker.getAnchorLevel()) {
                ToastCompat.showToast(LiveRoomActivity.this, ResourceHelper.getInstance().getString(R.string.eeppuu), 1000);
                return;
            }
        }
        String id = sticker.id;
        if (currentSticker != null && (currentSticker == null || !TextUtils.equals(StringDecoder.decode("", ""), currentSticker.id))) {
            if (currentSticker != null && !TextUtils.equals(id, currentSticker.id)) {
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (!TextUtils.isEmpty(getLiveId())) {
                    int bussinessType = TextUtils.equals(StringDecoder.decode("", ""), currentSticker.type) ? 2 : 1;
                    StatsManager.sendLog(Integer.parseInt(currentSticker.id), 2, l, getLiveId(), entrySource, bussinessType);
                }
                startTime = System.currentTimeMillis();
            }
        } else {
            startTime = System.currentTimeMillis();
        }
        currentSticker = sticker;
        applySticker(sticker);
        StickerGridFragment panel = stickerPanel;
        if (panel != null) {
            BeautyFilterDialog filterDialog = panel.filterDialog;
            if (filterDialog != null) {
                filterDialog.setSelectedSticker(currentSticker);
            }
        }
    }

    @Override
    public void setUserMuted(String userId, boolean muted) {
        if (liveFragment != null) {
            ((LiveRoomFragment3) liveFragment).onMuteChanged(userId, muted);
        }
    }

    @Override
    public void setMode2(int mode) {
        this.reportId = mode;
    }
}
