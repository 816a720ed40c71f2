package live.room;

import android.location.Location;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.fragment.app.FragmentTransaction;

import account.LiveInfo;
import app.net3.UserManager;
import app.bonuschest.BonusChestDialog;
import bridge.PermissionDialogHost;
import app.recorder.CameraParams;
import capture.CaptureManager;
import app.chat2.CallbackProvider;
import codec.StringDecoder;
import cover.CoverInfo;
import app.download3.DownloadListener2;
import sticker2.StickerRenderer;
import gl.filter.FilterItem;
import gl.filter.GlShaderProgram;
import live.game.GameRequest;
import app.gift3.GiftListCache;
import layout.DynamicLayoutData;
import liveend.LiveEndData;
import liveend.LiveEndSummary;
import app.live.ui.AccountRequest;
import liveui.ActionCallback;
import app.live.ui.ResponseData;
import media.ProgressListener;
import app.model16.StateFlags;
import panel.PanelController;
import panel.PanelView;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.player.BeautyParamReceiver;
import app.view.PreviewSurface;
import prompt.ConfirmDialog;
import live.room.RecorderCallback;
import app.report4.AppUtils;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveRoomFragment3;
import app.settings4.ConfigHolder;
import state.RoomState;
import app.live.callback.QosStatsCollector;
import sticker3.BeautyFilterDialog;
import sticker3.StickerModel;
import app.task3.TaskRequestManager;
import tracking.EventTracker;
import app.nav.ImageUploader;

import com.hl.common.http.HttpManager;
import com.hl.live.activity.dialog.LiveUploadExitDialog;
import com.hl.live.activity.dialog.LiveUploadPhotoPop;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.AlertDialog;
import com.hl.security.util.CustomAlertDialog;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.im.imlogic.IMNetworkHelper;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConnection;
import com.valnelor.video.chat.presenter.avatar.AvatarBridge;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.prompt.PromptListener;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.youtube.uplive.IYouTubeUpPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class LiveRoomActivity extends BaseLiveActivity
        implements GroupAudioCallback,
        LiveRoomFragment2.ChatControlListener,
        ProgressListener,
        BeautyParamReceiver.SurfaceCallback,
        BeautyParamReceiver.StateListener,
        GiftListCache.LoadListener,
        PermissionDialogHost.PermissionCallback,
        CallbackProvider,
        ChatFraSdk.NetworkInfoProvider,
        DownloadListener2,
        PickerCallback,
        ImageUploader.UploadCallback {

    public static final String logTag = StringDecoder.decode("", "");

    public static final String EXTRA_LIST = StringDecoder.decode("", "");

    public static final String EXTRA_INT1 = StringDecoder.decode("", "");

    public static final String EXTRA_INT2 = StringDecoder.decode("", "");

    public static final String EXTRA_FLAG = StringDecoder.decode("", "");

    public static final String EXTRA_INT3 = StringDecoder.decode("", "");

    public static final String EXTRA_STRING1 = StringDecoder.decode("", "");

    public static final String EXTRA_STRING2 = StringDecoder.decode("", "");

    public static final String KEY_SAVED_LEVEL = StringDecoder.decode("", "");

    public static final String[] constantNames = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

    public static class CallStateListener extends PhoneStateListener {

        public WeakReference<LiveRoomActivity> room;


        public CallStateListener(LiveRoomActivity roomView) {
            super();
            this.room = new WeakReference<>(roomView);
        }


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            WeakReference<LiveRoomActivity> ref = this.room;
            if (ref != null) {
                LiveRoomActivity liveRoom = ref.get();
                if (liveRoom != null) {
                    switch (state) {
                        case 0:
                            BeautyParamReceiver session = liveRoom.liveSession;
                            if (session != null)
                                session.setAudioActive(true);
                            break;
                        case 2:
                            session = liveRoom.liveSession;
                            if (session != null) {
                                session.setAudioActive(false);
                            }
                            break;
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    public interface LiveSessionListener {
        String getRoomId();

        int getType();

        int getLinkMode();

        String getCoverUrl();

        int getCount();

        boolean isLive();

        void onStreamStart();

        void setFlags(boolean first, boolean second);

        void setMuted(boolean muted);
    }

    public ConfigHolder configHolder;
    public ArrayList<FilterItem> filterGroups;
    public BeautyParamReceiver liveSession;
    public BeautyFilterDialog stickerPanel;
    public EventTracker eventTracker;
    public String pkCode;
    public ProgressBar loadingBar;
    public RoomController roomController;
    public PrivatePayLiveController liveController;
    public long tickCount;
    public GameItem gameItem;
    public QosStatsCollector playbackState;
    public int eyeEnlargeLevel;
    public LiveEndData liveEndData;
    public ArrayList<String> pendingItems;
    public int faceSlimLevel;
    public NewUpLiveEndFragment endFragment;
    public int faceWhitenLevel;
    public BaseFra parentFragment;
    public int skinSmoothLevel;
    public LiveEndSummary liveEndSummary;
    public AlertDialog alertDialog;
    public int ruddyLevel;
    public long liveStartTime;
    public ViewGroup avatarContainer;
    public CustomAlertDialog confirmDialog;
    public int sharpenLevel;
    public LiveRoomDataViewModel roomViewModel;
    public FragmentTransaction fragmentTransaction;
    public StateFlags dataProvider;
    public int countA;
    public LiveUploadPhotoPop photoUploadPop;
    public PanelController panelController;
    public int countB;
    public FrameLayout overlayContainer;
    public int countC;
    public LiveUploadExitDialog exitDialog;
    public PanelView panelView;
    public int limitA;
    public PhotoPicker imagePicker;
    public int cameraIndex;
    public int countD;
    public View contentView;
    public PrefsStore appState;
    public int countE;
    public CoverInfo coverInfo;
    public ResponseData liveConfigMode2;
    public int limitB;
    public ImageUploader imageUploader;
    public ResponseData liveConfigMode8;
    public int levelValue;
    public LiveRoomFragment liveFragment;
    public ResponseData liveConfigMode10;
    public BaseFra baseFragment;
    public ResponseData liveConfigMode11;
    public ResponseData liveConfigExtra;
    public View loadingView;
    public ChatConfig chatController;
    public String liveId;
    public HostVCallHintManage vcallHintManager;
    public String sessionId;
    public boolean coverReady;
    public String lastErrorMessage;
    public String coverPath;
    public int joinState;
    public int retryCount;
    public LiveInfo liveInfo;
    public String anchorId;
    public boolean hasShownHint;
    public LiveSessionListener sessionListener;
    public RoomState roomState;
    public RecorderCallback recorderCallback;
    public int reportRetry;
    public String anchorName;
    public String roomTitle;
    public AvatarBridge avatarBridge;
    public String extraInfo;
    public ViewGroup fragmentContainer;
    public boolean isChatting;
    public String cityName;
    public int bitrate;
    public boolean isPaused;
    public CallStateListener phoneStateListener;
    public long durationMillis;
    public LMScreenRecordConnection screenRecordConnection;
    public int startCode;
    public CaptureManager captureManager;
    public Location lastLocation;
    public BonusChestDialog bonusChestDialog;
    public String countryCode;
    public String cachedKey;
    public boolean isFirstShow = true;

    public PromptListener dialogListener = new PromptListener() {
        @Override
        public void onPrompt(String content, String title) {
            LiveRoomActivity activity = LiveRoomActivity.this;
            ConfirmDialog dialog = ConfirmDialog.create(activity, null, new ActionCallback(activity));
            dialog.setTexts(title, content);
            dialog.show();
        }
    };
    public boolean chatInitialized = false;
    public boolean isBlocked = false;
    public String pendingTitle = "";
    public String pendingDescription = "";
    public String pendingTag = "";
    public boolean isStopping = false;
    public boolean hasSession = false;
    public int selectedPosition = -1;
    public int linkCount = 0;
    public int liveMode = 1;
    public int orientation = 0;
    public boolean pendingStop = false;
    public boolean isCaptureRequested = false;
    public int captureMode = 2;
    public int stopCode = 0;
    public String pendingMessage = "";
    public String pendingRoomTag = "";
    public long lastHeartbeat = 0L;
    public long playStartMillis = 0L;
    public long lastReportTime = 0L;
    public boolean isRecording = false;
    public boolean surfaceReady = false;
    public int errorCount = 0;
    public int reconnectCount = 0;
    public int warningCount = 0;
    public long lastStartTime = 0L;
    public long pausedMillis = 0L;
    public long lastPauseTime = 0L;
    public boolean hasStarted = false;
    public boolean hasEnded = false;
    public PreviewSurface backgroundSurface = null;
    public StickerRenderer.StickerLoader effectListener = null;
    public CameraParams cameraParams = null;
    public HashMap<String, DynamicLayoutData> dynamicLayouts = null;
    public DynamicLayoutData currentLayout = null;

    public Runnable consumeRunnable = new Runnable() {
        @Override
        public void run() {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            TaskRequestManager.SingletonHolder.instance.consumeTask(UserManager.instance.getUserId(), StringDecoder.decode("", ""), LiveRoomActivity.this.hashCode(), null);
        }
    };

    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserManager.instance.getUser().coinBalance == 0.0) {
                LiveRoomActivity activity = LiveRoomActivity.this;
                AccountRequest accountRequest = new AccountRequest(activity.liveId, activity.getLiveId(), null);
                HttpManager.getInstance().addRequest(accountRequest);
            }
        }
    };
    public SessionEventHandler sessionEventHandler = new SessionEventHandler(null);
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LiveRoomActivity.this.surfaceReady = false;
            if (LiveRoomActivity.this.liveSession != null) {
                if (LiveRoomActivity.this.liveSession.isPreviewing() && LiveRoomActivity.this.liveSession.cameraOpened) {
                    LiveRoomActivity.this.liveSession.setMirrored(LiveRoomActivity.this.liveMode == 8);
                }
                LiveRoomActivity.this.liveSession.updateSurface(holder.getSurface(), width, height);
            }
        }


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (LiveRoomActivity.this.liveSession != null)
                LiveRoomActivity.this.liveSession.attachSurface(holder.getSurface());
            if (LiveRoomActivity.this.isControllerActive()) {
                LiveRoomActivity.this.lastStartTime = System.currentTimeMillis();
            }
        }


        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (LiveRoomActivity.this.isControllerActive())
                LiveRoomActivity.this.pausedMillis += System.currentTimeMillis() - LiveRoomActivity.this.lastStartTime;

            LiveRoomActivity.this.surfaceReady = false;
            if (LiveRoomActivity.this.liveSession != null) {
                if (LiveRoomActivity.this.liveSession.isPreviewing() && !LiveRoomActivity.this.liveSession.cameraOpened) {
                    LiveRoomActivity.this.liveSession.setFlipped(LiveRoomActivity.this.liveMode == 2);
                }
                LiveRoomActivity.this.liveSession.detachSurface(holder.getSurface());
            }
        }
    };
    public boolean isStreamStarted = false;
    public boolean isRequestPending = false;
    public boolean isAutoRecord = false;

    public NetworkReportRequest.ReportListener viewerCallback = new NetworkReportRequest.ReportListener() {
        @Override
        public void onReport(int result, Object o, ArrayList<QosStatsCollector.StatsSnapshot> failedItems) {
            if (failedItems != null && LiveRoomActivity.this.playbackState != null) {
                LiveRoomActivity.this.playbackState.prependSamples(failedItems);
            }
        }


        @Override
        public ArrayList<QosStatsCollector.StatsSnapshot> collectItems() {
            return (LiveRoomActivity.this.playbackState != null) ? LiveRoomActivity.this.playbackState.drainSamples() : new ArrayList<QosStatsCollector.StatsSnapshot>();
        }


        @Override
        public void onResponse(JSONObject json) {
            LiveRoomActivity.this.countA = json.optInt(StringDecoder.decode("", ""));
            LiveRoomActivity.this.countB = json.optInt(StringDecoder.decode("", ""));
            LiveRoomActivity.this.countC = json.optInt(StringDecoder.decode("", ""));
            LiveRoomActivity.this.countD = json.optInt(StringDecoder.decode("", ""));
            LiveRoomActivity.this.countE = json.optInt(StringDecoder.decode("", ""));
            LiveRoomActivity.this.limitB = json.optInt(StringDecoder.decode("", ""), -1);
            LiveRoomActivity.this.limitA = json.optInt(StringDecoder.decode("", ""), -1);
            LiveRoomActivity.this.levelValue = json.optInt(StringDecoder.decode("", ""), 0);
            LiveRoomActivity.this.isAutoRecord = (json.optInt(StringDecoder.decode("", ""), 0) == 1);
            if (LiveRoomActivity.this.sessionListener != null) {
                LiveRoomActivity.this.sessionListener.setMuted(LiveRoomActivity.this.isAutoRecord);
                JSONObject flag = json.optJSONObject(StringDecoder.decode("", ""));
                if (flag != null) {
                    boolean a = flag.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""));
                    boolean b = flag.optString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""));
                    LiveRoomActivity.this.sessionListener.setFlags(a, b);
                }
            }
            if (LiveRoomActivity.this.chatController != null) {
                String roomId = LiveRoomActivity.this.liveId;
                boolean streaming = (json.optInt(StringDecoder.decode("", ""), 0) == 1);
                ChatConfig filter = LiveRoomActivity.this.chatController;
                if (TextUtils.equals(roomId, filter.roomId)) {
                    filter.streaming = streaming;
                }
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            int countA = LiveRoomActivity.this.countA;
            StringDecoder.decode("", "");
            int countB = LiveRoomActivity.this.countB;
            StringDecoder.decode("", "");
            int countC = LiveRoomActivity.this.countC;
            StringDecoder.decode("", "");
            int limitA = LiveRoomActivity.this.limitA;
            StringDecoder.decode("", "");
            int countD = LiveRoomActivity.this.countD;
            StringDecoder.decode("", "");
            int countE = LiveRoomActivity.this.countE;
            StringDecoder.decode("", "");
            int limitB = LiveRoomActivity.this.limitB;
        }


        @Override
        public IMNetworkHelper.IMNetworkInfo getNetworkInfo() {
            LiveRoomActivity.this.networkInfo = IMNetworkHelper.getCurrentNetworkInfo(true);
            return LiveRoomActivity.this.networkInfo;
        }
    };
    public boolean networkChecked = false;
    public IMNetworkHelper.IMNetworkInfo networkInfo = null;

    // Logs the preview state and reschedules itself every minute.
    public Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode("", ""));
            String str = (LiveRoomActivity.this.liveSession != null && LiveRoomActivity.this.liveSession.isPreviewing()) ? "true" : "false";

            AppUtils.logError(append.append(str).toString());
            LiveRoomActivity.this.handler.removeCallbacks(LiveRoomActivity.this.heartbeatTask);
            LiveRoomActivity.this.handler.postDelayed(LiveRoomActivity.this.heartbeatTask, 60000L);
        }
    };
    public int heartbeatCount = 0;
    public CacheDatabase.CacheListener cacheListener = new CacheDatabase.CacheListener() {};
    public PanelController.Listener panelListener = new PanelController.Listener() {};

    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            BeautyParamReceiver session = LiveRoomActivity.this.liveSession;
            if (session != null && session.isStreaming() || LiveRoomActivity.this.hasRecordingSession()) {
                if (LiveRoomActivity.this.isRequestPending) {
                    if ((LiveRoomActivity.this.tickCount += 1L) % 10L == 1L) {
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecoder.decode("", ""))
                                .append(LiveRoomActivity.this.getLiveId())
                                .append(StringDecoder.decode("", ""));

                        AppUtils.logError(builder.toString());
                        if (!TextUtils.isEmpty(LiveRoomActivity.this.getLiveId())) {
                            CacheDatabase cacheDatabase = new CacheDatabase(LiveRoomActivity.this.getLiveId(), LiveRoomActivity.this.getDisplayName(), LiveRoomActivity.this.cacheListener);

                            HttpManager.getInstance().addRequest(cacheDatabase);
                            LiveRoomFragment3 baseRoomFragment = LiveRoomActivity.this.liveFragment;
                            if (baseRoomFragment != null) {
                                baseRoomFragment.onHeartbeat();
                            }
                            NetworkReportRequest networkReportRequest = new NetworkReportRequest(LiveRoomActivity.this.getLiveId(), LiveRoomActivity.this.getDisplayName(), true, (LiveRoomActivity.this.liveFragment == null) ? 0 : LiveRoomActivity.this.liveFragment.sourceType, (LiveRoomActivity.this.sessionListener == null) ? "" : LiveRoomActivity.this.sessionListener.getCoverUrl(), (LiveRoomActivity.this.sessionListener == null) ? 1 : LiveRoomActivity.this.sessionListener.getLinkMode(), (LiveRoomActivity.this.liveSession == null) ? 0 : LiveRoomActivity.this.liveSession.getBitrate(), LiveRoomActivity.this.viewerCallback);

                            HttpManager.getInstance().addRequest(networkReportRequest);
                        }

                        LiveRoomActivity.this.handler.post(new StateReporter(LiveRoomActivity.this));

                        if (LiveRoomActivity.this.liveFragment instanceof LiveRoomFragment2) {
                            LiveRoomFragment2 abstractLiveRoomFragment = (LiveRoomFragment2) LiveRoomActivity.this.liveFragment;
                            if (abstractLiveRoomFragment.isInputShown()) {
                                IYouTubeUpPresenter presenter = abstractLiveRoomFragment.youTubeUpPresenter;
                                if (presenter != null && presenter.hasVideos()) {
                                    abstractLiveRoomFragment.youTubeUpPresenter.fetchPlayArgs();
                                }
                            }
                        }
                    }
                    if (LiveRoomActivity.this.tickCount % 20L == 1L && LiveRoomActivity.this.isPkMode()) {
                        GameRequest gameRequest = new GameRequest(LiveRoomActivity.this.getLiveId());
                        HttpManager.getInstance().addRequest(gameRequest);
                    }
                }
            }
        }
    };
    public boolean effectsEnabled = false;
    public int activeStreams = 0;
    public boolean stopRequested = false;
    public AtomicBoolean dataReady = new AtomicBoolean(false);
    public AtomicBoolean networkReady = new AtomicBoolean(false);
    public boolean audioEnabled = false;
    public GlShaderProgram currentFilter = null;
    public StickerBean currentSticker = null;
    public StickerBean defaultSticker = null;
    public List<StickerModel> liveTagList = null;
    public List<StickerModel> cachedStickers = null;
    public int selectedIndex = 0;
    public ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
    public AtomicBoolean loadingStickers = new AtomicBoolean(false);
    public AtomicBoolean loadingFilters = new AtomicBoolean(false);
    public AtomicBoolean loadingCached = new AtomicBoolean(false);
    public long startTime = 0L;

}
