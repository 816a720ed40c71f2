package live.room;

import analytics.StatsReporter;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.AppRuntime;
import app.bridge2.PermissionDialogHost;
import app.bridge2.PermissionUtils;
import app.camera.FaceLayer;
import app.chat2.CallbackProvider;
import app.chat2.LiveVerifyController;
import app.config.PrefsStore;
import app.dialog10.HttpRequester;
import app.dns.DnsPrefetcher;
import app.download3.DownloadListener2;
import app.feed.handlers.PopupManager;
import app.gift3.GiftListCache;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.LiveRoomFragment3;
import app.live.ui.CopyTextClickListener;
import app.live.ui.LiveRoomController;
import app.live.ui.ProgressToggleRunnable;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.PhotoCaptureFragment;
import app.logging.FileLogger;
import app.login2.AppealDialog;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.nav.ImageUploader;
import app.net3.UserManager;
import app.player.BeautyParamReceiver;
import app.prefs.PrefsUtils;
import app.remote.RemoteConfig;
import app.room.RoomHelper;
import app.settings4.ConfigHolder;
import app.task5.ThreadPools;
import app.util2.ChatUtils;
import app.util2.ConfigKeys;
import app.util2.LiveTimingTracker;
import app.util8.AudioSettings;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.activity.dialog.LiveUploadExitDialog;
import com.hl.live.activity.dialog.LiveUploadPhotoPop;
import com.hl.live.activity.dialog.UploadSession;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConnection;
import com.lorbenix.oxen.record.ScreenRecorder;
import com.valnelor.video.chat.presenter.avatar.AvatarBridge;

import context.ConfigManager;

import helpers.ParamHelper;

import keys.KeyDecoder;

import media.ProgressListener;

import org.hybridsquad.android.library.CropFrom;

import strings.StringDecoder;

public class LiveRoomActivity extends BaseLiveActivity implements
        GroupAudioCallback, LiveRoomFragment2.ChatControlListener, ProgressListener, BeautyParamReceiver.Listener, BeautyParamReceiver.Callback, GiftListCache.LoadListener, PermissionDialogHost.Callback, CallbackProvider, ChatFraSdk.NetworkInfoProvider, DownloadListener2, PickerCallback, ImageUploader.UploadCallback  {

    public static final String logTag = StringDecoder.decode("", "");

    public BeautyParamReceiver liveSession;
    public View contentView;
    public BaseFra baseFragment;
    public BaseFra parentFragment;
    public LiveRoomFragment liveFragment;
    public PhotoPicker imagePicker;
    public int retryCount2;
    public boolean chatInitialized;

    public LivePrepareFragment chatFragment;
    public FrameLayout overlayContainer;
    public AvatarBridge avatarPresenter;

    public LiveSessionListener sessionListener;
    public boolean isPaused2;

    public LiveUploadExitDialog exitDialog;
    public ImageUploader coverUploader;
    public LiveUploadPhotoPop photoUploadPop;
    public PhotoCaptureFragment cameraController;
    public LiveRoomController roomController;
    public RoomHelper roomHelper;
    public boolean coverReady = true;
    public boolean isPaused = false;
    public boolean isBlocked = false;
    public String anchorId;
    public int liveMode = 1;
    public String coverUrl;
    public String anchorName;
    public String extraInfo;
    public LiveTimingTracker eventTracker;
    public boolean isCaptureRequested = false;
    public boolean flagL3 = false;
    public boolean flagT3 = false;
    public ConfigHolder captureHolder = null;
    public boolean isRequestPending = false;
    public RoomInfo roomInfo2;
    public boolean isListening = false;
    public CallStateListener phoneStateListener;
    public boolean flagL4 = false;
    public int activeStreams = 0;
    public boolean isAudioEnabled = false;
    public LMScreenRecordConnection recordConnection;

    public HttpRequester infoHolder;
    public int deviceLevel;
    public String cachedKey;


    public interface LiveSessionListener {

        boolean isLive();

        void setMuted(boolean muted);

        void onStreamStart();

        String getCoverUrl();

        int getLinkMode();

        int getType();

        void setFlags(boolean isVisible, boolean visible);

        String getRoomId();

        int getCount();

    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent msg) {
        if (liveFragment != null) {
            liveFragment.onGroupAudioOper(msg);
        }

    }

    @Override
    public void onScaleChanged(float progress) {
        if (liveSession != null && liveSession.isCameraActive() && liveSession.isFaceActive()) {
            FaceLayer bxViewer = liveSession.faceLayer;
            if (bxViewer != null && progress > 0) {
                bxViewer.setSmoothness(1.0f / progress);
            }
        }
    }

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

        if (ChatUtils.initialized) {
            int channelKey = PrefsUtils.getInt(ConfigManager.getInstance().prefs, StringDecoder.decode("", ""), -1);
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

    public final void requestRoomInfo() {
        GiftListCache.getInstance().fetchAndNotify(UserManager.instance.getAccount().uid, this.getLiveId(), "", this);
        isRequestPending = true;
        mainHandler.postDelayed(this.heartbeatTask, 60000L);
        ContributeApi.load(this.getLiveId(), 0, new ContributeApi.LoadListener() {
            @Override
            public void onSuccess(ContributeApi.LoadResult result) {
                if (result != null && result.item != null) {
                    roomInfo2 = result.item;
                    if (liveFragment != null) {
                        if (liveMode == 8) {
                            roomInfo2.rawJson.access_vtype(8, 2);
                            roomInfo2.reload();
                        }
                        liveFragment.setRoomCallback(roomInfo2);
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
            public void onFailure(Exception error) {
            }
        }, null);
    }

    public final void stopCallStateListening() {
        if (isListening) {
            isListening = false;
            TelephonyManager tm = (TelephonyManager) getSystemService(StringDecoder.decode("", ""));
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }


    public final void recordTiming(int phase) {
        LiveTimingTracker eventTracker = this.eventTracker;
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
                    reporter.put(ParamHelper.putInt(status, reporter.params, statusKey, "", ""), detail == null ? "" : detail);
                    String typeKey = StringDecoder.decode("", "");
                    String stage1Key = ParamHelper.putInt(type, reporter.params, typeKey, "", "");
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







    public final boolean isDeviceSupported() {
        if (CommonsSDK.featureState < 0) {
            String defaultKey = ConfigKeys.defaultKey;
            CommonsSDK.featureState = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1 ? 1 : 0;
        }
        return CommonsSDK.featureState == 1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        if (ImagePicker.isPickerRequest(requestCode)) {
            LiveRoomFragment3 vpFragment = liveFragment;
            if (vpFragment != null) {
                boolean isProcessed = false;
                UploadSession upDialog = vpFragment.blockDialogJ;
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
        if (requestCode == 4368 && resultCode != RESULT_OK) {
            ToastCompat.showResToast(this, R.string.ddvvoo, 1000);
            finish();
            return;
        } else if (requestCode == 100) {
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
            if (captureHolder != null) {
                boolean success = false;
                try {
                    captureHolder.recorder.prepare();
                    ScreenRecorder recorder = captureHolder.recorder;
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
            if (RESULT_OK == resultCode) {
                try {
                    if (recordConnection != null && recordConnection.getService() != null) {
                        int ret = recordConnection.getService().handleActivityResult(requestCode, resultCode, data);
                        if (ret == 0 && liveSession != null) {
                            isAudioEnabled = AudioSettings.getInstance().isEnabled();
                            AudioSettings.getInstance().enabled = false;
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

}
