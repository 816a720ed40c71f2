/*
 * Runs an anchor's live broadcast from the prepare page to the end page. onCreate shows a prepare
 * or photo-capture fragment; startLive builds the camera session and loadRoomInfo fetches the
 * per-mode config, whose ResultCallback leads through parseLiveState or startScreenRecord into
 * startLiveStream. That method wires QoS stats, a one-second tickTask, the room fragment and chat,
 * and RecorderCallback.onStreamStarted then calls startLiveRequest. stopLive shows the end page
 * and has stopBroadcast release the session and recorder and report stats. getLiveId and
 * getConfigId read whichever config currentLiveConfig picks by liveMode, so most requests wait on
 * it.
 */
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
import util.strings.StringDecoder;
import cover.CoverInfo;
import app.download3.DownloadListener2;
import sticker2.StickerRenderer;
import gl.filter.FilterItem;
import gl.filter.GlShaderProgram;
import live.game.GameRequest;
import app.gift3.GiftListCache;
import app.layout.DynamicLayoutData;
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

import app.live.ui.DownloadStatusListener;
import app.live.ui.FinishOnDismissListener;
import app.live.ui.ProgressToggleRunnable;
import app.live.ui.StepCounterListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.util.Size;
import androidx.core.app.ActivityCompat;
import app.net3.ContentItem;
import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.utils.OxenUtils;
import com.lorbenix.oxen.record.CaptureRecorder;
import sticker3.StickerListFragment;
import app.live.ui3.LivePrepareFragment;
import org.json.JSONArray;
import org.json.JSONException;
import app.bridge2.PermissionUtils;
import app.launch.NotifyConfig;
import app.util8.ToastCompat;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.media2.ImageCompressor;
import app.media2.ImagePicker;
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
import app.text.TextDecoder;
import observer.ObserverHub;

import app.settings3.PrefsStore;
import app.live.ui.PreviewResizeTask;
import app.live.ui.ContributeInfoCallback;
import app.live.ui.BeamConfigReporter;
import android.graphics.Rect;
import android.telephony.TelephonyManager;
import app.net3.RoomInfo;
import com.lorvirio.recordlib.service.exception.KsyRecordException;
import app.live.ui3.PhotoCaptureFragment;
import app.util2.EventCounter;
import app.util2.EventDispatcher;
import app.live.room.LiveHostFragment;
import app.live.room.LiveRoomFragment4;
import app.live.callback.EventReporter;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;
import app.chat.listener.MessageDispatcher;
import app.bulletin.BulletinPresenterImpl;
import app.scheduler.MainThreadScheduler;
import app.task3.TaskManager;
import app.stats3.ReportUtils;
import analytics.NetworkUtils;
import app.recording.LivePusherBase;
import app.camera.FaceLayer;
import app.dialog10.HttpRequester;
import app.dialog10.BirthdayDialog;
import app.util8.ConfigManager;
import app.util8.DisplayUtils;
import app.mirovan.MiroVan;
import layout.ScaledLayout;
import app.event.EventCenter;
import unity.UnityPlayerManager;

import act.ActProgress;
import app.util2.Analytics;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import base.BaseActivity;
import app.request.RequestCallback;
import com.valnelor.video.chat.guide.GuideState;
import com.valnelor.video.chat.guide.MaskTagViewProcessor;
import com.valnelor.video.chat.msgcontent.InteractEndMsgContent;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSevenEndContent;
import com.tallavik.immsgmodel.BaseContent;
import app.gift6.DispatchRunnable;
import helper.RoomHelper;
import app.live.ui.AvatarCallbackAdapter;
import app.live.ui.BeamConfigRequest;
import app.live.ui.EmptyProgressCallback;
import app.live.ui.ClearDialogDismissListener;
import app.live.ui.LocationFormRequest;
import liveapi.UploadExitCancelListener;
import app.live.ui.ExitDialogCallback;
import liveapi.UploadExitDismissListener;
import app.lordenix.SwitchingListener;
import app.logging.FileLogger;
import model.ActInfo;
import app.dialog4.LeaderBoardInfo;
import events.MessageBus;
import org.hybridsquad.android.library.CropFrom;
import app.marquee.PendingActionRunnable;
import app.net.request4.CountRequest;
import app.net.request4.SimpleRequest;
import app.live.room.LiveStateCallback;
import app.login2.FrameRotateView;
import app.gift.guide.GuideCallback;

import analytics.StatsReporter;
import bridge.CommandResultCallback;
import json.ArrayParser;
import json.ObjectParser;
import app.listener2.Callback;
import chat.message.helpers.ItemListRequest;
import session.SessionManager;
import app.live.ui.DialogCancelListener;
import app.live.ui.DismissListener;
import app.text.BuilderUtils;
import app.live.callback.DismissPopupListener;
import app.live.callback.ShowTipPopupRunnable;
import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentManager;
import com.hl.common.resource.LMBitmapHelper;

import app.live.ui.DataLoadCallback;
import app.live.ui.ScreenRecordConnectionListener;
import android.hardware.display.VirtualDisplay;
import android.media.AudioRecord;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import app.net6.AppConfig;
import app.net3.RequestHelper;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordService;
import com.lorbenix.oxen.capture.OxenCaptureService;
import com.lorbenix.oxen.frame.OxenFrame;
import com.lorbenix.oxen.push.OxenPush;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import app.live.ui3.LivePrepareFragment2;
import app.util2.ChatUtils;
import app.report4.LiveRoomHost;
import constants.Constants;
import app.lang.KeyCombiner;
import app.chat6.UrlHelper;
import capture.AudioCapture;
import capture.ScreenFrameSource;
import app.pipeline.PipelineChain;
import ecc.GfPolynomial;
import debug.DebugLog;

import app.codec.TextHelper;
import app.config.ThreadGuard;
import app.download3.DownloadTask;
import app.event.RoomEventHub;
import app.listener2.MediaUtils;
import app.live.ui.ListResultCallback;
import app.live.ui.SaveRecordRunnable;
import app.recorder.CameraFlags;
import app.recorder.CameraPreviewHelper;
import app.recording.CpuInfo;
import app.report4.DelayedForbidNotifier;
import app.util8.RuntimeState;
import app.util8.ThreadHandlers;
import sticker2.StickerView;
import android.hardware.Camera;
import android.os.Bundle;
import java.util.Objects;

import android.content.res.Configuration;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import androidx.fragment.app.Fragment;
import app.chat2.LiveVerifyController;
import app.dns.DnsPrefetcher;
import app.feed.handlers.PopupManager;
import app.live.ui.CopyTextClickListener;
import app.login2.AppealDialog;
import app.task5.ThreadPools;
import app.util2.ConfigKeys;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.activity.dialog.UploadSession;
import app.text.KeyDecoder;

import app.live.ui.InitRequest;
import logging.LogUtil;
import quality.QualityPicker;
import app.media.thumb.ReportDialog;
import stats.LiveStats;
import sticker3.StickerItemView;
import app.task5.MainHandler;
import android.view.Window;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import com.hl.filter.view.FilterFragment;
import com.hl.filter.view.FilterItemView;
import com.live.imutil.IMManager;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import androidx.lifecycle.ViewModelProviders;
import beam.BeamConfig;
import beam.BeamSlot;
import beauty.BeautyParams;
import events.EventHub;
import app.util6.StringCodec;
import app.util8.DigestUtil;
import device.DeviceLevel;
import app.ui.anim.CommonHelper;
import liveui.LayoutChangeListener;
import app.live.ui.LiveSurfaceCallback;
import overlay.OverlayLayout;
import app.dialog.presenter.PkInviteManager;
import rendabex.popup.RendaBexManager;
import app.util2.UserPrefs;
import preset.BeamPresets;
import preset.PresetRules;
import app.live.callback.LiveRequest;
import task.DisposableGroup;
import app.util4.Strings;
import unity.InputResult;
import util.AppFlags;
import app.util2.CpuMonitor;
import app.util2.LocaleHelper;
import app.util2.TextLineCache;
import watch.LiveWatchActivity;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Arrays;

import android.widget.Toast;
import gift.player.AppLog;
import app.live.ui.ViewerListener;
import app.ui9.ForbidDialog;
import androidx.appcompat.widget.c_2;
import com.valnelor.video.chat.privatepaylive.PayLiveState;

/**
 * The main live room activity.
 */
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

    /**
     * Tag under which onActivityResult writes every request code and result code to the file log,
     * so each result that comes back to this page leaves one log line.
     */
    public static final String logTag = StringDecoder.decode("", "");

    /**
     * startLiveRoom stores the image path list under this key, and only when the list holds at
     * least one path; a null or empty list leaves the extra absent rather than storing an empty
     * list.
     */
    public static final String EXTRA_LIST = StringDecoder.decode("", "");

    /**
     * onCreate reads this int twice: once as the byte pageType and once as liveType, where 7 marks
     * the beam layout as a private live. startLiveRoom stores its feedType argument here, and
     * createLiveRoomIntent stores its anchorLevel here.
     */
    public static final String EXTRA_INT1 = StringDecoder.decode("", "");

    /**
     * startLiveRoom stores its anchorLevel argument here. launchWithOptions fills that argument
     * from its own feedType, and launchWithPaths passes 1 for it, so a launch through
     * launchWithPaths carries 1.
     */
    public static final String EXTRA_INT2 = StringDecoder.decode("", "");

    /**
     * Boolean extra holding the isPrivate argument of startLiveRoom; the convenience launchers
     * pass false.
     */
    public static final String EXTRA_FLAG = StringDecoder.decode("", "");

    /**
     * Room mode written by startLiveRoom and createLiveRoomIntent; a launch through
     * launchWithOptions or startLiveRoomSimple carries 0.
     */
    public static final String EXTRA_INT3 = StringDecoder.decode("", "");

    /**
     * Request id string from startLiveRoom; the convenience launchers pass an empty string.
     */
    public static final String EXTRA_STRING1 = StringDecoder.decode("", "");

    /**
     * Extra data string from startLiveRoom; the convenience launchers pass an empty string.
     */
    public static final String EXTRA_STRING2 = StringDecoder.decode("", "");

    public static final String KEY_SAVED_LEVEL = StringDecoder.decode("", "");

    /**
     * Keywords isSafeText looks for. A text containing any one of them fails the check; the order
     * of the entries does not change the result, since every entry is tried until one matches.
     */
    public static final String[] constantNames = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

    /**
     * Turns phone call state into audio on or off for the live session. The activity is held only
     * weakly, so a TelephonyManager registration that outlives the page does not keep it in
     * memory; once the page is collected, events still reach the super call but change nothing.
     */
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
                        // TelephonyManager.CALL_STATE_IDLE: no call is active any more, so the
                        // session's audio is switched back on.
                        case 0:
                            BeautyParamReceiver session = liveRoom.liveSession;
                            if (session != null)
                                session.setAudioActive(true);
                            break;
                        // CALL_STATE_OFFHOOK: a call is active and session audio is switched off
                        // until the idle state arrives. CALL_STATE_RINGING (1) matches no case and
                        // leaves audio as it was.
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

    /**
     * Callbacks a room page supplies for the stream. viewerCallback pushes setMuted and setFlags
     * from each network report response, tickTask reads getCoverUrl and getLinkMode for every
     * report, and onBackPressed calls onStreamStart before the exit prompt. Every use checks the
     * field for null first, so the page runs without one, with defaults of an empty cover url and
     * link mode 1.
     */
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

    /** A page of the room (ShareFragment) that registers itself in listeners while it lives. */
    public interface HostListener {
        void onProgress(int rate);

        void attachHost(GameItem item);

        void onSwipe();

        void onItemClicked(int position);

        void onPermissionChanged();
    }

    public final List<HostListener> listeners = new ArrayList<>();

    /** Told when requestRoomInfo() has loaded the room. */
    public interface LiveEventHandler {
        void onRoomInfoLoaded(GameItem room);
    }

    /**
     * Handlers that requestRoomInfo notifies, in list order, each time a room loads with a
     * non-null room; a failed or empty load notifies none of them.
     */
    public final List<LiveEventHandler> eventHandlers = new ArrayList<>();

    public ConfigHolder configHolder;
    public ArrayList<FilterItem> filterGroups;
    /**
     * Camera and push session created in startLive and released and nulled in onDestroy. It is
     * null before startLive runs and after teardown, so nearly every method checks it before use,
     * and most stream work quietly does nothing without it.
     */
    public BeautyParamReceiver liveSession;
    /**
     * The beauty and sticker dialog opened by showStickerDialog and cleared by reportAndReset.
     * List loads that finish later push their lists into it only while it is set and not
     * cancelable.
     */
    public BeautyFilterDialog stickerPanel;
    public EventTracker eventTracker;
    /**
     * Sent with the location form in uploadLiveInfo; it starts as an empty string.
     */
    public String pkCode = "";
    public ProgressBar loadingBar;
    public RoomController roomController;
    /**
     * Private pay live state, bound to this page's lifecycle in onCreate. Its disabled flag makes
     * startLiveRequest send roomId as a custom payload and uploadLiveInfo send the pay flag;
     * ResultCallback copies enabled, url and label into its state on a code 1 response.
     */
    public PrivatePayLiveController liveController;
    /**
     * Counts tickTask runs that pass its checks. Heartbeat requests go out when the count mod 10
     * is 1, on runs 1, 11, 21 and so on, and the PK game request when the count mod 20 is 1, on
     * runs 1, 21, 41.
     */
    public long tickCount;
    /**
     * Room last loaded by requestRoomInfo, also kept in roomInfo2. stopLive hands it to the end
     * page and reports its giftId, using 0 when no room was loaded.
     */
    public GameItem gameItem;
    /**
     * Same collector as qosCollector, created in startLiveStream. stopBroadcast and onDestroy stop
     * and null this reference, while qosCollector stays set so onPause and onResume can still
     * toggle its paused flag.
     */
    public QosStatsCollector playbackState;
    /**
     * Beauty levels copied from AppPrefs in startLive and handed to the beauty dialog;
     * beautyLevel, faceWhitenLevel and faceSlimLevel follow the same path.
     */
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
    /**
     * Wall-clock start of the stream, set in startLiveStream's start-report branch. A value above
     * 0 means a stream began; stopLive and onDestroy turn now minus this into whole seconds, so a
     * start at 1,000 ms ended at 61,500 ms reports 60.
     */
    public long liveStartTime;
    public ViewGroup avatarContainer;
    public CustomAlertDialog confirmDialog;
    public int sharpenLevel;
    public LiveRoomDataViewModel roomViewModel;
    public FragmentTransaction fragmentTransaction;
    public StateFlags dataProvider;
    /**
     * Counter filled from each network report response, like countB to countE; a key missing from
     * the response reads as 0.
     */
    public int countA;
    public LiveUploadPhotoPop photoUploadPop;
    public PanelController panelController;
    public int countB;
    public FrameLayout overlayContainer;
    public int countC;
    public LiveUploadExitDialog exitDialog;
    public PanelView panelView;
    /**
     * Limit from the report response, like limitB; a missing key reads as -1 rather than 0, so -1
     * marks no value received.
     */
    public int limitA;
    public PhotoPicker imagePicker;
    /**
     * Camera choice: -1 until startLive probes, then 1 once a camera with facing 1
     * (Camera.CameraInfo.CAMERA_FACING_FRONT) is found. 1 selects front facing in the camera
     * config, mirroring and live type 9 in startLiveStream; every other value means facing 0.
     */
    public int cameraIndex = -1;
    public int countD;
    public View contentView;
    public PrefsStore appState;
    public int countE;
    public CoverInfo coverInfo;
    /**
     * Init response for mode 2. liveConfigMode8, liveConfigMode10 and liveConfigMode11 hold the
     * same for those modes, and defaultConfig serves every other mode, matching how
     * currentLiveConfig selects them. ResultCallback fills the slot named by the mode it was
     * created with.
     */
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
    /**
     * Set to the user's uid in startLiveStream; uploadLiveInfo needs both this field and
     * getLiveId() non-empty before it sends anything.
     */
    public String liveId;
    public HostVCallHintManage vcallHintManager;
    public String sessionId;
    /**
     * Starts true; picking or cropping a cover image sets it true as well. showExitConfirmDialog
     * uses it to choose the custom leave dialog over the upload-exit dialog for new anchors.
     */
    public boolean coverReady = true;
    public boolean avatarReady;
    public String lastErrorMessage;
    public String coverPath;
    /**
     * Join status from the launch intent. 0 keeps the prepare page; any other value lets
     * ResultCallback and ensureRoomFragment skip the page and go straight to startScreenRecord
     * once the config has arrived.
     */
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
    public String roomTitle = "";
    public AvatarBridge avatarBridge;
    public String extraInfo = "";
    public ViewGroup fragmentContainer;
    public boolean isChatting;
    public String cityName;
    public int bitrate;
    /**
     * Set by stopLive while the page is alive, just before the end page is added; onDestroy then
     * skips its own duration report, so a live is reported once.
     */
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

    /**
     * Shows a confirm dialog for a prompt. The listener receives content first and title second,
     * and passes them to setTexts as title then content.
     */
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
    // the stream statistics the room reports with its stats (UiEventListener, ReportTask, StateReporter)
    public boolean weakNetwork = false;
    public int frameCount = 0;
    public int packetCount = 0;
    public int dropCount = 0;
    public int bufferCount = 0;
    public int stallCount = 0;
    public int fpsValue = 0;
    public boolean isSharing = false;
    public int reconnectCount = 0;
    public int warningCount = 0;
    /** Stats intervals in a row that sent nothing (UiEventListener stops the live at 17). */
    public int failStreak = 0;
    /** Stats intervals whose delay stayed within the retry limit. */
    public int goodCount = 0;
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

    /**
     * Consumes the live task for the current user, tagged with this activity's hashCode so the
     * request can be told apart from ones made by other pages.
     */
    public Runnable consumeRunnable = new Runnable() {
        @Override
        public void run() {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            TaskRequestManager.SingletonHolder.instance.consumeTask(UserManager.instance.getUserId(), StringDecoder.decode("", ""), LiveRoomActivity.this.hashCode(), null);
        }
    };

    /**
     * Posted 180 s after a stream starts when the user has no gold coin. It checks the balance
     * again when it runs, so a user who gained coins in between sends nothing; stopLive and
     * onDestroy remove it.
     */
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserManager.instance.getUser().goldCoin == 0.0) {
                AccountRequest request = new AccountRequest(uid, getLiveId(), null);
                HttpManager.getInstance().send(request);
            }
        }
    };
    public SessionEventHandler sessionEventHandler = new SessionEventHandler(null);
    /**
     * Nine-beam layout mode. Its getMaxNum goes into BeamConfigRequest, startLiveStream hands it
     * to the pusher, and TWO_MODE makes startLiveStream use the two-mode width, height and
     * bitrate.
     */
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;

    /**
     * Second surface callback, added in startLive once the session exists and removed in onDestroy
     * when holderCallbackAdded is set. It hands the surface to the session and measures how long
     * the surface exists while the session runs.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Marked not ready on every size change as well as on destruction.
            LiveRoomActivity.this.surfaceReady = false;
            if (LiveRoomActivity.this.liveSession != null) {
                // Mirroring is only re-applied while the preview runs with the camera open; mode 8
                // mirrors, every other mode does not.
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
            // Opens a visible span while the session runs; surfaceDestroyed closes it, and
            // stopLive adds now minus this start to totalLiveTime.
            if (LiveRoomActivity.this.isControllerActive()) {
                LiveRoomActivity.this.lastStartTime = System.currentTimeMillis();
            }
        }


        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Adds the span since surfaceCreated to pausedMillis. Example: a surface created at
            // 10,000 ms and destroyed at 25,000 ms adds 15,000 ms.
            if (LiveRoomActivity.this.isControllerActive())
                LiveRoomActivity.this.pausedMillis += System.currentTimeMillis() - LiveRoomActivity.this.lastStartTime;

            LiveRoomActivity.this.surfaceReady = false;
            if (LiveRoomActivity.this.liveSession != null) {
                // The flip follows mode 2 and is only set while the preview runs with the camera
                // not open, then the surface is detached.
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

    /**
     * Listener for NetworkReportRequest. collectItems drains the collector's samples into the
     * request, and onReport puts the ones that failed back at the front, so the next report sends
     * them before newer samples. Without a collector it sends an empty list and drops any
     * failures.
     */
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
            // Limits fall back to -1 and the level to 0 when their keys are missing.
            LiveRoomActivity.this.limitB = json.optInt(StringDecoder.decode("", ""), -1);
            LiveRoomActivity.this.limitA = json.optInt(StringDecoder.decode("", ""), -1);
            LiveRoomActivity.this.levelValue = json.optInt(StringDecoder.decode("", ""), 0);
            // 1 turns auto record on; any other value, or a missing key, turns it off. The
            // listener's mute state follows it.
            LiveRoomActivity.this.isAutoRecord = (json.optInt(StringDecoder.decode("", ""), 0) == 1);
            if (LiveRoomActivity.this.sessionListener != null) {
                LiveRoomActivity.this.sessionListener.setMuted(LiveRoomActivity.this.isAutoRecord);
                JSONObject flag = json.optJSONObject(StringDecoder.decode("", ""));
                // Both flags come from one nested object, each true only when its string equals
                // the expected value; without the object the listener keeps its earlier flags.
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
                // The streaming flag applies only when this page's live id matches the room id
                // ChatConfig holds, which startLiveStream sets, so a response for another room
                // leaves chat unchanged.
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
            // Refreshes the cached network info that the activity's own getNetworkInfo returns
            // later.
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
            // Removing before posting leaves exactly one pending copy even if the task is
            // triggered early. requestRoomInfo schedules the first run 60 s out, and stopLive and
            // onDestroy remove it.
            LiveRoomActivity.this.uiHandler.removeCallbacks(LiveRoomActivity.this.heartbeatTask);
            LiveRoomActivity.this.uiHandler.postDelayed(LiveRoomActivity.this.heartbeatTask, 60000L);
        }
    };
    public int heartbeatCount = 0;
    public CacheDatabase.CacheListener cacheListener = new CacheDatabase.CacheListener() {};
    public PanelController.Listener panelListener = new PanelController.Listener() {};

    /**
     * Scheduled every 1,000 ms by startLiveStream and cancelled in onDestroy. It works only while
     * the session streams or the screen recorder runs, and only after requestRoomInfo has set
     * isRequestPending; startLiveRequest clears that flag and so pauses the periodic requests.
     */
    public Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            BeautyParamReceiver session = LiveRoomActivity.this.liveSession;
            // && binds tighter than ||, so a null session falls through to the recorder check
            // instead of throwing.
            if (session != null && session.isStreaming() || LiveRoomActivity.this.hasRecordingSession()) {
                if (LiveRoomActivity.this.isRequestPending) {
                    // The count moves only in this branch. With one run per second, runs 1, 11, 21
                    // and so on send a heartbeat about every 10 s.
                    if ((LiveRoomActivity.this.tickCount += 1L) % 10L == 1L) {
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecoder.decode("", ""))
                                .append(LiveRoomActivity.this.getLiveId())
                                .append(StringDecoder.decode("", ""));

                        AppUtils.logError(builder.toString());
                        // The cache and report requests both need a live id; without one only the
                        // StateReporter below still runs.
                        if (!TextUtils.isEmpty(LiveRoomActivity.this.getLiveId())) {
                            CacheDatabase cacheDatabase = new CacheDatabase(LiveRoomActivity.this.getLiveId(), LiveRoomActivity.this.getDisplayName(), LiveRoomActivity.this.cacheListener);

                            HttpManager.getInstance().addRequest(cacheDatabase);
                            LiveRoomFragment3 baseRoomFragment = LiveRoomActivity.this.liveFragment;
                            if (baseRoomFragment != null) {
                                baseRoomFragment.onHeartbeat();
                            }
                            // Defaults when parts are missing: source type 0, an empty cover url,
                            // link mode 1 and bitrate 0.
                            NetworkReportRequest networkReportRequest = new NetworkReportRequest(LiveRoomActivity.this.getLiveId(), LiveRoomActivity.this.getDisplayName(), true, (LiveRoomActivity.this.liveFragment == null) ? 0 : LiveRoomActivity.this.liveFragment.sourceType, (LiveRoomActivity.this.sessionListener == null) ? "" : LiveRoomActivity.this.sessionListener.getCoverUrl(), (LiveRoomActivity.this.sessionListener == null) ? 1 : LiveRoomActivity.this.sessionListener.getLinkMode(), (LiveRoomActivity.this.liveSession == null) ? 0 : LiveRoomActivity.this.liveSession.getBitrate(), LiveRoomActivity.this.viewerCallback);

                            HttpManager.getInstance().addRequest(networkReportRequest);
                        }

                        // Posted on every tenth run, whether or not a live id exists.
                        LiveRoomActivity.this.uiHandler.post(new StateReporter(LiveRoomActivity.this));

                        // Play arguments are fetched only while the room page's input is shown and
                        // its presenter has videos.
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
                    // Reuses the count without incrementing it, so in PK mode runs 1, 21, 41 and
                    // so on also send a game request, on the same runs as every second heartbeat.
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
    /**
     * Guards that keep at most one request per list in flight: getAndSet(true) lets only the first
     * caller start, and each response callback sets its flag false before posting to the UI
     * thread. loadingFilters and loadingCached work the same way.
     */
    public AtomicBoolean loadingStickers = new AtomicBoolean(false);
    public AtomicBoolean loadingFilters = new AtomicBoolean(false);
    public AtomicBoolean loadingCached = new AtomicBoolean(false);
    /**
     * Moment the current sticker was selected; selectSticker and stopBroadcast log now minus this
     * as how long the sticker was used.
     */
    public long startTime = 0L;


    public boolean isStopped = false;
    public boolean baseFlag = false;
    /**
     * Anchor role, starting at 2; 1 makes the screen capture landscape and swaps width and height
     * in startLiveStream.
     */
    public int anchorRole = 2;
    public long enterTime = 0L;
    /**
     * Screen-capture config and recorder for host rooms, built in startScreenRecord.
     * hasRecordingSession checks its recorder, and stopBroadcast tears everything down and nulls
     * it.
     */
    public ConfigHolder captureHolder = null;
    public ObserverHub.Listener hubListener = new ObserverHub.Listener() {};
    public CameraParams roomInfo;
    /**
     * Where the beauty dialog was opened from, stored by showStickerDialog and sent with sticker
     * and filter logs; startLiveStream reports 13 as 11.
     */
    public int entrySource;
    public LivePrepareFragment chatFragment;
    public boolean liveStarted;
    public ImageUploader coverUploader;
    public int reportId;
    public String pendingContent;
    public int deviceLevel;
    /**
     * Starts at 2; returned by getCount2 and sent as the live count in BeamConfigRequest.
     */
    public int retryCount2 = 2;

    /**
     * Beam layout chosen in onCreate; the starting liveMode and beamOptionFlag are taken from it.
     */
    public BeamConfig beamConfig;
    public int statusCode;
    public DisposableGroup disposables;
    public String extraText;
    public int beamOptionFlag;
    public boolean hasConfigLevel = false;
    public int liveType = 0;
    public OverlayLayout overlayView = null;

    /**
     * Sets the page up: pick the beam layout, read launch extras and saved state, find views,
     * choose the first fragment and start shared monitors. The broadcast itself starts later in
     * startLive, which runs when the media permission request with code 5 comes back with every
     * permission granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String typeKey = EXTRA_INT1;
        // Stored as a byte, so launch values above 127 wrap: 200 would become -56.
        pageType = (byte) intent.getIntExtra(typeKey, 0);
        super.onCreate(savedInstanceState);
        eventTracker = new EventTracker();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        setContentView(R.layout.gghh);
        liveController = new PrivatePayLiveController();
        liveController.bindLifecycle(this.getLifecycle());
        liveController.infoCallback = new AvatarCallbackAdapter(this);
        View root = findViewById(R.id.ggzzaa);
        root.addOnLayoutChangeListener(new LayoutChangeListener(this, root));
        contentView = findViewById(R.id.ffaatt);
        mediaController = (FrameRotateView) findViewById(R.id.ccwwyy);
        findViewById(R.id.ccwwzz).setVisibility(View.GONE);
        ((LMTextView) findViewById(R.id.tv_under_title)).setText(R.string.ffwwjj);
        // The view model survives configuration changes; startLiveStream writes showPanel and
        // roomType into it.
        roomViewModel = ViewModelProviders.of(this).get(LiveRoomDataViewModel.class);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            // The same key read again as an int; 7 marks the beam config as a private live further
            // down.
            liveType = launchIntent.getIntExtra(typeKey, 0);
        }
        String[] testSuffixes = PresetRules.testSuffixes;

        // A marker character taken from the account digest decides the default beam layout
        boolean suffixMatched = false;
        if (UserManager.instance.getUser().isValid()) {
            String accountId = UserManager.instance.getUser().accountId;
            try {
                String digest = DigestUtil.digest(accountId);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // Digests shorter than four characters skip the check and keep the default layout.
                if (!TextUtils.isEmpty(digest) && digest.length() >= 4) {
                    // Takes the one character fourth from the end: for a digest "a1b2c3d4" of
                    // length 8, substring(4, 5) is "c".
                    String marker = digest.substring(digest.length() - 4, digest.length() - 3);
                    // Test builds compare against the test list and release builds against the
                    // release list.
                    suffixMatched = Arrays.asList(AppFlags.isTestEnv ? PresetRules.testSuffixes : PresetRules.releaseSuffixes)
                            .contains(marker);
                }
            } catch (Exception e) {
                // Any failure while hashing or matching counts as no match.
                suffixMatched = false;
            }
        }

        String accountId = UserManager.instance.getUser().accountId;
        // The saved layout is stored per account, under the account id followed by two fixed
        // parts; an empty value means nothing was saved.
        String savedBeam = UserPrefs.getInstance(AppRuntime.context)
                .getString(app.format.TextHelper.newBuilder(accountId).append(StringCodec.encode("", ""))
                .append(StringCodec.encode("", "")).toString(), "");
        boolean hasSavedBeam = !TextUtils.isEmpty(savedBeam);
        BeamConfig config;
        // No saved layout: matched accounts get mode 1, enabled, at most 2 beams; all others get
        // mode 1, disabled, with the two-mode maximum.
        if (!hasSavedBeam) {
            if (suffixMatched) {
                List<BeamSlot> slots = BeamPresets.slots;
                config = new BeamConfig(true, 1, true, 2, hasSavedBeam);
            } else {
                config = new BeamConfig(false, 1, false, Beam9DimensUtils.NineBeamMode.TWO_MODE.getMaxNum(), hasSavedBeam);
            }
        } else {
            // Saved value holds mode, enabled flag and maximum count
            String[] parts = savedBeam.split(StringDecoder.decode("", ""));
            int maxNum;
            boolean enabled;
            int mode;
            // Any other part count falls back to mode 1, disabled, maximum -1, while the match
            // flag and the saved flag are still passed on.
            if (parts.length == 3) {
                mode = PresetRules.toInt(parts[0]);
                enabled = PresetRules.toInt(parts[1]) == 1;
                maxNum = PresetRules.toInt(parts[2]);
            } else {
                mode = 1;
                enabled = false;
                maxNum = -1;
            }
            config = new BeamConfig(suffixMatched, mode, enabled, maxNum, hasSavedBeam);
        }
        beamConfig = config;
        // Launch type 7 marks the layout as a private live.
        config.privateLive = liveType == 7;
        // The layout's mode is the starting liveMode. parseIntent may replace it only while
        // stateFlags is set and inactive, and a saved instance state replaces it after that.
        liveMode = config.mode;
        beamOptionFlag = config.enabled ? 1 : 0;

        parseIntent(getIntent());
        if (savedInstanceState != null) {
            // Recreation keeps the mode onSaveInstanceState stored, falling back to the current
            // one when the key is absent.
            liveMode = savedInstanceState.getInt(KEY_LIVE_MODE, liveMode);
        }
        appState = PrefsStore.getInstance(AppRuntime.context);
        overlayContainer = (FrameLayout) findViewById(R.id.eeffkk);
        overlayView = (OverlayLayout) findViewById(R.id.jjtt);
        LMTextView titleView = (LMTextView) findViewById(R.id.qqhh);
        loadingBar = (ProgressBar) findViewById(R.id.gglluu);
        backgroundSurface = (PreviewSurface) findViewById(R.id.jjwwkk);
        backgroundSurface.getHolder();
        // This LiveSurfaceCallback is added at once; surfaceCallback is added separately in
        // startLive, after the session exists.
        backgroundSurface.getHolder().addCallback(new LiveSurfaceCallback(this));
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; stopBroadcast clears it when the
        // stream ends.
        getWindow().addFlags(128);
        // On device level 3 the global beauty defaults come from remote config on a 0 to 5 scale
        // divided by 5: a default of 4 gives 0.8 and 5 gives 1.0. These are static values shared
        // by every page.
        if ((deviceLevel = DeviceLevel.current()) == 3) {
            BeautyParams.beautyWhite = (float) ((float) RemoteConfig.getInt(KeyDecoder.decode("", ""),
                    KeyDecoder.decode("", ""), 4) / 5.0);
            BeautyParams.beautySmooth = (float) ((float) RemoteConfig.getInt(KeyDecoder.decode("", ""),
                    KeyDecoder.decode("", ""), 5) / 5.0);
            BeautyParams.beautyRosy = (float) ((float) RemoteConfig.getInt(KeyDecoder.decode("", ""),
                    KeyDecoder.decode("", ""), 5) / 5.0);
            BeautyParams.beautySlim = (float) ((float) RemoteConfig.getInt(KeyDecoder.decode("", ""),
                    KeyDecoder.decode("", ""), 5) / 5.0);
        }

        // True when the config manager reports any level other than 0.
        hasConfigLevel = context.ConfigManager.getInstance().getLevel() != 0;
        // Start times for the file logger and for the face-layer report in onDestroy, which
        // measures from playStartMillis.
        FileLogger.getInstance().startTime = System.currentTimeMillis();
        playStartMillis = System.currentTimeMillis();

        infoHolder = new HttpRequester();
        fragmentContainer = (ViewGroup) findViewById(R.id.bbyybb);
        // Right-to-left locales mirror the fragment container.
        if (LocaleHelper.isRtlLayout()) {
            fragmentContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if (!isBlocked) {
            // A user whose nickname passes isSafeText and who has not joined yet sees the prepare
            // page; mode 2 uses the ui3 LiveRoomFragment there. With a non-zero join state nothing
            // is added here, and ResultCallback moves on once the config arrives.
            if (isSafeText(UserManager.instance.getUser().nickname)) {
                if (joinState == 0) {
                    if (liveMode == 2) {
                        chatFragment = new app.live.ui3.LiveRoomFragment();
                    } else {
                        chatFragment = new LivePrepareFragment();
                    }
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.bbyybb, chatFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    // Fills the new fragment from the current state before it becomes visible.
                    syncRoomState();
                    chatFragment.setRootVisible(true);
                }
            } else {
                // Users whose id digest appears in the configured list go straight to the prepare page
                boolean listed = false;
                if (liveMode != 2) {
                    String userId = UserManager.instance.getUserId();
                    String digest = DigestUtil.digest(userId);
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(digest) && digest.length() >= 4) {
                        String middle = twitter4j.c_2.e(digest, 1, digest.length() - 2);
                        String configName = RemoteConfig.configName;
                        String allowed = RemoteConfig.getString(KeyDecoder.decode("", ""),
                                KeyDecoder.decode("", ""), "");
                        // Listed only when the remote allow string is non-empty and contains the
                        // value taken from the digest; mode 2 is never listed.
                        listed = !TextUtils.isEmpty(allowed) && allowed.contains(middle);
                    }
                }
                // A listed user gets the prepare page despite failing the nickname check; everyone
                // else gets the photo-capture page, tracked with event 1313.
                if (listed) {
                    chatFragment = new LivePrepareFragment();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.bbyybb, chatFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    syncRoomState();
                    chatFragment.setRootVisible(true);
                } else {
                    cameraController = new PhotoCaptureFragment();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.bbyybb, cameraController);
                    fragmentTransaction.commitAllowingStateLoss();
                    Analytics.report(1313);
                }
            }
        }

        birthdayDialog = new BirthdayDialog(this);
        // Cancelling the birthday dialog backs out through BackCallback.
        birthdayDialog.callback = this.callback;

        // Start sampling once: reset the counters and schedule the first run
        CpuMonitor monitor = CpuMonitor.getInstance();
        // The CPU monitor is shared across pages; the running flag keeps a second page from
        // resetting counters a first one is using. The write lock keeps a concurrent refresh from
        // reading half-cleared values, and the first refresh runs 5 s later. onDestroy stops it
        // again.
        if (!monitor.running.get()) {
            ThreadHandlers.getPrimaryHandler().removeCallbacks(monitor.refreshTask);
            monitor.lock.writeLock().lock();
            monitor.totalDelta = 0L;
            monitor.sysDelta = 0L;
            monitor.lastTotal = 0L;
            monitor.lastSysTotal = 0L;
            monitor.idleDelta = 0L;
            monitor.lastIdle = 0L;
            monitor.lock.writeLock().unlock();
            ThreadHandlers.getPrimaryHandler().postDelayed(monitor.refreshTask, 5000L);
            monitor.running.set(true);
            StringDecoder.decode("", "");
        }
        // Launch state 1 while the page lives; onDestroy writes 4.
        PrefsStore.getInstance(AppRuntime.context).putInt(PrefsStore.KEY_LAUNCH_STATE, 1);
        String tag = CacheManager.TAG;
        // Registers for download updates, which arrive in onTaskUpdated; onDestroy removes the
        // registration.
        CacheManager.Holder.INSTANCE.addListener(this);
        // A missing media permission is requested with code 5, and a background image covers the
        // preview until onRequestPermissionsResult clears it with -1 and calls startLive.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_MEDIA)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.PERMISSIONS_MEDIA, 5);
            setBackgroundRes(R.drawable.hhyy);
        }
        if (AppRuntime.activities != null) {
            // Closes any watch page left in the activity stack, so a viewer page does not stay
            // open under the broadcast. The loop runs from the end, so if finishing drops an entry
            // from the list, entries not yet visited keep their index.
            for (int i = AppRuntime.activities.size() - 1; i >= 0; --i) {
                if (AppRuntime.activities.get(i).getClass().equals(LiveWatchActivity.class)) {
                    AppRuntime.activities.get(i).finish();
                }
            }
        }
        GarviNix.recordKeys(GarviNix.keyGroup5);

        PkInviteManager inviteManager = PkInviteManager.INSTANCE;
        // Resets the PK invite flag and ends any PK left from an earlier room.
        PkInviteManager.dismissedByOther = false;
        RendaBexManager.getInstance().endPk();
    }

    /**
     * Teardown order matters: session listeners are cleared before stopBroadcast so its callbacks
     * no longer reach this page, and the session is released after the face-layer report that
     * reads it. The chat controller, collector, call listener, handlers and dialogs are all
     * dropped here.
     */
    @Override
    public void onDestroy() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Leaving while the end page is visible tells the server with a LiveRequest.
        if (endFragment != null && endFragment.isUserVisible()) {
            LiveRequest liveRequest = new LiveRequest(UserManager.instance.getUserId(), getLiveId(), null);
            HttpManager.getInstance().send(liveRequest);
        }
        releaseAvatar();
        CpuMonitor monitor = CpuMonitor.getInstance();
        // Stops the shared CPU monitor only if it is running.
        if (monitor.running.get()) {
            monitor.running.set(false);
            ThreadHandlers.getPrimaryHandler().removeCallbacks(monitor.refreshTask);
            StringDecoder.decode("", "");
        }
        super.onDestroy();
        // Removed only if startLive added it, as recorded in holderCallbackAdded.
        if (backgroundSurface != null && holderCallbackAdded) {
            holderCallbackAdded = false;
            backgroundSurface.getHolder().removeCallback(surfaceCallback);

        }

        if (coverUploader != null) {
            coverUploader = null;
        }

        if (disposables != null) {
            disposables.release();
            disposables = null;
        }

        // The chat controller is unregistered from EventHub if registered there, then disabled and
        // dropped.
        if (chatController != null && EventHub.getDefault().isRegistered(chatController)) {
            EventHub.getDefault().unregister(chatController);
        }
        if (chatController != null) {
            chatController.setEnabled(false);
            chatController = null;
        }
        if (liveSession != null) {
            this.liveSession.streamListener = null;
            this.liveSession.statusListener = null;
            this.liveSession.errorListener = null;
        }
        // Restores the layout scale to 368 × 640.
        ScaledLayout.scaleTo(368, 640);

        // A session still playing is stopped with reason 0, which releases the session and
        // recorder and reports stream stats.
        if (liveSession != null && liveSession.isPlaying()) {
            stopBroadcast(0);
        }

        if (liveSession != null) {
            liveSession.pendingTasks.clear();
        }


        if (this.playbackState != null) {
            this.playbackState.stopSession();
            this.playbackState = null;
        }

        this.stopCallStateListening();
        this.uiHandler.removeCallbacks(heartbeatTask);
        this.uiHandler.removeCallbacks(reportRunnable);
        // After the two named removes, every callback and message on uiHandler is cleared;
        // tickTask lives on MainThreadScheduler and is cancelled there separately.
        this.uiHandler.removeCallbacksAndMessages(null);
        MainThreadScheduler.getInstance().cancel(tickTask);
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }

        if (infoHolder != null) {
            infoHolder = null;
        }

        String emptyText = "";
        // When the face layer never became ready, logs and reports the page time in whole seconds
        // together with mode and stream count: 90,500 ms since playStartMillis gives 90.
        if (liveSession != null && liveSession.faceLayer != null) {
            if ((!liveSession.faceLayer.ready)) {
                String currentLiveId = getLiveId();
                int duration = (int) ((System.currentTimeMillis() - playStartMillis) / 1000L);
                int mode = liveMode;
                int streams = this.activeStreams;
                FileLogger.logMessage(Strings.resolve("", ""),
                        Strings.resolve("", "") + "0"
                        + Strings.resolve("", "") + currentLiveId
                        + Strings.resolve("", "") + duration
                        + Strings.resolve("", "") + mode
                        + Strings.resolve("", "") + streams
                        + Strings.resolve("", "") + "1");
                StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
                reporter.params.put(Strings.resolve("", ""), Integer.valueOf(0));
                reporter.putString(Strings.resolve("", ""), currentLiveId == null ? "" : currentLiveId);
                reporter.params.put(Strings.resolve("", ""), Integer.valueOf(duration));
                reporter.params.put(Strings.resolve("", ""), Integer.valueOf(mode));
                reporter.params.put(Strings.resolve("", ""), Integer.valueOf(streams));
                app.format.TextHelper.putIntAndRun(1, reporter.params, Strings.resolve("", ""), reporter);
            }
        }

        if (liveSession != null) {
            liveSession.release();
            liveSession = null;
        }
        // getLiveId logs an error here when no config is stored.
        PermissionDialogHost.getInstance().remove(getLiveId());


        TextLineCache.clearTextLineCache();
        releaseResources();

        if (vcallHintManager != null) {
            vcallHintManager.destroy();
        }
        FileLogger.getInstance().startTime = 0L;
        PrefsStore.getInstance(AppRuntime.context).putInt(PrefsStore.KEY_LAUNCH_STATE, 4);
        // After stopLive the duration was reported already; otherwise a started live is reported
        // here with type 4 and its last error text, or an empty string.
        if (isPaused) {
        } else if (liveStartTime > 0L) {
            EventReporter.reportByType(getLiveId(),
                    (int) ((System.currentTimeMillis() - liveStartTime) / 1000L),
                    liveMode, activeStreams, 0, 0, !TextUtils.isEmpty(lastErrorMessage) ? lastErrorMessage : emptyText, 0, 4);
        }
        String tag = CacheManager.TAG;
        CacheManager.Holder.INSTANCE.removeListener(this);

        // An open beauty dialog is dismissed so it does not outlive the page.
        if (stickerPanel != null && stickerPanel.isShowing()) {
            stickerPanel.dismiss();
        }

    }

    /**
     * With hardware encoding supported and the preview running, keys go to the player manager
     * first; a null result falls back to the default handling, otherwise its handled flag is the
     * answer.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewing()) {
            InputResult res = UnityPlayerManager.getInstance().injectKeyEventFiltered(keyCode, event);
            return res != null ? res.handled : super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Same routing as onKeyDown, for key-up events.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewing()) {
            InputResult res = UnityPlayerManager.getInstance().injectKeyEventChecked(keyCode, event);
            return res != null ? res.handled : super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Same routing for generic motion events, which carry joystick, mouse and similar input.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewing()) {
            InputResult res = UnityPlayerManager.getInstance().injectMotionEvent(event);
            return res != null ? res.handled : super.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * A relaunch into the existing page only re-reads the extras; nothing is restarted.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Launches with the launch value `mode`, 1 as the second int extra and private off.
     */
    public static void launchWithPaths(Context context, ArrayList<String> image_path_list, int mode) {
        launchWithOptions(context, image_path_list, mode, 1, false);
    }

    /**
     * The arguments shift here: `mode` becomes startLiveRoom's feedType, stored under EXTRA_INT1,
     * and `feedType` becomes anchorLevel, stored under EXTRA_INT2.
     */
    public static void launchWithOptions(Context context, ArrayList<String> imagePaths, int mode, int feedType, boolean isPrivate) {
        startLiveRoom(context, imagePaths, mode, feedType, isPrivate, 0, "", "");
    }

    /**
     * Entry point for other screens. A null context is ignored, an authorized user is sent to the
     * invite flow instead, and a restricted SDK shows a 3 s toast; otherwise the intent starts as
     * a new task, so callers without an activity context can use it.
     */
    public static void startLiveRoom(Context context, ArrayList<String> imagePathList, int feedType, int anchorLevel, boolean isPrivate, int roomMode, String requestId, String extraData) {
        if (context == null) return;
        if (UserManager.instance.isAuthorized()) {
            if (context instanceof Activity) {
                InviteLauncher.launchInvite((Activity) context, StringDecoder.decode("", ""));
            }
            return;
        }
        if (CommonsSDK.isRestricted()) {
            ToastCompat.showResToast(AppRuntime.application, R.string.aallhh, 3000);
            return;
        }
        Intent result = new Intent(context, LiveRoomActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The list extra is written only when it holds at least one path.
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

    /**
     * Passes null for the list whatever the caller gives, with anchorLevel 1, private off and room
     * mode 0.
     */
    public static void startLiveRoomSimple(Context context, ArrayList imagePathList, int feedType) {
        startLiveRoom(context, null, feedType, 1, false, 0, "", "");
    }

    /**
     * The anchorLevel lands under EXTRA_INT1, the key onCreate reads as its launch type.
     */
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
        for (String keyword : constantNames) {
            if (text.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skipped while the session runs. A cached sticker posts ActionTask code 5 at once; otherwise
     * a priority-3 download starts with a listener that reports progress for this sticker.
     * preloadSticker uses priority 2 and no listener.
     */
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

    /**
     * True in link or PK mode.
     */
    public final boolean isRecordingActive() {
        return isLinkMode() || isPkMode();
    }

    /**
     * A host-room screen recording: mode 2, not the started anchor live, with a recorder built by
     * startScreenRecord.
     */
    public final boolean hasRecordingSession() {
        return !isAnchorLive() && isHostRoom() && captureHolder != null && captureHolder.recorder != null;
    }

    /**
     * Mode 2 after the live has started.
     */
    public boolean isAnchorLive() {
        return liveMode == 2 && liveStarted;
    }

    /**
     * Mode 2 is the host room, which records the screen instead of showing the camera preview.
     */
    public final boolean isHostRoom() {
        return liveMode == 2;
    }

    /**
     * Ends a running session or recorder normally without the summary, then tracks which of two
     * exit events applies, followed by one more event in every case.
     */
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

    /**
     * Returns null for a null object, an empty item when the nested object is missing, and null
     * when the tag array key is absent, because getJSONArray throws before the result is assigned.
     * Tags keep the array's order.
     */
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

    /**
     * Only a PREPARED or STARTED session takes the new size; it resets the preview, re-lays out
     * and notifies, and sets the overlay landscape when the orientation is 1.
     */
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

    /**
     * The config's maxSize first; 0 or no config falls back to the session's width, and the result
     * stays 0 without a session.
     */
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

    /**
     * Same fallback, using the config's minSize and then the session height.
     */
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

    /**
     * Shows at most one dialog per page, because the field is set once and never cleared here.
     * Code 1006 gets its own title, 1005 and every other code share the default one; dismissing
     * finishes the page, and a finishing page gets no dialog.
     */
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
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.confirmDialog.show();
            }
        }
    }

    /**
     * Sets both status and progress, then recordTiming(6) sends the startup timing report;
     * onStreamStarted passes 1 and RoomStatusTask passes 2.
     */
    public static void setUploadProgress(LiveRoomActivity activity, int progress) {
        if (activity.eventTracker != null) {
            activity.eventTracker.status = activity.eventTracker.progress = progress;
            activity.recordTiming(6);
        }
    }

    /**
     * Background preload at priority 2 with no listener; unlike downloadSticker it neither checks
     * the cache nor skips while the session runs.
     */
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

    /**
     * Both steps are posted to the main handler: the progress toggle, then closing the photo pop
     * and the exit dialog if they show.
     */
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

    /**
     * True while the session exists and runs; downloadSticker, handleCommand and the surface
     * callback depend on it.
     */
    public boolean isControllerActive() {
        return liveSession != null && liveSession.isRunning();
    }

    public boolean isAlternateMode() {
        return CommonsSDK.isAlternateMode();
    }

    // the camera preview runs and the live has not started yet (the home screen may show its popups over it)
    public boolean isPreviewing() {
        return liveSession != null && liveSession.isPreviewing();
    }

    @Override
    public int getRoomType() {
        return liveMode;
    }

    /**
     * Routes the start by mode. A started anchor live hides the surface and pushes at once; a host
     * room not yet started builds a screen recorder and asks for capture permission; other modes
     * mark capture as requested and let parseLiveState start the stream. It returns true except
     * when parseLiveState declines.
     */
    public boolean startScreenRecord() {
        recordTiming(4);
        if (isAnchorLive()) {
            // 8 is View.GONE.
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
            String streamId = this.cameraParams.streamId;
            // Capture size from remote config, split into width and height; no value, no separator
            // or an unparsable number all give 720 × 1280.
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
            // Landscape takes the larger side as width and portrait the smaller: 720 × 1280
            // becomes 1280 × 720 for role 1 and stays 720 × 1280 otherwise.
            int i = landscape != 0 ? Math.max(size.getWidth(), size.getHeight()) : Math.min(size.getWidth(), size.getHeight());
            int i2 = landscape != 0 ? Math.min(size.getWidth(), size.getHeight()) : Math.max(size.getWidth(), size.getHeight());
            // The frame rate defaults to 20; the remote bitrate is in thousands, so the default
            // 2000 gives 2,000,000.
            int int1 = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 20);
            int int2 = RemoteConfig.getInt(TextDecoder.decode("", ""), TextDecoder.decode("", ""), 2000) * 1000;
            String taskId = NotifyConfig.generateId(9);
            String string = ResourceHelper.getInstance().getString(R.string.nnaa);
            String string2 = ResourceHelper.getInstance().getString(R.string.nnaa);
            try {
                OxenConfig oxenConfig = new OxenConfig(null);
                oxenConfig.width = i;
                oxenConfig.height = i2;
                oxenConfig.iFrameInterval = oxenConfig.keyFrameInterval = 1;
                oxenConfig.frameRate = int1;
                oxenConfig.videoBitrate = int2;
                oxenConfig.rotation = 0;
                // Audio at 68,000 bps, two channels, 44.1 kHz, 16-bit samples; the color format is
                // the one the device encoder supports for video/avc, that is H.264.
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
                oxenConfig.startTime = oxenConfig.timestamp = OxenUtils.getTimeStamp();
                oxenConfig.profile = 5;
                this.captureHolder.config = oxenConfig;
                this.captureHolder.recorder = new CaptureRecorder(this, oxenConfig);
                CaptureRecorder.Callbacks session = this.captureHolder.recorder.callbacks;
                if (session != null) {
                    session.listener = captureHolder.emptyCallback;
                }
                // Set only when the config and recorder were built without an exception; any
                // failure ends the live with cause 6.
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
                    // Without a context the request is only logged and capture never starts.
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
            // Reports true even when the recorder could not be built.
            return true;
        } else {
            // Outside link and PK modes the surface stays visible; both paths then start through
            // parseLiveState.
            if (!isRecordingActive()) {
                this.isCaptureRequested = true;
                return parseLiveState();
            }
            backgroundSurface.setVisibility(8);
            this.isCaptureRequested = true;
            return parseLiveState();
        }
    }

    /**
     * Needs storage permission, requested with code 2 and retried from onRequestPermissionsResult
     * once granted. Uploader and picker are created once and reused; the pick intent uses request
     * code 129, and a null intent or a failed launch reports failure.
     */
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

    /**
     * Disabled preloading refreshes and shows a toast; an anchor whose level is below the
     * sticker's gets a 1 s toast. Otherwise the sticker is applied and the open dialog marks it as
     * selected.
     */
    public void selectSticker(StickerModel sticker) {
        if (sticker == null) return;
        if (!StickerPreloader.getInstance().isEnabled()) {
            AppBridge.api.refresh();
            ToastCompat.showToast(getBaseContext(), ResourceHelper.getInstance().getFormattedString(R.string.bbnnyy,
                    androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(0))), 0);
            return;
        }
        if (AppBridge.isAnchor()) {
            if (UserManager.instance.getUser().onlineCount < sticker.getAnchorLevel()) {
                ToastCompat.showToast(LiveRoomActivity.this, ResourceHelper.getInstance().getString(R.string.eeppuu), 1000);
                return;
            }
        }
        String id = sticker.id;
        // Usage of the previous sticker is logged only when one exists with a real id and a
        // different sticker is picked; timing restarts then. Picking the same sticker again keeps
        // the old start, and starting from none or null only starts timing.
        if (currentSticker != null && (currentSticker == null || !TextUtils.equals(StringDecoder.decode("", ""), currentSticker.id))) {
            if (currentSticker != null && !TextUtils.equals(id, currentSticker.id)) {
                long endTime = System.currentTimeMillis();
                long l = endTime - startTime;
                if (!TextUtils.isEmpty(getLiveId())) {
                    int bussinessType = TextUtils.equals(StringDecoder.decode("", ""), currentSticker.type) ? 2 : 1;
                    // The sticker id is parsed as an int, so logged stickers carry numeric ids.
                    StatsManager.sendLog(Integer.parseInt(currentSticker.id), 2, l, getLiveId(), entrySource, bussinessType);
                }
                startTime = System.currentTimeMillis();
            }
        } else {
            startTime = System.currentTimeMillis();
        }
        currentSticker = sticker;
        applySticker(sticker);
        BeautyFilterDialog panel = stickerPanel;
        if (panel != null) {
            panel.setSelectedSticker(currentSticker);
        }
    }

    @Override
    public void setUserMuted(String userId, boolean muted) {
        if (liveFragment != null) {
            ((LiveRoomFragment3) liveFragment).onMuteChanged(userId, muted);
        }
    }

    /**
     * Stores the value as reportId.
     */
    @Override
    public void setMode2(int mode) {
        this.reportId = mode;
    }

    public String sourceInfo;
    public QosStatsCollector qosCollector;
    public NewUpLiveEndFragment liveEndFragment;
    public LiveRoomFragment roomFragment;
    public View fragmentRoot;
    public String uid;
    public String nickName;
    public boolean resumeLive;
    public String faceUrl;
    public int roomType;
    public int userLevel;
    public ContentItem contentItem;
    public String signature;
    public boolean chatInited;
    public MessageDispatcher messageDispatcher;
    public boolean verified;
    public int streamIndex;
    public boolean startReported;
    public CallStateListener callStateListener;
    public String extraData;
    public boolean isRestarting = false;
    public boolean relaunched = false;
    public int linkType = 0;
    public boolean activityDestroyed = false;
    public long lastActionTime = 0L;
    public int extraCount;
    public long pauseTime = 0L;
    public boolean firstFrameReceived = false;
    public long pushStartTime = 0L;
    public boolean privateLive = false;
    public StickerRenderer.StickerLoader stickerLoader = null;
    public DynamicLayoutData dynamicLayoutData = null;
    /**
     * One RecorderCallback serves as record and info listener on the session and backs
     * RoomStatusTask.
     */
    public RecorderCallback callbackHolder = new RecorderCallback();
    public boolean isListening = false;
    public BirthdayDialog.Callback callback = new BackCallback(this);

    /** The birthday dialog's callback: cancelling the dialog backs out of the page (BirthdayDialog.onCancel). */
    public static class BackCallback implements BirthdayDialog.Callback {
        public final LiveRoomActivity activity;

        public BackCallback(LiveRoomActivity activity) {
            this.activity = activity;
        }
    }
    /**
     * With audioOnly set and exactly 2 streams the view model hides the panel; every other
     * combination shows it.
     */
    public boolean audioOnly = false;

    /**
     * Turns a prepared session into a broadcast: QoS stats and the tick task, push settings by
     * stream count, the call listener, the room fragment and chat, then start reports and the
     * location upload. A missing session ends the live with cause 7. An empty config id skips the
     * tick task and push setup, but fragment and chat are still built.
     */
    public final void startLiveStream() {
        if (liveSession == null) {
            stopLive(7, false, 0, false);
            return;
        }

        // PreviewResizeTask runs 50 ms later, after the setup in this method.
        this.uiHandler.postDelayed(new PreviewResizeTask(this), 50L);

        AppUtils.logError(StringDecoder.decode("", "") + System.currentTimeMillis());
        AppUtils.logError(StringDecoder.decode("", "") + relaunched);
        // 18 is SOFT_INPUT_STATE_HIDDEN (2) plus SOFT_INPUT_ADJUST_RESIZE (16).
        getWindow().setSoftInputMode(18);
        for (BaseLiveActivity.RoomListener listener : roomListeners) {
            listener.onRoomStarted();
        }
        int winCount = UserManager.instance.getUser().winCount;
        AppUtils.logError(StringDecoder.decode("", "") + getLiveId());
        // A new collector for every start; both fields point at it.
        playbackState = qosCollector = new QosStatsCollector();
        // Outside link mode the hint manager is made here; for link mode the check further down
        // makes one.
        if (vcallHintManager == null && !isLinkMode()) {
            vcallHintManager = new HostVCallHintManage(false);
        }
        qosCollector.hintManager = vcallHintManager;

        AppUtils.logError(StringDecoder.decode("", "") + getConfigId());
        cameraParams.configId = getConfigId();

        if (liveSession != null) {
            // Bitrate and frame stats every 10 and QoS stats at the remote interval, default 120
            // and never under 30: a remote 10 becomes 30.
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

        // UiEventListener receives the collector's events while the stream lives.
        qosCollector.startSession(new UiEventListener(this));
        firstFrameReceived = false;
        if (!TextUtils.isEmpty(getConfigId())) {

            MainThreadScheduler.getInstance().postPeriodically(tickTask, 1000L);

            try {
                liveSession.recordListener = callbackHolder;
                liveSession.infoListener = callbackHolder;
                // Bitrate in kbit: the config's width or height depending on report readiness,
                // else 680 when ready or 550; it is multiplied by 1024, so 550 gives 563,200.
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

                // Pusher live type: mode 8 gives 9 with the front camera and 8 otherwise; modes 10
                // and 11 give 10; all others 0.
                int liveType = 0;
                if (liveMode == 8) {
                    liveType = cameraIndex == 1 ? 9 : 8;
                } else if (liveMode == 10 || liveMode == 11) {
                    liveType = 10;
                }

                ConfigManager.VideoInfo2 videoInfo = ConfigManager.getInstance().select(liveType, true, false);

                int streams = activeStreams;
                // Stream counts 3 and 4 build a pusher; any other count only sets the camera
                // bitrate, except in host rooms, which keep theirs.
                if (streams != 4 && streams != 3) {
                    if (liveMode != 2) {
                        cameraParams.bitrate = requestBitrate * 1024;
                    }
                    liveSession.pendingRestart = false;
                } else {

                    LivePusherBase livePusher = null;
                    // 4 streams use the simple pusher and 3 the full one; both get the config
                    // nonce, or an empty string without config.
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

                    // Places the face layer on the side rect, converted from dp to pixels.
                    Rect rect = ScaledLayout.getSideRect(false);
                    float x = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.left);
                    float y = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.top);
                    float height = DisplayUtils.dpToPxByDensityWithContext(AppRuntime.application, rect.height());
                    BeautyParamReceiver playerReceiver = liveSession;
                    FaceLayer faceLayer = playerReceiver.faceLayer;
                    if (faceLayer != null) {
                        faceLayer.setTransform(x, y, height, true, true);
                    }

                    boolean twoMode = false;
                    // Live types 8 and 9 switch to the nine-beam layout with the current mode and
                    // the stored dynamic layout; TWO_MODE picks the two-mode size and bitrate
                    // below.
                    if (liveType == 8 || liveType == 9) {
                        liveSession.setLayoutMode(8);
                        BeautyParamReceiver playerReceiver3 = liveSession;
                        Beam9DimensUtils.NineBeamMode mode = beamMode;
                        LivePusherBase livePusherBase = playerReceiver3.pusher;
                        if (livePusherBase != null) {
                            livePusherBase.setNineBeamMode(mode);
                        }

                        liveSession.setDynamicLayout(encoderSettings.layoutConfig);
                        if (beamMode == Beam9DimensUtils.NineBeamMode.TWO_MODE) {
                            twoMode = true;
                        }
                    }

                    int viewWidth = twoMode ? videoInfo.twoModeWidth : videoInfo.previewWidth;
                    int height2 = twoMode ? videoInfo.twoModeHeight : videoInfo.previewHeight;
                    int bitrate1 = twoMode ? videoInfo.twoModeBitrate : videoInfo.bitrate;
                    // Three streams take the multi bitrate, four the single one.
                    int bitrate2 = this.activeStreams == 3 ? videoInfo.multiBitrate : videoInfo.singleBitrate;
                    CameraParams params = cameraParams;
                    params.width = viewWidth;
                    params.height = height2;
                    liveSession.setVideoParams(viewWidth, height2, viewWidth, height2, bitrate1, videoInfo.getFrameRate(), bitrate2);
                    liveSession.pendingRestart = false;

                    // The front camera's image is mirrored.
                    if (cameraIndex == 1) {

                        liveSession.setMirror(true);
                    }
                }


                BeautyParamReceiver playerReceiver = liveSession;
                // Face effects follow the stored preference.
                boolean faceEffectOn = !PrefsStore.getInstance(AppRuntime.application).isFaceEffectDisabled();
                FaceLayer faceLayer = playerReceiver.faceLayer;
                if (faceLayer != null) {
                    faceLayer.setFaceEnabled(faceEffectOn);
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
                    // PK mode hides the preview; other non-host modes show it.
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

        // With phone-state permission the call listener is registered once; 32 is
        // PhoneStateListener.LISTEN_CALL_STATE, and isListening keeps a restart from registering
        // twice. stopCallStateListening undoes it.
        if (!PermissionUtils.isPermissionMissing(StringDecoder.decode("", ""))) {
            if (callStateListener == null) {
                callStateListener = new CallStateListener(this);
            }

            if (!isListening) {
                isListening = true;
                ((TelephonyManager) getSystemService(StringDecoder.decode("", ""))).listen(callStateListener, 32);
            }
        }


        loadingView = fragmentRoot = findViewById(R.id.aaeejj);
        fragmentRoot.setVisibility(View.VISIBLE);
        // PK mode gets LiveRoomFragment4, link mode LiveHostFragment, every other mode
        // LiveRoomFragment2.
        if (isPkMode()) {
            roomFragment = new LiveRoomFragment4();
        } else if (isLinkMode()) {
            roomFragment = new LiveHostFragment();
        } else {
            roomFragment = new LiveRoomFragment2();
        }
        liveFragment = roomFragment;

        if (vcallHintManager == null) {
            vcallHintManager = new HostVCallHintManage(isLinkMode());
        }

        LiveRoomFragment baseRoomFragment = roomFragment;
        baseRoomFragment.hostVCallHintManager = vcallHintManager;
        baseRoomFragment.coverInfo = coverInfo;
        // This first call carries the field values from before; the user is reloaded below and the
        // call repeated with fresh values.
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
        lt.liveComponent = liveSession;
        LiveRoomDataViewModel model = roomViewModel;
        // False only for audioOnly with exactly 2 streams.
        model.showPanel = !audioOnly || activeStreams != 2;
        model.roomType = roomType;
        this.getSupportFragmentManager().beginTransaction().replace(R.id.aaeejj, roomFragment).commitAllowingStateLoss();

        RoomInfo room = UserManager.instance.getUser();
        nickName = room.nickname;
        verified = room.isVerified;
        String face = this.faceUrl = room.note;
        // The live id and uid both become the user's uid.
        liveId = uid = room.getUid();
        userLevel = room.onlineCount;
        signature = room.sign;
        roomFragment.updateRoomInfo(face, nickName, getLiveId(), verified, true, uid, true, room.onlineCount, room.sign, linkType);
        baseRoomFragment = roomFragment;
        baseRoomFragment.countryCode = room.city;
        baseRoomFragment.anchorRole = anchorRole;
        baseRoomFragment.hostRoom = isHostRoom();
        baseRoomFragment = roomFragment;
        baseRoomFragment.resumeLive = resumeLive;
        baseRoomFragment.badge = room.nameTailLight;
        baseRoomFragment.httpRequester = infoHolder;
        baseRoomFragment.chatControlListener = this;
        messageDispatcher = new MessageDispatcher();
        // ChatConfig routes room messages through the dispatcher and reports back to this page as
        // its callback.
        chatController = new ChatConfig(true, true, isImOnline());
        messageDispatcher.register(chatController);
        messageDispatcher.start();
        chatController.callback = this;
        chatController.roomFragment = roomFragment;
        if (roomFragment != null) {
            chatController.messageView = roomFragment.messageView;
        }

        String hostUid = uid;
        String liveId = getLiveId();
        String hostFace = faceUrl;
        chatController.init(hostUid, liveId, hostFace, nickName, uid, hostFace, room.onlineCount, isImOnline(), 0);
        chatController.setRoom(uid, getLiveId());
        chatController.start();
        // The static room id and IM flag are set once per page; viewerCallback compares its live
        // id against this room id.
        if (!chatInited) {
            StringDecoder.decode("", "");
            getLiveId();

            ChatConfig chat = chatController;
            String chatLiveId = getLiveId();
            boolean imOnline = isImOnline();
            chat.liveId = chatLiveId;
            ChatConfig.roomId = chatLiveId;
            ChatConfig.useCmim = imOnline;
            chatInited = true;
        }

        // Registered on EventCenter once, even if this method runs again.
        if (chatController != null && !EventCenter.getInstance().isRegistered(chatController)) {
            EventCenter.getInstance().register(chatController);
        }

        // Registers the live so handleCommand receives screenshot requests for it; stopLive and
        // onDestroy remove the entry.
        PermissionDialogHost.getInstance().register(getLiveId(), uid, true, this);
        new BulletinPresenterImpl(roomFragment, this.uiHandler);
        int streams = activeStreams;
        // The ternary applies to the whole && test: mode 2 with 0 streams always takes the start
        // branch; otherwise a count that isStreamingMode rejects posts RoomStatusTask with status
        // 4, which ends the live with cause 4.
        if (liveMode == 2 && streams == 0 ? false : !BeautyParamReceiver.isStreamingMode(streams)) {
            RecorderCallback recorderCallback = callbackHolder;
            runOnUiThread(new RecorderCallback.RoomStatusTask(recorderCallback, 4));
        } else {
            ContributeApi.fetchContributeInfo(uid, UserManager.instance.getUserId(), getLiveId(), 0, new ContributeInfoCallback(this), null);
            int source = entrySource;
            // Source 13 is reported as 11.
            int reportSource = source != 13 ? source : 11;

            BeamConfigReporter.reportBeamConfig(getLiveId(), 1, NetworkUtils.getNetworkType(), uid, reportSource, activeStreams, 1, StringDecoder.decode("", ""), UserManager.instance.getUser().onlineCount, liveMode, 1, UserManager.instance.getUser().registerType, privateLive, beamMode, cameraIndex == 1);
            EventCounter.getInstance(AppRuntime.application);
            EventDispatcher.dispatch(9, EventCounter.weeklyEvent, null, null);
            // liveStartTime marks a started live for stopLive and onDestroy; the simple start
            // report goes out once per page.
            liveStartTime = System.currentTimeMillis();
            lastActionTime = System.currentTimeMillis();
            if (!startReported) {
                startReported = true;
                EventReporter.reportSimple(0, getLiveId(), liveMode, activeStreams);
            }

            PrefsStore settings = appState;
            String userId = UserManager.instance.getUserId();
            int liveCount = settings.getLiveCount(userId);
            // Adds one to the user's stored live count.
            settings.putInt(PrefsStore.KEY_LIVE_COUNT + userId, liveCount + 1);
            TaskManager.getInstance();
            // A user without gold coins gets reportRunnable 180 s later; stopLive and onDestroy
            // remove it.
            if (UserManager.instance.getUser().goldCoin == 0.0) {
                this.uiHandler.postDelayed(reportRunnable, 180000L);
            }

            ChatCallbacks listener = getCallbacks();
            if (listener != null) {
                // The callbacks object is used as a VerifyEventHub: state 2, then event 1.
                VerifyEventHub hub = (VerifyEventHub) listener;
                hub.state = 2;
                hub.notifyListeners(1);
            }

        }

        // Sent last, once the live id is set.
        uploadLiveInfo();
    }

    /**
     * A started session takes the sticker through its face layer, or its own loader without one;
     * before that the activity's loader loads the url.
     */
    @Override
    public void applySticker(StickerBean sticker) {
        BeautyParamReceiver playerReceiver = liveSession;
        if (playerReceiver != null && playerReceiver.isStarted()) {
            if (liveSession.faceLayer != null) {
                liveSession.faceLayer.setSticker(sticker);
            } else if (liveSession.stickerLoader != null) {
                liveSession.stickerLoader.load(sticker.url);
            }

        } else if (stickerLoader != null) {
            stickerLoader.load(sticker.url);
        }
    }

    /**
     * The loader is kept so a later session can get it, and goes into a started session and its
     * face layer at once.
     */
    @Override
    public void setRenvaTia(StickerRenderer.StickerLoader listener) {
        stickerLoader = listener;
        if (liveSession != null && liveSession.isStarted()) {
            liveSession.stickerLoader = listener;
            if (liveSession.faceLayer != null) {
                liveSession.faceLayer.setStickerLoader(listener);
            }
        }
    }

    /**
     * Does nothing after destruction; otherwise removes the prepare page, forgets it and hides the
     * container.
     */
    public void removeChatFragment() {

        if (chatFragment != null && !activityDestroyed) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction = transaction;
            transaction.remove(chatFragment);
            fragmentTransaction.commitAllowingStateLoss();
            chatFragment = null;
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same for the photo-capture page, hiding its root view first.
     */
    public void removeOverlayFragment() {
        if (cameraController != null && !activityDestroyed) {
            cameraController.rootView.setVisibility(View.GONE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction = transaction;
            transaction.remove(cameraController);
            fragmentTransaction.commitAllowingStateLoss();
            cameraController = null;
            fragmentContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Only when the avatar entry is enabled: release the bridge, clear its listeners and the
     * player callback, then clear the container and stop the player. Failures there are printed,
     * and the bridge is dropped in any case.
     */
    public final void releaseAvatar() {
        if (avatarBridge != null && CommonsSDK.isAvatarEntryEnabled()) {
            avatarBridge.release();
            avatarBridge.actionListener = null;
            avatarBridge.callback = null;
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

    /**
     * Runs on the UI thread and only while the session is started. what maps to a stop cause: 1
     * gives 8, 2 gives 9, 4 gives 10, 5 gives 14 when progress is 13 and 7 otherwise; other values
     * stop nothing. So what 5 with progress 13 calls stopLive(14).
     */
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

                    // Known progress codes set lastErrorMessage, which the end page and the
                    // onDestroy report carry; 12 and 16 to 23 share one text.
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

    public CoverInfo avatarInfo;
    public GameItem roomInfo2;
    public PhotoCaptureFragment cameraController;
    public RoomHelper roomHelper;
    public FrameRotateView mediaController;
    public ResponseData defaultConfig;
    public int entryType;
    public String extraInfo2;
    public boolean rtcFloating;
    public String guestName = "";
    public String guestId = "";
    public int subMode = 0;
    public boolean packetSwitch = false;
    public int beautyLevel2 = 0;
    /**
     * Dynamic layout stored by setDynamicLayout, applied to the pusher in startLiveStream and sent
     * with BeamConfigRequest.
     */
    public DynamicLayoutData encoderSettings = null;
    /**
     * The start request's callback posts DispatchRunnable 8 only when both flags are true.
     */
    public AtomicBoolean isDataReady = new AtomicBoolean(false);
    public AtomicBoolean isNetworkReady = new AtomicBoolean(false);
    public List<StickerModel> stickerList = null;

    /**
     * With an active session or recorder the user is asked before leaving; otherwise the page
     * finishes at once.
     */
    @Override
    public void reset() {
        StringDecoder.decode("", "");
        ContentValues contentValues = new ContentValues();
        String str = StringDecoder.decode("", "");
        String m = getLiveId();
        if (m == null)
            m = "";
        if (!TextUtils.isEmpty(m)) {
            m = m.replace(Constants.decode("", ""), Constants.decode("", ""));
        }
        contentValues.put(str, m);
        str = StringDecoder.decode("", "");
        m = StringDecoder.decode(isControllerActive() ? "" : "", "");
        if (!TextUtils.isEmpty(m)) {
            m = m.replace(Constants.decode("", ""), Constants.decode("", ""));
        }
        contentValues.put(str, m);
        if (liveSession != null && liveSession.isActive() || hasRecordingSession()) {
            showExitConfirmDialog();
        } else {
            this.finish();
        }
    }


    /**
     * When no activity handles the intent, opens the image picker for the live cover instead.
     */
    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        try {
            this.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ImagePicker.openPicker(LiveRoomActivity.this, CropFrom.CropFromUpLive.getCropFrom());
        }
    }

    /**
     * Sends the start request. It first clears isRequestPending, pausing tickTask's periodic
     * requests until requestRoomInfo sets it again, and does nothing without a live id.
     */
    public final void startLiveRequest(int type, int gameId, String extra1, String extra2) {
        isRequestPending = false;
        String m = getLiveId();
        if (TextUtils.isEmpty(m)) return;
        // Blocked pages skip the start request: they load the room, post two end messages marked
        // as their own, and send the simple and count requests.
        if (isBlocked) {
            this.startLoadingRoom();

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    event.EventReporter.report(12, getLiveId());
                }
            });
            BaseContent content = new InteractEndMsgContent(0);
            content.setIsMine(true);
            MessageBus.getInstance().post(content);
            InteractSevenEndContent content2 = new InteractSevenEndContent(0);
            content2.setIsMine(true);
            MessageBus.getInstance().post(content2);
            AvatarCallbackAdapter avatarCallbackAdapter = new AvatarCallbackAdapter(this);
            HttpManager.getInstance().execute(new SimpleRequest(true, this.getLiveId(), avatarCallbackAdapter));
            EmptyProgressCallback countCallback = new EmptyProgressCallback(this);
            HttpManager.getInstance().execute(new CountRequest(true, this.getLiveId(), this.liveMode, gameId, 0, countCallback));
            return;
        }

        // Video info is chosen by the session's mode, 0 without a session.
        int n = liveSession != null ? liveSession.getMode() : 0;
        ConfigManager.VideoInfo2 result = ConfigManager.getInstance().select(n, true, false);
        String userId = UserManager.instance.getUserId();
        String currentLiveId = getLiveId();
        String cachedKey = this.cachedKey;
        int mMode = this.liveMode;
        int gameType = this.anchorRole;
        int deviceId = this.beautyLevel2;
        int liveCount = this.retryCount2;
        String anchorName = this.guestName;
        long videoDurationS = this.durationMillis;
        String anchorId = this.guestId;
        int bitrateOption = this.cameraIndex;
        DynamicLayoutData layoutData = encoderSettings;
        String streamConfig = "";
        // Stream config comes from the recorder in a host-room recording, otherwise from the
        // session.
        if (hasRecordingSession()) {
            if (captureHolder != null && captureHolder.config != null)
                streamConfig = captureHolder.config.configValue;
        } else {
            if (liveSession != null)
                streamConfig = liveSession.getConfigValue();
        }

        // Out-of-range durations are reset to 5 before use
        int duration;
        if (result == null) {
            duration = 5;
        } else {
            // The 5 is written back into the selected VideoInfo2, so later readers see it too; 0
            // or 10 become 5, while 1 to 9 pass unchanged.
            if (result.duration <= 0 || result.duration > 9) {
                result.duration = 5;
            }
            duration = result.duration;
        }
        int nineBeamMode = beamMode.getMaxNum();
        CoverInfo cover = null;
        // The cover goes with the request only in link mode.
        if (isLinkMode()) {
            cover = avatarInfo;
        }
        int randomFirst = subMode;
        RequestCallback randomCallback = new RequestCallback() {
            @Override
            public void onResult(int code, Object obj) {
                // Success is a JSON object with code 200, or 1006 on a blocked page. It marks the
                // network ready, posts DispatchRunnable 8 once data is ready too, loads the room
                // and saves message 600 with status 1.
                if ((code == 200 && obj != null && obj instanceof JSONObject)
                        || (code == 1006 && isBlocked)) {
                    JSONObject jSONObject = (JSONObject) obj;
                    StringDecoder.decode("", "");
                    jSONObject.toString();
                    isNetworkReady.set(true);
                    if (isNetworkReady.get() && isDataReady.get()) {
                        BaseActivity activity = LiveRoomActivity.this;
                        activity.mainHandler.post(new DispatchRunnable(activity, 8));
                    }
                    startLoadingRoom();
                    app.report4.EventReporter.saveMessage(getLiveId(), liveMode, 600, 1, "", activeStreams);
                } else if (code == 1006) {
                    // concatIntString is called through a null-typed reference, which Java allows
                    // for a static method. Code 1006 on an unblocked page saves status 18 and
                    // shows the error dialog.
                    app.report4.EventReporter.saveMessage(getLiveId(), liveMode, 600, 18, ((app.format.TextHelper) null).concatIntString(code, ""), activeStreams);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(LiveRoomActivity.this, code);
                        }
                    });
                } else {
                    // Every other code only saves status 18.
                    app.report4.EventReporter.saveMessage(getLiveId(), liveMode, 600, 18, ((app.format.TextHelper) null).concatIntString(code, ""), activeStreams);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        };
        BeamConfigRequest bizResponseRequest = new BeamConfigRequest(userId,
                currentLiveId,
                cachedKey,
                type,
                gameId,
                extra1,
                extra2,
                mMode,
                gameType,
                deviceId,
                liveCount,
                anchorName,
                videoDurationS,
                anchorId,
                bitrateOption,
                layoutData,
                streamConfig,
                duration,
                nineBeamMode,
                cover,
                randomFirst,
                randomCallback);

        // With the pay controller disabled and a non-empty room id, the room id becomes the custom
        // payload with source type 1.
        if (liveController != null && liveController.disabled) {
            String mPreKey = null;
            if (liveController.disabled) {
                mPreKey = liveController.roomId;
            }
            if (!TextUtils.isEmpty(mPreKey)) {
                bizResponseRequest.useCustomPayload = true;
                bizResponseRequest.sourceType = 1;
                bizResponseRequest.customPayload = mPreKey;
            }
        }
        HttpManager.getInstance().execute(bizResponseRequest);
    }


    public void resetCountdown() {
        if (liveSession != null)
            liveSession.setCountdown(0);
    }

    /**
     * Styles only the positive or negative button; other values and missing buttons change
     * nothing. alertDialog must be set when this runs.
     */
    public final void styleDialogButton(int which, int textColor, int backgroundRes) {
        AlertDialog dialog = alertDialog;
        Button button;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            button = dialog.positiveButton;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            button = dialog.negativeButton;
        } else {
            button = null;
        }
        if (button != null) {
            button.setTextColor(textColor);
            button.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * Chooses the leave prompt. A new anchor in a room with status 1, no guide showing and pay
     * live enabled gets the custom dialog, or the upload-exit dialog without a cover; every other
     * case gets the standard confirm dialog.
     */
    public void showExitConfirmDialog() {
        boolean isGuideShowing = GuideState.isGuideShowing;
        GameItem gameItem = roomInfo2;
        boolean actRunning = false;
        if (gameItem != null) {
            int status = gameItem.status;
            String fragmentTag = LiveRoomFragment2.TAG;
            // Example: an online count of 9 with status 1 qualifies; 10 does not.
            boolean showUploadHint = UserManager.instance.getProfile().onlineCount < 10L && status == 1;
            if (showUploadHint && !isGuideShowing) {
                PrivatePayLiveController controller = liveController;
                if (controller != null && !controller.disabled) {
                    if (coverReady) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                                StringDecoder.decode("", ""));
                        dialog.setCustomView(R.layout.sszz);
                        dialog.createCallback = new SwitchingListener(this, 17);
                        alertDialog = dialog.build();
                        alertDialog.showDialog();
                        alertDialog.onDismissListener = new ClearDialogDismissListener(this);
                        Analytics.track(1647);
                        if (isStreamReady()) {
                            Button negativeButton = alertDialog.negativeButton;
                            if (negativeButton != null) {
                                negativeButton.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
                                negativeButton.setBackgroundResource(R.drawable.kkww);
                            }
                        }
                    } else {
                        if (photoUploadPop != null) {
                            photoUploadPop.dismiss();
                        }
                        exitDialog = new LiveUploadExitDialog(this);
                        exitDialog.showDialog();
                        exitDialog.exitListener = new ExitDialogCallback(this);
                        exitDialog.onDismissListener = new UploadExitDismissListener(this);
                        exitDialog.onCancelListener = new UploadExitCancelListener(this);
                    }
                    return;
                }
            }
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                StringDecoder.decode("", ""));
        dialog.setMessage(R.string.ddzznn);

        // Message priority: guide, then broadcasting, then a leaderboard rank (top or other), then
        // a low countdown, then an act at step 1 to 5, then a running PK; otherwise the default
        // message stays.
        if (liveFragment != null) {
            if (isGuideShowing) {
                dialog.setMessage(R.string.ffbbjj);
            } else if (liveFragment.isBroadcasting()) {
                dialog.setMessage(R.string.ddzzoo);
            } else {
                LeaderBoardInfo boardInfo = liveFragment.boostTask;
                if (boardInfo != null && boardInfo.ranking != 0) {
                    if (boardInfo.isTopRank()) {
                        dialog.setMessage(R.string.ggppff);
                    } else {
                        dialog.setMessage(R.string.ggrrvv);
                    }
                } else if (liveFragment.isLowCountdown()) {
                    dialog.setMessage(R.string.ggppgg);
                } else {
                    ActPresenter presenter = liveFragment.actPresenter;
                    if (presenter != null) {
                        ActInfo actInfo = presenter.actInfo;
                        ActProgress progress;
                        if (actInfo != null && actInfo.isActive() && (progress = presenter.actProgress) != null
                                && progress.step > 0 && progress.step <= 5) {
                            actRunning = true;
                        }
                    }
                    if (actRunning) {
                        dialog.setMessage(R.string.ddbbrr);
                    } else if (isPkMode() && liveFragment.isPkRunning()) {
                        dialog.setMessage(R.string.pprr);
                    }
                }
            }
        }

        dialog.setPositiveButton(R.string.bbxxdd, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // In the guide, leaving only hides the guide, resets its singleton and passes the
                // event to the guide callback; without a guide view nothing else happens.
                if (isGuideShowing) {
                    Analytics.track(1655002);
                    if (GuideState.instance == null) {
                        GuideState.instance = new GuideState();
                    }
                    GuideState state = GuideState.instance;
                    MaskTagViewProcessor guideView = state.guideView;
                    if (guideView != null) {
                        guideView.hide();
                        state.guideView = null;
                        GuideState.isGuideShowing = false;
                        GuideState.instance = null;
                        GuideCallback guideCallback = state.callback;
                        if (guideCallback != null) {
                            ((LiveStateCallback) guideCallback).onEvent(GuideState.STRING_VALUE);
                        }
                    }
                } else {
                    // Otherwise an active session or recorder is ended normally, without the
                    // summary.
                    if (liveSession != null && liveSession.isActive() || hasRecordingSession()) {
                        LiveRoomActivity.this.requestStop(true, false);
                    }
                }

                if (isStreamReady()) {
                    Analytics.track(1619);
                } else {
                    Analytics.track(1621);
                }

                // Clearing the field lets the next prompt build a new dialog.
                alertDialog = null;
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        dialog.setNegativeButton(R.string.aayynn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (isGuideShowing) {
                    Analytics.track(1655001);
                } else {
                    if (isStreamReady()) {
                        Analytics.track(1618);
                    } else {
                        Analytics.track(1620);
                    }
                }
                alertDialog = null;
                FileLogger.logMessage(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
        });
        alertDialog = dialog.build();
        // Dismissal clears the field too, so a back press after a dismissed dialog builds a new
        // one.
        alertDialog.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                alertDialog = null;
            }
        };
        alertDialog.showDialog();
        // The guide styles both buttons; otherwise only the negative button is styled, and only
        // when the stream is ready.
        if (isGuideShowing) {
            styleDialogButton(DialogInterface.BUTTON_NEGATIVE,
                    ResourceHelper.getInstance().getColor(R.color.eemm),
                    R.drawable.aajjvv);
            styleDialogButton(DialogInterface.BUTTON_POSITIVE,
                    ResourceHelper.getInstance().getColor(R.color.aaaatt),
                    R.drawable.aajjuu);
        } else {
            if (isStreamReady()) {
                styleDialogButton(DialogInterface.BUTTON_NEGATIVE,
                        ResourceHelper.getInstance().getColor(R.color.aaaatt),
                        R.drawable.kkww);
            }
        }
    }

    /**
     * Passes the flag to the room page's scroll lock.
     */
    public void setVideoEnabled(boolean enabled) {
        if (liveFragment != null) {
            liveFragment.setScrollLocked2(enabled);
        }
    }

    /**
     * Swaps the two views and tab backgrounds, then runs PendingActionRunnable code 10 on the
     * target 2 s later.
     */
    public final void showHintView(View targetView, View hiddenView, View shownView, View firstTab, View secondTab) {
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        firstTab.setBackgroundResource(R.drawable.ffffff);
        secondTab.setBackgroundResource(R.drawable.ffffgg);

        mainHandler.postDelayed(new PendingActionRunnable(this, targetView, 10), 2000L);
    }

    /**
     * The panel is marked ready even with a null list; its pages are rebuilt unless it was
     * destroyed.
     */
    public final void updateSeatList(List<StickerModel> list) {
        if (stickerPanel != null) {
            stickerPanel.ready = true;
            stickerPanel.beautyStickers = list;
            if (!stickerPanel.destroyed) {
                stickerPanel.buildPages();
            }
        }
    }

    /**
     * Loads the init config for the current mode when its slot is empty: modes 2, 8, 10 and 11
     * each have one, other modes use defaultConfig.
     */
    public void ensureModeFragment() {
        if (liveMode == 2 && liveConfigMode2 == null) {
            loadRoomInfo(liveMode);
        } else if (liveMode == 8 && liveConfigMode8 == null) {
            loadRoomInfo(liveMode);
        } else if (liveMode == 10 && liveConfigMode10 == null) {
            loadRoomInfo(liveMode);
        } else if (liveMode == 11 && liveConfigMode11 == null) {
            loadRoomInfo(liveMode);
        } else if (defaultConfig == null) {
            loadRoomInfo(liveMode);
        }
    }

    @Override
    public boolean isUserMuted(String userId) {
        LiveRoomFragment f = liveFragment;
        if (f != null) return f.isMuted(userId);
        return false;
    }

    /**
     * Nothing goes out without location, city, key, anchor id or anchor name; with any of them it
     * still needs liveId and getLiveId() non-empty. The pay flag is true only when the controller
     * is disabled.
     */
    public final void uploadLiveInfo() {
        if (lastLocation == null && TextUtils.isEmpty(cityName) && TextUtils.isEmpty(cachedKey) &&
                TextUtils.isEmpty(anchorId) && TextUtils.isEmpty(anchorName)) {
            return;
        } else if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(getLiveId())) {
            boolean mPreKey = false;
            if (liveController != null && liveController.disabled) {
                mPreKey = (liveController.disabled);
            }
            int roomState = RoomDefaults.state;

            LocationFormRequest contributeRequestm = new LocationFormRequest(liveId,
                    getLiveId(),
                    cachedKey,
                    lastLocation,
                    cityName,
                    anchorId,
                    extraInfo2,
                    anchorName,
                    countryCode,
                    pkCode,
                    mPreKey,
                    new StatsManager());
            HttpManager.getInstance().execute(contributeRequestm);
        }

    }


    /**
     * Stored even without a session so startLiveStream can apply it; a running session gets the
     * layout id and its pusher the data at once.
     */
    public void setDynamicLayout(DynamicLayoutData dynamicLayoutData) {
        this.encoderSettings = dynamicLayoutData;
        if (liveSession != null && dynamicLayoutData != null) {
            if (liveSession.layoutController != null) {
                liveSession.layoutController.applyLayout(dynamicLayoutData.layoutId);
            }
            if (liveSession.pusher != null) {
                liveSession.pusher.setDynamicLayoutData(dynamicLayoutData);
            }
        }
    }


    public int screenshotMode = -1;
    public int modeK2 = 0;
    public int modeM2 = 0;
    public BaseFra topFragment;
    public boolean isFrozen = false;
    public HashMap<String, DynamicLayoutData> selectedEffects = null;
    public int effectType;
    public ArrayList<String> idList;
    public int beautyLevel;
    public boolean isPaused2;

    /**
     * Answers screenshot commands only while the session runs; other commands and an idle session
     * answer false at once. The capture itself runs on the UI thread and checks again there, since
     * the session may stop before it runs.
     */
    @Override
    public void handleCommand(PermissionDialogHost.Command command, final PermissionDialogHost.Callbacks.PermissionResultCallback callback) {
        if (!isControllerActive()) {
            ((CommandResultCallback) callback).onResult(false, null);
            return;
        }
        if (command != PermissionDialogHost.Command.CMD_SCREENSHOT) {
            ((CommandResultCallback) callback).onResult(false, null);
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isControllerActive()) {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    return;
                }
                try {
                    BeautyParamReceiver receiver = liveSession;
                    Bitmap face0;
                    if (receiver == null) {
                        face0 = null;
                    } else {
                        FaceLayer renderer = receiver.faceLayer;
                        if (renderer == null || !renderer.isRunning()) {
                            face0 = null;
                        } else {
                            face0 = receiver.faceLayer.captureBitmap();
                        }
                        // Screenshot mode 1 passes the frame through LMBitmapHelper.transform
                        // first.
                        if (face0 != null && screenshotMode == 1) {
                            face0 = LMBitmapHelper.transform(face0, 0F, 1F, 1F, true, false);
                        }
                    }
                    // An empty or missing frame answers false.
                    if (face0 == null || face0.getWidth() <= 0 || face0.getHeight() <= 0) {
                        if (callback != null) callback.onResult(false, null);
                        return;
                    }
                    View content = findViewById(R.id.ggzzaa);
                    // The drawing cache is switched on only for this capture and restored on every
                    // path. The drawing is scaled to 360 px wide: a 1,080 px wide view gives a
                    // factor of one third.
                    final boolean had = content.isDrawingCacheEnabled();
                    content.setDrawingCacheEnabled(true);
                    Bitmap dbmp = content.getDrawingCache();
                    if (dbmp == null || dbmp.getWidth() <= 0 || dbmp.getHeight() <= 0) {
                        content.setDrawingCacheEnabled(had);
                        if (callback != null) callback.onResult(false, null);
                        return;
                    }
                    // Overlay the view drawing on the face frame, scaled to a width of 360
                    final Bitmap out = LMBitmapHelper.overlay(face0, dbmp, false, 360F / dbmp.getWidth());
                    content.setDrawingCacheEnabled(had);
                    if (out != null) {
                        if (callback != null) callback.onResult(true, out);
                    } else {
                        if (callback != null) callback.onResult(false, null);
                    }
                } catch (Throwable ignored) {
                    if (callback != null) callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * Positive ids set the background; 0 or below clear it, as the permission result does with -1.
     */
    public void setBackgroundRes(int backRes) {
        if (this.backgroundSurface == null) {
            return;
        }
        if (backRes > 0) {
            this.backgroundSurface.setBackgroundResource(backRes);
        } else {
            this.backgroundSurface.setBackground(null);
        }
    }

    /**
     * Hooks run around the beauty dialog: showStickerDialog calls onAfter and reportAndReset calls
     * onBefore.
     */
    public interface PanelCallback {
        void onBefore();

        void onAfter();
    }

    /**
     * Runs when the beauty dialog closes: onBefore, shows the guide again, reports the four filter
     * values with user, live and entry source, then drops the panel.
     */
    public final void reportAndReset(PanelCallback callback) {
        callback.onBefore();
        if (chatFragment != null) {
            chatFragment.setGuideVisible(true);
        }

        if (this.currentFilter != null) {
            int positionLocation = this.currentFilter.positionLocation;
            int colorLocation = this.currentFilter.colorLocation;
            int programId = this.currentFilter.programId;
            int mvpLocation = this.currentFilter.mvpLocation;
            String liveId = getLiveId();
            int i22 = entrySource;
            StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
            String decode = StringDecoder.decode("", "");
            String userId = UserManager.instance.getUserId();
            reporter.put(decode, userId == null ? "" : userId);
            reporter.put(StringDecoder.decode("", ""), liveId == null ? "" : liveId);
            String entryKey = StringDecoder.decode("", "");
            // Each putIntWithKey stores one value and returns the key the next value goes under;
            // putIntAndRun stores the last one and sends.
            String positionKey = app.format.TextHelper.putIntWithKey(i22, reporter.params, entryKey, "", "");
            String mvpKey = app.format.TextHelper.putIntWithKey(positionLocation, reporter.params, positionKey, "", "");
            String colorKey = app.format.TextHelper.putIntWithKey(mvpLocation, reporter.params, mvpKey, "", "");
            String programKey = app.format.TextHelper.putIntWithKey(colorLocation, reporter.params, colorKey, "", "");
            app.format.TextHelper.putIntAndRun(programId, reporter.params, programKey, reporter);
        }
        this.stickerPanel = null;
    }

    /**
     * Mode 8 sends cached game effects to the prepare page; every mode but 1 clears the session
     * sticker and resets defaultSticker to an empty model.
     */
    public void setLiveMode(int mode) {
        liveMode = mode;
        if (liveMode == 8) {
            if (selectedEffects != null && selectedEffects.size() > 0) {
                if (chatFragment != null) {
                    chatFragment.setGameList(selectedEffects);
                }
            }
        }
        if (liveMode != 1) {
            if (this.liveSession != null) {
                this.liveSession.applySticker(null);
                this.defaultSticker = new StickerModel();
                this.defaultSticker.name = "";
                this.defaultSticker.id = StringDecoder.decode("", "");
            }
        }
    }

    /**
     * Refreshes the live state and stores tab mode 3.
     */
    @Override
    public void onEnterForeground() {
        super.onEnterForeground();
        refreshLiveState();
        PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_TAB_MODE, 3);
    }

    /**
     * Copies activity state into the prepare page. Flags come from the first config present in the
     * order mode 2, default, mode 8, mode 10; mode 11 is not consulted, and no config gives 0.
     */
    public final void syncRoomState() {
        if (chatFragment != null) {
            if (isHostRoom()) {
                this.chatFragment.onTitleChanged(getConfigId());
            }
            LivePrepareFragment chatFragment = this.chatFragment;
            int i2 = 0;
            if (liveConfigMode2 != null) {
                i2 = liveConfigMode2.flags;
            } else if (defaultConfig != null) {
                i2 = defaultConfig.flags;
            } else if (liveConfigMode8 != null) {
                i2 = liveConfigMode8.flags;
            } else if (liveConfigMode10 != null) {
                i2 = liveConfigMode10.flags;
            }
            chatFragment.durationType = i2;
            ResponseData config = currentLiveConfig();
            int tipType = config != null ? config.maxVersion : 0;
            // Show the one-time tip popup for modes 2 and 3
            if (tipType == 2 || tipType == 3) {
                // The tip shows once per type, checked in PrefsStore under a key built from the
                // type, and only when the guide view exists.
                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                if (!prefs.getBoolean(BuilderUtils.builderOf(prefs).append(PrefsStore.KEY_MODE_TIP_PREFIX).append(tipType).toString(), false)
                        && chatFragment.guideView != null) {
                    View view = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbyyvv, null);
                    if (view != null) {
                        PopupWindow window = new SafePopupWindow(view, DisplayUtils.dpToPx(320.0F), -2);
                        window.setTouchable(true);
                        window.setFocusable(false);
                        window.setOutsideTouchable(true);
                        window.setBackgroundDrawable(new BitmapDrawable());
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                        // Measured unspecified so its size is known before the popup shows; it is
                        // shown after the root view's next layout.
                        view.measure(0, 0);
                        ((LoadingImageView) view.findViewById(R.id.aakkxx)).setOnClickListener(new DismissPopupListener(chatFragment, window));
                        chatFragment.rootView.post(new ShowTipPopupRunnable(chatFragment, view, window, tipType));
                    }
                }
            }
            LivePrepareFragment chatFragment2 = this.chatFragment;
            chatFragment2.tags = this.idList;
            chatFragment2.titleMode = modeK2;
            String anchorId = this.anchorId;
            String anchorName = this.anchorName;
            if (!TextUtils.isEmpty(anchorId)) {
                chatFragment2.anchorId = anchorId;
            }
            if (!TextUtils.isEmpty(anchorName)) {
                chatFragment2.anchorName = anchorName;
            }
            // The level goes into the provider, which the page then gets as prepareConfig even
            // when null.
            StateFlags stateFlags = this.dataProvider;
            if (stateFlags != null) {
                stateFlags.level = this.liveMode;
            }

            LivePrepareFragment chatFragment3 = this.chatFragment;
            chatFragment3.liveMode = this.liveMode;
            chatFragment3.subMode = this.modeM2;

            chatFragment3.prepareConfig = stateFlags;
            // Live id and source id both come from getLiveId.
            chatFragment3.liveId = chatFragment3.sourceId = (getLiveId());
            if (liveMode != 2) {
                // Outside mode 2, cached game effects go to the page.
                if (selectedEffects != null && selectedEffects.size() > 0) {
                    if (this.chatFragment != null) {
                        this.chatFragment.setGameList(selectedEffects);
                    }
                }
            }
        }
    }

    /**
     * While the photo-capture page shows, with the page not frozen and not joined, swaps it for
     * the prepare page (LivePrepareFragment2 in mode 2); syncRoomState fills the new fragment
     * before the commit. A joined user with a safe nickname and a config id goes straight to
     * startScreenRecord instead.
     */
    public void ensureRoomFragment() {
        if (cameraController != null && !this.isFrozen && joinState == 0) {
            this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (liveMode == 2) {
                this.chatFragment = new LivePrepareFragment2();
            } else {
                LivePrepareFragment chatFragment2 = new LivePrepareFragment();
                this.chatFragment = chatFragment2;
            }
            syncRoomState();
            this.fragmentTransaction.replace(R.id.bbyybb, this.chatFragment);
            this.fragmentTransaction.commitAllowingStateLoss();
            this.cameraController = null;
            this.chatFragment.setRootVisible(true);
            return;
        }

        if (isAlive() && cameraController != null && this.joinState != 0
                && isSafeText(UserManager.instance.getCurrentUser().nickname)
                && !TextUtils.isEmpty(getConfigId())) {
            removeOverlayFragment();
            startScreenRecord();
        }
    }

    /**
     * Modes 2, 8, 10 and 11 have their own config; every other mode, 1 included, uses
     * defaultConfig. Null until loadRoomInfo's response arrives.
     */
    public ResponseData currentLiveConfig() {
        int i2 = liveMode;
        if (i2 != 2) {
            if (i2 == 8) {
                return liveConfigMode8;
            } else if (i2 == 10) {
                return liveConfigMode10;
            } else if (i2 == 11) {
                return liveConfigMode11;
            }
            return defaultConfig;
        }
        return liveConfigMode2;
    }

    /**
     * Opens the beauty dialog with the current filter, sticker, lists and levels, then loads lists
     * still missing. entrySource is stored even without a fragment manager. With sticker
     * preloading disabled it refreshes the session and shows a toast instead.
     */
    public void showStickerDialog(
            int entrySource,
            FragmentManager fm,
            PanelCallback callback
    ) {
        this.entrySource = entrySource;
        if (fm == null) {
            return;
        }

        if (!StickerPreloader.Holder.INSTANCE.isEnabled()) {
            SessionManager.INSTANCE.refresh();
            ToastCompat.showToast(getBaseContext(), ResourceHelper.getInstance().getFormattedString(R.string.bbnnyy,
                    androidx.browser.trusted.p_2.b("", "", androidx.appcompat.widget.c_2.s(0))), 0);
            return;
        }

        // Clears the beauty filter flag and reports the open.
        context.ConfigManager.getInstance().putBoolean(context.ConfigManager.beautyFilterKey, false);
        StatsManager.sendReport(getLiveId(), this.entrySource, 1);
        //准备美颜编辑对话框
        {
            final GlShaderProgram beautyFilter = this.currentFilter;
            final StickerBean beautySticker = this.currentSticker;
            final List<StickerModel> stickers = this.liveTagList;
            final ArrayList<FilterItem> groups = this.filterGroups;
            final int p1 = this.selectedIndex;
            final int p2 = this.effectType;
            final StickerBean defaultSticker = this.defaultSticker;

            final BeautyFilterDialog dialog = new BeautyFilterDialog();
            dialog.recentSticker = beautySticker;
            dialog.beautyConfig = beautyFilter;

            dialog.stickers = stickers;
            dialog.filters = groups;

            dialog.initialPage = p2;
            dialog.selectedSticker = defaultSticker;
            dialog.selectedFilter = p1;

            this.stickerPanel = dialog;

            final int l1 = this.beautyLevel;
            final int l2 = this.faceWhitenLevel;
            final int l3 = this.faceSlimLevel;
            final int l4 = this.eyeEnlargeLevel;


            dialog.beautyLevelOne = l1;
            dialog.beautyLevelTwo = l2;
            dialog.beautyLevelThree = l3;
            dialog.beautyLevelFour = l4;


            dialog.callback = new RoomCallback(this);

            dialog.onDismissListener = new DismissListener(this, callback);
            dialog.onCancelListener = new DialogCancelListener(this, callback);
            dialog.show2(fm, StringDecoder.decode("", ""));
        }

        final PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        // Marks the guide as shown when the dialog opens.
        prefs.putBoolean(PrefsStore.KEY_GUIDE_SHOWN, true);

        callback.onAfter();

        if (chatFragment != null) {
            chatFragment.setGuideVisible(false);
        }
        //加载贴在列表
        List<StickerModel> liveTagList_ = this.liveTagList;

        // Stickers load while the list is empty and no load runs. The response gets a placeholder
        // at index 0 and reaches the dialog only while it is open and not cancelable.
        if ((liveTagList_ == null || liveTagList_.isEmpty()) && !this.loadingStickers.getAndSet(true)) {

            ItemListRequest req = new ItemListRequest(UserManager.instance.getUserId(), new Callback() {
                @Override
                public void onResult(int code, Object data) {
                    LiveRoomActivity.this.loadingStickers.set(false);
                    LiveRoomActivity.this.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 1) {
                                if (data != null && (data instanceof ItemListRequest.ParsedItems)) {
                                    liveTagList = ((ItemListRequest.ParsedItems) data).items;
                                    StickerModel temp = new StickerModel();
                                    temp.name = "";
                                    temp.id = StringDecoder.decode("", "");
                                    liveTagList.add(0, temp);
                                    List<StickerModel> list = liveTagList;
                                    BeautyFilterDialog panel = stickerPanel;
                                    if (panel != null && !panel.cancelable && list != null && !list.isEmpty()) {
                                        stickerPanel.stickers = list;
                                        stickerPanel.buildPages();
                                        //新手引导下载贴纸
                                        PrefsStore preferences = PrefsStore.getInstance(AppRuntime.application);
                                        boolean PREF_KEY_GUIDANCE_STICKER_DOWNLOADED_2 = preferences.getBoolean(PrefsStore.KEY_GUIDE_SHOWN, false);
                                        // With the guide flag unset, the first real sticker at
                                        // index 1 is selected if already cached.
                                        if (!PREF_KEY_GUIDANCE_STICKER_DOWNLOADED_2 && list.size() > 1) {
                                            StickerModel usedImageStickerBean = list.get(1);
                                            if (usedImageStickerBean != null) {
                                                boolean isDownLoad = CacheManager.Holder.INSTANCE.isCached(usedImageStickerBean.url, StringDecoder.decode("", ""), usedImageStickerBean.id, false);
                                                if (isDownLoad) {
                                                    selectSticker(usedImageStickerBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            });

            HttpManager.getInstance().enqueue(req);
        }
        //加载美颜列表
        ArrayList<FilterItem> filterGroups = this.filterGroups;
        // Filter groups load the same way, once while empty, with a placeholder group at index 0.
        if (filterGroups == null || filterGroups.isEmpty()) {
            if (!this.loadingFilters.getAndSet(true)) {

                ArrayParser req = new ArrayParser(new Callback() {
                    @Override
                    public void onResult(int code, Object data) {
                        LiveRoomActivity.this.loadingFilters.set(false);
                        LiveRoomActivity.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 1) {
                                    if (data instanceof ArrayParser.ResultHolder) {
                                        ArrayParser.ResultHolder resp = (ArrayParser.ResultHolder) data;
                                        FilterItem filterGroup;

                                        filterGroup = new FilterItem();
                                        filterGroup.index = 0;
                                        filterGroup.count = 0;
                                        resp.items.add(0, filterGroup);

                                        LiveRoomActivity.this.filterGroups = resp.items;
                                        // selectedIndex starts at 0, which marks the placeholder
                                        // group as selected.
                                        LiveRoomActivity.this.filterGroups.get(selectedIndex).selected = true;
                                        ArrayList<FilterItem> list = LiveRoomActivity.this.filterGroups;

                                        BeautyFilterDialog panel = stickerPanel;
                                        if (panel != null && !(panel.cancelable)) {
                                            if (list != null && !list.isEmpty()) {
                                                stickerPanel.filters = list;
                                                stickerPanel.buildPages();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
                HttpManager.getInstance().enqueue(req);
            }
        }
        //加载推荐贴纸列表
        if (!hasScreenRecordPermission()) {
            // Without screen record permission the panel gets null for recommended stickers.
            updateSeatList(null);
        } else {
            // A cached list is reused; otherwise one request at a time loads it.
            if (this.cachedStickers != null && !this.cachedStickers.isEmpty()) {
                updateSeatList(this.cachedStickers);
            } else {
                if (!this.loadingCached.getAndSet(true)) {

                    ObjectParser req = new ObjectParser(new Callback() {
                        @Override
                        public void onResult(int code, Object data) {
                            LiveRoomActivity.this.loadingCached.set(false);
                            LiveRoomActivity.this.uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (code == 1) {
                                        if (data instanceof ObjectParser.ResultHolder) {
                                            ObjectParser.ResultHolder resp = (ObjectParser.ResultHolder) data;
                                            StickerModel temp = new StickerModel();

                                            temp.name = "";
                                            temp.id = StringDecoder.decode("", "");
                                            resp.items.add(0, temp);
                                            if (cachedStickers == null) {
                                                cachedStickers = new ArrayList<>();
                                            }
                                            // Cleared and refilled so the same list instance stays
                                            // in use.
                                            cachedStickers.clear();
                                            cachedStickers.addAll(resp.items);

                                            updateSeatList(cachedStickers);
                                            return;
                                        }
                                    }
                                    // Any failure gives the panel null.
                                    updateSeatList(null);
                                }
                            });
                        }
                    });

                    HttpManager.getInstance().enqueue(req);
                }
            }
        }
    }


    @Override
    public void onForegroundSwitch() {
        super.onForegroundSwitch();
        refreshLiveState();
    }

    /**
     * The config's message, which parseLiveState reads as the stream count; empty without config.
     */
    public String getConfigName() {
        ResponseData option = currentLiveConfig();
        return option != null ? option.message : "";
    }

    /**
     * The config's title; empty means no usable config, and several starts wait on it.
     */
    public final String getConfigId() {
        ResponseData option = currentLiveConfig();
        return option != null ? option.title : "";
    }

    @Override
    public int getAudienceCount() {
        if (chatController != null) {
            return chatController.audienceCount;
        }
        return 0;
    }


    public String coverUrl = "";
    public LMScreenRecordConnection recordConnection;
    public boolean panelShown = false;
    public boolean isStreaming = false;
    public boolean isAudioEnabled = false;

    /**
     * Builds values for the clicked item, with the position counted from 1.
     */
    @Override
    public void onItemClicked(int position) {
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        String userKey = StringDecoder.decode("", "");
        String userId = AppConfig.AppStore.getUserId();
        if (userId == null) {
            userId = "";
        }
        values.put(userKey,
                !TextUtils.isEmpty(userId)
                ? userId.replace(Constants.decode("", ""), Constants.decode("", "")) : userId);
        values.put(StringDecoder.decode("", ""), Integer.valueOf(position + 1));
    }

    /**
     * The config token is the live id, or an empty string without config. Each empty read logs
     * error 2025 with the mode, so calls made before the config arrives log every time.
     */
    public String getLiveId() {
        ResponseData config = this.currentLiveConfig();
        String result;
        if (config != null) {
            result = config.token;
        } else {
            result = "";
        }

        if (ChatUtils.isEmpty(result)) {
            int mode = this.liveMode;

            try {
                UrlHelper.logError(2025, 0,
                        StringDecoder.decode("", "") + result + StringDecoder.decode("", "")
                        + mode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Ends the live at most once per page: isStreaming clears every time, but isStopping makes
     * later calls return. A READY session only stops the broadcast with no end page; otherwise
     * stopLive runs with cause 0 for a normal end or 11.
     */
    public void requestStop(boolean normalEnd, boolean showSummary) {
        BeautyParamReceiver receiver = this.liveSession;
        if (receiver == null) {
            return;
        }
        isStreaming = false;

        if (isStopping) {
            return;
        }

        isStopping = true;
        if (receiver.state == BeautyParamReceiver.State.READY) {
            this.stopBroadcast(0);
        } else {
            this.stopLive(normalEnd ? 0 : 11, false, 0, showSummary);
        }
    }

    @Override
    public String getChannelName() {
        ChatConfig controller = this.chatController;
        if (controller != null) {
            return controller.channelName;
        }
        return "";
    }

    /**
     * Needs the uploader made by openImagePicker; a non-null uri marks the cover ready before the
     * upload.
     */
    @Override
    public void onImageSelected(Uri uri) {
        if (this.coverUploader != null) {
            if (!this.coverReady && uri != null) {
                this.coverReady = true;
            }

            Bitmap bitmap = LMBitmapHelper.loadBitmap(uri);
            this.coverUploader.upload(bitmap, this.getLiveId());
        }
    }

    /**
     * Stops the stream in order: session, then the recorder's service, audio, virtual display,
     * projection, encoder and push, then releases each and nulls its field so a second call finds
     * nothing. Afterwards it reports stream stats, asks for status, clears keep-screen-on, resets
     * the room page and tells chat the video stopped; reason only affects that message.
     */
    public final void stopBroadcast(int reason) {
        int firstCount = 0;
        this.isStreaming = false;
        BeautyParamReceiver receiver = this.liveSession;
        if (receiver != null) {
            receiver.release();
        }

        ConfigHolder holder = this.captureHolder;
        if (holder != null) {
            CaptureRecorder recorder = holder.recorder;
            if (recorder != null) {
                DebugLog.log("stop");
                // From API 29 (Android 10) the recorder runs a capture service, which is stopped
                // first.
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent(recorder.context, OxenCaptureService.class);
                    recorder.context.stopService(intent);
                }
                GfPolynomial pipeline = recorder.session;
                if (pipeline != null) {
                    AudioCapture audioCapture = (AudioCapture) pipeline.field;
                    if (audioCapture != null) {
                        audioCapture.running.set(false);
                        try {
                            DebugLog.log("OxenAudioCapture stop - start");
                            AudioRecord audioRecord = audioCapture.audioRecord;
                            if (audioRecord != null) {
                                audioRecord.stop();
                            }
                            DebugLog.log("OxenAudioCapture stop - end");
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            DebugLog.log("OxenAudioCapture stop - exception");
                        }
                    }
                    ScreenFrameSource frameSource = (ScreenFrameSource) pipeline.coefficients;
                    if (frameSource != null) {
                        DebugLog.log("OxenVideoCapture stop - start");
                        VirtualDisplay virtualDisplay = frameSource.virtualDisplay;
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                            frameSource.virtualDisplay = null;
                        }
                        MediaProjection projection = frameSource.projection;
                        if (projection != null) {
                            projection.stop();
                            frameSource.projection = null;
                        }
                        DebugLog.log("OxenVideoCapture stop - stop");
                    }
                }
                PipelineChain encoder = recorder.controller;
                if (encoder != null) {
                    encoder.stop();
                }
                OxenPush push = recorder.pusher;
                if (push != null) {
                    push.stop();
                }

                // Release everything the recorder still holds
                CaptureRecorder releasing = holder.recorder;
                GfPolynomial releasePipeline = releasing.session;
                if (releasePipeline != null) {
                    AudioCapture audio = (AudioCapture) releasePipeline.field;
                    if (audio != null) {
                        audio.listener = null;
                        try {
                            DebugLog.log("OxenAudioCapture release start");
                            Thread thread = audio.thread;
                            if (thread != null) {
                                thread.interrupt();
                                audio.thread = null;
                            }
                            AudioRecord audioRecord = audio.audioRecord;
                            if (audioRecord != null) {
                                audioRecord.release();
                                audio.audioRecord = null;
                            }
                            OxenFrame frame = audio.frame;
                            if (frame != null) {
                                frame.release();
                                audio.frame = null;
                            }
                            DebugLog.log("OxenAudioCapture release end");
                        } catch (Exception e) {
                            e.printStackTrace();
                            DebugLog.log("OxenAudioCapture release exception");
                        }
                        releasePipeline.field = null;
                    }
                    ScreenFrameSource video = (ScreenFrameSource) releasePipeline.coefficients;
                    if (video != null) {
                        video.listener = null;
                        video.capturing.set(false);
                        DebugLog.log("OxenVideoCapture release - start");
                        Handler handler = video.handler;
                        if (handler != null) {
                            // quitSafely lets messages already due finish before the looper stops.
                            handler.getLooper().quitSafely();
                            video.handler = null;
                        }
                        ImageReader imageReader = video.imageReader;
                        if (imageReader != null) {
                            imageReader.setOnImageAvailableListener(null, null);
                            video.imageReader.close();
                            video.imageReader = null;
                        }
                        OxenFrame frame = video.frame;
                        if (frame != null) {
                            frame.release();
                            video.frame = null;
                        }
                        DebugLog.log("OxenVideoCapture release - end");
                        releasePipeline.coefficients = null;
                    }
                    releasing.session = null;
                }
                PipelineChain releaseEncoder = releasing.controller;
                if (releaseEncoder != null) {
                    releaseEncoder.release();
                    releasing.controller = null;
                }
                OxenPush releasePush = releasing.pusher;
                if (releasePush != null) {
                    releasePush.release();
                    releasing.pusher = null;
                }
                holder.recorder = null;
            }
            this.captureHolder = null;
        }

        int secondTotal;
        int secondCount;
        int countLimit;
        int thirdCount;
        int thirdTotal;
        int fourthTotal;
        int fourthCount;
        long sampleSum;
        long sampleMax;
        int firstTotal;
        long elapsed;
        collect: {
            // Stats come from the snapshot only with streams and a snapshot; the labeled break
            // skips the zero defaults.
            if (this.activeStreams > 0) {
                QosStatsCollector collector = this.playbackState;
                if (collector != null) {
                    QosStatsCollector.StatsSnapshot snapshot = collector.snapshot;
                    if (snapshot != null) {
                        // Turn the accumulated sum into an average over the counted samples
                        if (collector.countedSamples != 0) {
                            // Example: a sum of 1,200 over 4 samples becomes 300. This divides in
                            // place, and the collector is dropped at the end of this method.
                            snapshot.sampleSum /= (long) collector.countedSamples;
                        } else {
                            snapshot.sampleSum = 0L;
                        }
                    }
                    QosStatsCollector.StatsSnapshot current = collector.snapshot;
                    if (current != null) {
                        firstCount = current.firstCount;
                        firstTotal = current.firstTotal;
                        secondTotal = current.secondTotal;
                        secondCount = current.secondCount;
                        countLimit = current.countLimit;
                        thirdCount = current.thirdCount;
                        thirdTotal = current.thirdTotal;
                        fourthTotal = current.fourthTotal;
                        fourthCount = current.fourthCount;
                        sampleSum = current.sampleSum;
                        sampleMax = current.sampleMax;
                        // Time since the snapshot began, on the elapsed-realtime clock.
                        elapsed = SystemClock.elapsedRealtime() - current.startTime;
                        break collect;
                    }
                }
            }
            sampleMax = 0L;
            secondTotal = 0;
            secondCount = 0;
            countLimit = 0;
            thirdCount = 0;
            thirdTotal = 0;
            fourthTotal = 0;
            fourthCount = 0;
            sampleSum = 0L;
            elapsed = 0L;
            firstTotal = 0;
        }
        // Counts are capped at the limit: firstCount 12 with a limit of 10 reports 10.
        int cappedFirst = Math.min(firstCount, countLimit);
        int cappedSecond = Math.min(secondCount, countLimit);

        StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        String liveIdKey = StringDecoder.decode("", "");
        String currentLiveId = this.getLiveId();
        reporter.putString(liveIdKey, currentLiveId == null ? "" : currentLiveId);
        reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(elapsed));
        reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(0L));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(firstTotal));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(cappedFirst));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(thirdTotal));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(thirdCount));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(cappedSecond));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(fourthCount));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(secondTotal));
        reporter.params.put(StringDecoder.decode("", ""), Integer.valueOf(fourthTotal));
        String urlHostKey = StringDecoder.decode("", "");
        String urlHost = this.getUrlHost();
        reporter.putString(urlHostKey, urlHost == null ? "" : urlHost);
        reporter.putString(StringDecoder.decode("", ""), this.getDisplayName());
        reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(sampleSum));
        reporter.params.put(StringDecoder.decode("", ""), Long.valueOf(sampleMax));
        reporter.prepare();

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // Status is requested only with a live id.
        if (!TextUtils.isEmpty(this.getLiveId())) {
            this.getApplicationContext();
            String requestLiveId = this.getLiveId();
            AppUtils.logError(StringDecoder.decode("", ""));
            String userId = AppConfig.AppStore.getUserId();
            DataLoadCallback loadCallback = new DataLoadCallback(this);
            int initFlag = RequestHelper.initFlag;
            RequestHelper.StatusRequest request = new RequestHelper.StatusRequest(userId, requestLiveId, loadCallback);
            HttpManager.getInstance().send(request);
        }
        // Clears FLAG_KEEP_SCREEN_ON set in onCreate.
        this.getWindow().clearFlags(128);
        LiveRoomFragment fragment = this.liveFragment;
        if (fragment != null) {
            fragment.dismiss();
            fragment.updateHeader();
            fragment.flushDeferredTask();
            LiveRoomHost host = fragment.chatView;
            if (host != null) {
                host.reset();
            }

            View loading = this.loadingView;
            if (loading != null) {
                loading.setVisibility(8);
            }

            // The last real sticker's usage is logged with its time since selection.
            if (this.currentSticker != null && !TextUtils.equals(StringDecoder.decode("", ""), this.currentSticker.id)) {
                long duration = System.currentTimeMillis() - this.startTime;
                if (!TextUtils.isEmpty(this.getLiveId())) {
                    int stickerKind = TextUtils.equals(StringDecoder.decode("", ""), this.currentSticker.type) ? 2 : 1;
                    StatsManager.sendLog(Integer.parseInt(this.currentSticker.id), 2, duration, this.getLiveId(), this.entrySource, stickerKind);
                }
            }
        }

        ChatConfig controller = this.chatController;
        if (controller != null) {
            // reason 0 sends stop type 1, any other 3.
            int stopType = reason == 0 ? 1 : 3;
            BaseContent content = new LiveVideoStopMsgContent(controller.senderId, controller.senderName, controller.receiverId, stopType);
            content.setIsMine(true);
            controller.sendMessage(content, controller.receiverId);
        }

        BeautyParamReceiver currentReceiver = this.liveSession;
        if (currentReceiver != null) {
            currentReceiver.pendingTasks.clear();
        }

        QosStatsCollector collector = this.playbackState;
        if (collector != null) {
            collector.stopSession();
            this.playbackState = null;
        }
    }

    /**
     * The cached key first, then the room channel, else an empty string.
     */
    public String getCustomTitle() {
        if (!TextUtils.isEmpty(this.cachedKey)) {
            return this.cachedKey;
        }
        GameItem room = this.roomInfo2;
        if (room != null && !TextUtils.isEmpty(room.channel)) {
            return this.roomInfo2.channel;
        }
        return "";
    }

    /**
     * Unbinds the record service, then asks it to stop recording, restores the audio flag saved
     * when capture began and tells the room page with panel event 8. Every step is guarded, so one
     * failure does not stop the rest.
     */
    public void unbindRecordService() {
        try {
            LMScreenRecordConnection connection = this.recordConnection;
            if (connection != null) {
                int serviceState = LMScreenRecordService.serviceState;
                if (connection != null) {
                    try {
                        this.unbindService(connection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            LMScreenRecordConnection current = this.recordConnection;
            if (current != null) {
                try {
                    current.getService().stopRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ConfigManager.getInstance().enabled = this.isAudioEnabled;
            LiveRoomFragment fragment = this.liveFragment;
            if (fragment != null) {
                fragment.onPanelEvent(8, false, this.encoderSettings);
            }

            this.recordConnection = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles screenshot mode between 0 and 1; from the initial -1 the first toggle gives 1, then
     * 0, then 1. The session refreshes afterwards.
     */
    @Override
    public void dismissPanel() {
        BeautyParamReceiver receiver = this.liveSession;
        if (receiver != null) {
            this.screenshotMode = this.screenshotMode == 1 ? 0 : 1;
            if (!receiver.isReady()) {
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                String modeKey = StringDecoder.decode("", "");
                String modeValue = StringDecoder.decode(this.screenshotMode == 1 ? "" : "", "");
                values.put(modeKey,
                        !TextUtils.isEmpty(modeValue)
                        ? modeValue.replace(Constants.decode("", ""), Constants.decode("", "")) : modeValue);
            }

            this.liveSession.refresh();
        }
    }

    /**
     * The mode 8 config's retryCount, 0 without it.
     */
    public int getMaxBitrate() {
        ResponseData config = this.liveConfigMode8;
        if (config != null) {
            return config.retryCount;
        }
        return 0;
    }

    /**
     * Mode 4 binds the screen record service with notification icon, title, body and a flag; 1 is
     * Context.BIND_AUTO_CREATE. The connection is kept only if binding did not throw. Other modes
     * unbind and tell the session with code 1.
     */
    public void toggleScreenRecord(int mode) {
        LMScreenRecordConnection connection = null;
        boolean bound = true;
        if (mode == 4) {
            ScreenRecordConnectionListener listener = new ScreenRecordConnectionListener(this);
            String titleText = ResourceHelper.getInstance().getString(R.string.nnaa);
            String bodyText = ResourceHelper.getInstance().getString(R.string.iisshh);
            LMScreenRecordConnection newConnection = new LMScreenRecordConnection();
            newConnection.listener = listener;
            newConnection.listener = listener;
            int serviceState = LMScreenRecordService.serviceState;
            Intent intent = new Intent();
            intent.putExtra(KeyCombiner.combine("", ""), R.drawable.ddyyff);
            intent.putExtra(KeyCombiner.combine("", ""), titleText);
            intent.putExtra(KeyCombiner.combine("", ""), bodyText);
            intent.putExtra(KeyCombiner.combine("", ""), true);
            intent.setClass(this, LMScreenRecordService.class);

            try {
                this.bindService(intent, newConnection, 1);
            } catch (Exception e) {
                e.printStackTrace();
                bound = false;
            }

            this.recordConnection = bound ? newConnection : connection;
        } else {
            this.unbindRecordService();
            BeautyParamReceiver receiver = this.liveSession;
            if (receiver != null) {
                receiver.handle(this, 1, null);
            }
        }
    }

    /**
     * The config's subtitle, empty without config.
     */
    public String getUrlHostValue() {
        ResponseData config = this.currentLiveConfig();
        return config != null ? config.subtitle : "";
    }

    /**
     * Shows the prepare page when not frozen and not joined, makes sure the mode's config loads,
     * and outside host rooms prepares the session and refreshes views.
     */
    public void showContentFragment() {
        if (!isFrozen && joinState == 0) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (liveMode == 2) {
                chatFragment = new LivePrepareFragment2();
            } else {
                chatFragment = new LivePrepareFragment();
            }
            fragmentTransaction.replace(R.id.bbyybb, chatFragment);
            fragmentTransaction.commitAllowingStateLoss();
            syncRoomState();
            chatFragment.setRootVisible(true);
        }

        ensureModeFragment();
        if (!isHostRoom()) {
            BeautyParamReceiver receiver = liveSession;
            if (receiver != null) {
                receiver.prepare();
                refreshViews();
            }
        }
    }

    public ContentItem endInfo;
    // the private or paid live's info the prepare page keeps for the room (LivePrepareFragment.getPrivilegeInfo)
    public RoomInfoBean bannerView;
    public String enterType;
    public int streamType;
    public boolean initOption = false;
    public int liveSource = 0;
    public long lastEventTime = 0L;
    public long sessionDuration = 0L;
    public boolean previewStopped = false;
    public int segmentCount = 0;
    public long totalLiveTime = 0L;
    public boolean endFlag = false;
    /**
     * Set true by the first startLive call, so later calls return at once.
     */
    public boolean startInProgress = false;
    public boolean holderCallbackAdded = false;
    public RoomEventHub.Listener eventListener = new RoomEventHub.Listener() {};
    public boolean settingsChanged = false;

    /**
     * Builds the camera session: probe the camera, derive bitrates and rates, create the session,
     * restore beauty values, start the preview outside host rooms, then load the mode config. A
     * failed camera query or missing params end the live with cause 7.
     */
    public final void startLive() {
        if (startInProgress) {
            return;
        }
        startInProgress = true;
        AppUtils.logError(StringDecoder.decode("", ""));

        boolean backCameraAvailable = false;
        // Probes only when no camera was chosen: the first camera with facing 1 selects index 1;
        // none leaves -1, which later means facing 0.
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
                // A camera query that throws ends the start.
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
            // Bitrates in kbit: host rooms 1500 when ready, others 680; 550 otherwise. Multiplying
            // by 1024 turns 550 into 563,200.
            videoBitrate =
                    ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1500) :
                    RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 550);
        } else {
           videoBitrate = ReportUtils.isReady() ? RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 680) :
                   RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 550);
        }

        config.videoBitrate = videoBitrate * 1024;
        // Frame rate 15, key frame interval 1 and audio 32 × 1024 = 32,768 unless remote config
        // says otherwise.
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
            // On the first start a failure leaves the params null, and the live then ends with
            // cause 7.
            cameraParams = new CameraParams(config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With sharing enabled a view for the avatar is created and passed to the session.
        boolean enableNewParam = RemoteConfig.isShareEnabled();
        StickerView avatarUploadView = null;

        if (enableNewParam) {
            boolean supported = this.isDeviceFeatureSupported();
            avatarUploadView = MiroVan.impl.createOrderRequest(this, null, supported);
        }
        liveSession = new BeautyParamReceiver(this, 1, 0, uiHandler, enableNewParam, avatarUploadView);

        boolean prepared = false;
        if (cameraParams != null) {
            liveSession.userId = UserManager.instance.getUserId();
            liveSession.setCameraParams(cameraParams);
            // A supported avatar view loads the item list for the current user.
            if (enableNewParam && avatarUploadView != null && avatarUploadView.isSupported(AppRuntime.getContext())) {
                RoomInfo timelinePublisher = UserManager.instance.getUser();
                if (timelinePublisher != null) {
                    String sticker = app.util2.AppPrefs.KEY_SECTION;
                    String category = RemoteConfig.getString(TextHelper.combine("", ""), TextHelper.combine("", ""), "");
                    ItemListRequest listener = new ItemListRequest(UserManager.instance.getUserId(), new ListResultCallback(this, timelinePublisher, category));
                    HttpManager.getInstance().execute(listener);
                }
            }
            prepared = true;
        }
        if (prepared) {
            liveSession.init(deviceLevel, initOption, this.isDeviceFeatureSupported());
            liveSession.setPreviewSurface(backgroundSurface, true);
            liveSession.streamListener = this;
            liveSession.statusListener = this;
            liveSession.errorListener = this;

            if (backgroundSurface != null) {
                // Marks the callback as added so onDestroy removes it.
                holderCallbackAdded = true;
                backgroundSurface.getHolder().addCallback(surfaceCallback);
            }

            // Both current and default sticker start as the empty placeholder.
            currentSticker = new StickerModel();
            currentSticker.name = "";
            currentSticker.id = StringDecoder.decode("", "");
            defaultSticker = new StickerModel();
            defaultSticker.name = "";
            defaultSticker.id = StringDecoder.decode("", "");
            currentFilter = new GlShaderProgram(0);

            // Saved beauty values are used if present, otherwise the remote defaults are stored.
            boolean hasVip = true;
            String filterConfig = context.ConfigManager.getInstance().getString(context.ConfigManager.PREF_FILTER_PREFIX + UserManager.instance.getUserId(), "");
            if (!MiroVan.isAvailable(getBaseContext())) {
                hasVip = false;
            }
            // No saved filter: take the AppPrefs defaults and save them. A saved JSON is read
            // instead; a parse failure stops at the failing key, leaving earlier values set.
            if (ChatUtils.isEmpty(filterConfig)) {
                currentFilter.setMvpLocation(app.util2.AppPrefs.getFailureCount());
                currentFilter.setProgramId(app.util2.AppPrefs.getTimeoutSeconds());
                currentFilter.setColorLocation(app.util2.AppPrefs.getReconnectInterval());
                currentFilter.setPositionLocation(app.util2.AppPrefs.getHeartbeatInterval());
                context.ConfigManager.getInstance().save(currentFilter.toJson());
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
            // When MiroVan.isAvailable is false all four values are zero, saved or not.
            if (!hasVip) {
                currentFilter.setMvpLocation(0);
                currentFilter.setProgramId(0);
                currentFilter.setColorLocation(0);
                currentFilter.setPositionLocation(0);
            }

            // Dialog levels come from AppPrefs, not from the saved JSON.
            beautyLevel = app.util2.AppPrefs.getHeartbeatInterval();
            faceWhitenLevel = app.util2.AppPrefs.getReconnectInterval();
            faceSlimLevel = app.util2.AppPrefs.getTimeoutSeconds();
            eyeEnlargeLevel = app.util2.AppPrefs.getFailureCount();
            StringDecoder.decode("", "");
            Objects.toString(this.currentFilter);
            if (liveSession != null) {
                // Filter params 1 to 4 go to the session.
                liveSession.setFilterParam(2, currentFilter.programId);
                liveSession.setFilterParam(1, currentFilter.mvpLocation);
                liveSession.setFilterParam(4, currentFilter.positionLocation);
                liveSession.setFilterParam(3, currentFilter.colorLocation);
            }

        } else {
            stopLive(7, false, 0, false);
            return;
        }

        // Mode 8 with stream type 1 runs in audio mode.
        if (liveMode == 8 && streamType == 1) {
            liveSession.enableAudioMode(true);
        }
        // Host rooms capture the screen, so only other modes start the camera preview here.
        if (!isHostRoom()) {
            liveSession.startPreview();
            onPreviewStarted();
        }
        // The config response continues the start in ResultCallback.
        loadRoomInfo(liveMode);
    }

    @Override
    public ChatCallbacks getCallbacks() {
        if (liveFragment != null) {
            return liveFragment.callbacks;
        }
        return null;
    }

    /**
     * Host of the config id read as a URI; null when empty or when it has no host.
     */
    public String getUrlHost() {
        if (!TextUtils.isEmpty(getConfigId())) {
            return Uri.parse(getConfigId()).getHost();
        }
        return null;
    }

    /**
     * Must run on the owner thread. It removes timers, tells callbacks whether the end was normal
     * (cause 0), drops the room page, shows the end page unless hasAccompany is set, stops the
     * broadcast and reports the session.
     */
    public final void stopLive(int responseCause, boolean checkSession, int hasPkState, boolean hasAccompany) {
        ThreadGuard.checkOnOwnerThread();
        AppUtils.logError(StringDecoder.decode("", "") + responseCause);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        uiHandler.removeCallbacks(heartbeatTask);
        uiHandler.removeCallbacks(reportRunnable);
        ChatCallbacks callbacks = getCallbacks();
        if (callbacks != null) {
            boolean z1 = responseCause == 0;
            ((VerifyEventHub) callbacks).onStateChanged(z1);
        }
        LiveRoomFragment roomFragment = liveFragment;
        if (roomFragment != null && roomFragment.isAudioEnabled()) {
            unbindRecordService();
        }

        setVideoEnabled(false);
        // The room page is removed only while the page lives.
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

        // The end page shows only while the page lives; isPaused keeps onDestroy from reporting
        // again.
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

        // checkSession forces stop reason 3; otherwise the cause is passed through.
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

            // Session time since the start; an open action span is added to lastActionTime and
            // closed.
            sessionDuration = System.currentTimeMillis() - liveStartTime;
            if (lastEventTime != 0) {
                lastActionTime += System.currentTimeMillis() - lastEventTime;
            }
            lastEventTime = 0L;

            int statOrigin = liveSource;
            // Origin 13 is reported as 11.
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

            // Without a session it reports hardware codec 1 and texture 0; with a session but no
            // pusher both are 1.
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
            // Frames per second: 4,500 frames over 300,000 ms give 15; 0 ms gives 0.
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
            String glesVersion = MediaUtils.getGlEsVersion2(AppRuntime.application);
            stat.putString(StringDecoder.decode("", ""), glesVersion == null ? "" : glesVersion);
            stat.prepare();

        }
        stopCallStateListening();
        // A pending forbid notice is cancelled with the live.
        DelayedForbidNotifier notifier = DelayedForbidNotifier.getInstance();
        Runnable pendingTask = notifier.pendingTask;
        if (pendingTask != null) {
            notifier.handler.removeCallbacks(pendingTask);
        }
        PermissionDialogHost.getInstance().remove(getLiveId());

    }


    public AvatarBridge avatarPresenter;
    public boolean flagL3 = false;
    public boolean flagT3 = false;
    public boolean flagL4 = false;

    public HttpRequester infoHolder;

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent msg) {
        if (liveFragment != null) {
            liveFragment.onGroupAudioOper(msg);
        }

    }

    /**
     * Smoothness is the reciprocal: progress 2 gives 0.5; 0 and below are ignored.
     */
    @Override
    public void onScaleChanged(float progress) {
        if (liveSession != null && liveSession.isCameraActive() && liveSession.isFaceActive()) {
            FaceLayer bxViewer = liveSession.faceLayer;
            if (bxViewer != null && progress > 0) {
                bxViewer.setSmoothness(1.0f / progress);
            }
        }
    }

    /**
     * Returns the DNS-prefetched address for the config host, or an empty string when there is
     * none.
     */
    public String getDisplayName() {
        String ip = null;
        if (liveSession != null && (liveSession.mode == 1 || liveSession.isRemote())) {
            ip = "";
        }
        if (TextUtils.isEmpty(ip)) {
            ip = DnsPrefetcher.getInstance().getAddressString(getUrlHost());
        }
        return ip != null ? ip : "";
    }



    /**
     * Starts the stream once a config and a capture request, or a blocked page, exist; otherwise
     * returns false. The config name gives the stream count: six known labels map to 1 to 5 or 0,
     * anything else is parsed as a number, and an unparsable name keeps the old count.
     */
    public boolean parseLiveState() {
        if (TextUtils.isEmpty(getConfigId())) {
            return false;
        }

        if (!isCaptureRequested && !isBlocked) {
            return false;
        }

        String ak = getConfigName();
        if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = true;
            activeStreams = 1;
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = true;
            activeStreams = 2;
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = true;
            activeStreams = 3;
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = true;
            activeStreams = 4;
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = true;
            activeStreams = 5;
        } else if (StringDecoder.decode("", "").equalsIgnoreCase(ak)) {
            flagL4 = false;
            activeStreams = 0;
        } else {
            try {
                activeStreams = Integer.parseInt(ak);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // When chat utils are initialized, a stored count of 0 or more replaces the one from the
        // config; -1 means none stored.
        if (ChatUtils.initialized) {
            int channelKey = context.ConfigManager.getInstance().prefs.getInt(StringDecoder.decode("", ""), -1);
            if (channelKey >= 0) {
                flagL4 = channelKey > 0;
                activeStreams = channelKey;
            }
        }
        startLiveStream();
        return true;
    }

    @Override
    public void onCameraStopped() {
        if (liveSession != null && liveSession.isCameraActive() && liveSession.faceLayer != null) {
            liveSession.faceLayer.stop();
        }
    }

    /**
     * Loads room data once streaming starts: the gift list, isRequestPending for tickTask, the
     * first heartbeat in 60 s and the room. On success the room is stored, the page updated and
     * each LiveEventHandler told; errors are ignored.
     */
    public final void requestRoomInfo() {
        GiftListCache.getInstance().fetchAndNotify(UserManager.instance.getAccount().getUid(), this.getLiveId(), "", this);
        isRequestPending = true;
        uiHandler.postDelayed(this.heartbeatTask, 60000L);
        ContributeApi.requestRoom(this.getLiveId(), 0, new ContributeApi.LoadListener() {
            @Override
            public void onSuccess(ContributeApi.LoadResult result) {
                if (result != null && result.room != null) {
                    gameItem = roomInfo2 = result.room;
                    if (liveFragment != null) {
                        if (liveMode == 8) {
                            // Mode 8 rewrites the room's type and reloads it before the page sees
                            // it.
                            roomInfo2.rawJson.access_vtype(8, 2);
                            roomInfo2.reload();
                        }
                        liveFragment.setRoomCallback(roomInfo2);
                        // Input is enabled only at room level 1.
                        liveFragment.setInputEnabled(roomInfo2.level == 1);
                        liveFragment.onGroupAudioReset();
                    }

                    if (liveMode == 1) {
                        ThreadPools.postToPool(new Runnable() {
                            @Override
                            public void run() {
                                PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
                                store.load();
                            }
                        });
                    }
                    if (roomInfo2 != null && infoHolder != null) {
                        infoHolder.channel = roomInfo2.gameKey;
                    }

                    for (LiveEventHandler listener2 : LiveRoomActivity.this.eventHandlers) {
                        listener2.onRoomInfoLoaded(roomInfo2);
                    }
                }
            }

            @Override
            public void onError(Exception error) {
            }
        }, null);
    }

    /**
     * Stops call state updates once; a second call does nothing.
     */
    public final void stopCallStateListening() {
        if (isListening) {
            isListening = false;
            TelephonyManager tm = (TelephonyManager) getSystemService(StringDecoder.decode("", ""));
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            callStateListener = null;
        }
    }


    /**
     * Phases 1 to 5 stamp their times; phase 6 reports each stage and the total as offsets from
     * the start, plus start and end. Example: start 1,000 ms and stage 4 at 1,800 ms report 800.
     */
    public final void recordTiming(int phase) {
        EventTracker eventTracker = this.eventTracker;
        if (eventTracker != null) {
            switch (phase) {
                case 1:
                    eventTracker.stage1Time = System.currentTimeMillis();
                    break;
                case 2:
                    eventTracker.stage2Time = System.currentTimeMillis();
                    break;
                case 3:
                    eventTracker.stage3Time = System.currentTimeMillis();
                    break;
                case 4:
                    eventTracker.stage4Time = System.currentTimeMillis();
                    break;
                case 5:
                    eventTracker.stage5Time = System.currentTimeMillis();
                    break;
                case 6: {
                    long now = System.currentTimeMillis();
                    eventTracker.endTime = now;
                    long start = eventTracker.startTime;
                    long stage1Cost = eventTracker.stage1Time - start;
                    long stage2Cost = eventTracker.stage2Time - start;
                    long stage3Cost = eventTracker.stage3Time - start;
                    long stage4Cost = eventTracker.stage4Time - start;
                    long stage5Cost = eventTracker.stage5Time - start;
                    long totalCost = now - start;
                    int status = eventTracker.status;
                    String detail = eventTracker.detail;
                    int type = eventTracker.type;
                    StatsReporter reporter = StatsReporter.create(StringDecoder.decode("", ""));
                    String statusKey = StringDecoder.decode("", "");
                    reporter.put(app.format.TextHelper.putIntWithKey(status, reporter.params, statusKey, "", ""), detail == null ? "" : detail);
                    String typeKey = StringDecoder.decode("", "");
                    String stage1Key = app.format.TextHelper.putIntWithKey(type, reporter.params, typeKey, "", "");
                    String stage2Key = com.android.billingclient.api.c_2.k(stage1Cost, reporter.params, stage1Key, "", "");
                    String stage3Key = com.android.billingclient.api.c_2.k(stage2Cost, reporter.params, stage2Key, "", "");
                    String stage4Key = com.android.billingclient.api.c_2.k(stage3Cost, reporter.params, stage3Key, "", "");
                    String stage5Key = com.android.billingclient.api.c_2.k(stage4Cost, reporter.params, stage4Key, "", "");
                    String totalKey = com.android.billingclient.api.c_2.k(stage5Cost, reporter.params, stage5Key, "", "");
                    String startKey = com.android.billingclient.api.c_2.k(totalCost, reporter.params, totalKey, "", "");
                    String endKey = com.android.billingclient.api.c_2.k(start, reporter.params, startKey, "", "");
                    reporter.params.put(endKey, Long.valueOf(now));
                    reporter.report();
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * Not shown on a finishing or destroyed page.
     */
    public void showPhotoPop() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        photoUploadPop = new LiveUploadPhotoPop(this);
        photoUploadPop.showPop();
        photoUploadPop.pickListener = new LiveUploadPhotoPop.PhotoPickListener() {


        };
    }


    @Override
    public PhotoPicker getPicker() {
        return imagePicker;
    }

    /**
     * Cover upload result. Code 1 closes the photo pop and, if it was open, tells the room page;
     * anything else shows the pop again, closes the exit dialog and shows a 5 s message with a
     * copy action.
     */
    @Override
    public void onResult(int errorCode, Object info) {
        mainHandler.post(new ProgressToggleRunnable(this, false));
        if (errorCode == 1) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (photoUploadPop != null && photoUploadPop.isShowing()) {
                        photoUploadPop.dismiss();
                        if (liveFragment != null) {
                            liveFragment.onRoomLeave();
                        }
                    }
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                }
            });
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (photoUploadPop != null && photoUploadPop.isShowing()) {
                        photoUploadPop.showPop();
                    }
                    if (exitDialog != null && exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                }
            });
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 2);
            values.put(StringDecoder.decode("", ""), 1);
            SpannableStringBuilder builder = PopupManager.buildMessage(String.valueOf(327682), StringDecoder.decode("", ""));
            PopupManager.getInstance().show(this, builder, 5000L, new CopyTextClickListener(this, builder));
        }
    }

    /**
     * Unlocks scrolling and removes the overlay page if present.
     */
    public void removeOverlayFragment2() {
        setVideoEnabled(true);
        if (baseFragment != null) {
            FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
            fTransaction.remove(baseFragment);
            fTransaction.commitAllowingStateLoss();
            baseFragment = null;
            overlayContainer.setVisibility(View.GONE);
        }
    }







    /**
     * Reads the remote flag once and caches it: negative means unread, then 1 for a remote 1, else
     * 0.
     */
    public final boolean isDeviceFeatureSupported() {
        if (CommonsSDK.featureState < 0) {
            String defaultKey = ConfigKeys.defaultKey;
            CommonsSDK.featureState = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1 ? 1 : 0;
        }
        return CommonsSDK.featureState == 1;
    }


    /**
     * Routes results. Picker results go to the room page when its cover dialog or verify view is
     * up, to the prepare and camera pages without a picker, and to ImagePicker otherwise. Then
     * 4368 handles screen capture, 100 appeals, 5 media permission, 19001 the record service;
     * other codes reach the current page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        if (ImagePicker.isPickerRequest(requestCode)) {
            LiveRoomFragment3 vpFragment = liveFragment;
            if (vpFragment != null) {
                boolean isProcessed = false;
                UploadSession upDialog = vpFragment.uploadSession;
                if (upDialog != null && upDialog.uploadCoverDialog != null && upDialog.uploadCoverDialog.isShowing()) {
                    isProcessed = true;
                } else {
                    LiveVerifyController pService = vpFragment.sessionHolderK;
                    if (pService != null && pService.container != null && pService.container.getVisibility() == View.VISIBLE) {
                        isProcessed = true;
                    }
                }

                if (isProcessed) {
                    liveFragment.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }

            if (imagePicker == null) {
                if (chatFragment != null) {
                    chatFragment.onActivityResult(requestCode, resultCode, data);
                }
                if (cameraController != null) {
                    cameraController.onActivityResult(requestCode, resultCode, data);
                }
                return;
            }

            ImagePicker.handleResult(requestCode, resultCode, data, this, CropFrom.CropFromUpLive.getCropFrom());
            return;
        }

        if (liveFragment != null) {
            liveFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Refused screen capture ends the page with a toast.
        if (requestCode == 4368 && resultCode != RESULT_OK) {
            ToastCompat.showResToast(this, R.string.ddvvoo, 1000);
            finish();
            return;
        } else if (requestCode == 100) {
            // Both values are needed for the appeal dialog; anything missing finishes the page.
            if (data != null) {
                Bundle bd = data.getExtras();
                if (bd != null) {
                    String firstValue = bd.getString(StringDecoder.decode("", ""));
                    String secondValue = bd.getString(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(secondValue)) {
                        new AppealDialog(LiveRoomActivity.this, secondValue,
                                AppealDialog.Type.FROM_APPEALED, firstValue, 2).show();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 5) {
            if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_MEDIA)) {
                PermissionUtils.showPermissionDialog(this, PermissionUtils.PERMISSIONS_MEDIA, true, 5, null);
            } else {
                setBackgroundRes(-1);
                startLive();
            }
        } else if (requestCode == 4368) {
            // Granted capture initialises the recorder and starts it; any failure finishes the
            // page.
            if (captureHolder != null) {
                boolean success = false;
                try {
                    captureHolder.recorder.init2();
                    CaptureRecorder recorder = captureHolder.recorder;
                    if (recorder != null) {
                        recorder.startCapture(resultCode, data);
                    }
                    success = true;
                } catch (Exception e) {
                }
                if (!success) {
                    finish();
                    return;
                }
            }
        } else if (requestCode == 19001) {
            // A granted projection goes to the record service; result 0 saves and disables audio,
            // starts the preview and begins capture mode 4. A refusal unbinds.
            if (RESULT_OK == resultCode) {
                try {
                    if (recordConnection != null && recordConnection.getService() != null) {
                        int ret = recordConnection.getService().handleProjectionResult(requestCode, resultCode, data);
                        if (ret == 0 && liveSession != null) {
                            isAudioEnabled = ConfigManager.getInstance().isEnabled();
                            ConfigManager.getInstance().enabled = false;
                            if (liveFragment != null) {
                                liveFragment.startVCallPreview();
                                liveFragment.applyDefaultLayout();
                            }

                            liveSession.startCapture(this, 4, recordConnection);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            } else {
                unbindRecordService();
            }
            return;
        }
        // Codes with bits above the low 16 set, as FragmentActivity uses for fragment-started
        // requests, are left out: 4368 >> 16 is 0 and passes, 65,665 >> 16 is 1 and does not.
        int prev = requestCode >> 16;
        Fragment c = cameraController == null ? chatFragment : cameraController;
        if (c != null) {
            if (ImagePicker.isPickerRequest(requestCode)) {
                c.onActivityResult(requestCode, resultCode, data);
            } else if (prev == 0) {
                c.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Back: the prepare page may close its topic layout (257) or swallow the key (260), the room
     * page may veto, an open overlay or parent page closes first, and a live session or recording
     * asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            if (chatFragment.resultState == 257) {
                chatFragment.slideOutView(chatFragment.topicLayout);
                return;
            } else if (chatFragment.resultState == 260) {
                return;
            }
        }

        LiveRoomFragment3 r = liveFragment;
        if (r != null && !r.isEnabledFor(true)) {
            return;
        }

        if (baseFragment != null && baseFragment.isUserVisible()) {
            removeOverlayFragment2();
            return;
        }
        if (parentFragment != null && parentFragment.isUserVisible()) {
            setVideoEnabled(true);
            // The parent page loads its data before removal.
            if (parentFragment != null) {
                parentFragment.onLoadData();
                getSupportFragmentManager().beginTransaction().remove(parentFragment).commitAllowingStateLoss();
                parentFragment = null;
            }
            return;
        }
        if ((liveSession != null && liveSession.isFaceActive()) || hasRecordingSession()) {
            if (sessionListener != null) {
                sessionListener.onStreamStart();
            }

            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public static final String TAG = TextDecoder.decode("", "");
    public static final String EXTRA_USER_LIST = TextDecoder.decode("", "");
    /**
     * Key parseIntent reads the live mode from.
     */
    public static final String EXTRA_LIVE_MODE = TextDecoder.decode("", "");
    public static final String EXTRA_SECURE_ROOM = TextDecoder.decode("", "");
    public static final String EXTRA_JOIN_STATUS = TextDecoder.decode("", "");
    public static final String EXTRA_INFO = TextDecoder.decode("", "");
    public static final String EXTRA_COVER_URL = TextDecoder.decode("", "");
    /**
     * Bundle key for liveMode in onSaveInstanceState, read back in onCreate.
     */
    public static final String KEY_LIVE_MODE = TextDecoder.decode("", "");

    public ArrayList<String> roomUserIds;
    public StateFlags stateFlags;
    public BirthdayDialog birthdayDialog;
    public int statsCount;
    public String roomName;
    public int joinStatus;
    public String pairFirst;
    public String pairSecond;
    public boolean hasPendingStart;
    public int pushState;
    public boolean linkEnabled;
    public int streamMode;
    public boolean firstResume = false;
    public boolean linkStarted = false;
    public String liveTitle = "";
    public boolean isSecureRoom = false;
    public int connectionMode = 0;
    public boolean stateSaved = false;
    /**
     * onStart and onStop track foreground time only while this is non-zero; it starts at 0.
     */
    public long foregroundStart = 0L;
    public long foregroundTotal = 0L;
    public boolean isLinked = false;
    /**
     * When each sticker download began, by id; onTaskUpdated logs the time since then.
     */
    public ConcurrentHashMap<String, Long> downloadStartTimes = new ConcurrentHashMap<>();

    /**
     * Pauses QoS sampling; pausedOnce records that a pause happened.
     */
    @Override
    public void onPause() {
        super.onPause();
        QosStatsCollector collector = this.qosCollector;
        if (collector != null) {
            if (!collector.pausedOnce) {
                collector.pausedOnce = true;
            }
            collector.paused = true;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Routes permission results: 125 and 123 to the report dialog by tag, 2 reopens the picker or
     * explains with code 291, 14 to the room page, 1 to the prepare page, and 5 starts the live
     * once every permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125 || requestCode == 123) {
            List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && TextUtils.equals(fragment.getTag(), ReportDialog.class.getName())) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
            }
        }
        boolean b;
        if (requestCode == 2) {
            if (!PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
                this.openImagePicker();
            } else {
                PermissionUtils.showPermissionDialog(this, permissions, false, 291, null);
            }

        }
        if (requestCode == 14) {
            if (null != this.liveFragment) {
                this.liveFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        if (requestCode == 1) {
            if (this.chatFragment != null) {
                this.chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }

        if (requestCode == 5) {
            b = PermissionUtils.anyPermissionMissing(permissions);
            if (b) {
                PermissionUtils.showPermissionDialog(this, permissions, true, 5, null);
            } else {
                setBackgroundRes(-1);
                this.startLive();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Resumes sampling and asks for the birthday on every resume while it is empty, unless in
     * guest mode; 17 is Gravity.CENTER and the size comes from dimensions.
     */
    @Override
    public void onResume() {
        super.onResume();
        QosStatsCollector collector = this.qosCollector;
        if (collector != null) {
            collector.paused = false;
        }
        this.stateSaved = false;
        // Ask for the missing profile field unless the SDK is in guest mode
        if (TextUtils.isEmpty(UserManager.instance.getUser().birthday) && !CommonsSDK.isGuestMode()) {
            BirthdayDialog dialog = this.birthdayDialog;
            dialog.dialog.show();
            Window window = dialog.dialog.getWindow();
            window.setGravity(17);
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = (int) ResourceHelper.getInstance().getDimension(R.dimen.cckk);
            attributes.width = (int) ResourceHelper.getInstance().getDimension(R.dimen.ccll);
            window.setGravity(17);
            window.setAttributes(attributes);
        }
    }

    /**
     * Drops the fragment-tag entry from the bundle and stores liveMode for onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.stateSaved = true;
        String stateKey = getFragmentTag();
        if (!TextUtils.isEmpty(stateKey)) {
            outState.remove(stateKey);
        }
        outState.putInt(KEY_LIVE_MODE, this.liveMode);
    }

    /**
     * Only a non-zero start is refreshed, so tracking stays off until something sets it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.foregroundStart != 0) {
            this.foregroundStart = System.currentTimeMillis();
        }
    }

    /**
     * Adds the foreground span and restarts it, then writes call state 2.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.foregroundStart != 0) {
            this.foregroundTotal = this.foregroundTotal + (System.currentTimeMillis() - this.foregroundStart);
            this.foregroundStart = System.currentTimeMillis();
        }
        PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_CALL_STATE, 2);
    }

    /**
     * The prepare page hears when focus is lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.chatFragment != null) {
            if (!hasFocus) {
                this.chatFragment.onFocusLost();
            }
        }
    }

    /**
     * Reads the launch extras. liveMode changes only with stateFlags set and inactive, defaulting
     * to 1. connectionMode 1 and 3 keep the user list; 2 keeps the first two ids only when at
     * least two are given.
     */
    public final void parseIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(EXTRA_LIVE_MODE)) {
                int level = bundle.getInt(EXTRA_LIVE_MODE, 1);
                if (this.stateFlags != null && !this.stateFlags.isActive) {
                    this.liveMode = level;
                }
            }
            this.isSecureRoom = intent.getBooleanExtra(EXTRA_SECURE_ROOM, false);
            this.joinState = this.joinStatus = intent.getIntExtra(EXTRA_JOIN_STATUS, 0);
            this.extraInfo = intent.getStringExtra(EXTRA_INFO);
            this.coverUrl = intent.getStringExtra(EXTRA_COVER_URL);
            switch (this.connectionMode) {
                case 1:
                    this.roomUserIds = intent.getStringArrayListExtra(EXTRA_USER_LIST);
                    break;
                case 2:
                    List<String> pair = intent.getStringArrayListExtra(EXTRA_USER_LIST);
                    if (pair != null && pair.size() >= 2) {
                        this.pairFirst = pair.get(0);
                        this.pairSecond = pair.get(1);
                    }
                    break;
                case 3:
                    this.roomUserIds = intent.getStringArrayListExtra(EXTRA_USER_LIST);
                    break;
            }
        }
    }

    /**
     * IM connected and config status 3; no config counts as 0.
     */
    public final boolean isImOnline() {
        if (!IMManager.getInstance().isConnected()) return false;
        ResponseData data = this.currentLiveConfig();
        return (data != null ? data.status : 0) == 3;
    }

    @Override
    public int getQualityLevel() {
        return this.chatController != null ? this.chatController.qualityLevel : 0;
    }

    /**
     * Shows the loading bar, stamps timing phase 2 and requests the init config; ResultCallback
     * stores the answer in the slot for `type`. connectionMode 16 sends an empty extra.
     */
    public final void loadRoomInfo(int type) {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.recordTiming(2);
        InitRequest request = new InitRequest(this,
                this.isSecureRoom,
                UserManager.instance.getUserId(),
                this.liveMode,
                this.joinStatus,
                this.connectionMode == 16 ? "" : this.extraInfo,
                new ResultCallback(this, type));
        HttpManager.getInstance().enqueue(request);
    }

    public final boolean isAlive() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    @Override
    public IMNetworkHelper.IMNetworkInfo getNetworkInfo() {
        return this.networkInfo;
    }

    public final boolean isVoiceRoom() {
        return this.liveMode == 10;
    }

    /**
     * After reconnecting, a streaming session restarts its push; a pendant dispatch runs 500 ms
     * later and reconnection stats go out.
     */
    @Override
    public void onReconnected() {
        if (isAlive()) {
            BeautyParamReceiver recorder = this.liveSession;
            if (recorder != null && recorder.isStreaming()) {
                String roomId = getLiveId();
                String userId = UserManager.instance.getUserId();
                String tag = TAG;
                LogUtil.debug(tag,
                        TextDecoder.decode("", "") + roomId
                        + TextDecoder.decode("", "") + userId);
                restartPush(true, true);
                LogUtil.debug(tag,
                        TextDecoder.decode("", "") + roomId
                        + TextDecoder.decode("", "") + userId);
            }
        }
        MainHandler.postDelayed(new app.pendant.DispatchRunnable(this, 19), 500L);
        LiveStats.report((short) 3, 0, this.statsCount, this.isLinked, "", this);
    }

    /**
     * Value 2 gives level 2, 3 gives 3, and 1 or any other value gives 1.
     */
    @Override
    public void onQualitySelected(QualityPicker.Option option) {
        ChatConfig controller = this.chatController;
        if (controller != null) {
            int value = option.value;
            int level = 3;
            if (value != 1) {
                if (value == 2) {
                    level = 2;
                } else if (value != 3) {
                    level = 1;
                }
            } else {
                level = 1;
            }
            controller.qualityLevel = level;
        }
    }

    /**
     * Mode 1 with room type 3.
     */
    public boolean isNormalLinkRoom() {
        return this.liveMode == 1 && this.roomType == 3;
    }

    /**
     * Download update for the open beauty dialog: finds the sticker cell with the task url, else
     * the filter cell with that key, and sets its state on the UI thread. Retryable gives status
     * 1, and stickers also log download time; state 2 shows progress; done gives 3.
     */
    @Override
    public void onTaskUpdated(DownloadTask task) {
        String url = task.url;
        if (!TextUtils.isEmpty(url)) {
            BeautyFilterDialog dialog = this.stickerPanel;
            if (dialog != null && !dialog.dismissed) {
                StickerItemView currentStickerView = null;
                FilterItemView currentFilterView = null;

                StickerListFragment stickerFragment = dialog.stickerFragment;
                if (stickerFragment != null && stickerFragment.gridView != null) {
                    for (int i = 0; i < stickerFragment.gridView.getChildCount(); i++) {
                        View childAt = stickerFragment.gridView.getChildAt(i);
                        if (childAt instanceof StickerItemView) {
                            StickerItemView itemView = (StickerItemView) childAt;
                            StickerBean data = itemView.getData();
                            if (data != null && TextUtils.equals(data.url, url)) {
                                currentStickerView = itemView;
                                break;
                            }
                        }
                    }
                }

                FilterFragment filterFragment = this.stickerPanel.filterFragment;
                if (filterFragment != null && filterFragment.filterContainer != null) {
                    for (int i = 0; i < filterFragment.filterContainer.getChildCount(); i++) {
                        View childAt = filterFragment.filterContainer.getChildAt(i);
                        if (childAt instanceof FilterItemView) {
                            FilterItemView itemView = (FilterItemView) childAt;
                            FilterItem data = itemView.getData();
                            if (data != null && TextUtils.equals(data.key, url)) {
                                currentFilterView = itemView;
                                break;
                            }
                        }
                    }
                }

                if (currentStickerView != null) {
                    final StickerItemView currentView = currentStickerView;
                    if (task.isRetryable()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentView.setStatus((byte) 1);
                            }
                        });
                        // Report how long the sticker took to download
                        if (downloadStartTimes.get(currentView.getData().id) != null) {
                            long elapsed = System.currentTimeMillis() - downloadStartTimes.get(currentView.getData().id).longValue();
                            if (!TextUtils.isEmpty(getLiveId())) {
                                int kind = TextUtils.equals(TextDecoder.decode("", ""), currentView.getData().type)
                                        ? 2 : 1;
                                StatsManager.sendLog(Integer.parseInt(currentView.getData().id), 1, elapsed, getLiveId(), entrySource, kind);
                            }
                        }
                    } else if (task.state == 2) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentView.setStatus((byte) 4);
                                // Percent to fraction: 45 becomes 0.45.
                                currentView.setDownloadProgress(task.progress() * 1.0F / 100.0F);
                            }
                        });
                    } else if (task.isDone()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentView.setStatus((byte) 3);
                            }
                        });
                    }
                    // A sticker match ends the update; filters are checked only when no sticker
                    // matched.
                    return;
                }
                if (currentFilterView != null) {
                    final FilterItemView currentAmazingView = currentFilterView;
                    if (task.isRetryable()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentAmazingView.setStatus((byte) 1);
                            }
                        });
                    } else if (task.state == 2) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextDecoder.decode("", "");
                                TextDecoder.decode("", "");
                                task.progress();
                                String taskUrl = task.url;
                                currentAmazingView.setStatus((byte) 4);
                                currentAmazingView.setProgress(task.progress() * 1.0F / 100.0F);
                            }
                        });
                    } else if (task.isDone()) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentAmazingView.setStatus((byte) 3);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public boolean isPushing() {
        return this.pushState != 0;
    }

    /**
     * True above API 26 with the remote flag at 1, and only in mode 1.
     */
    public boolean hasScreenRecordPermission() {
        boolean result = false;
        if (Build.VERSION.SDK_INT > 26) {
            if (RemoteConfig.getInt(KeyDecoder.decode("", ""),
                    KeyDecoder.decode("", ""), 0) == 1 && this.liveMode == 1) {
                result = true;
            }
        }
        return result;
    }

    public final boolean isRadioRoom() {
        return this.liveMode == 11;
    }

    /**
     * An idle session finishes with cause 15; otherwise stopLive runs with 15.
     */
    @Override
    public void onPushError(int code, String message) {
        BeautyParamReceiver recorder = this.liveSession;
        if (recorder != null && recorder.state == BeautyParamReceiver.State.IDLE) {
            finishLive(15);
        } else {
            stopLive(15, false, 0, false);
        }
    }

    /**
     * Ready when the leaderboard ranking is non-zero or the countdown is low.
     */
    public final boolean isStreamReady() {
        LiveRoomFragment fragment = this.liveFragment;
        if (null != fragment) {
            LeaderBoardInfo task = fragment.boostTask;
            boolean hasRank = (task != null && task.ranking != 0);
            if (hasRank || fragment.isLowCountdown()) return true;
        }
        return false;
    }

    /**
     * Same as onImageSelected, decoding the cropped uri.
     */
    @Override
    public void onImageCropped(Uri uri) {
        if (null != this.coverUploader) {
            if (!coverReady && uri != null) {
                this.coverReady = true;
            }
            Bitmap bitmap = LMBitmapHelper.decodeUri(uri);
            this.coverUploader.upload(bitmap, getLiveId());
        }
    }

    public boolean isEndFragmentShowing() {
        Fragment fragment = endFragment;
        return fragment != null && fragment.isVisible();
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void onGroupAudioChanged(String userId, int queuePos, String nick, int countInRoom, boolean isAudioMixed, String time) {

    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSessionEnded() {
    }

    /**
     * Receives push events from the session and moves them to the UI thread.
     */
    public class RecorderCallback implements BeautyParamReceiver.StreamListener, BeautyParamReceiver.PushCallback {
        // the activity it reports to (RoomStatusTask reads it)
        public final LiveRoomActivity activity = LiveRoomActivity.this;

        @Override
        public void onStreamStarted(BeautyParamReceiver.PushCallback.PushResult result) {
            LiveRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saves message 500 with status 1, reports timing, sends the start request and
                    // updates the room page when audio processing runs.
                    app.report4.EventReporter.saveMessage(
                            LiveRoomActivity.this.getLiveId(),
                            LiveRoomActivity.this.liveMode,
                            500,
                            1,
                            "",
                            LiveRoomActivity.this.activeStreams);
                    LiveRoomActivity.setUploadProgress(LiveRoomActivity.this, 1);
                    LiveRoomActivity.this.startLiveRequest(0, 0, null, null);
                    BeautyParamReceiver recorder = LiveRoomActivity.this.liveSession;
                    if (recorder != null) {
                        com.lorvirio.recordlib.service.model.processor.FrameProcessor processor = recorder.audioProcessor;
                        if (processor != null && processor.isWorking()) {
                            LiveRoomActivity.this.liveFragment.onStateChanged(LiveRoomActivity.this.streamMode);
                        }
                    }
                }
            });
        }

        @Override
        public void onRetry(int retryCount) {
            // Each retry becomes a RoomStatusTask with the retry value as status.
            LiveRoomActivity.this.runOnUiThread(new RoomStatusTask(this, retryCount));
        }

        /**
         * Reports a recorder status code and stops the live when needed.
         */
        public static class RoomStatusTask implements Runnable {
            public final int status;
            public final LiveRoomActivity.RecorderCallback recorder;

            public RoomStatusTask(LiveRoomActivity.RecorderCallback recorder, int i) {
                this.recorder = recorder;
                this.status = i;
            }

            @Override
            public void run() {
                // Reports progress 2 and saves the status.
                LiveRoomActivity.setUploadProgress(recorder.activity, 2);
                app.report4.EventReporter.saveMessage(recorder.activity.getLiveId(), recorder.activity.liveMode, 500, 16, app.format.TextHelper.appendIntAndString(new StringBuilder(), status, ""), recorder.activity.activeStreams);
                // Status 4 toasts the config name and version code and ends the live with cause 4.
                if (status == 4) {
                    ToastCompat.showToast(AppRuntime.application,
                            ResourceHelper.getInstance().getFormattedString(R.string.iippxx, recorder.activity.getConfigName(), "" + MediaUtils.getVersionCode(recorder.activity)),
                            Toast.LENGTH_LONG);
                    app.report4.EventReporter.saveStatus(100, 1, recorder.activity.getConfigName(), 0);
                    recorder.activity.stopLive(4, false,
                            0, false);
                }
                // A still active session ends with cause 5 for status -1 and 6 for any other
                // status.
                if (recorder.activity.liveSession != null && recorder.activity.liveSession.isActive()) {
                    if (status == -1) {
                        recorder.activity.stopLive(5, false,
                                0, false);
                    } else
                        recorder.activity.stopLive(6,
                                false, 0, false);
                }
            }
        }

    }

    public static class RoomCallback implements BeautyFilterDialog.EditorHost {
        public final LiveRoomActivity activity;

        public RoomCallback(LiveRoomActivity activity) {
            this.activity = activity;
        }


    }

    /**
     * Hands each result to a task on the UI thread.
     */
    public static class ResultCallback implements Callback {
        public final int mode;

        public final LiveRoomActivity activity;

        public ResultCallback(LiveRoomActivity activity, int i) {
            this.activity = activity;
            this.mode = i;
        }

        @Override
        public void onResult(int errorCode, Object data) {
            // Moved to the UI thread together with the result.
            activity.runOnUiThread(new ResultTask(this, data, errorCode));
        }

        public static class ResultTask implements Runnable {
            public final Object data;
            public final int errorCode;
            public final ResultCallback callback;

            public ResultTask(ResultCallback callback, Object obj, int i) {
                this.callback = callback;
                this.data = obj;
                this.errorCode = i;
            }

            @Override
            public void run() {
                // A finishing page ignores the response.
                if (!callback.activity.isFinishing() && !callback.activity.isDestroyed()) {
                    callback.activity.loadingBar.setVisibility(8);
                    callback.activity.recordTiming(3);

                    // A non-config answer is read as JSON; code 4101 finishes with a toast,
                    // everything else finishes after logging.
                    if (!(data instanceof ResponseData)) {
                        try {
                            if (data != null && ((new JSONObject((String) data)).optInt(StringDecoder.decode("", "")) == 4101)) {
                                ToastCompat.showResToast(AppRuntime.application, R.string.ccddpp, 1000);
                                callback.activity.finish();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppLog.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));

                        callback.activity.finish();
                        return;
                    }
                    ResponseData result = ((ResponseData) data);
                    if (result == null) {
                        AppLog.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));

                        callback.activity.finish();
                        return;
                    }

                    // Stores the token and copies nonce and mode into the timing report.
                    PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.tokenKey, result.token);
                    if (callback.activity.eventTracker != null) {
                        callback.activity.eventTracker.detail = callback.activity.eventTracker.nonce = result.nonce;
                        callback.activity.eventTracker.type = callback.activity.eventTracker.mode = callback.mode;
                    }
                    // Stored under the mode the request was made for.
                    if (callback.mode == 2) {
                        callback.activity.liveConfigMode2 = result;
                    } else if (callback.mode == 8) {
                        callback.activity.liveConfigMode8 = result;
                        // The effects map keeps its instance and is refilled.
                        if (callback.activity.selectedEffects == null) {
                            callback.activity.selectedEffects = new HashMap<>(callback.activity.liveConfigMode8.items);
                        } else {
                            callback.activity.selectedEffects.clear();
                            callback.activity.selectedEffects.putAll(callback.activity.liveConfigMode8.items);
                        }
                        if (callback.activity.chatFragment != null) {
                            callback.activity.chatFragment.setGameList(callback.activity.selectedEffects);
                        }
                    } else if (callback.mode == 10) {
                        callback.activity.liveConfigMode10 = result;
                    } else if (callback.mode == 11) {
                        callback.activity.liveConfigMode11 = result;
                    } else {
                        callback.activity.defaultConfig = result;
                    }

                    callback.activity.flagT3 = result.autoPlay;

                    // Code 1 updates pay state. With a title it syncs the page and starts when
                    // joined or submits the prepare page for extra info or title mode 16. Without
                    // a title, modes 1 and 6 resize, and for the current config parseLiveState
                    // returns false, since its config id is empty.
                    if (result.code == 1) {
                        PrivatePayLiveController controller = callback.activity.liveController;
                        PayLiveState state = controller.state;
                        state.enabled = result.enabled;
                        state.url = result.url;
                        state.label = result.label;
                        controller.update();
                        if (!TextUtils.isEmpty(result.title)) {
                            callback.activity.syncRoomState();
                            if (callback.activity.isBlocked) {
                                callback.activity.parseLiveState();
                            }
                            if (LiveRoomActivity.isSafeText(UserManager.instance.getAccount().sign) && callback.activity.isAlive()) {
                                if (callback.activity.joinState != 0) {
                                    callback.activity.removeOverlayFragment();
                                    callback.activity.startScreenRecord();
                                } else if ((!TextUtils.isEmpty(callback.activity.extraInfo)
                                        || callback.activity.modeK2 == 16)) {
                                    callback.activity.removeOverlayFragment();
                                    callback.activity.chatFragment.submit();
                                }
                            }

                            if (callback.activity.currentLiveConfig() != null
                                    && callback.activity.currentLiveConfig().muted) {
                                // Muted configs run ViewerListener 200 ms later.
                                callback.activity.uiHandler.postDelayed(new ViewerListener(callback.activity), 200);
                            }
                            return;
                        }
                        if (callback.mode == 1 || callback.mode == 6) {
                            LiveRoomActivity.updateStickerSize(callback.activity,
                                    LiveRoomActivity.getVideoWidth(callback.activity),
                                    LiveRoomActivity.getVideoHeight(callback.activity));
                        }
                        callback.activity.parseLiveState();
                    } else if (result.code == 1005) {
                        // 1005 shows the error dialog with the request's error code.
                        LiveRoomActivity.showErrorDialog(callback.activity, errorCode);
                    } else if (result.code == 1008) {
                        String text = result.errorMessage;
                        if (TextUtils.isEmpty(result.errorMessage)) {
                            ResponseData curConfig = callback.activity.currentLiveConfig();
                            long remainTime = curConfig != null ? curConfig.timestamp : 0;
                            // A remaining time of -1 uses the message without an end; otherwise
                            // days are rounded up and at least 1: 90,000 s gives 2 and 0 gives 1.
                            if (remainTime == -1) {
                                text = ResourceHelper.getInstance().getFormattedString(R.string.iixx,
                                        UserManager.instance.getAccount().nickname,
                                        UserManager.instance.getAccount().getUid());
                            } else {
                                // whole days left, rounded up, at least one
                                int remainDay = (int) Math.ceil(remainTime / 86400.0F);
                                String content = c_2.s(remainDay < 1 ? 1 : remainDay).append(ResourceHelper.getInstance().getString(R.string.ccmmss)).toString();
                                text = ResourceHelper.getInstance().getFormattedString(R.string.iiww,
                                        UserManager.instance.getAccount().nickname,
                                        UserManager.instance.getAccount().getUid(), content);
                            }
                        }
                        result.getExtra().author = text;
                        ContentItem extra = result.getExtra();
                        // A non-positive type shows as type 2.
                        int type = extra.type > 0 ? extra.type : 2;
                        new ForbidDialog(callback.activity, extra, type).show();
                    } else {
                        // Any other code finishes after logging.
                        AppLog.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        callback.activity.finish();
                    }
                }
            }
        }
    }

}
