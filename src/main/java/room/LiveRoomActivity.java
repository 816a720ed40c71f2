package room;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import analytics.StatsReporter;
import app.AppRuntime;
import beam.BeamConfig;
import beam.BeamSlot;
import beauty.BeautyParams;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.LiveRoomFragment;
import app.live.ui3.PhotoCaptureFragment;
import events.EventHub;
import chat.ChatController;
import app.live.room.GroupAudioCallback;
import app.live.room.LiveRoomFragment2;
import app.util6.StringCodec;
import app.util8.DigestUtil;
import app.util8.ThreadHandlers;
import app.settings3.PrefsStore;
import app.garvinix.GarviNix;
import util.strings.StringDecoder;
import device.DeviceLevel;
import app.dialog10.BirthdayDialog;
import app.dialog10.HttpRequester;
import app.download3.CacheManager;
import app.download3.DownloadListener2;
import app.gift3.GiftListCache;
import app.ui.anim.CommonHelper;
import app.text.KeyDecoder;
import layout.ScaledLayout;
import context.ConfigManager;
import app.live.ui.AccountRequest;
import app.live.ui.AvatarCallbackAdapter;
import liveui.LayoutChangeListener;
import app.live.ui.LiveSurfaceCallback;
import app.logging.FileLogger;
import media.ProgressListener;
import app.net3.UserManager;
import overlay.OverlayLayout;
import permission.PermissionDialogHost;
import app.bridge2.PermissionUtils;
import app.media2.PickerCallback;
import app.dialog.presenter.PkInviteManager;
import rendabex.popup.RendaBexManager;
import app.player.BeautyParamReceiver;
import app.util2.UserPrefs;
import preset.BeamPresets;
import preset.PresetRules;
import app.chat2.CallbackProvider;
import app.login2.FrameRotateView;
import app.scheduler.MainThreadScheduler;
import app.live.callback.EventReporter;
import app.live.callback.LiveRequest;
import app.live.callback.QosStatsCollector;
import sticker3.BeautyFilterDialog;
import app.view.PreviewSurface;
import task.DisposableGroup;
import app.util4.Strings;
import unity.InputResult;
import unity.UnityPlayerManager;
import app.nav.ImageUploader;
import app.util2.Analytics;
import util.AppFlags;
import app.util2.CpuMonitor;
import util.EventTracker;
import app.util2.LocaleHelper;
import app.config10.RemoteConfig;
import app.util2.TextLineCache;
import watch.LiveWatchActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.live.activity.viewmodel.LiveRoomDataViewModel;
import com.hl.livesdk.ChatFraSdk;
import com.hl.security.util.AlertDialog;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.im.imlogic.IMNetworkHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

import java.util.Arrays;
import java.util.List;

public class LiveRoomActivity extends BaseRoomActivity implements GroupAudioCallback, LiveRoomFragment2.ChatControlListener,

       ProgressListener, BeautyParamReceiver.ParamListener,
        BeautyParamReceiver.ParamCallback, GiftListCache.LoadListener,
        PermissionDialogHost.ResultListener, CallbackProvider,
        ChatFraSdk.NetworkInfoProvider, DownloadListener2,
        PickerCallback, ImageUploader.UploadCallback {
    public static final String EXTRA_INT1 = StringDecoder.decode("", "");
    public static final String KEY_SAVED_LEVEL = StringDecoder.decode("", "");
    public BeautyParamReceiver liveSession;
    public BeautyFilterDialog stickerPanel;
    public ProgressBar loadingBar;
    public PrivatePayLiveController liveController;
    public QosStatsCollector playbackState;
    public LivePrepareFragment chatFragment;
    public NewUpLiveEndFragment endFragment;
    public PhotoCaptureFragment cameraController;
    public AlertDialog alertDialog;
    public long startTime2;
    public ViewGroup fragmentContainer;
    public LiveRoomDataViewModel roomViewModel;
    public FragmentTransaction fragmentTransaction;
    public BeamConfig beamConfig;
    public BirthdayDialog loadingDialog;
    public FrameLayout previewContainer;
    public HttpRequester infoHolder;
    public View contentView;
    public PrefsStore prefsStore;
    public FrameRotateView mediaController;
    public ImageUploader coverUploader;
    public ChatController chatController;
    public HostVCallHintManage vcallHintManager;
    public String lastErrorMessage;
    public int joinState;
    public int statusCode;
    public PreviewSurface backgroundSurface;
    public DisposableGroup disposables;
    public int deviceLevel;
    public String extraText;
    public CallStateListener callStateListener;
    public int beamOptionFlag;
    public EventTracker eventTracker;
    public boolean isPaused = false;
    public boolean hasConfigLevel = false;
    public boolean isBlocked = false;
    public int liveType = 0;
    public int liveMode = 1;
    public boolean hasShownHint = false;
    public long playStartMillis = 0L;
    public OverlayLayout overlayView = null;

    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserManager.instance.getUser().balance == 0.0) {
                AccountRequest request = new AccountRequest(liveId, getLiveId(), null);
                HttpManager.getInstance().send(request);
            }
        }
    };

    public boolean holderCallbackAdded = false;

    public IMNetworkHelper.IMNetworkInfo networkInfo = null;

    @Override
    public IMNetworkHelper.IMNetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public BirthdayDialog.Callback callback = new BirthdayDialog.Callback() {};

    public int activeStreams = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String typeKey = EXTRA_INT1;
        liveTypeCode = (byte) intent.getIntExtra(typeKey, 0);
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
        roomViewModel = ViewModelProviders.of(this).get(LiveRoomDataViewModel.class);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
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
                if (!TextUtils.isEmpty(digest) && digest.length() >= 4) {
                    String marker = digest.substring(digest.length() - 4, digest.length() - 3);
                    suffixMatched = Arrays.asList(AppFlags.isTestEnv ? PresetRules.testSuffixes : PresetRules.releaseSuffixes)
                            .contains(marker);
                }
            } catch (Exception e) {
                suffixMatched = false;
            }
        }

        String accountId = UserManager.instance.getUser().accountId;
        String savedBeam = UserPrefs.getInstance(AppRuntime.context)
                .getString(CommonHelper.builderOf(accountId).append(StringCodec.encode("", ""))
                .append(StringCodec.encode("", "")).toString(), "");
        boolean hasSavedBeam = !TextUtils.isEmpty(savedBeam);
        BeamConfig config;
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
        config.privateLive = liveType == 7;
        liveMode = config.mode;
        beamOptionFlag = config.enabled ? 1 : 0;

        parseIntent(getIntent());
        if (savedInstanceState != null) {
            liveMode = savedInstanceState.getInt(KEY_SAVED_LEVEL, liveMode);
        }
        prefsStore = PrefsStore.get(AppRuntime.context);
        previewContainer = (FrameLayout) findViewById(R.id.eeffkk);
        overlayView = (OverlayLayout) findViewById(R.id.jjtt);
        LMTextView titleView = (LMTextView) findViewById(R.id.qqhh);
        loadingBar = (ProgressBar) findViewById(R.id.gglluu);
        backgroundSurface = (PreviewSurface) findViewById(R.id.jjwwkk);
        backgroundSurface.getHolder();
        backgroundSurface.getHolder().addCallback(new LiveSurfaceCallback(this));
        getWindow().addFlags(128);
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

        hasConfigLevel = ConfigManager.getInstance().getLevel() != 0;
        FileLogger.getInstance().startTime = System.currentTimeMillis();
        playStartMillis = System.currentTimeMillis();

        infoHolder = new HttpRequester();
        fragmentContainer = (ViewGroup) findViewById(R.id.bbyybb);
        if (LocaleHelper.isRtlLayout()) {
            fragmentContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        if (!isBlocked) {
            if (isSafeText(UserManager.instance.getUser().nickname)) {
                if (joinState == 0) {
                    if (liveMode == 2) {
                        chatFragment = new LiveRoomFragment();
                    } else {
                        chatFragment = new LivePrepareFragment();
                    }
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.bbyybb, chatFragment);
                    fragmentTransaction.commitAllowingStateLoss();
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
                        listed = !TextUtils.isEmpty(allowed) && allowed.contains(middle);
                    }
                }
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

        loadingDialog = new BirthdayDialog(this);
        loadingDialog.callback = this.callback;

        // Start sampling once: reset the counters and schedule the first run
        CpuMonitor monitor = CpuMonitor.getInstance();
        if (!monitor.running.get()) {
            ThreadHandlers.getMain().removeCallbacks(monitor.refreshTask);
            monitor.lock.writeLock().lock();
            monitor.totalDelta = 0L;
            monitor.sysDelta = 0L;
            monitor.lastTotal = 0L;
            monitor.lastSysTotal = 0L;
            monitor.idleDelta = 0L;
            monitor.lastIdle = 0L;
            monitor.lock.writeLock().unlock();
            ThreadHandlers.getMain().postDelayed(monitor.refreshTask, 5000L);
            monitor.running.set(true);
            StringDecoder.decode("", "");
        }
        PrefsStore.get(AppRuntime.context).setValue(PrefsStore.KEY_LAUNCH_STATE, 1);
        String tag = CacheManager.TAG;
        CacheManager.Holder.INSTANCE.addListener(this);
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_MEDIA)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.PERMISSIONS_MEDIA, 5);
            setBackgroundRes(R.drawable.hhyy);
        }
        if (AppRuntime.activities != null) {
            for (int i = AppRuntime.activities.size() - 1; i >= 0; --i) {
                if (AppRuntime.activities.get(i).getClass().equals(LiveWatchActivity.class)) {
                    AppRuntime.activities.get(i).finish();
                }
            }
        }
        GarviNix.recordKeys(GarviNix.keyGroup5);

        PkInviteManager inviteManager = PkInviteManager.INSTANCE;
        PkInviteManager.dismissedByOther = false;
        RendaBexManager.getInstance().endPk();
    }

    @Override
    public void onDestroy() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (endFragment != null && endFragment.isUserVisible()) {
            LiveRequest liveRequest = new LiveRequest(UserManager.instance.getUserId(), getLiveId(), null);
            HttpManager.getInstance().send(liveRequest);
        }
        releaseAvatar();
        CpuMonitor monitor = CpuMonitor.getInstance();
        if (monitor.running.get()) {
            monitor.running.set(false);
            ThreadHandlers.getMain().removeCallbacks(monitor.refreshTask);
            StringDecoder.decode("", "");
        }
        super.onDestroy();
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

        if (chatController != null && EventHub.getDefault().isRegistered(chatController)) {
            EventHub.getDefault().unregister(chatController);
        }
        if (chatController != null) {
            chatController.setEnabled(false);
            chatController = null;
        }
        if (liveSession != null) {
            this.liveSession.renderListener = null;
            this.liveSession.statusListener = null;
            this.liveSession.errorListener = null;
        }
        ScaledLayout.scaleTo(368, 640);

        if (liveSession != null && liveSession.isPlaying()) {
            stopBroadcast(0);
        }

        if (liveSession != null) {
            liveSession.pendingItems.clear();
        }


        if (this.playbackState != null) {
            this.playbackState.stopSession();
            this.playbackState = null;
        }

        this.stopPhoneListening();
        this.handler.removeCallbacks(heartbeatTask);
        this.handler.removeCallbacks(reportRunnable);
        this.handler.removeCallbacksAndMessages(null);
        MainThreadScheduler.getInstance().cancel(tickTask);
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }

        if (infoHolder != null) {
            infoHolder = null;
        }

        String emptyText = "";
        if (liveSession != null && liveSession.faceLayer != null) {
            if ((!liveSession.faceLayer.ready)) {
                String currentLiveId = getLiveId();
                int duration = (int) ((System.currentTimeMillis() - playStartMillis) / 1000L);
                int mode = liveMode;
                int streams = this.activeStreams;
                FileLogger.log(Strings.resolve("", ""),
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
                CommonHelper.putIntAndSend(1, reporter.params, Strings.resolve("", ""), reporter);
            }
        }

        if (liveSession != null) {
            liveSession.release();
            liveSession = null;
        }
        PermissionDialogHost.getInstance().release(getLiveId());


        TextLineCache.clearTextLineCache();
        releaseResources();

        if (vcallHintManager != null) {
            vcallHintManager.destroy();
        }
        FileLogger.getInstance().startTime = 0L;
        PrefsStore.get(AppRuntime.context).setValue(PrefsStore.KEY_LAUNCH_STATE, 4);
        if (isPaused) {
        } else if (startTime2 > 0L) {
            EventReporter.reportByType(getLiveId(),
                    (int) ((System.currentTimeMillis() - startTime2) / 1000L),
                    liveMode, activeStreams, 0, 0, !TextUtils.isEmpty(lastErrorMessage) ? lastErrorMessage : emptyText, 0, 4);
        }
        String tag = CacheManager.TAG;
        CacheManager.Holder.INSTANCE.removeListener(this);

        if (stickerPanel != null && stickerPanel.isShowing()) {
            stickerPanel.dismiss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewMode()) {
            InputResult res = UnityPlayerManager.getInstance().injectKeyEventFiltered(keyCode, event);
            return res != null ? res.handled : super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewMode()) {
            InputResult res = UnityPlayerManager.getInstance().injectKeyEventChecked(keyCode, event);
            return res != null ? res.handled : super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (RemoteConfig.isHardwareEncodeSupported() && isPreviewMode()) {
            InputResult res = UnityPlayerManager.getInstance().injectMotionEvent(event);
            return res != null ? res.handled : super.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }




}
