package live.room2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentTransaction;

import account.HostProfile;

import app.AppRuntime;

import app.live.room.GroupAudioCallback;

import badge.BadgeUtils;

import app.live.listener.InputPanelCallback;
import app.live.listener.MuteCallback;

import card.CardController;
import card.CardOptions;

import app.codec.TextHelper;

import com.highlive.live.R;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;

import config.RemoteConfig;

import app.stats3.ReportUtils;

import app.dialog14.InputDialog;

import app.util8.DisplayUtils;

import app.util2.EventCounter;
import events.EventKeys;
import events.EventReporter;

import group.GroupDecoder;

import hostcard.CardListener;
import app.net.CountdownPresenter;
import hostcard.RoomState;

import app.dialog10.AvatarLoadCallback;
import hostdialog.HostInfoDialog;

import log.ELog3;

import live.room.GameItem;

import app.live.ui3.BottomSheetFragment;
import app.live.ui3.EndWatchFragment;

import app.chat.model.Product;

import app.userlist2.Payload;

import app.player.cache.PlaybackCallback;
import player.PlayerEventCallback;
import app.player.cache.PlayerListener;

import app.assets.ResourceHelper;

import app.config6.LiveSession;
import session.SessionConfigListener;

import speaker.SpeakerView;

import stats.StatsDecoder;

import text.StringDecoder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import util.CountFormatter;
import util.PermissionHelper;

import viewtext.TextViews;

import voice.VoiceRoom;

import watch.WatchActions;
import watch.WatchTimer;

import app.widget5.LoadingImageView;
import app.widget5.SlidingPanelLayout;

/*
 * Room fragment: player video layout and callbacks, chat layout and visibility,
 * and the handling of room state messages.
 */
public class LiveRoomFragment extends BaseFra implements PlayerListener,
        PlaybackCallback,
        GroupAudioCallback,
        ChatFraSdk.ChatLayoutListener, SessionConfigListener, ChatFraSdk.ChatPanelListener,
        PermissionHelper.PermissionCallback, ChatFraSdk.NetworkInfoProvider, PlayerEventCallback,
        ChatFraSdk.ChatSessionCallback, WatchActions.ActionListener {

    public static final String TAG20 = StringDecoder.decode("", "");
    public static final String TAG = "LiveRoomFragment";

    public HostProfile hostProfile;
    public EndWatchFragment giftPanel;
    public FrameLayout linkedContainer;
    public ViewGroup chatContainer;
    public BaseFra linkedFragment;
    public CountdownPresenter cardPresenter;
    public PrivatePayLiveWatcherController liveWatcherController;
    public long loadStartTime;
    public int eventCount;
    public boolean isMuted2;
    public SlidingPanelLayout clearablePanel;
    public LiveSession animatorHelper;
    public int enterCount;
    public boolean isDataReady;
    public boolean canScroll;
    public WatchTimer watchTimer;
    public ChatFraSdk.ChatSessionCallback chatSessionCallback;
    public int chatCount;
    public InputDialog connectingDialog;
    public ChatFraSdk chatFragment;
    public ViewGroup bottomContainer;
    public ViewGroup bottomContainer2;
    public KewlPlayerVideoHolder videoHolder;
    public GameItem roomData;
    public int loadState = 0;
    public BottomSheetFragment bottomFragment = null;
    public ViewGroup backgroundContainer = null;
    public LoadingImageView coverImage = null;
    public int defaultMode = 0;
    public boolean hasStarted = false;
    public boolean ignorePlayerErrors = false;
    public boolean isPageVisible = false;
    public boolean isFirstLoad = true;
    public String currentUrl = "";
    public boolean hasEntered = false;
    public boolean playAllowed = true;
    public boolean isEntering = false;
    public String pendingUrl = "";
    public boolean isClosing = false;

    public final void updateChatLayout(boolean flag) {
        if (chatFragment != null) {
            if (roomData.isTypeZero()) {
                if (chatFragment != null) {
                    if (this.enterCount > 0) {
                        this.chatFragment.setUserLevel(enterCount);
                    }

                }
            }
            this.chatFragment.setRoomCallback(roomData);
        }

    }

    @Override
    public void onPlayerInfo(int code, String extra, int what, String title, String content) {
        if (roomData == null) {
            return;
        }
        if (!isPlayerShowing() && !ignorePlayerErrors) {
            if (what == 7 && !TextUtils.isEmpty(extra)) {
                try {
                    loadState = Integer.parseInt(extra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                String text = TextHelper.normalize(title);
                openPlayer(new Payload(code, true, text, content), what);
            } else {
                openPlayer(new Payload(code), what);
            }
        }
    }

    @Override
    public void setUserMuted(String nickName, boolean unMuted) {
        if (chatFragment != null) {
            chatFragment.applyUserMuted(nickName, unMuted);
        }
    }

    public final String parseHost(String urlStr) {
        String result = "";
        try {
            result = Uri.parse(urlStr).getHost();
        } catch (NullPointerException e) {
        }
        return result;
    }

    public void updateScrollState(boolean flag) {

        LiveRoomActivity act = (LiveRoomActivity) getActivity();

        if (act == null) return;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        act.canShowPlayer();
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());
        if (act.canShowPlayer() || !flag) {
            boolean b = flag;
            if (chatFragment != null) {
                if(!chatFragment.canShowVcall()) return;
                b = flag && chatFragment.canShowGiftPanel();
            }

            if (!isChatVisible()) {
                canScroll = b;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(b);
            }


        }

        if (chatCount == 2) {
            if (!isChatVisible()) {
                canScroll = false;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(false);
            }
        }

    }

    public int getPlayerType() {
        LiveRoomActivity act = (LiveRoomActivity) getActivity();
        if (act != null) {
            int scrollState = act.scrollState;
            if (scrollState == 4) {
                return 4;
            } else if (scrollState == 55) {
                return 55;
            }
        }
        int ret = 0;
        if (roomData != null) {
            ret = roomData.parcelInt4;
        }
        if (ret > 0) {
            return ret;
        }
        return defaultMode;

    }

    public final void resizeVideoLayout(int videoWidth, int videoHeight) {
        // 首先计算比例
        float ratio = videoHeight * 1.0f / videoWidth;

        int screenHeight = DisplayUtils.getScreenHeight();
        FrameLayout.LayoutParams videoParams;

        videoParams = ((FrameLayout.LayoutParams) bottomContainer2.getLayoutParams());
        videoParams.height = (int) (DisplayUtils.getEffectiveWidth() * ratio);
        videoParams.width = DisplayUtils.getEffectiveWidth();
        videoParams.topMargin = (int) com.android.billingclient.api.c_2.a(DisplayUtils.getEffectiveWidth(), ratio, screenHeight, 4.0f) - DisplayUtils.dpToPx(15.0f);
        videoParams.leftMargin = 0;
        enterCount = videoParams.height + videoParams.topMargin;
        if (roomData.isTypeZero()) {
            if (chatFragment != null) {
                if (this.enterCount > 0) {
                    this.chatFragment.setUserLevel(enterCount);
                }

            }
        }
        bottomContainer2.setLayoutParams(videoParams);
    }

    public int getRoomType() {
        int ret = 0;
        if (roomData != null) {
            ret = roomData.parcelInt4;
        }
        if (ret > 0) {
            return ret;
        }
        return defaultMode;

    }

    public final void bindPlayerCallbacks() {
        if (isEntering && animatorHelper != null) {
            animatorHelper.setEventListener(this);
            animatorHelper.setPlayerControl(this);
        } else if(videoHolder != null){
            videoHolder.setLoadingCallback(this);
            videoHolder.setCallback(this);
            videoHolder.setBufferingCallback(this);
        }
    }

    public final void setupVideoSizeListener() {
        if (this.isStreamReady()) {
            this.videoHolder.setmScreenChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer arg0, final int width, final int height, int fix, int fix2) {
                    String tag = LiveRoomFragment.TAG20;
                    LiveRoomFragment.this.onVideoSizeChanged3(width, height);
                    if (LiveRoomFragment.this.bottomContainer2 != null) {
                        LiveRoomFragment.this.bottomContainer2.removeAllViews();
                    }
                    LiveRoomFragment.this.videoHolder.setParentView(LiveRoomFragment.this.bottomContainer2);
                    LiveRoomFragment.this.bottomContainer2.setVisibility(View.VISIBLE);
                    if (LiveRoomFragment.this.isStreamReady()) {
                        backgroundContainer.setBackgroundColor(-14481073);
                    }

                }
            });

            if (this.videoHolder.getmVideoWidth() != 0 && this.videoHolder.getmVideoHeight() != 0) {
                this.onVideoSizeChanged3(this.videoHolder.getmVideoWidth(), this.videoHolder.getmVideoHeight());
                if (bottomContainer2 != null) {
                    bottomContainer2.removeAllViews();
                }
                videoHolder.setParentView(LiveRoomFragment.this.bottomContainer2);
                if (isStreamReady()) {
                    backgroundContainer.setBackgroundColor(-14481073);
                }
            }
        } else {
            if(bottomContainer != null) {
                bottomContainer.removeAllViews();
                bottomContainer.setVisibility(View.VISIBLE);
                if(videoHolder != null) {
                    videoHolder.setParentView(bottomContainer);
                }
            }

        }
    }

    public void setSpeakingEnabled(boolean flag) {

        if (isEntering && animatorHelper != null) {
            LiveSession session = animatorHelper;
            LiveSession.log(GroupDecoder.decode("", "") + flag);
            VoiceRoom voiceRoom = session.voiceRoom;
            if (voiceRoom != null) {
                SpeakerView speaker = voiceRoom.speaker;
                if (speaker != null) {
                    speaker.setCanSpeake(flag);
                }
            }
        } else if(videoHolder  != null){
            videoHolder.setVolume(flag ? 1.0F : 0.0F, !flag ? 0.0F : 1.0F);
        }
    }

    @Override
    public void onEventLogged(long count, String eventId) {
        EventCounter.getInstance(AppRuntime.application.getApplicationContext());
        int type = getRoomType();
        String typeKey = StatsDecoder.decode("", "");
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        long watchTime = EventCounter.getLong(StatsDecoder.decode("", ""));
        String reportedKey = EventCounter.reportedKey;
        long reported = EventCounter.getLong(reportedKey);
        // Report the watch-time milestones once each, marking the highest one reached
        if (reported != -100031L && EventCounter.isEnabled()) {
            if (watchTime >= 420000L) {
                StatsDecoder.decode("", "");
                EventReporter.report(12, EventCounter.watchEvent7, null, bundle);
                EventCounter.putLong(reportedKey, -100031L);
            } else if (watchTime >= 300000L && reported != -100030L) {
                StatsDecoder.decode("", "");
                EventReporter.report(12, EventCounter.watchEvent5, null, bundle);
                EventCounter.putLong(reportedKey, -100030L);
            } else if (watchTime >= 180000L && reported != -100029L && reported != -100030L) {
                StatsDecoder.decode("", "");
                EventReporter.report(12, EventCounter.watchEvent3, null, bundle);
                EventCounter.putLong(reportedKey, -100029L);
            }
            EventCounter.putLong(StatsDecoder.decode("", ""), watchTime + count);
        }

    }

    public final void handleStateMessage(Object msgObj) {

        if (showLoginDialogIfNeeded()) {
            playAllowed = false;
            return;
        }

        RoomState.UserInfo2 userInfo = (RoomState.UserInfo2) msgObj;
        String url = userInfo.avatar;
        int type = userInfo.level;
        chatCount = type;
        if (type == 1 && userInfo.sex == 7) {
            if (isClosing) {
                return;
            }

            if (isFirstLoad) {
                return;
            }

            if (getActivity() != null) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

            }
            if (TextUtils.isEmpty(url)) {
                playAllowed = false;
                Product extra = userInfo.extra;
                this.initPayWatcher(roomData);
                liveWatcherController.showPayDialog(getChildFragmentManager(), extra, false, null);
                return;
            }
            currentUrl = url;
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                playAllowed = true;
                loadAndPlay(url);
                requestContributeInfo();
            }
            return;
        } else if (type == 2) {
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

            }
            if (TextUtils.isEmpty(url)) {
                playAllowed = false;
                if (clearablePanel != null) {
                    clearablePanel.smoothScrollOpen(true);
                }
                setControlsVisible(false);
                if (connectingDialog == null) {
                    connectingDialog = new InputDialog(getActivity(), new InputPanelCallback(this));
                }
                connectingDialog.show();
                return;
            }
            if (bottomFragment != null) {
                bottomFragment.setIsCanScroll(false);
            }
            currentUrl = url;
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                loadAndPlay(url);
                requestContributeInfo();
            }
            return;

        }

        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
            chatContainer.setVisibility(View.GONE);
            roomData.resolveNames(url);
            roomData.resolveLabels(url);

            url = ReportUtils.decryptAndInflate(roomData.packageId, url);
            if (!TextUtils.isEmpty(url)) {
                loadAndPlay(url);
                requestContributeInfo();

            }
            return;
        }
        if (isClosing) {
            return;
        }

        if (isFirstLoad) {
            return;
        }
        playAllowed = false;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (cardPresenter == null) {
            chatContainer.setVisibility(View.VISIBLE);
            CountdownPresenter newPresenter = new CountdownPresenter(uiHandler, getActivity());
            cardPresenter = newPresenter;
            ViewGroup group = chatContainer;
            StringDecoder.decode("", "");
            CardController controller = new CardController(newPresenter.activity, group, new CardOptions(), newPresenter.handler);
            newPresenter.cardController = controller;
            controller.listener = new CardListener(newPresenter);
            controller.init();
        }
        if (clearablePanel != null) {
            clearablePanel.smoothScrollOpen(true);
        }
        setControlsVisible(false);
        reportRoomState();

        chatContainer.setVisibility(View.VISIBLE);

        // Show the host card dialog for the current room
        CountdownPresenter presenter = cardPresenter;
        GameItem room = roomData;
        HostProfile profile = hostProfile;
        String title = userInfo.name;
        int level = userInfo.type;
        MuteCallback callback = new MuteCallback(this);
        if (room == null) {
            StringDecoder.decode("", "");
        } else {
            String cover = room.coverUrl;
            if (TextUtils.isEmpty(cover) && profile != null) {
                cover = profile.avatar;
            }
            String avatar = null;
            if (profile != null) {
                avatar = profile.bigAvatar;
                if (TextUtils.isEmpty(avatar)) {
                    avatar = profile.avatar;
                }
            }
            (presenter.infoDialog = new HostInfoDialog(presenter.activity)).listener = callback;
            String hostName = room.hostName;
            String description = presenter.buildDescription(room);
            int count = room.count;
            HostInfoDialog dialog = presenter.infoDialog;
            boolean typeZero = room.isTypeZero();
            dialog.nameText.setAppText(hostName);
            dialog.subtitleText.setAppText(title);
            BadgeUtils.setLevelBadge(level, "", dialog.levelImage);
            dialog.countText.setAppText(CountFormatter.format(count));
            dialog.descText.setAppText(description);
            if (typeZero) {
                dialog.badgeView.setVisibility(View.VISIBLE);
                dialog.badgeExtraView.setVisibility(View.VISIBLE);
                TextViews.setText(R.string.ffqqnn, dialog.statusText);
            } else {
                dialog.badgeView.setVisibility(View.GONE);
                dialog.badgeExtraView.setVisibility(View.INVISIBLE);
                TextViews.setText(R.string.ffqqyy, dialog.statusText);
            }
            String coverUrl = TextUtils.isEmpty(cover)
                    ? StringDecoder.decode("", "") + dialog.context.getPackageName()
                    + StringDecoder.decode("", "") + "" : cover;
            String avatarUrl = TextUtils.isEmpty(avatar)
                    ? StringDecoder.decode("", "") + dialog.context.getPackageName()
                    + StringDecoder.decode("", "") + "" : avatar;
            dialog.avatarImage.setImageURI(avatarUrl);
            CommonsSDK.loadImage(coverUrl, new AvatarLoadCallback(dialog));
            presenter.infoDialog.show();
        }

    }

    public final void onPageVisibleChanged(boolean visible) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());
        ELog3.d(TAG,
                StringDecoder.decode("", "") + visible
                + StringDecoder.decode("", "") + isPlayerShowing());
        if (isPageVisible == visible) {
            return;
        }
        if (chatFragment != null && !chatFragment.canChangeVisibility()) {
            return;
        }
        if (isFirstLoad) {
            return;
        }
        if (isPlayerShowing()) {
            return;
        }
        isPageVisible = visible;
        if (!visible || isLive()) {
            // Start the watch timer the first time it is needed
            WatchTimer timer = this.watchTimer;
            if (timer.startTime <= 0L) {
                timer.startTime = System.currentTimeMillis();
                System.currentTimeMillis();
                timer.lastTime = System.currentTimeMillis();
            }
        }
        if (isPageVisible) {
            if (!isPlayerReady()) {
                setControlsVisible(true);
            }
        } else {
            setControlsVisible(false);
            onPageHidden();
        }
        setChatEnabled(!visible);
    }

    public void removeLinkedFragment() {
        if (!isRemovedFromHost() && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            setChatEnabled(true);
            if (linkedFragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(linkedFragment);
                transaction.commitAllowingStateLoss();
                linkedFragment = null;
                linkedContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void updateVideoVisibility(boolean visible) {

        ELog3.d(TAG, StringDecoder.decode("", "") + visible);

        if (visible) {
            backgroundContainer.setVisibility(View.VISIBLE);
            boolean showControls = true;
            if (videoHolder != null && !isEntering) {
                showControls = !videoHolder.getIsFirstFrame();
            } else {
                if (animatorHelper != null && isEntering) {
                    showControls = !animatorHelper.isPlaying();
                }
            }
            setControlsVisible(showControls);

        } else {

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityAlive()) {
                        return;
                    }

                    if (backgroundContainer != null) {
                        backgroundContainer.setVisibility(View.GONE);
                    }

                    removeChatFragment();
                    if (giftPanel != null) {
                        getChildFragmentManager().beginTransaction().remove(giftPanel).commitAllowingStateLoss();
                        giftPanel = null;
                    }

                }
            });

        }
    }

    public final void loadAndPlay(String url) {

        updateRoomInfo();
        startPlayback(true);
        playVideo(url, true, true);

    }

    public final void showRechargeTipIfNeeded() {
        String key = EventKeys.prefix;
        boolean needShow = false;
        if (eventCount >= RemoteConfig.getInt(StatsDecoder.decode("", ""), StatsDecoder.decode("", ""), 3)) {
            needShow = true;
        }
        if (loadStartTime > 0 && (SystemClock.elapsedRealtime() - loadStartTime >= RemoteConfig.getInt(StatsDecoder.decode("", ""), StatsDecoder.decode("", ""), 5) * 1000)) {
            needShow = true;
        }

        if (!needShow) {
            return;
        }
        if (isMuted2) {
            return;
        }

        if (roomData == null || TextUtils.isEmpty(pendingUrl)) {
            return;
        }

        if (TextUtils.isEmpty(roomData.author)) {
            return;
        }

        int ret = getUserRole();
        if (ret != 0) {
            return;
        }

        if (isActivityAlive() && chatFragment != null) {
            if (chatFragment.isChatReady()) {
                chatFragment.setNickname2(ResourceHelper.getInstance().getString(R.string.ppee));
                isMuted2 = true;
            }

        }

    }

    public final void setCoverBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                coverImage.setImageBitmap(bitmap);
            }

        }
    }

}
