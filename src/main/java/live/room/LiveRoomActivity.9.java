package live.room;

import app.net3.UserManager;
import app.live.ui.InitRequest;
import app.live.ui.ResponseData;
import app.AppRuntime;
import app.chat2.CallbackProvider;
import chat.ChatFragment;
import config.RemoteConfig;
import app.dialog10.BirthdayDialog;
import app.pendant.DispatchRunnable;
import download.DownloadListener;
import app.download3.DownloadTask;
import effects.EffectReporter;
import gl.filter.FilterItem;
import helper.RoomHelper;
import keys.KeyDecoder;
import logging.LogUtils;
import logs.LogArchiver;
import media.ProgressListener;
import permission.PermissionDialogHost;
import app.bridge2.PermissionUtils;
import app.media2.PickerCallback;
import app.player.BeautyParamReceiver;
import app.config.PrefsStore;
import app.live.callback.QosStatsCollector;
import quality.QualityPicker;
import app.dialog4.LeaderBoardInfo;
import app.media.thumb.ReportDialog;
import reporting.StreamReporter;
import app.assets.ResourceHelper;
import room.BaseLiveRoomFragment;
import room.ChatController;
import room.ChatPanelFragment;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment;
import app.model16.StateFlags;
import stats.LiveStats;
import sticker3.BeautyFilterDialog;
import sticker3.StickerGridFragment;
import sticker3.StickerItemView;
import app.task5.MainHandler;
import text.TextDecoder;
import app.nav.ImageUploader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.filter.view.FilterFragment;
import com.hl.filter.view.FilterItemView;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.im.imlogic.IMNetworkHelper;
import com.live.imutil.IMManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LiveRoomActivity extends BaseLiveActivity implements GroupAudioCallback, ChatPanelFragment.ChatControlListener, ProgressListener, BeautyParamReceiver.StateListener, BeautyParamReceiver.ErrorListener, LogArchiver.Callback, PermissionDialogHost.Callback, CallbackProvider, ChatFraSdk.NetworkInfoProvider, DownloadListener, PickerCallback, ImageUploader.UploadCallback {
    public static final String TAG = TextDecoder.decode("", "");
    public static final String EXTRA_USER_LIST = TextDecoder.decode("", "");
    public static final String EXTRA_LIVE_MODE = TextDecoder.decode("", "");
    public static final String EXTRA_SECURE_ROOM = TextDecoder.decode("", "");
    public static final String EXTRA_JOIN_STATUS = TextDecoder.decode("", "");
    public static final String EXTRA_INFO = TextDecoder.decode("", "");
    public static final String EXTRA_COVER_URL = TextDecoder.decode("", "");
    public static final String KEY_LIVE_MODE = TextDecoder.decode("", "");

    public BeautyParamReceiver recorder;
    public BeautyFilterDialog beautyFilterDialog;
    public ProgressBar loadingBar;
    public QosStatsCollector qosCollector;
    public ChatFragment chatFragment;
    public ArrayList<String> roomUserIds;
    public NewUpLiveEndFragment endFragment;
    public int entrySource;
    public LiveRoomDataViewModel roomDataViewModel;
    public StateFlags stateFlags;
    public BirthdayDialog birthdayDialog;
    public int statsCount;
    public ImageUploader coverUploader;
    public LiveRoomFragment liveFragment;
    public ChatController chatController;
    public String roomName;
    public int joinStatus;
    public int linkType;
    public RoomHelper roomHelper;
    public String pairFirst;
    public String pairSecond;
    public boolean hasPendingStart;
    public int pushState;
    public boolean linkEnabled;
    public int streamMode;
    public boolean coverReady = true;
    public boolean firstResume = false;
    public boolean linkStarted = false;
    public String liveTitle = "";
    public boolean isSecureRoom = false;
    public int connectionMode = 0;
    public int liveMode = 1;
    public int roomType = 0;
    public boolean stateSaved = false;
    public String extraInfo = "";
    public String coverUrl = "";
    public long foregroundStart = 0L;
    public long foregroundTotal = 0L;
    public int retryCount = 0;
    public boolean isLinked = false;
    private IMNetworkHelper.IMNetworkInfo networkInfo = null;
    public int activeStreams = 0;
    public ConcurrentHashMap<String, Long> downloadStartTimes = new ConcurrentHashMap<>();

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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.stateSaved = true;
        String stateKey = getFragmentsStateKey();
        if (!TextUtils.isEmpty(stateKey)) {
            outState.remove(stateKey);
        }
        outState.putInt(KEY_LIVE_MODE, this.liveMode);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.foregroundStart != 0) {
            this.foregroundStart = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.foregroundStart != 0) {
            this.foregroundTotal = this.foregroundTotal + (System.currentTimeMillis() - this.foregroundStart);
            this.foregroundStart = System.currentTimeMillis();
        }
        PrefsStore.get(AppRuntime.application).putInt(PrefsStore.KEY_CALL_STATE, 2);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.chatFragment != null) {
            if (!hasFocus) {
                this.chatFragment.onFocusLost();
            }
        }
    }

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
            this.joinStatus = intent.getIntExtra(EXTRA_JOIN_STATUS, 0);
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

    public final boolean isImOnline() {
        if (!IMManager.getInstance().isConnected()) return false;
        ResponseData data = this.currentLiveConfig();
        return (data != null ? data.status : 0) == 3;
    }

    @Override
    public int getQualityLevel() {
        return this.chatController != null ? this.chatController.qualityLevel : 0;
    }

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

    @Override
    public void onReconnected() {
        if (isAlive()) {
            BeautyParamReceiver recorder = this.recorder;
            if (recorder != null && recorder.isStreaming()) {
                String roomId = getRoomId();
                String userId = UserManager.instance.getUserId();
                String tag = TAG;
                LogUtils.d(tag,
                        TextDecoder.decode("", "") + roomId
                        + TextDecoder.decode("", "") + userId);
                restartPush(true, true);
                LogUtils.d(tag,
                        TextDecoder.decode("", "") + roomId
                        + TextDecoder.decode("", "") + userId);
            }
        }
        MainHandler.postDelayed(new DispatchRunnable(this, 19), 500L);
        LiveStats.report((short) 3, 0, this.statsCount, this.isLinked, "", this);
    }

    @Override
    public void onQualitySelected(QualityPicker.Option option) {
        ChatController controller = this.chatController;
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

    public boolean isNormalLinkRoom() {
        return this.liveMode == 1 && this.roomType == 3;
    }

    @Override
    public void onDownloadStateChanged(DownloadTask task) {
        String url = task.url;
        if (!TextUtils.isEmpty(url)) {
            BeautyFilterDialog dialog = this.beautyFilterDialog;
            if (dialog != null && !dialog.dismissed) {
                StickerItemView currentStickerView = null;
                FilterItemView currentFilterView = null;

                StickerGridFragment stickerFragment = dialog.stickerFragment;
                if (stickerFragment != null && stickerFragment.stickerContainer != null) {
                    for (int i = 0; i < stickerFragment.stickerContainer.getChildCount(); i++) {
                        View childAt = stickerFragment.stickerContainer.getChildAt(i);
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

                FilterFragment filterFragment = this.beautyFilterDialog.filterFragment;
                if (filterFragment != null && filterFragment.filterContainer != null) {
                    for (int i = 0; i < filterFragment.filterContainer.getChildCount(); i++) {
                        View childAt = filterFragment.filterContainer.getChildAt(i);
                        if (childAt instanceof FilterItemView) {
                            FilterItemView itemView = (FilterItemView) childAt;
                            FilterItem data = itemView.getData();
                            if (data != null && TextUtils.equals(data.url, url)) {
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
                            if (!TextUtils.isEmpty(getRoomId())) {
                                int kind = TextUtils.equals(TextDecoder.decode("", ""), currentView.getData().type)
                                        ? 2 : 1;
                                EffectReporter.reportDownload(Integer.parseInt(currentView.getData().id), 1, elapsed, getRoomId(), entrySource, kind);
                            }
                        }
                    } else if (task.state == 2) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                currentView.setStatus((byte) 4);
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

    @Override
    public void onPushError(int code, String message) {
        BeautyParamReceiver recorder = this.recorder;
        if (recorder != null && recorder.state == BeautyParamReceiver.State.IDLE) {
            finishLive(15);
        } else {
            showErrorAlert(15, false, 0, false);
        }
    }

    public final boolean isStreamReady() {
        BaseLiveRoomFragment fragment = this.liveFragment;
        if (null != fragment) {
            LeaderBoardInfo task = fragment.boostTask;
            boolean hasRank = (task != null && task.ranking != 0);
            if (hasRank || fragment.isLowCountdown()) return true;
        }
        return false;
    }

    @Override
    public void onImageCropped(Uri uri) {
        if (null != this.coverUploader) {
            if (!coverReady && uri != null) {
                this.coverReady = true;
            }
            Bitmap bitmap = LMBitmapHelper.decodeUri(uri);
            this.coverUploader.upload(bitmap, getRoomId());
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
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onGroupAudioChanged(String userId, int queuePos, String nick, int countInRoom, boolean isAudioMixed, String time) {

    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public void onMessage(String msg) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSessionEnded() {
    }

    public interface PanelCallback {
        void onBefore();

        void onAfter();
    }

    public class RecorderCallback implements BeautyParamReceiver.StreamListener, BeautyParamReceiver.PushCallback {

        @Override
        public void onStreamStarted(BeautyParamReceiver.PushCallback.PushResult result) {
            LiveRoomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StreamReporter.report(
                            LiveRoomActivity.this.getRoomId(),
                            LiveRoomActivity.this.liveMode,
                            500,
                            1,
                            "",
                            LiveRoomActivity.this.activeStreams);
                    LiveRoomActivity.updatePushState(LiveRoomActivity.this, 1);
                    LiveRoomActivity.this.startLiveRequest(0, 0, null, null);
                    BeautyParamReceiver recorder = LiveRoomActivity.this.recorder;
                    if (recorder != null) {
                        com.lorvirio.recordlib.service.model.processor.h_2 processor = recorder.audioProcessor;
                        if (processor != null && processor.isWorking()) {
                            LiveRoomActivity.this.liveFragment.onStateChanged(LiveRoomActivity.this.streamMode);
                        }
                    }
                }
            });
        }

        @Override
        public void onRetry(int retryCount) {
            LiveRoomActivity.this.runOnUiThread(new RoomStatusTask(this, retryCount));
        }

    }

    public interface LiveSessionListener {
        String getRoomId();

        void setMuted(boolean v);

        void onStreamStart();

        boolean isLive();

        int getLinkMode();

        String getCoverUrl();

        int getType();

        void setFlags(boolean flag, boolean select);

        int getCount();
    }

    public static class CallStateListener extends PhoneStateListener {
        public WeakReference<LiveRoomActivity> room;

        public CallStateListener(LiveRoomActivity room) {
            this.room = new WeakReference<>(room);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (room != null) {
                LiveRoomActivity activity = this.room.get();
                if (activity != null) {
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (null != activity.recorder)
                                activity.recorder.setAudioEnabled(true);
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            if (null != activity.recorder)
                                activity.recorder.setAudioEnabled(false);
                            break;
                        default:
                            break;
                    }
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

}
