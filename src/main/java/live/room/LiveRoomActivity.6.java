package live.room;

import app.live.ui.DataLoadCallback;
import app.live.ui.ResponseData;
import app.live.ui.ScreenRecordConnectionListener;
import app.nav.ImageUploader;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.AudioRecord;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentTransaction;
import net.AppConfig;
import app.net3.RequestHelper;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.im.imlogic.IMNetworkHelper;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordConnection;
import com.lorbenix.lmscreenrecordcomponent.LMScreenRecordService;
import com.lorbenix.oxen.capture.OxenCaptureService;
import com.lorbenix.oxen.frame.OxenFrame;
import com.lorbenix.oxen.push.OxenPush;
import com.lorbenix.oxen.record.CaptureRecorder;
import com.valnelor.video.chat.msgcontent.LiveVideoStopMsgContent;
import com.tallavik.immsgmodel.BaseContent;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.LivePrepareFragment2;
import app.live.room.BaseLiveRoomFragment;
import app.live.room.LiveChatController;
import app.live.room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import app.live.room.GroupAudioCallback;
import app.util2.ChatUtils;

import app.report4.LiveRoomHost;
import app.bridge2.PermissionDialogHost;
import app.live.callback.QosStatsCollector;

import app.util8.ConfigManager;
import app.player.BeautyParamReceiver;
import app.dialog10.BirthdayDialog;
import app.settings4.ConfigHolder;
import app.media2.PickerCallback;
import media.ProgressListener;
import app.codec.StringDecoder;
import app.common.Constants;
import app.lang.KeyCombiner;
import app.assets.ResourceHelper;
import app.chat6.UrlHelper;
import app.report4.AppUtils;
import capture.AudioCapture;
import capture.ScreenFrameSource;
import app.pipeline.PipelineChain;
import analytics.StatsReporter;
import app.layout.DynamicLayoutData;
import download.StickerDownloadManager;
import encode.StreamEncoder;
import logging.DebugLog;
import status.StatusQueryListener;
import sticker.StickerApiClient;
import tracking.StickerLogger;

public class LiveRoomActivity extends BaseLiveActivity implements GroupAudioCallback, LiveRoomFragment2.ChatControlListener,
        ProgressListener, BeautyParamReceiver.BeautyListener, BeautyParamReceiver.BeautyCallback,
        StickerDownloadManager.StickerObserver, PermissionDialogHost.Callback, StickerLogger,
        ChatFraSdk.StatusProvider, StatusQueryListener, PickerCallback, ImageUploader.UploadCallback {
    public BeautyParamReceiver beautyReceiver;
    public GameItem roomInfo2;
    public QosStatsCollector playbackState;
    public LivePrepareFragment chatFragment;
    public int entrySource;
    public FragmentTransaction fragmentTransaction;
    public ImageUploader coverUploader;
    public LiveRoomFragment liveFragment;
    public ResponseData liveConfigMode8;
    public View loadingView;
    public LiveChatController chatController;
    public String lastErrorMessage;
    public String coverUrl;
    public String liveId;
    public int joinState;
    public int anchorRole;
    public String sessionId;
    public boolean hasShownHint;
    public String cachedKey;
    public int bitrate;
    public boolean isPaused;
    public LMScreenRecordConnection recordConnection;
    public boolean coverReady = true;
    public boolean chatInitialized = false;
    public boolean panelShown = false;
    public boolean isStopping = false;
    public int screenshotMode = -1;
    public int liveMode = 1;
    public boolean isFrozen = false;
    public boolean isPaused2 = false;
    public int retryCount2 = 2;
    public boolean isStreaming = false;
    public ConfigHolder captureHolder = null;
    public DynamicLayoutData encoderSettings = null;
    public IMNetworkHelper.IMNetworkInfo networkInfo = null;
    public BirthdayDialog.Callback callback = new BirthdayDialog.Callback() {
    };
    public int activeStreams = 0;
    public boolean isAudioEnabled = false;
    public StickerBean currentSticker = null;
    public long startTime = 0L;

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

    public void requestStop(boolean normalEnd, boolean showSummary) {
        BeautyParamReceiver receiver = this.beautyReceiver;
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
        LiveChatController controller = this.chatController;
        if (controller != null) {
            return controller.channelName;
        }
        return "";
    }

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

    public final void stopBroadcast(int reason) {
        int firstCount = 0;
        this.isStreaming = false;
        BeautyParamReceiver receiver = this.beautyReceiver;
        if (receiver != null) {
            receiver.release();
        }

        ConfigHolder holder = this.captureHolder;
        if (holder != null) {
            CaptureRecorder recorder = holder.recorder;
            if (recorder != null) {
                DebugLog.log("stop");
                if (Build.VERSION.SDK_INT >= 29) {
                    Intent intent = new Intent(recorder.context, OxenCaptureService.class);
                    recorder.context.stopService(intent);
                }
                PipelineChain pipeline = recorder.pipeline;
                if (pipeline != null) {
                    AudioCapture audioCapture = (AudioCapture) pipeline.audioStage;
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
                    ScreenFrameSource frameSource = (ScreenFrameSource) pipeline.videoStage;
                    if (frameSource != null) {
                        DebugLog.log("OxenVideoCapture stop - start");
                        VirtualDisplay virtualDisplay = frameSource.virtualDisplay;
                        if (virtualDisplay != null) {
                            virtualDisplay.release();
                            frameSource.virtualDisplay = null;
                        }
                        MediaProjection projection = frameSource.mediaProjection;
                        if (projection != null) {
                            projection.stop();
                            frameSource.mediaProjection = null;
                        }
                        DebugLog.log("OxenVideoCapture stop - stop");
                    }
                }
                StreamEncoder encoder = recorder.encoder;
                if (encoder != null) {
                    encoder.stop();
                }
                OxenPush push = recorder.push;
                if (push != null) {
                    push.stop();
                }

                // Release everything the recorder still holds
                CaptureRecorder releasing = holder.recorder;
                PipelineChain releasePipeline = releasing.pipeline;
                if (releasePipeline != null) {
                    AudioCapture audio = (AudioCapture) releasePipeline.audioStage;
                    if (audio != null) {
                        audio.callback = null;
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
                        releasePipeline.audioStage = null;
                    }
                    ScreenFrameSource video = (ScreenFrameSource) releasePipeline.videoStage;
                    if (video != null) {
                        video.callback = null;
                        video.running.set(false);
                        DebugLog.log("OxenVideoCapture release - start");
                        Handler handler = video.handler;
                        if (handler != null) {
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
                        releasePipeline.videoStage = null;
                    }
                    releasing.pipeline = null;
                }
                StreamEncoder releaseEncoder = releasing.encoder;
                if (releaseEncoder != null) {
                    releaseEncoder.release();
                    releasing.encoder = null;
                }
                OxenPush releasePush = releasing.push;
                if (releasePush != null) {
                    releasePush.release();
                    releasing.push = null;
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
            if (this.activeStreams > 0) {
                QosStatsCollector collector = this.playbackState;
                if (collector != null) {
                    QosStatsCollector.StatsSnapshot snapshot = collector.snapshot;
                    if (snapshot != null) {
                        // Turn the accumulated sum into an average over the counted samples
                        if (collector.countedSamples != 0) {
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
        this.getWindow().clearFlags(128);
        BaseLiveRoomFragment fragment = this.liveFragment;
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

            if (this.currentSticker != null && !TextUtils.equals(StringDecoder.decode("", ""), this.currentSticker.id)) {
                long duration = System.currentTimeMillis() - this.startTime;
                if (!TextUtils.isEmpty(this.getLiveId())) {
                    int stickerKind = TextUtils.equals(StringDecoder.decode("", ""), this.currentSticker.type) ? 2 : 1;
                    StickerApiClient.sendLog(Integer.parseInt(this.currentSticker.id), 2, duration, this.getLiveId(), this.entrySource, stickerKind);
                }
            }
        }

        LiveChatController controller = this.chatController;
        if (controller != null) {
            int stopType = reason == 0 ? 1 : 3;
            BaseContent content = new LiveVideoStopMsgContent(controller.senderId, controller.senderName, controller.receiverId, stopType);
            content.setIsMine(true);
            controller.sendMessage(content, controller.receiverId);
        }

        BeautyParamReceiver currentReceiver = this.beautyReceiver;
        if (currentReceiver != null) {
            currentReceiver.pending.clear();
        }

        QosStatsCollector collector = this.playbackState;
        if (collector != null) {
            collector.stopSession();
            this.playbackState = null;
        }
    }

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

    @Override
    public void dismissPanel() {
        BeautyParamReceiver receiver = this.beautyReceiver;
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

            this.beautyReceiver.refresh();
        }
    }

    public int getMaxBitrate() {
        ResponseData config = this.liveConfigMode8;
        if (config != null) {
            return config.retryCount;
        }
        return 0;
    }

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
            BeautyParamReceiver receiver = this.beautyReceiver;
            if (receiver != null) {
                receiver.handle(this, 1, null);
            }
        }
    }

    public String getUrlHostValue() {
        ResponseData config = this.currentLiveConfig();
        return config != null ? config.subtitle : "";
    }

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
            BeautyParamReceiver receiver = beautyReceiver;
            if (receiver != null) {
                receiver.prepare();
                refreshViews();
            }
        }
    }
}
