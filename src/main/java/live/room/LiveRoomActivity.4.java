package live.room;

import app.net3.UserManager;
import act.ActProgress;
import analytics.Analytics;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import base.BaseActivity;
import app.player.BeautyParamReceiver;
import app.dialog10.BirthdayDialog;
import callback.RequestCallback;
import app.live.ui3.PhotoCaptureFragment;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.dialog.LiveUploadExitDialog;
import com.hl.live.activity.dialog.LiveUploadPhotoPop;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.AlertDialog;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.guide.GuideState;
import com.valnelor.video.chat.guide.MaskTagViewProcessor;
import com.valnelor.video.chat.msgcontent.InteractEndMsgContent;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.vcall.sevencontrol.msg.InteractSevenEndContent;
import com.tallavik.immsgmodel.BaseContent;

import common.Constants;
import app.util8.ConfigManager;
import cover.CoverInfo;
import decode.StringDecoder;
import app.gift6.DispatchRunnable;
import app.download3.DownloadListener2;
import dynamic.DynamicLayoutData;
import event.EventReporter;
import sticker3.BeautyFilterDialog;
import sticker3.StickerModel;
import app.gift3.GiftListCache;
import helper.RoomHelper;
import app.settings4.ConfigHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.live.ui.AvatarCallbackAdapter;
import app.live.ui.BeamConfigRequest;
import app.live.ui.EmptyProgressCallback;
import liveapi.ExitAlertDismissListener;
import liveapi.LiveModeConfig;
import app.live.ui.LocationFormRequest;
import liveapi.UploadExitCancelListener;
import liveapi.UploadExitConfirmListener;
import liveapi.UploadExitDismissListener;
import app.lordenix.SwitchingListener;
import app.logging.FileLogger;
import model.ActInfo;
import app.dialog4.LeaderBoardInfo;
import msgbus.MessageBus;

import org.hybridsquad.android.library.CropFrom;
import org.json.JSONObject;

import app.marquee.PendingActionRunnable;
import permission.PermissionDialogHost;
import app.media2.ImagePicker;
import app.media2.PickerCallback;
import media.ProgressListener;
import report.StartLiveReporter;
import app.net.request4.CountRequest;
import app.net.request4.SimpleRequest;
import app.assets.ResourceHelper;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveStateCallback;
import app.login2.FrameRotateView;
import app.stats2.StatsManager;
import app.format.TextHelper;
import app.nav.ImageUploader;
import app.gift.guide.GuideCallback;

/**
 * The main live room activity.
 */
public class LiveRoomActivity extends LiveBaseActivity
        implements GroupAudioCallback, LiveRoomFragment2.ChatControlListener,
        ProgressListener,
        BeautyParamReceiver.ParamListener, BeautyParamReceiver.StateListener,
        GiftListCache.LoadListener, PermissionDialogHost.DialogCallback,
        app.chat2.CallbackProvider, ChatFraSdk.NetworkInfoProvider,
        DownloadListener2, PickerCallback,
        ImageUploader.UploadCallback {

    public static final String logTag = StringDecoder.decode("", "");
    public CoverInfo avatarInfo;
    public BeautyParamReceiver liveSession;
    public BeautyFilterDialog stickerPanel;
    public PrivatePayLiveController liveController;
    public GameItem roomInfo2;
    public PhotoCaptureFragment cameraController;
    public AlertDialog alertDialog;
    public long startTime;
    public LiveRoomDataViewModel roomViewModel;
    public RoomHelper roomHelper;
    public LiveUploadPhotoPop photoUploadPop;
    public LiveUploadExitDialog exitDialog;
    public View contentView;
    public FrameRotateView mediaController;
    public LiveModeConfig liveConfigMode2;
    public LiveModeConfig defaultConfig;
    public LiveRoomFragment liveFragment;
    public LiveModeConfig liveConfigMode8;
    public LiveModeConfig liveConfigMode10;
    public LiveModeConfig liveConfigMode11;
    public String liveId;
    public String sessionId;
    public int entryType;
    public String cachedKey;
    public String anchorId;
    public String anchorName;
    public String extraInfo2;
    public int retryCount2;
    public boolean rtcFloating;
    public CallStateListener phoneStateListener;
    public long durationMillis;
    public int cameraIndex;
    public Location lastLocation;
    public String cityName;
    public String countryCode;
    public boolean coverReady = true;
    public boolean isPaused = false;
    public String pkCode = "";
    public String guestName = "";
    public String guestId = "";
    public boolean isBlocked = false;
    public int liveMode = 1;
    public int subMode = 0;
    public boolean packetSwitch = false;
    public int anchorRole = 2;
    public int beautyLevel2 = 0;
    public long lastActionTime = 0L;
    public ConfigHolder captureHolder = null;
    public DynamicLayoutData encoderSettings = null;
    public Beam9DimensUtils.NineBeamMode beamMode = Beam9DimensUtils.NineBeamMode.NINE_MODE;
    public boolean isRequestPending = false;
    public BirthdayDialog.Callback callback = new BirthdayDialog.Callback() {
    };
    public int activeStreams = 0;
    public AtomicBoolean isDataReady = new AtomicBoolean(false);
    public AtomicBoolean isNetworkReady = new AtomicBoolean(false);
    public List<StickerModel> stickerList = null;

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


    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        try {
            this.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ImagePicker.openPicker(LiveRoomActivity.this, CropFrom.CropFromUpLive.getCropFrom());
        }
    }

    public final void startLiveRequest(int type, int gameId, String extra1, String extra2) {
        isRequestPending = false;
        String m = getLiveId();
        if (TextUtils.isEmpty(m)) return;
        if (isBlocked) {
            this.startLoadingRoom();

            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventReporter.report(12, getLiveId());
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
            if (result.duration <= 0 || result.duration > 9) {
                result.duration = 5;
            }
            duration = result.duration;
        }
        int nineBeamMode = beamMode.getMaxNum();
        CoverInfo cover = null;
        if (isLinkMode()) {
            cover = avatarInfo;
        }
        int randomFirst = subMode;
        RequestCallback randomCallback = new RequestCallback() {
            @Override
            public void onResult(int code, Object obj) {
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
                    StartLiveReporter.report(getLiveId(), liveMode, 600, 1, "", activeStreams);
                } else if (code == 1006) {
                    StartLiveReporter.report(getLiveId(), liveMode, 600, 18, ((TextHelper) null).concatIntString(code, ""), activeStreams);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog(LiveRoomActivity.this, code);
                        }
                    });
                } else {
                    StartLiveReporter.report(getLiveId(), liveMode, 600, 18, ((TextHelper) null).concatIntString(code, ""), activeStreams);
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

    public void showExitConfirmDialog() {
        boolean isGuideShowing = GuideState.isGuideShowing;
        GameItem gameItem = roomInfo2;
        boolean actRunning = false;
        if (gameItem != null) {
            int status = gameItem.status;
            String fragmentTag = LiveRoomFragment2.TAG;
            boolean showUploadHint = UserManager.instance.getProfile().getLevel() < 10L && status == 1;
            if (showUploadHint && !isGuideShowing) {
                PrivatePayLiveController controller = liveController;
                if (controller != null && !controller.disabled) {
                    if (coverReady) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this,
                                StringDecoder.decode("", ""));
                        dialog.setCustomView(R.layout.sszz);
                        dialog.viewCallback = new SwitchingListener(this, 17);
                        alertDialog = dialog.build();
                        alertDialog.showDialog();
                        alertDialog.onDismissListener = new ExitAlertDismissListener(this);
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
                        exitDialog.exitListener = new UploadExitConfirmListener(this);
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
                            ((LiveStateCallback) guideCallback).onStateChanged(GuideState.STRING_VALUE);
                        }
                    }
                } else {
                    if (liveSession != null && liveSession.isActive() || hasRecordingSession()) {
                        LiveRoomActivity.this.requestStop(true, false);
                    }
                }

                if (isStreamReady()) {
                    Analytics.track(1619);
                } else {
                    Analytics.track(1621);
                }

                alertDialog = null;
                FileLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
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
                FileLogger.log(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
        });
        alertDialog = dialog.build();
        alertDialog.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                alertDialog = null;
            }
        };
        alertDialog.showDialog();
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

    public void setVideoEnabled(boolean enabled) {
        if (liveFragment != null) {
            liveFragment.setScrollLocked2(enabled);
        }
    }

    public final void showHintView(View targetView, View hiddenView, View shownView, View firstTab, View secondTab) {
        hiddenView.setVisibility(View.GONE);
        shownView.setVisibility(View.VISIBLE);
        firstTab.setBackgroundResource(R.drawable.ffffff);
        secondTab.setBackgroundResource(R.drawable.ffffgg);

        mainHandler.postDelayed(new PendingActionRunnable(this, targetView, 10), 2000L);
    }

    public final void updateSeatList(List<StickerModel> list) {
        if (stickerPanel != null) {
            stickerPanel.ready = true;
            stickerPanel.beautyStickers = list;
            if (!stickerPanel.destroyed) {
                stickerPanel.buildPages();
            }
        }
    }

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


    public void setDynamicLayout(DynamicLayoutData dynamicLayoutData) {
        this.encoderSettings = dynamicLayoutData;
        if (liveSession != null && dynamicLayoutData != null) {
            if (liveSession.layoutController != null) {
                liveSession.layoutController.applyLayout(dynamicLayoutData.layoutId);
            }
            if (liveSession.layoutView != null) {
                liveSession.layoutView.setDynamicLayoutData(dynamicLayoutData);
            }
        }
    }

}
