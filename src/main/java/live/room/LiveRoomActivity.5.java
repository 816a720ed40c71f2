package live.room;

import analytics.StatsReporter;
import app.AppRuntime;
import app.player.BeautyParamReceiver;
import bridge.CommandResultCallback;
import bridge.PermissionDialogHost;
import app.chat2.CallbackProvider;
import context.ConfigManager;
import decoder.StringDecoder;
import app.dialog10.BirthdayDialog;
import app.download3.CacheManager;
import app.download3.DownloadListener2;
import face.FaceRenderer;
import gl.filter.FilterItem;
import gl.filter.GlShaderProgram;
import json.ArrayParser;
import json.ObjectParser;
import layout.DynamicLayoutData;
import listener.Callback;
import log.LogArchiver;
import media.ProgressListener;
import app.media2.PickerCallback;
import app.config.PrefsStore;
import sticker2.StickerPreloader;
import prepare.GroupPrepareFragment;
import app.live.ui3.LivePrepareFragment;
import app.live.ui3.PhotoCaptureFragment;
import chat.message.helpers.ItemListRequest;
import app.assets.ResourceHelper;
import app.live.room.ChatConfig;
import app.live.room.GroupAudioCallback;
import room.LiveRoomFragment;
import app.live.room.LiveRoomFragment2;
import session.SessionManager;
import settings.SettingsStore;
import app.live.ui.DialogCancelListener;
import app.live.ui.DismissListener;
import app.live.ui.ResponseData;
import app.model16.StateFlags;
import app.stats2.StatsManager;
import sticker3.BeautyFilterDialog;
import sticker3.StickerModel;
import strings.BuilderUtils;
import app.format.TextHelper;
import app.live.callback.DismissPopupListener;
import app.live.callback.ShowTipPopupRunnable;
import app.nav.ImageUploader;
import app.net3.UserManager;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.view.PreviewSurface;
import app.widget5.LoadingImageView;
import app.widget5.SafePopupWindow;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.activity.dialog.LiveUploadExitDialog;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;
import com.hl.livesdk.ChatFraSdk;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveRoomActivity extends BaseLiveActivity implements
        GroupAudioCallback,
        LiveRoomFragment2.ChatControlListener,
        ProgressListener, BeautyParamReceiver.ParamListener,
        BeautyParamReceiver.BeautyCallback, LogArchiver.Listener, PermissionDialogHost.Callbacks, CallbackProvider, ChatFraSdk.NetworkInfoProvider, DownloadListener2, PickerCallback, ImageUploader.UploadCallback
{
    public static final String logTag = StringDecoder.decode("", "");
    public boolean isPaused = false;
    public int screenshotMode = -1;
    public int modeK2 = 0;
    public int liveMode = 1;
    public int modeM2 = 0;
    public FragmentTransaction fragmentTransaction;
    public BaseFra parentFragment;
    public BaseFra topFragment;
    public NewUpLiveEndFragment endFragment;
    public StateFlags dataProvider;
    public LiveRoomFragment liveFragment;
    public ChatConfig chatController;
    public ResponseData defaultConfig;
    public ResponseData liveConfigMode2;
    public ResponseData liveConfigMode8;
    public ResponseData liveConfigMode10;
    public ResponseData liveConfigMode11;
    public boolean isFrozen = false;
    public long lastActionTime = 0;
    public HashMap<String, DynamicLayoutData> selectedEffects = null;
    public BirthdayDialog.Callback callback = new BirthdayDialog.Callback() {
    };
    public PhotoCaptureFragment cameraController;
    public BeautyParamReceiver liveSession;
    public GlShaderProgram currentFilter = null;
    public StickerBean currentSticker = null;
    public StickerBean defaultSticker = null;
    public List<StickerModel> liveTagList = null;
    public List<StickerModel> cachedStickers = null;
    public ArrayList<FilterItem> filterGroups;
    public int selectedIndex = 0;
    public int effectType;
    public BeautyFilterDialog stickerPanel;
    public AtomicBoolean loadingStickers = new AtomicBoolean(false);
    public AtomicBoolean loadingFilters = new AtomicBoolean(false);
    public AtomicBoolean loadingCached = new AtomicBoolean(false);
    public int entrySource;
    public LivePrepareFragment chatFragment;
    public ArrayList<String> idList;
    public int joinState;
    public PreviewSurface backgroundSurface;
    public int beautyLevel;
    public int faceWhitenLevel;
    public int faceSlimLevel;
    public int eyeEnlargeLevel;
    public String anchorId;
    public String anchorName;
    public CallStateListener phoneStateListener;
    public ImageUploader coverUploader;
    public int retryCount2;
    public LiveUploadExitDialog exitDialog;
    public boolean isPaused2;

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
                        FaceRenderer renderer = receiver.faceRenderer;
                        if (renderer == null || !renderer.isRunning()) {
                            face0 = null;
                        } else {
                            face0 = receiver.faceRenderer.captureBitmap();
                        }
                        if (face0 != null && screenshotMode == 1) {
                            face0 = LMBitmapHelper.transform(face0, 0F, 1F, 1F, true, false);
                        }
                    }
                    if (face0 == null || face0.getWidth() <= 0 || face0.getHeight() <= 0) {
                        if (callback != null) callback.onResult(false, null);
                        return;
                    }
                    View content = findViewById(R.id.ggzzaa);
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

    public interface PanelCallback {
        void onBefore();

        void onAfter();
    }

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
            String positionKey = TextHelper.putIntWithKey(i22, reporter.params, entryKey, "", "");
            String mvpKey = TextHelper.putIntWithKey(positionLocation, reporter.params, positionKey, "", "");
            String colorKey = TextHelper.putIntWithKey(mvpLocation, reporter.params, mvpKey, "", "");
            String programKey = TextHelper.putIntWithKey(colorLocation, reporter.params, colorKey, "", "");
            TextHelper.putIntAndRun(programId, reporter.params, programKey, reporter);
        }
        this.stickerPanel = null;
    }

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

    @Override
    public void onPageEnter() {
        super.onPageEnter();
        refreshLiveState();
        PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_TAB_MODE, 3);
    }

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
                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                if (!prefs.getBoolean(BuilderUtils.newBuilder(prefs).append(PrefsStore.KEY_MODE_TIP_PREFIX).append(tipType).toString(), false)
                        && chatFragment.guideView != null) {
                    View view = LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbyyvv, null);
                    if (view != null) {
                        PopupWindow window = new SafePopupWindow(view, DisplayUtils.dp2px(320.0F), -2);
                        window.setTouchable(true);
                        window.setFocusable(false);
                        window.setOutsideTouchable(true);
                        window.setBackgroundDrawable(new BitmapDrawable());
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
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
            StateFlags stateFlags = this.dataProvider;
            if (stateFlags != null) {
                stateFlags.level = this.liveMode;
            }

            LivePrepareFragment chatFragment3 = this.chatFragment;
            chatFragment3.liveMode = this.liveMode;
            chatFragment3.subMode = this.modeM2;

            chatFragment3.prepareConfig = stateFlags;
            chatFragment3.liveId = (getLiveId());
            if (liveMode != 2) {
                if (selectedEffects != null && selectedEffects.size() > 0) {
                    if (this.chatFragment != null) {
                        this.chatFragment.setGameList(selectedEffects);
                    }
                }
            }
        }
    }

    public void ensureRoomFragment() {
        if (cameraController != null && !this.isFrozen && joinState == 0) {
            this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (liveMode == 2) {
                this.chatFragment = new GroupPrepareFragment();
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
                && isSafeText(UserManager.instance.getCurrentUser().displayName)
                && !TextUtils.isEmpty(getConfigId())) {
            removeOverlayFragment();
            startScreenRecord();
        }
    }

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

        SettingsStore.putBoolean(ConfigManager.beautyFilterKey, false);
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
        prefs.putBoolean(PrefsStore.KEY_GUIDE_SHOWN, true);

        callback.onAfter();

        if (chatFragment != null) {
            chatFragment.setGuideVisible(false);
        }
        //加载贴在列表
        List<StickerModel> liveTagList_ = this.liveTagList;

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
            updateSeatList(null);
        } else {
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
                                            cachedStickers.clear();
                                            cachedStickers.addAll(resp.items);

                                            updateSeatList(cachedStickers);
                                            return;
                                        }
                                    }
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
    public void onPause4() {
        super.onPause4();
        refreshLiveState();
    }

    public String getConfigName() {
        ResponseData option = currentLiveConfig();
        return option != null ? option.message : "";
    }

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

}
