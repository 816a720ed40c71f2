/*
 * Drives the chat layer of an audio live room. It builds the room's views in three steps posted on
 * uiHandler11 from onViewCreated, then owns the gift panel, message input, share, task-list and
 * recharge dialogs and routes clicks, back presses and room messages among them. inflateTask runs
 * first and inflates the stage. showInputTask follows after 100 ms (1000 ms on slow devices) to
 * build the bottom panel, input fragment, share fragment and gift panel, and initTask runs at
 * twice that delay to start timers, presenters and the screenshot watcher; both skip their work
 * unless canInit holds. The fragment shares state with its parent classes and with the
 * LiveRoomActivity cached in onCreate. stateSaved marks the span after onSaveInstanceState in
 * which dialogs are not opened, and onDestroy drops every message and callback still queued on
 * uiHandler11.
 */
package app.live.room;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.RoomInfo;
import net.SessionManager;
import app.net3.UserManager;

import app.form.AnchorPrivData;

import com.app.languagetips.LanguageHobbyTipsPresenter;
import com.highlive.live.R;
import com.hl.game.card.dialog.RechagePrizeDialog;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.audio.webgame.AudioWebGameManager;
import com.hl.live.audio.webgame.AudioWebGameStateChangeMsgContent;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.livesdk.GiftSelectedInfo;
import com.hl.livesdk.ITaskWatchLivePresenter;
import com.hl.shortvideo.presenter.PublishVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.hl.user.dialog.AnchorBaseDialog;
import com.hl.user.fra.BaseFra;
import com.hl.user.task.TaskListFragment;
import com.hl.vcall.VCall;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.money.RechargeBaseDialogFragment;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.audio.AudioModeChangeMsgContent;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;
import com.valnelor.video.chat.guide.GuideStateObservable;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.presenter.act.ActPresenter;
import com.valnelor.video.chat.presenter.animation.HeaderAnimationFactory;
import com.valnelor.video.chat.presenter.audiobase.ILiveAudioBasePresenter;
import com.valnelor.video.chat.presenter.diamond.ILiveDiamondPresenter;
import com.valnelor.video.chat.presenter.guard.IElbeBexPresenter;
import com.valnelor.video.chat.presenter.host.ILiveHostPresenter;
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter;
import com.valnelor.video.chat.presenter.recommend.ILiveRecommendPresenter;
import com.valnelor.video.chat.presenter.treasurebox.ICommonTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.treasurebox.lucky.ILuckyTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;
import com.valnelor.video.chat.vcall.sevencontrol.ui.ShareVideoFragment;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.dialog5.TouchInterceptLayout;
import app.dialog5.ImagePreviewDialog;
import app.dialog5.ParseStatsView;
import app.dialog5.RecordController;
import app.dialog5.VideoShareDialog;

import app.act.ActListView;

import app.chest.TreasureBoxController;
import app.chest.TreasureBoxMessage;

import app.card.CardEffectInfo;

import gift.panel.GiftPanelDialog;

import app.room.panel.RoomPanelDialog;

import live.entry.LiveBottomEntryView;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog5.GiftEntryView;
import app.widget5.SlidingPanelLayout;

import live.room.GameItem;

import app.login.LoginLauncher;

import app.bridge2.PermissionUtils;

import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import app.dialog13.PayDialogFragment;

import app.AppRuntime;
import app.act.ActListView;
import app.request.DataRequest;
import app.audio.AudioRoomState;
import app.audiogame.AudioGameApi;
import app.telnevel.data.TelneVelInfo;
import util.strings.StringDecoder;
import app.config10.RemoteConfig;
import context.ConfigManager;
import app.dialog10.DialogHelper;
import app.dialog10.LevelUpDialogManager;
import app.dialog11.CellPanel;
import app.dialog11.CellPanelContract;
import app.dialog11.PanelManager;
import app.dialog14.SittingRewardDialog;
import events.EventDispatcher;
import app.format.TextHelper;
import app.chat2.ChatInfoLoader;
import app.guide.GuideObserver;
import emoji.EmojiPanelListener;
import app.invite2.InviteLauncher;
import app.json.model3.PkRoomInfo;
import app.text.KeyDecoder;
import app.live.listener.ChatPanelCallback;
import app.live.msg.ChatActionMessage;
import app.live.msg.GiftActionMessage;
import app.live.msg.HostActionMessage;
import app.live.msg.RoomActionMessage;
import app.config6.LiveSession;
import app.logging.LogTag;
import live.music.MusicPlayer;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net.json.Settings2;
import app.net6.AppConfig;
import chat.message.MessageTextHelper;
import app.pk.PkConfig;
import app.settings3.PrefsStore;
import app.preview.gl.AppHelper;
import app.region.RegionUtils;
import app.report4.AppUtils;
import app.report4.ChatEffectConfigs;
import app.report4.ScreenRecorder;
import app.report4.GalleryImageSaver;
import app.request2.RoomEnterRequest;
import app.share.ShareManager;
import app.strings.StringHelper;
import app.task.TaskBonusHelper;
import constants.Constants;
import app.util2.Analytics;
import app.util2.AppLoginRouter;
import app.util2.BuildInfo;
import app.util2.ChatUtils;
import app.util2.DialogLauncher;
import app.util2.EventCounter;
import app.util2.LocaleHelper;
import app.util2.RequestDebouncer;
import app.util2.RequestParams;
import app.util8.ThreadHandlers;
import app.vcall.VcallUserDialog;
import app.vcall.control.AudioVcallControl;
import app.vcall.control.BaseAudioControl;
import app.vcall.control.HostVcallControl;
import app.vcall.ninebeam.VcallUtils;

import keyboard.KeyboardListener;
import keyboard.KeyboardWatcher;

/**
 * Implements many listener interfaces so that one instance serves as the click listener of the
 * bottom buttons, the back-key callback of rootLayout, the keyboard listener of keyboardWatcher
 * and the recording and preview callbacks.
 */
public class LiveChatFragment extends AudioChatHostFragment implements View.OnClickListener, ResizeRelativeLayout.BackKeyCallback, ParseStatsView.StatsListener, ImagePreviewDialog.PreviewListener, ScreenRecorder.RecordingListener, RecordController.RecordListener, KeyboardListener {
    /**
     * Used both as the log tag in hasTreasureBox and as the fragment tag under which onCodeMessage
     * shows the recharge dialog.
     */
    public static String LOG_TAG2 = StringDecoder.decode("", "");
    /**
     * View ids that onClick dispatches normally even when UserManager reports the user as
     * authorized; for such a user a click on any other id opens the invite flow instead. The
     * static block fills it once per process.
     */
    public static final ArrayList<Integer> PassThroughIds = new ArrayList<>();
    /**
     * Built once by initBottomPanel; its null check there keeps a second showInputTask run from
     * creating another PanelManager over the same entry view.
     */
    public PanelManager bottomPanel3;
    /**
     * Created in onViewCreated with the room title. refreshLayout and setItems reload it, and
     * onDestroy releases it and sets it back to null.
     */
    public ChatInfoLoader taskWatchPresenter;
    /**
     * Written by the gift panel's onRecharge just before onCodeMessage runs, so the recharge
     * dialog that call creates receives it through setResultCode.
     */
    public short pendingResultCode;
    /**
     * Built in initTask and shown by onShowPopup only while it is not already showing, so repeated
     * popup events reuse the one instance.
     */
    public BaseDialog promptDialog;
    /**
     * One-shot hook: onConfigurationChanged calls it once and clears it. onTaskClick,
     * showTaskListDialog and onDestroy also clear it.
     */
    public OrientationCallback orientationCallback;
    /**
     * Time of the last time sendGift closed the message input; that close happens at most once
     * every 1500 ms.
     */
    public long lastGiftTime;
    /**
     * Cached from hostActivity in onCreate by a cast, so the host must be a LiveRoomActivity. Most
     * methods check it for null, but isInteractive and getLiveSession dereference it directly.
     */
    public LiveRoomActivity liveActivity;
    /**
     * Set in onCreate; sendGift stores the send time in it and onDestroy writes the inactive flag
     * through it.
     */
    public PrefsStore liveDataManager;
    /**
     * Labels loaded in initBottomPanel; each non-empty one is added to the chat list as an
     * announcement at setup.
     */
    public String[] announcements;
    /**
     * Loaded in initBottomPanel; each item not yet shown is posted to the chat after a delay of
     * its type value in seconds.
     */
    public List<ChatEffectConfigs.ConfigItem> chatConfig;
    /**
     * Set through setStateListener; wherever it is used it is cast to ChatPanelCallback, so it
     * must be that type.
     */
    public ChatFraSdk.ChatStateListener chatFraListener;
    /**
     * Time of the last sendGift call that passed all its checks. A call arriving within 200 ms of
     * it is dropped, and the value is also saved to preferences.
     */
    public long lastSendTime;
    /**
     * Created in showInputTask with the maxRankStage of that moment; showShareDialog binds the
     * room and shows it, and updateCounter later raises its rank stage.
     */
    public ShareVideoFragment shareFragment;
    /**
     * The recording popup. Back presses and banner hides close it with code 2, a recording error
     * closes it with code 3, and hideDialogs destroys it; each path then sets it to null.
     */
    public RecordController popupPresenter;
    /**
     * Share dialog for a saved recording. Its dismiss listener sets this field back to null, and
     * while it shows it takes all activity results.
     */
    public VideoShareDialog invitePopupDialog;
    /**
     * Bound in onViewCreated to the guard entry view; a click reaches onClick and opens the guard
     * panel.
     */
    public View entryButton;
    /**
     * The bottom-panel button whose click toggles the message input between shown and hidden.
     */
    public View sendButton;
    /**
     * Receives the typed text when setInputVisible hides the input, so the bottom bar keeps
     * showing what was typed.
     */
    public TextView inputHintView;
    /**
     * Set by setInputVisibleFlag. initTask reads it only once and sends message 36 on uiHandler11
     * when it is true, so later changes have no effect there.
     */
    public boolean micReady;
    /**
     * Registered with the GalleryImageSaver in initTask; onDestroy and onDetach unregister the
     * saver.
     */
    public RequestCallback screenshotListener;
    /**
     * Stamped each time showMsgInput actually opens the input.
     */
    public long lastInputTime = 0L;
    /**
     * Becomes true the first time showShareDialog binds the room to shareFragment; from then on
     * the share settings are applied on each call and updateCounter pushes new rank stages.
     */
    public boolean shareShown = false;
    /**
     * True from onSaveInstanceState until the next onStart, onResume or onActivityResult. While it
     * is set, onCodeMessage, setLoadingVisible2 and onRecordingSaved do nothing, so no dialog
     * fragment is committed after the state was saved.
     */
    public boolean stateSaved = false;
    /**
     * Counts the chat messages sent through this class's own path in sendChatMessage, not those
     * the parent handled.
     */
    public int inputCount = 0;
    /**
     * Main-looper handler that carries the three setup steps, the delayed announcements and the
     * delayed panel work. onDestroy calls removeCallbacksAndMessages(null) on it, so none of that
     * runs after destruction.
     */
    public Handler uiHandler11 = new Handler(Looper.getMainLooper());
    /**
     * Given to the gift panel as its actionCallback, letting the panel read the viewer count and
     * open the chat input from this fragment.
     */
    public LiveActionCallback liveActionCallback = new LiveActionCallback() {
        @Override
        public int getViewerCount() {
            GameItem roomInfo = LiveChatFragment.this.roomInfo;
            // With no room loaded the panel sees a viewer count of 0.
            return roomInfo != null ? roomInfo.count : 0;
        }

        @Override
        public void onClose() {
            // Closing from the panel goes through hideKeyboard, which shows the input row again
            // and dismisses the gift panel.
            LiveChatFragment.this.hideKeyboard();
        }

        @Override
        public void onAction(ChatActionMessage message) {
            String text = message.text;
            // An empty action text is ignored; otherwise the input opens prefilled with it.
            if (!TextUtils.isEmpty(text)) {
                LiveChatFragment.this.showChatInputWithHost(text, true, false);
            }
        }

        @Override
        public boolean hasRoom() {
            return LiveChatFragment.this.roomInfo != null;
        }

        @Override
        public boolean isPreview() {
            // Always false here, as this fragment serves a live room and never a preview.
            return false;
        }

        @Override
        public void onRoomAction(RoomActionMessage message) {}
    };
    /**
     * First setup step, posted at once from onViewCreated. It must run only once per view, because
     * after inflation the stub leaves the hierarchy and a second lookup of it returns null.
     */
    public Runnable inflateTask = new Runnable() {
        @Override
        public void run() {
            LiveChatFragment chat = LiveChatFragment.this;
            ((ViewStub) chat.contentView.findViewById(R.id.aaeekk)).inflate();
            // chatContainer must be set before onRoomStatusUpdate attaches the vcall control to
            // it.
            chat.chatContainer = (ViewGroup) chat.contentView.findViewById(R.id.jjrrhh);
            ChatFraSdk.RoomCallback roomCallback = chat.roomCallback;
            // The room callback is told the stage exists before gameLayer is looked up; it must be
            // a LiveRoomFragment because of the cast.
            if (roomCallback != null) {
                ((LiveRoomFragment) roomCallback).onStageReady();
            }
            chat.gameLayer = (FrameLayout) chat.contentView.findViewById(R.id.jjvv);
        }
    };
    /**
     * Second setup step, posted after the base delay. It builds the bottom panel, the message
     * input, the share page, the gift panel and the task list, then shows the gift panel and
     * commits the input fragment while the fragment is still usable.
     */
    public Runnable showInputTask = new Runnable() {
        @Override
        public void run() {
            // When the activity is gone or interaction is off this step is skipped entirely, and
            // nothing posts it again.
            if (!LiveChatFragment.canInit(LiveChatFragment.this)) {
                return;
            }
            LiveChatFragment.initBottomPanel(LiveChatFragment.this);
            LiveChatFragment chat = LiveChatFragment.this;
            // Clears the custom gift selection before a new panel is built, so a selection from an
            // earlier room doesn't carry over.
            CustomGiftSelectBean.clearSelection();
            MsgInputFragment fragment = new MsgInputFragment();
            chat.msgInputFragment = fragment;
            fragment.fullScreen = false;
            fragment.isHost = chat.isHostMode;
            // The input fragment takes the room's gameKey as its live id, or an empty string when
            // no room is loaded.
            fragment.liveId = chat.getGameKey();
            MsgInputFragment inputFragment = chat.msgInputFragment;
            ResizeRelativeLayout rootLayout = chat.rootLayout;
            boolean isAudience = chat.isAudience;
            inputFragment.emojiSendListener = chat;
            inputFragment.isAudience = isAudience;
            // Resizes of the root layout are forwarded to the input fragment through
            // EmojiPanelListener, so the emoji panel can follow the keyboard height.
            rootLayout.setOnResizeListener(new EmojiPanelListener(inputFragment));
            MsgInputFragment inputFragment1 = chat.msgInputFragment;
            inputFragment1.textSendListener = chat;
            inputFragment1.chatFraSdk = chat;
            // The same fragment gets the emoji and text send listeners and the chat SDK hook, so
            // sent emoji and text come back to this class.
            inputFragment1.setCheckBoxVisible(true);
            chat.msgInputFragment.emojiConfig = chat.emojiConfig;
            PrefsStore.getInstance(AppRuntime.application).load();
            ShareVideoFragment.PageTab tab = ShareVideoFragment.PageTab.SHARE;
            Objects.requireNonNull(ShareManager.instance);
            // The share page is made with the rank stage of this moment; later increases reach it
            // through updateCounter.
            chat.shareFragment = ShareVideoFragment.newInstance(chat.videoId, chat.roomInfo, chat.maxRankStage, true, tab, true);
            GiftPanelDialog panel = new GiftPanelDialog();
            chat.giftController = panel;
            panel.actionCallback = chat.liveActionCallback;
            GuideStateObservable guideObservable = chat.guideObservable;
            // The panel keeps the guide observable, and when one exists a GuideObserver for the
            // panel is registered so guide state changes reach it.
            panel.guideObservable = guideObservable;
            if (guideObservable != null) {
                guideObservable.registerObserver(new GuideObserver(panel));
            }
            GiftPanelDialog panel1 = chat.giftController;
            String videoId = chat.videoId;
            panel1.videoId = videoId;
            // The video id serves as both the panel's video id and its stream id.
            panel1.streamId = videoId;
            GameItem roomInfo = chat.roomInfo;
            // roomInfo is dereferenced here without a check, so it must already be set when this
            // step runs; the check below only guards the host details.
            panel1.roomType = roomInfo.roomType;
            panel1.subType = roomInfo.subType;
            panel1.liveMode = roomInfo.liveMode;
            String hostUid = chat.roomId4;
            // The host uid fills both the first and the sixth slot of the target, with an empty
            // string in between.
            SendGiftTargetInfo info = new SendGiftTargetInfo(hostUid, videoId, chat.hostName, chat.hostFace, "", hostUid,
                    CommonsSDK.GiftType.COMMON);
            GameItem roomInfo1 = chat.roomInfo;
            if (roomInfo1 != null) {
                chat.giftController.liveMode = roomInfo1.liveMode;
                info.level = roomInfo1.hostLevel;
                info.userName = roomInfo1.hostName;
                info.avatarUrl = roomInfo1.hostAvatar;
                info.country = roomInfo1.countryCode;
                info.area = roomInfo1.area;
                // Stored as 1 for a private room and 0 otherwise.
                info.privateRoom = chat.isPrivateRoom() ? 1 : 0;
            }
            GiftPanelDialog panel2 = chat.giftController;
            panel2.targetInfo = info;
            // Target and default target start as the same object.
            panel2.defaultTargetInfo = info;
            panel2.chatListener = chat.chatCallback;
            panel2.selectListener = chat.giftCallback2;
            panel2.sendListener = chat.giftSendCallback;
            panel2.rechargeListener = chat.dialogCallback;
            panel2.closeListener = chat.closeCallback;
            panel2.boxListener = chat.boxCallback;
            GameItem roomInfo2 = chat.roomInfo;
            // With no room the panel's area is an empty string.
            panel2.area = roomInfo2 == null ? "" : roomInfo2.area;
            panel2.cardListener = chat.sendGiftCallback;
            LiveRoomActivity activity = chat.liveActivity;
            if (activity != null) {
                LiveRoomFragment liveFragment = activity.liveFragment;
                if (liveFragment != null) {
                    // The live room fragment prepares its side of the gift panel before the panel
                    // is shown below.
                    liveFragment.prepareGiftPanel();
                    GiftPanelDialog panel3 = chat.giftController;
                    PkRoomInfo extraInfo = chat.roomInfo.extraInfo;
                    Objects.requireNonNull(panel3);
                }
            }
            LMDialogFragmentProxy proxy = chat.giftController;
            // Show, dismiss and cancel of the gift panel are reported back to this fragment
            // through these three listeners.
            proxy.onShowListener = new ShowCallbackListener(chat);
            proxy.onDismissListener = new LiveDialogDismissListener(chat);
            proxy.onCancelListener = new LiveDialogCancelListener(chat);
            // The task list is built for the current user with the arguments 2 and 0 and shown
            // later by showTaskListDialog.
            chat.taskListFragment = TaskListFragment.newInstance(UserManager.instance.getUserId(), 2, 0);
            // When any of these checks fails, the panel and input fragment stay built but unshown,
            // the input container is never looked up and refreshTask is never scheduled.
            if (!chat.released && !chat.hostActivity.isFinishing() && !chat.hostActivity.isDestroyed() && !chat.viewDestroyed && chat.isAdded()) {
                // showNow commits at once, so the gift panel already exists when the input
                // fragment transaction is queued.
                chat.giftController.showNow(chat.getChildFragmentManager(), GiftPanelDialog.TAG);
                // commitAllowingStateLoss keeps the replace from throwing when the state has
                // already been saved.
                chat.getChildFragmentManager().beginTransaction().replace(R.id.ddccmm, chat.msgInputFragment)
                        .commitAllowingStateLoss();
                (chat.inputContainer = chat.contentView.findViewById(R.id.ddccmm)).setVisibility(View.GONE);
                // refreshTask is posted on uiHandler, not uiHandler11, 30 s later; onDestroy
                // removes it from that handler by name.
                chat.uiHandler.postDelayed(chat.refreshTask, 30000L);
            }
        }
    };
    /**
     * Third setup step, posted at twice the base delay so it runs after showInputTask, for example
     * at 200 ms against 100 ms. It starts timers and presenters and builds the prompt dialog.
     */
    public Runnable initTask = new Runnable() {
        @Override
        public void run() {
            if (!LiveChatFragment.canInit(LiveChatFragment.this)) {
                return;
            }
            StringDecoder.decode("", "");
            LiveChatFragment chat = LiveChatFragment.this;
            String versionName = BuildInfo.versionName;
            String delayKey = KeyDecoder.decode("", "");
            String delaySection = KeyDecoder.decode("", "");
            // Delay in seconds from remote config, 0 when unset; a value of 3, for example, sends
            // message 34 after 3000 ms, and 0 or less sends nothing.
            int delaySeconds = RemoteConfig.getInt(delayKey, delaySection, 0);
            if (delaySeconds > 0) {
                chat.uiHandler11.sendEmptyMessageDelayed(34, delaySeconds * 1000);
            }
            // micReady is read only at this point, so a later setInputVisibleFlag does not send
            // message 36.
            if (chat.micReady) {
                chat.uiHandler11.sendEmptyMessage(36);
            }
            // A playback room starts neither the timer nor the room data request.
            if (!chat.isPlayback()) {
                chat.startTimer(0);
                chat.requestRoomData();
            }
            // hasTreasureBox also logs its answer; the box presenter starts only when the answer
            // is true and a presenter exists.
            if (chat.hasTreasureBox()) {
                ICommonTreasureBoxPresenter treasureBoxPresenter = chat.treasureBoxPresenter;
                if (treasureBoxPresenter != null) {
                    treasureBoxPresenter.start();
                }
            }
            StringDecoder.decode("", "");
            IElbeBexPresenter guardPresenter = LiveChatFragment.this.guardPresenter;
            if (guardPresenter != null) {
                // The guard presenter is refreshed once at setup when it exists.
                guardPresenter.refresh();
            }
            StringDecoder.decode("", "");
            LiveChatFragment chat1 = LiveChatFragment.this;
            (chat1.screenshotWatcher = new GalleryImageSaver(chat1.getActivity())).register(chat1.screenshotListener = new RequestCallback(chat1));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LiveChatFragment chat2 = LiveChatFragment.this;
            ActPresenter presenter = chat2.actPresenter;
            // The prompt dialog is built here but shown only by onShowPopup; a dim amount of 0
            // leaves the screen behind it undimmed.
            BaseDialog.Builder builder = new BaseDialog.Builder<>(chat2.getContext());
            builder.tag = StringDecoder.decode("", "");
            builder.setLayout(R.layout.aayymm);
            builder.gravity = 7;
            builder.dimAmount = 0.0F;
            builder.binder = androidx.constraintlayout.core.state.g_2.J1;
            chat2.promptDialog = builder.build();
            StringDecoder.decode("", "");
            // Tasks queued before setup are posted in list order, so they run after this step
            // returns rather than inside it.
            for (int i = 0; i < LiveChatFragment.this.pendingTasks.size(); i++) {
                LiveChatFragment chat3 = LiveChatFragment.this;
                chat3.uiHandler11.post(chat3.pendingTasks.get(i));
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Activity, music, PK, vote and lucky-bag presenters start in this order, followed by
            // the banner, rank and wish views.
            LiveChatFragment.this.initActivityPresenter();
            StringDecoder.decode("", "");
            LiveChatFragment.this.initMusicPresenter();
            LiveChatFragment.this.initPkPresenter();
            LiveChatFragment.this.initVotePresenter();
            LiveChatFragment.this.initLuckyBagPresenter();
            LiveChatFragment chat3 = LiveChatFragment.this;
            chat3.initBannerView(chat3.contentView);
            LiveChatFragment chat4 = LiveChatFragment.this;
            chat4.initRankView(chat4.contentView);
            LiveChatFragment chat5 = LiveChatFragment.this;
            chat5.initWishView(chat5.contentView);
            LiveChatFragment chat6 = LiveChatFragment.this;
            View contentView = chat6.contentView;
            // The tips presenter gets this fragment as host and is added as a lifecycle observer
            // before start, so it follows the fragment's lifecycle from then on.
            LanguageHobbyTipsPresenter tipsPresenter = new LanguageHobbyTipsPresenter();
            chat6.languageTipsPresenter = tipsPresenter;
            tipsPresenter.host = chat6;
            chat6.getLifecycle().addObserver(chat6.languageTipsPresenter);
            LiveChatFragment.this.languageTipsPresenter.start();
        }
    };
    /**
     * The gift panel's chat listener, by which the panel sends text, reports action codes, opens
     * the input prefilled and opens links.
     */
    public GiftPanelDialog.ChatActionListener chatCallback = new GiftPanelDialog.ChatActionListener() {
        @Override
        public void onSendText(String text) {
            onSendText(text);
        }

        @Override
        public boolean onActionCode(int code, String msg) {
            // Action codes go to handleActionCode, whose answer is returned to the panel.
            return LiveChatFragment.this.handleActionCode(code, msg);
        }

        @Override
        public void onMention(String msg) {
            // A mention opens the chat input prefilled with the message and the host mode flag.
            LiveChatFragment.this.showChatInputWithHost(msg, true, false);
        }

        @Override
        public void onOpenUrl(String url) {
            // A link from the panel opens in the activity presenter's input dialog; without a
            // presenter nothing happens.
            ActPresenter presenter = LiveChatFragment.this.actPresenter;
            if (presenter != null) {
                presenter.showInputDialog(url);
            }
        }

        @Override
        public void onClose() {}
    };
    /**
     * Selection events of the gift panel are given a listener that ignores resets.
     */
    public GiftPanelDialog.SelectListener giftCallback2 = new GiftPanelDialog.SelectListener() {
        @Override
        public void onReset() {}
    };
    /**
     * The gift panel's recharge listener, which also handles seat, orientation and task events.
     */
    public GiftPanelDialog.RechargeListener dialogCallback = new GiftPanelDialog.RechargeListener() {
        @Override
        public void onRecharge(short code, int type, String source) {
            LiveChatFragment chat = LiveChatFragment.this;
            // The code is stored before onCodeMessage runs, because onCodeMessage hands
            // pendingResultCode to the dialog it creates.
            chat.pendingResultCode = code;
            chat.onCodeMessage(type, source);
        }

        @Override
        public void onSeatInfo(int seat, int seat2, int seat3) {
            LiveRoomFragment3 base = LiveChatFragment.this;
            // The three seat values are stored on the fragment as bonusCount, bonusTotal and
            // pendingSeat.
            base.bonusCount = seat;
            base.bonusTotal = seat2;
            base.pendingSeat = seat3;
        }

        @Override
        public void onOrientation() {
            // Rotation happens only when canRotate allows it.
            if (LiveChatFragment.this.canRotate()) {
                LiveChatFragment.this.toggleOrientation();
            }
        }

        @Override
        public void onTaskClick() {
            LiveChatFragment chat = LiveChatFragment.this;
            // A pending orientation hook is dropped before the task flow starts.
            chat.orientationCallback = null;
            GameItem roomInfo = chat.roomInfo;
            if (roomInfo == null) {
                return;
            }
            // In restricted regions the native task list opens; elsewhere a URL made of the share
            // base, the room title and the room's gameKey opens in the activity presenter's dialog
            // after event 1905 is logged.
            if (RegionUtils.isRestricted(roomInfo.countryCode)) {
                LiveChatFragment.this.showTaskListDialog();
            } else {
                String url = AppConfig.getShareUrl() + StringDecoder.decode("", "") + LiveChatFragment.this.getRoomTitle()
                        + StringDecoder.decode("", "") + LiveChatFragment.this.roomInfo.gameKey;
                Analytics.onEvent(1905);
                ActPresenter presenter = LiveChatFragment.this.actPresenter;
                if (presenter != null) {
                    presenter.showInputDialog(url);
                }
            }
        }

        @Override
        public void onExtra() {}
    };
    /**
     * The gift panel's card listener, which also passes on room actions and dialog state changes.
     */
    public GiftPanelDialog.CardListener sendGiftCallback = new GiftPanelDialog.CardListener() {
        @Override
        public void onCardSelected(CardEffectInfo cardEffectInfo, boolean lock) {
            // Other dialogs close first, then the card effect shows, then showGiftPanel(true, ...)
            // dismisses the gift panel.
            LiveChatFragment.this.hideDialogs();
            LiveChatFragment.this.showCard(cardEffectInfo);
            LiveChatFragment.this.showGiftPanel(true, null, null);
        }

        @Override
        public void onRoomAction(RoomActionMessage message) {
            ActPresenter presenter = LiveChatFragment.this.actPresenter;
            if (presenter != null) {
                ActListView chatListView = presenter.chatListView;
                if (chatListView != null) {
                    // A room action refreshes the activity presenter's list view when both exist.
                    chatListView.refresh();
                }
            }
        }

        @Override
        public void onDialogStateChanged(int state) {
            AnchorBaseDialog anchorDialog = LiveChatFragment.this.anchorDialog;
            if (anchorDialog != null) {
                // The anchor dialog is closed and the field cleared, so a later state change
                // doesn't close it twice.
                anchorDialog.close();
                LiveChatFragment.this.anchorDialog = null;
            }
        }
    };
    /**
     * Highest rank stage seen; updateCounter only ever raises it, and the share page is created
     * with it.
     */
    public int maxRankStage = 0;
    /**
     * Listener for the gift panel's close event.
     */
    public GiftPanelDialog.CloseListener closeCallback = new GiftPanelDialog.CloseListener() {
        @Override
        public void onClose() {
            LMDialogFragmentProxy proxy = LiveChatFragment.this.giftController;
            // While the panel still shows, hideKeyboard restores the input row and dismisses it.
            if (proxy != null && proxy.isShowing()) {
                LiveChatFragment.this.hideKeyboard();
            }
            ILuckyTreasureBoxPresenter presenter = LiveChatFragment.this.luckyTreasureBoxPresenter;
            if (presenter != null) {
                // Closing the panel restarts the lucky box presenter's timer from 0.
                presenter.resetTimer(0);
            }
        }
    };
    /**
     * At most one recharge dialog lives at a time: onCodeMessage returns early while one shows,
     * and its dismiss listener clears this field.
     */
    public RechargeBaseDialogFragment rechargeDialog = null;
    /**
     * Starts at -1 so the first web game state with a time of 0 or more is accepted; any message
     * not newer than the last one is ignored.
     */
    public long lastGameStateTime = -1L;
    /** The gift panel's send listener (sendListener), handed to the panel when it is made. */
    public GiftPanelDialog.OnGiftClickListener giftSendCallback;

    static {
        // Ids handled by onClick even for an authorized user, which include the gift, share, guard
        // and invite entries.
        PassThroughIds.add(Integer.valueOf(R.id.ccccmm));
        PassThroughIds.add(Integer.valueOf(R.id.eeeeff));
        PassThroughIds.add(Integer.valueOf(R.id.ggyyjj));
        PassThroughIds.add(Integer.valueOf(R.id.ddaaii));
        PassThroughIds.add(Integer.valueOf(R.id.dduutt));
        PassThroughIds.add(Integer.valueOf(R.id.eeggoo));
        PassThroughIds.add(Integer.valueOf(R.id.ccvvjj));
        PassThroughIds.add(Integer.valueOf(R.id.txt_invite));
    }

    /**
     * Setup steps may run only while the activity is alive and interactionAllowed is set.
     */
    public static boolean canInit(LiveChatFragment chat) {
        return chat.isActivityAlive() && chat.interactionAllowed.get();
    }

    /**
     * Wires the bottom bar, entry views, chat list and announcements; showInputTask calls it
     * first.
     */
    public static void initBottomPanel(LiveChatFragment chat) {
        // Guarded so the cell panel callbacks, its guide and the PanelManager are set up only
        // once.
        if (chat.bottomPanel3 == null) {
            CellPanel cellPanel = chat.cellPanel;
            cellPanel.callbacks = new PetMenuListener(chat);
            cellPanel.showGuide(20, false, false, 0, null);
            PanelManager panelManager = new PanelManager(chat.getContext(), (LiveBottomEntryView) chat.contentView.findViewById(R.id.ddxxbb));
            chat.bottomPanel3 = panelManager;
            panelManager.attachModel(chat.cellPanel);
        }
        // The game center is likewise created only once, with the room data of this moment.
        if (chat.gameCenter == null) {
            chat.gameCenter = new GameCenterController(chat.getActivity(), chat.cellPanel, chat.videoId, chat.roomId4, false,
                    chat.roomInfo, new LiveRoomActionListener(chat));
        }
        Objects.requireNonNull(chat.bottomPanel3);
        (chat.sendButton = ((PanelManager) chat.bottomPanel3).rootView.findViewById(R.id.ddxxll)).setOnClickListener(chat);
        chat.inputHintView = (TextView) ((PanelManager) chat.bottomPanel3).rootView.findViewById(R.id.aaeecc);
        chat.initLiveChatViews();
        chat.initBottomViews();
        chat.initGarriTia(chat.contentView);
        chat.initEntryView(chat.contentView);
        chat.initGoldCard(chat.contentView);
        chat.initPetPresenter(chat.contentView);
        // The PK views are bound only when the user's pkInfo is 1 and PK is not switched off.
        int pkInfo = UserManager.instance.getUser().pkInfo;
        if (pkInfo == 1 && !PkConfig.disabled) {
            chat.bindViews(chat.contentView);
        }
        // Cells 203, 202 and 204 of the cell panel must exist, as their views are read here
        // without checks.
        chat.fixedGiftView = (GiftEntryView) chat.cellPanel.getCell(203).cellView.findViewById(R.id.iiuu);
        chat.fixedGiftContainer = chat.cellPanel.getCell(203).cellView.findViewById(R.id.iixx);
        GiftEntryView editEntryView = (GiftEntryView) chat.cellPanel.getCell(202).cellView.findViewById(R.id.ddzzww);
        chat.giftEntryView = editEntryView;
        chat.initHeartView(chat.cellPanel.getCell(204).cellView);
        chat.initGiftViews();
        chat.touchLayout = (TouchInterceptLayout) chat.contentView.findViewById(R.id.aaccii);
        // In a right-to-left locale the touch layout is mirrored.
        if (LocaleHelper.isRtlLayout()) {
            chat.touchLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        chat.initChatList();
        ChatMessageListController messageListController = chat.messageListController;
        // The message list is set to room type 10 before it binds to the touch layout.
        messageListController.roomType = 10;
        messageListController.bindView(chat.touchLayout);
        chat.announcements = ChatEffectConfigs.loadLabels();
        chat.chatConfig = ChatEffectConfigs.buildItems();
        // Each non-empty label becomes an announcement message, added through superAddMessage
        // straight to the parent's addMessage.
        if (chat.announcements != null) {
            for (int i = 0; i < chat.announcements.length; i++) {
                if (!TextUtils.isEmpty(chat.announcements[i])) {
                    chat.superAddMessage(new AnnounceMsgContent(chat.announcements[i], StringDecoder.decode("", "")));
                }
            }
        }
        // Each item not yet shown is posted after item.type seconds, for example 5 → 5000 ms;
        // onDestroy cancels any that haven't run.
        if (chat.chatConfig != null) {
            for (int i = 0; i < chat.chatConfig.size(); i++) {
                ChatEffectConfigs.ConfigItem item = chat.chatConfig.get(i);
                if (!item.shown) {
                    String text = item.label;
                    chat.uiHandler11.postDelayed(new ChatAnnounceSender(chat, text), item.type * 1000);
                }
            }
        }
        chat.initAnnouncements();
    }

    /**
     * True when the mic is off, which includes the case with no vcall control.
     */
    @Override
    public boolean isMicAvailable() {
        return !isEnabled();
    }

    @Override
    public void onHostAction(HostActionMessage message) {
        // The input row is restored and the gift panel closed before the parent handles the host
        // action.
        hideKeyboard();
        super.onHostAction(message);
    }

    @Override
    public void stopVcall(VCall.StopReason reason) {
        // The stop reason is logged together with the current stack trace before the vcall
        // control, if any, stops.
        AppUtils.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + reason + "   "
                + Log.getStackTraceString(new Throwable()));
        AudioVcallControl control = vcallControl;
        if (control != null) {
            control.stop();
        }
    }

    /**
     * Back-press gate. Overlays are checked in a fixed order and the first open one makes this
     * return false, closing it when realExit is true; true comes back only when no overlay or
     * presenter took the press.
     */
    @Override
    public boolean canLeave(boolean realExit) {
        ShareVideoFragment shareFragment = this.shareFragment;
        if (shareFragment != null && shareFragment.isShowing()) {
            if (realExit) {
                this.shareFragment.dismiss();
            }
            return false;
        }
        if (fullScreenGuide != null) {
            if (realExit) {
                closeFullScreenGuide();
            }
            return false;
        }
        if (isMsgInputVisible()) {
            if (realExit) {
                toggleMsgInput();
            }
            return false;
        }
        if (isTaskListShowing()) {
            if (realExit) {
                taskListFragment.dismiss();
            }
            return false;
        }
        LMDialogFragmentProxy proxy = giftController;
        if (proxy != null && proxy.isShowing()) {
            if (realExit) {
                hideKeyboard();
            }
            return false;
        }
        // Unlike the other overlays, the recording popup is closed and cleared even when realExit
        // is false.
        RecordController popupPresenter = this.popupPresenter;
        if (popupPresenter != null && popupPresenter.isShowing()) {
            this.popupPresenter.close(2);
            this.popupPresenter = null;
            return false;
        }
        ActPresenter presenter = actPresenter;
        // The activity presenter closes its own view and reports whether it took the press.
        if (presenter != null && presenter.onBackPressed(realExit)) {
            return false;
        }
        LMDialogFragmentProxy recharge = rechargeDialog;
        if (recharge != null && recharge.isShowing()) {
            if (realExit) {
                rechargeDialog.dismiss();
            }
            return false;
        }
        LMDialogFragmentProxy extraDialog = this.extraDialog;
        if (extraDialog != null && extraDialog.isShowing()) {
            if (realExit) {
                this.extraDialog.dismiss();
            }
            return false;
        }
        IViewPresenter garriTiaPresenter = this.garriTiaPresenter;
        if (garriTiaPresenter != null && garriTiaPresenter.onBackPressed(realExit)) {
            return false;
        }
        IViewPresenter taskWatchLivePresenter = this.taskWatchLivePresenter;
        // True when there is no task presenter or it did not take the press.
        return taskWatchLivePresenter == null || !taskWatchLivePresenter.onBackPressed(realExit);
    }

    @Override
    public void onBpp(AnchorPrivData data) {
        // Only statuses above 20 that exceed liveState are kept, so liveState never drops; with 25
        // stored, 22 changes nothing and 30 raises it to 30.
        if (isActivityAlive()) {
            int status = data.status;
            if (status > 20 && status > liveState) {
                liveState = status;
            }
        }
    }

    @Override
    public int getSeatCount() {
        // The praise count from the praise view, or 0 without one.
        ParseStatsView praiseView = this.praiseView;
        if (praiseView != null) {
            return praiseView.getmAllPraseCount();
        }
        return 0;
    }

    @Override
    public GiftPanelDialog getGiftDialog() {
        return giftController;
    }

    @Override
    public void onViewHidden() {
        // Hiding the view turns off scrolling on the live room fragment and logs under the audio
        // game tag.
        LiveRoomActivity liveActivity = this.liveActivity;
        if (liveActivity != null) {
            LiveRoomFragment liveFragment = liveActivity.liveFragment;
            if (liveFragment != null) {
                liveFragment.updateScrollState(false);
                String msg = StringDecoder.decode("", "");
                LogTag.i(AudioGameApi.TAG, msg);
            }
        }
    }

    @Override
    public void hideKeyboard() {
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment != null) {
            msgInputFragment.setInputVisibility(View.VISIBLE);
        }
        showGiftPanel(true, null, null);
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent content) {
        // Group audio operations go to the vcall control, if one exists.
        BaseAudioControl control = vcallControl;
        if (control != null) {
            control.onGroupAudioOper(content);
        }
    }

    @Override
    public void onMessage(MessageContent content) {
        super.onMessage(content);
    }

    @Override
    public void clearPending() {
        GiftPanelDialog panel = giftController;
        if (panel != null) {
            panel.resetSelection();
        }
    }

    /**
     * Opens the gift panel, plainly when tab is -1 or at a given tab and list. The guide state
     * comes from the vcall control only when isRoomClosed2 holds, and any list above -1 clears it
     * again; tab 2 with list 0, for example, clears the guide and calls showTab(2, 0).
     */
    @Override
    public void setCounts(int tab, int list) {
        if (roomInfo != null && giftController != null && isActivityAlive()) {
            AudioVcallControl control;
            if (isRoomClosed2() && (control = vcallControl) != null) {
                giftController.setGuideState(control.getGuideState());
            } else {
                giftController.setGuideState(null);
            }
            if (list > -1) {
                giftController.setGuideState(null);
            }
            if (tab == -1) {
                GiftPanelDialog panel = giftController;
                // Selected info and params from an earlier send are cleared so the plain panel
                // opens without them.
                panel.selectedInfo = null;
                panel.params = null;
                panel.show(getChildFragmentManager(), GiftPanelDialog.TAG);
            } else {
                giftController.showTab(getChildFragmentManager(), tab, list);
            }
        }
    }

    /**
     * Builds a new HostVcallControl on each call and attaches it to chatContainer, so inflateTask
     * must have run and roomInfo must be set.
     */
    @Override
    public void onRoomStatusUpdate(int code, DataRequest.Result2 result) {
        // The result's data must be an AudioRoomState.Model.
        AudioRoomState.Model model = (AudioRoomState.Model) result.data;
        GameItem roomInfo = this.roomInfo;
        HostVcallControl control = new HostVcallControl(videoId, roomInfo, roomInfo.audioConfig, getActivity(), this.roomInfo.seatConfig, getLiveSession());
        vcallControl = control;
        control.attach(chatContainer);
        vcallControl.init();
        vcallControl.setRoomState(model);
        AudioVcallControl vcall = vcallControl;
        // The control reports UI events and the renvaTia callbacks to this fragment.
        vcall.uiListener = this;
        vcall.renvaTia = this;
        if (getLiveSession() != null) {
            // The sound monitor polls with 400 and forwards each sound to the vcallControl field
            // as it stands when the sound arrives.
            getLiveSession().startSoundMonitor(400, new LiveSession.SoundListener() {
                @Override
                public void onSoundVolume(String path, int loop, int rate) {
                    LiveChatFragment.this.vcallControl.playSound(path, loop, rate);
                }
            });
        }
        // A room state with game type 2 also requests the audio game.
        if (model.gameType == 2) {
            AudioGameApi.requestGame(videoId, isHostMode, new MessageTypeListener(this));
        }
    }

    @Override
    public void onLevelChange(int type, String gold, String val) {
        // Type 7000 is ignored. Otherwise gold is multiplied by unreadCount: with val empty,
        // lastDiamondValue grows by that product, else it becomes the larger of val and its old
        // value, and counterY2 always grows by the product; unreadCount 2 with gold "10" adds 20
        // to each.
        if (type != 7000) {
            AppUtils.logInfo(StringDecoder.decode("", "") + val
                    + StringDecoder.decode("", "") + lastDiamondValue);
            // A gold value that isn't a number, or a val that isn't, makes the parse throw; the
            // rest of the block is skipped and the catch leaves both totals as they were.
            try {
                int goldValue = Integer.parseInt(gold);
                if (TextUtils.isEmpty(val)) {
                    lastDiamondValue += (long) (unreadCount * goldValue);
                } else {
                    lastDiamondValue = Math.max(Long.parseLong(val), lastDiamondValue);
                }
                int count = this.counterY2;
                this.counterY2 = goldValue * unreadCount + count;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
            ChatFraSdk.RoomCallback roomCallback = this.roomCallback;
            // The room callback's receivedDiamonds is set to counterY2 even when parsing failed.
            if (roomCallback != null) {
                int count = this.counterY2;
                ((LiveRoomFragment) roomCallback).receivedDiamonds = count;
            }
            ILiveDiamondPresenter diamondPresenter = this.diamondPresenter;
            if (diamondPresenter != null) {
                // The diamond presenter shows lastDiamondValue marked as anchor or not.
                diamondPresenter.showDiamondCount(lastDiamondValue, isAnchor);
            }
            refreshDiamondView();
        }
    }

    @Override
    public void updateRoomInfo(GameItem roomInfo) {
        // A new room is taken only when one is already set, the activity is alive and a room
        // callback exists; the callback's room data is replaced and refreshed too.
        if (roomInfo != null && isActivityAlive() && this.roomInfo != null) {
            ChatFraSdk.RoomCallback roomCallback = this.roomCallback;
            if (roomCallback != null) {
                this.roomInfo = roomInfo;
                ((LiveRoomFragment) roomCallback).roomData = roomInfo;
                ((LiveRoomFragment) roomCallback).updateRoomInfo();
            }
        }
    }

    @Override
    public void onBonusMsg(BonusMsgContent content) {
        super.onBonusMsg(content);
        // After the parent handles the bonus message the header is refreshed.
        updateHeader();
    }

    @Override
    public void showMsgInput() {
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment == null) {
            return;
        }
        // Does nothing when the input already shows; otherwise opens it, shows the input
        // container, stamps lastInputTime and tells the listener.
        if (!msgInputFragment.isInputShowing()) {
            this.msgInputFragment.showInput();
            setInputVisible(true);
            lastInputTime = System.currentTimeMillis();
            ChatFraSdk.ChatStateListener listener = this.chatFraListener;
            if (listener != null) {
                ((ChatPanelCallback) listener).onInputPanelToggled(true);
            }
        }
    }

    @Override
    public void setProgress2(int tab) {
        // Opens the gift panel at the given tab with no list, through setCounts.
        setCounts(tab, -1);
    }

    @Override
    public boolean isDisabled() {
        // True when the mic is off, as in isMicAvailable.
        return !isEnabled();
    }

    @Override
    public void onRoomEvent(LiveInfo liveInfo) {
        // The gift panel's selection is reset before the room event is handled.
        clearPending();
        handleRoomEvent(liveInfo);
    }

    @Override
    public int onChargePrize(ChargePrizeMsgContent msgContent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The prize message is shown in a new RechagePrizeDialog, and 1 is returned.
        msgContent.toString();
        Context context = getContext();
        RechagePrizeDialog dialog = new RechagePrizeDialog(context);
        dialog.prizeMsg = msgContent;
        dialog.showDialog();
        return 1;
    }

    /**
     * Opens the gift panel with a preselected gift, after an alive check, a panel check, a 200 ms
     * throttle and a login check. A user not logged in is sent to login with 2 and 8 and nothing
     * else happens.
     */
    @Override
    public void sendGift(GiftSelectedInfo giftSelectedInfo, Settings2 param) {
        if (!isActivityAlive()) {
            return;
        }
        if (giftController == null) {
            return;
        }
        // With an accepted call at t=1000, a call at 1150 is dropped and one at 1250 passes.
        if (System.currentTimeMillis() - this.lastSendTime < 200L) {
            return;
        }
        if (!UserManager.instance.isLoggedIn()) {
            AppRuntime.LoginRouter router = AppRuntime.loginRouter;
            Application application = AppRuntime.application;
            Objects.requireNonNull((AppLoginRouter) router);
            LoginLauncher.launch(application, 2, 8);
            return;
        }
        GiftPanelDialog panel = giftController;
        if (panel != null) {
            // The panel gets the current vcall control before it is shown.
            panel.setVcallControl(vcallControl);
        }
        // The time is stamped only after the login check, so calls bounced to login don't start
        // the throttle.
        this.lastSendTime = System.currentTimeMillis();
        // An open message input is closed first, at most once every 1500 ms.
        if (isMsgInputVisible() && System.currentTimeMillis() - lastGiftTime > 1500L) {
            lastGiftTime = System.currentTimeMillis();
            toggleMsgInput();
        }
        // The panel is shown 180 ms later, and only when it is not showing by then; the input row
        // is then made invisible.
        uiHandler11.postDelayed(new Runnable() {
            @Override
            public void run() {
                LMDialogFragmentProxy proxy = LiveChatFragment.this.giftController;
                if (proxy != null && !proxy.isShowing()) {
                    LiveChatFragment.this.showGiftPanel(false, giftSelectedInfo, param);
                    MsgInputFragment msgInputFragment = LiveChatFragment.this.msgInputFragment;
                    if (msgInputFragment != null) {
                        msgInputFragment.setInputVisibility(View.INVISIBLE);
                    }
                }
            }
        }, 180L);
        PrefsStore liveDataManager = this.liveDataManager;
        String userId = UserManager.instance.getUserId();
        long sendTime = this.lastSendTime;
        // The accepted send time is stored in liveDataManager under a key that includes the user
        // id.
        liveDataManager.putLong(androidx.appcompat.widget.c_2.p(StringHelper.prefix(liveDataManager), PrefsStore.KEY_GIFT_SEND_TIME, userId), sendTime);
        Objects.requireNonNull(ConfigManager.getInstance());
        AppHelper.setFlag(ConfigManager.giftKey, true);
        StringDecoder.decode("", "");
        ContentValues cv1 = new ContentValues();
        String videoKey = StringDecoder.decode("", "");
        String videoId = this.videoId;
        String selfId = "";
        // A null video id or user id becomes an empty string before replace runs, so replace never
        // sees null.
        if (videoId == null) {
            videoId = "";
        }
        cv1.put(videoKey,
                !TextUtils.isEmpty(videoId)
                ? videoId.replace(Constants.decode("", ""), Constants.decode("", "")) : videoId);
        String userKey = StringDecoder.decode("", "");
        String currentUserId = UserManager.instance.getUserId();
        if (currentUserId != null) {
            selfId = currentUserId;
        }
        cv1.put(userKey,
                !TextUtils.isEmpty(selfId)
                ? selfId.replace(Constants.decode("", ""), Constants.decode("", "")) : selfId);
    }

    @Override
    public void onRecordingSaved(String vidUrl, String picLocalPath) {
        // Nothing is done once the state has been saved.
        if (stateSaved) {
            return;
        }
        VidInfo info = new PublishVidInfo();
        // The recording's URL serves as both video path and video URL, with the picture as cover.
        info.videoPath = info.videoUrl = vidUrl;
        info.coverPath = picLocalPath;
        uiHandler11.post(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode("", "");
                Activity activity = LiveChatFragment.this.liveActivity;
                // The share dialog opens only while the activity is neither finishing nor
                // destroyed and the fragment is alive; a file that isn't a valid video shows a
                // toast instead.
                if (activity != null && !activity.isFinishing() && !LiveChatFragment.this.liveActivity.isDestroyed() && LiveChatFragment.this.isActivityAlive()) {
                    if (ScreenRecorder.isValidVideoFile(vidUrl)) {
                        LiveChatFragment chat = LiveChatFragment.this;
                        // An existing share dialog is reused; its dismiss listener clears the
                        // field so the next recording gets a new one.
                        if (chat.invitePopupDialog == null) {
                            chat.invitePopupDialog = new VideoShareDialog();
                        }
                        LiveChatFragment chat1 = LiveChatFragment.this;
                        VideoShareDialog dialog = chat1.invitePopupDialog;
                        dialog.dismissListener = new VideoShareDialog.DismissListener() {
                            @Override
                            public void onDismiss(DialogInterface di) {
                                LiveChatFragment.this.invitePopupDialog = null;
                            }
                        };
                        dialog.bindVideo(chat1.roomInfo, info);
                        // An exception thrown by show is caught, and the dialog is then not shown.
                        try {
                            LiveChatFragment chat2 = LiveChatFragment.this;
                            chat2.invitePopupDialog.show(chat2.getChildFragmentManager(),
                                    StringDecoder.decode("", ""));
                        } catch (Exception e) {}
                    } else {
                        ((TextHelper) null).showToast(R.string.ggwwtt, AppRuntime.application, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onGiftListRefresh() {
        // A gift list refresh opens the recharge dialog with type 801 on the next main-looper
        // pass.
        uiHandler11.post(new Runnable() {
            @Override
            public void run() {
                LiveChatFragment.this.onCodeMessage(801, null);
            }
        });
    }

    @Override
    public void onBannerHide() {
        ChatMessageListController messageListController = this.messageListController;
        if (messageListController != null) {
            Objects.requireNonNull(messageListController);
        }
        RecordController popupPresenter = this.popupPresenter;
        // An open recording popup closes with code 2, the gift panel is dismissed, then this
        // fragment's own dismiss runs and the header is refreshed.
        if (popupPresenter != null && popupPresenter.isShowing()) {
            this.popupPresenter.close(2);
            this.popupPresenter = null;
        }
        LMDialogFragmentProxy proxy = giftController;
        if (proxy != null) {
            proxy.dismiss();
        }
        dismiss();
        updateHeader();
    }

    @Override
    public boolean isInteractive() {
        // With a live room fragment present, the parent's answer holds only while that fragment
        // allows scrolling; liveActivity must not be null here.
        boolean interactive = super.isInteractive();
        LiveRoomFragment liveFragment = liveActivity.liveFragment;
        if (liveFragment != null) {
            if (interactive && liveFragment.scrollEnabled) {
                interactive = true;
            } else {
                interactive = false;
            }
        }
        return interactive;
    }

    @Override
    public void onRecordingError() {
        // Posted to the main looper. The popup closes with code 3 and is cleared; when defaultMode
        // isn't 0 the praise view and cell panel come back, then the overlays and the input row.
        uiHandler11.post(new Runnable() {
            @Override
            public void run() {
                LiveChatFragment.this.popupPresenter.close(3);
                LiveChatFragment chat = LiveChatFragment.this;
                chat.popupPresenter = null;
                if (chat.defaultMode != 0) {
                    RelativeLayout praiseView = chat.praiseView;
                    if (praiseView != null) {
                        praiseView.setVisibility(View.VISIBLE);
                    }
                    chat.cellPanel.setPanelVisible(true);
                }
                LiveChatFragment.this.updateOverlayVisibility(true);
                MsgInputFragment msgInputFragment = LiveChatFragment.this.msgInputFragment;
                if (msgInputFragment != null) {
                    msgInputFragment.setInputVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setStateListener(ChatFraSdk.ChatStateListener chatStateListener) {
        // Stored for later casts to ChatPanelCallback when the input opens, closes or the task
        // list shows.
        this.chatFraListener = chatStateListener;
    }

    @Override
    public void setInteractionEnabled(boolean enabled) {
        super.setInteractionEnabled(enabled);
    }

    @Override
    public void onResumeContent() {
        // The recommend presenter becomes visible again and the live fragment scrolls again.
        ILiveRecommendPresenter recommendPresenter = this.recommendPresenter;
        if (recommendPresenter != null) {
            recommendPresenter.setVisible(true);
        }
        LiveRoomActivity liveActivity = this.liveActivity;
        if (liveActivity != null) {
            LiveRoomFragment liveFragment = liveActivity.liveFragment;
            if (liveFragment != null) {
                liveFragment.updateScrollState(true);
                String msg = StringDecoder.decode("", "");
                LogTag.i(AudioGameApi.TAG, msg);
            }
        }
    }

    @Override
    public void onShare(String replayId) {
        // Marks the next share as a replay of replayId, then opens the share page; nothing happens
        // without a share fragment.
        if (shareFragment != null) {
            shareReplay = true;
            cachedId = replayId;
            dismiss();
            showShareDialog();
            StringDecoder.decode("", "");
            new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(2));
        }
    }

    @Override
    public void actionTriggered() {
        // The follow dialog opens and event 1702 is logged only while the live has not ended.
        if (!isLiveEnded) {
            showFollowDialog();
            Analytics.onEvent(1702);
        }
    }

    /** Whether the room panel dialog (which setLoadingVisible2 opens) shows. */
    public boolean isDialogShowing() {
        return dialogProxy != null && dialogProxy.isShowing();
    }

    @Override
    public void setLoadingVisible2(boolean show) {
        // Nothing is done while chat is blocked or the state has been saved.
        if (!shouldBlockChat() && !stateSaved) {
            LiveRoomActivity liveActivity = this.liveActivity;
            LiveRoomFragment liveFragment;
            RoomInfo liveInfo;
            if (liveActivity != null && (liveFragment = liveActivity.liveFragment) != null) {
                liveInfo = liveFragment.roomInfo;
            } else {
                liveInfo = null;
            }
            // When showing with room data from the live fragment, any old room panel is dismissed
            // and a new one is made by the session's DialogLauncher.
            if (liveInfo != null && show) {
                LMDialogFragmentProxy roomPanelDialog = this.dialogProxy;
                if (roomPanelDialog != null) {
                    roomPanelDialog.dismiss();
                    this.dialogProxy = null;
                }
                DialogFactoryProvider provider = SessionHolder.getInstance().session;
                GameItem roomInfo = this.roomInfo;
                this.dialogProxy = ((DialogLauncher) provider).createFragment(liveInfo, roomInfo);
            }
            // The parent shows or hides the loading state only when a room panel exists; hiding
            // with no panel does nothing.
            if (this.dialogProxy != null) {
                super.setLoadingVisible2(show);
            }
        }
    }

    @Override
    public void onReset2() {
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment != null) {
            // Makes the input row visible again when the fragment exists.
            msgInputFragment.setInputVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateGiftPanel(boolean show, VCallUser user, BaseVcallControl.GiftVcallHostCallback callback) {
        if (!isActivityAlive()) {
            return;
        }
        // canLeave(true) also closes the first open overlay, so a call made while one is open only
        // closes that overlay and returns.
        if (!canLeave(true)) {
            return;
        }
        // false closes the gift panel, true opens it through sendGift with its throttle and 180 ms
        // delay, and the cell panel is reset either way.
        if (!show) {
            showGiftPanel(true, null, null);
        } else {
            sendGift(null, null);
        }
        cellPanel.reset();
    }

    @Override
    public void onDiamondChanged(long diamonds) {
        ILiveDiamondPresenter diamondPresenter = this.diamondPresenter;
        if (diamondPresenter != null) {
            // The diamond count is formatted by MessageTextHelper and shown as the presenter's
            // tip.
            diamondPresenter.setTip(MessageTextHelper.formatCount(diamonds));
        }
    }

    @Override
    public void hideInputPanel() {
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment != null) {
            // Hides the input row while keeping its space.
            msgInputFragment.setInputVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setScrollLocked2(boolean enabled) {
        ViewGroup group = chatLayout;
        if (group != null) {
            // true shows the chat layout, false makes it invisible while keeping its place in the
            // layout.
            group.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean hasTreasureBox() {
        // The parent's answer is logged under LOG_TAG2 before it is returned.
        boolean hasBox = super.hasTreasureBox();
        LogTag.i(LOG_TAG2, StringDecoder.decode("", "") + hasBox);
        return hasBox;
    }

    @Override
    public String getGameKey() {
        GameItem roomInfo = this.roomInfo;
        // The room's gameKey, or an empty string with no room.
        return roomInfo == null ? "" : roomInfo.gameKey;
    }

    @Override
    public void hideDialogs() {
        super.hideDialogs();
        super.hideDialogs();
        super.releaseRecord(this.popupPresenter);
        // For the audience, an open gift panel first gives back the input row and closes.
        if (isAudience) {
            LMDialogFragmentProxy proxy = giftController;
            if (proxy != null && proxy.isShowing()) {
                MsgInputFragment msgInputFragment = this.msgInputFragment;
                if (msgInputFragment != null) {
                    msgInputFragment.setInputVisibility(View.VISIBLE);
                }
                showGiftPanel(true, null, null);
            }
        }
        updateHeader();
        // The anchor dialog is closed but the field is kept, unlike in the card listener.
        AnchorBaseDialog anchorDialog = this.anchorDialog;
        if (anchorDialog != null) {
            anchorDialog.close();
        }
        ILuckyTreasureBoxPresenter presenter = luckyTreasureBoxPresenter;
        if (presenter != null) {
            presenter.hide();
        }
        // The gift panel is dismissed here in any case, along with level-up popups, the recording
        // popup, which is destroyed, and the vcall user dialog.
        LMDialogFragmentProxy proxy = giftController;
        if (proxy != null) {
            proxy.dismiss();
        }
        LevelUpDialogManager levelUpManager = this.levelUpManager;
        if (levelUpManager != null) {
            levelUpManager.dismissPopups();
        }
        RecordController popupPresenter = this.popupPresenter;
        if (popupPresenter != null) {
            popupPresenter.destroy();
            this.popupPresenter = null;
        }
        VcallUserDialog vcallUserDialog = this.vcallUserDialog;
        if (vcallUserDialog != null) {
            vcallUserDialog.dismiss();
            this.vcallUserDialog = null;
        }
        // The room panel is only collapsed, so dialogProxy stays set.
        if (isDialogShowing()) {
            RoomPanelDialog roomPanelDialog = this.dialogProxy;
            if (roomPanelDialog != null) {
                roomPanelDialog.collapse();
            }
        }
    }

    @Override
    public void addMessage(MessageContent content) {
        super.addMessage(content);
    }

    @Override
    public Rect getTargetBounds(String fromSeatId, boolean createIfNotExist) {
        // Seat bounds come from getAnchorRect with the same arguments.
        return getAnchorRect(fromSeatId, createIfNotExist);
    }

    /**
     * Runs the parent's setup, then the chest manager and treasure box controller; initBottomPanel
     * calls it.
     */
    @Override
    public void initLiveChatViews() {
        super.initLiveChatViews();
        containerLayout2 = (FrameLayout) contentView.findViewById(R.id.aaiibb);
        (this.chestManager = new ChestManager(this.hostActivity, animHost, uiHandler11, videoId, false)).init();
        ChestManager chestManager = this.chestManager;
        // Accepting a chest refreshes the open recharge dialog and the gift panel's balance.
        chestManager.chestListener = new ChestManager.ChestCallback() {
            @Override
            public void onAccept() {
                RechargeBaseDialogFragment fragment = LiveChatFragment.this.rechargeDialog;
                if (fragment != null) {
                    fragment.refresh();
                }
                GiftPanelDialog panel = LiveChatFragment.this.giftController;
                if (panel != null) {
                    panel.refreshBalance();
                }
            }

            @Override
            public void onReject() {}
        };
        Activity hostActivity = this.hostActivity;
        // With a LiveRoomActivity host, its liveFragment's chest listener receives chest actions,
        // so that fragment must exist by now.
        if (hostActivity instanceof LiveRoomActivity) {
            chestManager.actionListener = ((LiveRoomActivity) hostActivity).liveFragment.chestListener;
        }
        (treasureBoxController = new TreasureBoxController(this.hostActivity, animHost, uiHandler11, false, roomInfo, taskBonusHelper)).start();
        treasureBoxController.listener = new TreasureBoxController.BonusListener() {
            @Override
            public void onStart() {
                // When the gift panel is not showing, send code 7 is set on it before sendGift
                // opens it.
                if (!LiveChatFragment.this.isActive()) {
                    GiftPanelDialog panel = LiveChatFragment.this.giftController;
                    if (panel != null) {
                        panel.sendCode = 7;
                    }
                }
                LiveChatFragment.this.sendGift(null, null);
            }

            @Override
            public void onBonusShow(TreasureBoxMessage.TaskBonusBean bonusBean) {
                LearerBoardRankPresenter presenter = LiveChatFragment.this.learnerBoardRankPresenter;
                if (presenter != null) {
                    presenter.showFlash(bonusBean.rewardLabel, bonusBean.iconUrl);
                }
            }

            @Override
            public void onBonusDismiss(TreasureBoxMessage.TaskBonusBean bean, boolean show) {
                // Only a dismissal with show false and a bean present flashes the reward on the
                // rank presenter.
                if (!show) {
                    if (bean == null) {
                        return;
                    }
                    LearerBoardRankPresenter presenter = LiveChatFragment.this.learnerBoardRankPresenter;
                    if (presenter != null) {
                        presenter.showFlash(bean.rewardLabel, bean.iconUrl);
                    }
                }
            }

            @Override
            public void onBonusClick(TreasureBoxMessage.TaskBonusBean bean) {}
        };
        initBoxViews();
    }

    @Override
    public boolean isActive() {
        // Active means the gift panel shows; without a panel it is false.
        LMDialogFragmentProxy proxy = giftController;
        if (proxy != null) {
            return proxy.isShowing();
        }
        return false;
    }

    @Override
    public void setFlags2(boolean first, boolean second) {
        BaseDialog guideDialog = this.guideDialog;
        // A guide dialog that is showing is dismissed before the new one opens, so at most one is
        // up.
        if (guideDialog != null && guideDialog.isShow()) {
            this.guideDialog.dismiss();
        }
        (this.guideDialog = DialogHelper.showSimpleDialog(liveActivity, first, second)).show();
    }

    @Override
    public void onRoomLeave() {
        // Leaving the room opens the host panel when a host presenter exists.
        ILiveHostPresenter hostPresenter = this.hostPresenter;
        if (hostPresenter != null) {
            hostPresenter.showHostPanel();
        }
    }

    @Override
    public void onAudioWebGameState(AudioWebGameStateChangeMsgContent content) {
        AudioWebGameManager.log(StringDecoder.decode("", "")
                + content + StringDecoder.decode("", "") + lastGameStateTime);
        AppUtils.logEvent(StringDecoder.decode("", ""), content.toString());
        // Messages are ordered by time: with 100 stored, a message at 100 is dropped and one at
        // 101 is handled.
        if (content.getTime() <= lastGameStateTime) {
            return;
        }
        lastGameStateTime = content.getTime();
        // For game type 2, state 1 requests the game when it isn't running; any other state stops
        // the vcall as USER_QUIT and hides a running game.
        if (content.getGame_type() == 2) {
            if (content.getGamestate() == 1) {
                if (!isWebGameRunning()) {
                    AudioGameApi.requestGame(videoId, isHostMode, new MessageTypeListener(this));
                }
            } else if (isWebGameRunning()) {
                stopVcall(VCall.StopReason.USER_QUIT);
                hideWebGame();
            }
        }
    }

    @Override
    public void onTelneVelInfo(TelneVelInfo telneVelInfo) {
        // A non-null info is kept. A null one resets the totals to 0 and unreadCount to 1, so the
        // next onLevelChange counts gold once.
        if (telneVelInfo != null) {
            this.telneVelInfo = telneVelInfo;
        }
        if (telneVelInfo != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            twitter4j.c_2.r(builder, telneVelInfo.totalDiamonds, "", "");
            StringHelper.appendLong(builder, lastDiamondValue, "", "");
            TextHelper.appendPair(builder, telneVelInfo.uid, "", "");
            StringHelper.appendAndLog(builder, roomId4);
            // Only info for the room's own uid is merged: the totals take the larger value, so 400
            // against a stored 500 keeps 500, and unreadCount becomes the info's multiplier.
            if (TextUtils.equals(telneVelInfo.uid, roomId4)) {
                lastDiamondValue = Math.max(telneVelInfo.totalDiamonds, lastDiamondValue);
                lastDiamondCount = Math.max(telneVelInfo.diamondCount, lastDiamondCount);
                this.counterY2 = Math.max(telneVelInfo.goldCount, this.counterY2);
                unreadCount = telneVelInfo.multiplier;
            }
        } else {
            lastDiamondValue = 0L;
            this.counterY2 = 0;
            lastDiamondCount = 0;
            unreadCount = 1;
        }
        // Either way the room callback gets the current counterY2 and the diamond view is
        // refreshed.
        ChatFraSdk.RoomCallback roomCallback = this.roomCallback;
        if (roomCallback != null) {
            int count = this.counterY2;
            ((LiveRoomFragment) roomCallback).receivedDiamonds = count;
        }
        refreshDiamondView();
    }

    @Override
    public void onKeyboardShown() {
        // The floating views animate for the shown keyboard, tied to this fragment's lifecycle.
        new HeaderAnimationFactory().create(new HeaderAnimationFactory.Params(getFloatingViews(), true), getLifecycle()).start();
    }

    @Override
    public void resetChatState() {
        LiveRoomActivity liveActivity = this.liveActivity;
        LiveRoomFragment liveFragment;
        RoomInfo liveInfo;
        if (liveActivity != null && (liveFragment = liveActivity.liveFragment) != null) {
            liveInfo = liveFragment.roomInfo;
        } else {
            liveInfo = null;
        }
        if (liveInfo != null) {
            // Reports event 102 when there is no unread message and 101 otherwise, only when the
            // live fragment has room data.
            int event = msgEntryView.getUnreadNum() == 0 ? 102 : 101;
            String liveRoomId = liveInfo.roomId;
            String userId = UserManager.instance.getUserId();
            GameItem roomInfo = this.roomInfo;
            AppUtils.reportEntryShow(2, event, 1, liveRoomId, userId, roomInfo != null ? roomInfo.gameKey : "");
        }
    }

    @Override
    public boolean isEnabled() {
        // True only while a vcall control exists and reports the mic as on.
        BaseAudioControl control = vcallControl;
        if (control != null) {
            return control.isMicOn();
        }
        return false;
    }

    @Override
    public void showShareDialog() {
        if (!isActivityAlive()) {
            return;
        }
        // Selects cell 101 and refreshes the header; when the SDK uses external sharing the room
        // goes out that way and the share page doesn't open.
        cellPanel.select(101);
        updateHeader();
        if (CommonsSDK.isExternalShare()) {
            shareRoomExternally(this.roomInfo);
            return;
        }
        // The room is bound to the share page once; after that shareShown stays true and the
        // settings below run on each call.
        if (!shareShown) {
            ShareVideoFragment shareFragment = this.shareFragment;
            if (shareFragment != null) {
                GameItem roomInfo = this.roomInfo;
                if (roomInfo != null) {
                    shareFragment.setRoom(false, roomInfo, 0);
                    shareShown = true;
                }
            }
        }
        ShareVideoFragment shareFragment = this.shareFragment;
        if (shareFragment != null && shareShown) {
            shareFragment.setRoomId(videoId);
            this.shareFragment.setRankStage(maxRankStage);
            this.shareFragment.setSource(15);
            this.shareFragment.setDialogType(1);
            if (this.roomInfo != null) {
                String myId = StringDecoder.decode("", "");
                String myRoomId = StringDecoder.decode("", "");
                RequestParams params = new RequestParams(StringDecoder.decode("", ""));
                params.putString(StringDecoder.decode("", ""), myRoomId);
                params.putString(StringDecoder.decode("", ""), myId);
                String liveIdKey = StringDecoder.decode("", "");
                String liveId = this.roomInfo.gameKey;
                params.putString(liveIdKey, liveId == null ? "" : liveId);
                String userIdKey = StringDecoder.decode("", "");
                String selfId = UserManager.instance.getUserId();
                params.putString(userIdKey, selfId != null ? selfId : "");
            }
            this.shareFragment.setTab(0);
            // A pending setup switches the dialog type to 6 once and then clears itself.
            if (needSetup) {
                needSetup = false;
                this.shareFragment.setDialogType(6);
            }
            // A replay share applies cachedId to the object returned by roomInfo.clone(), binds it
            // with mode 1 and type 8; a live share binds roomInfo with mode 0.
            if (shareReplay) {
                GameItem replayClone = this.roomInfo.clone();
                replayClone.rawJson.access_videocapture(cachedId, 2);
                replayClone.refresh();
                this.shareFragment.setRoom(false, replayClone, 1);
                this.shareFragment.setDialogType(8);
            } else {
                this.shareFragment.setRoom(false, this.roomInfo, 0);
            }
            // Cleared so the next share is a live share unless onShare marks it again.
            shareReplay = false;
            this.shareFragment.show(getChildFragmentManager(), StringDecoder.decode("", ""));
            MsgInputFragment msgInputFragment = this.msgInputFragment;
            if (msgInputFragment != null) {
                msgInputFragment.setInputVisibility(View.INVISIBLE);
            }
            // With the share page up, the input row hides, an open room panel loses its loading
            // state and an open task list is dismissed.
            if (isDialogShowing()) {
                setLoadingVisible2(false);
            }
            if (isTaskListShowing()) {
                taskListFragment.dismiss();
            }
        }
    }

    @Override
    public void onGiftAction(GiftActionMessage message) {
        // The input row is restored and the gift panel closed before the parent handles the gift
        // action.
        hideKeyboard();
        super.onGiftAction(message);
    }

    @Override
    public void refreshLayout() {
        ChatInfoLoader loader = taskWatchPresenter;
        if (loader != null) {
            // Reloads all chat info with true and 0.
            loader.reloadAll(true, 0);
        }
    }

    @Override
    public void setNickname(String nickname) {
        if (!isActivityAlive()) {
            return;
        }
        // A non-empty name equal to the room title triggers the follow flow; any other value,
        // empty included, fetches room info by it.
        if (!TextUtils.isEmpty(nickname) && TextUtils.equals(nickname, getRoomTitle())) {
            actionTriggered();
        } else {
            fetchRoomInfo(nickname);
        }
    }

    @Override
    public int onSittingReward(SittingRewardMsgContent smg) {
        // The dialog is posted to the main looper and shown only if the fragment is still alive; 1
        // is returned at once.
        uiHandler11.post(new Runnable() {
            @Override
            public void run() {
                BaseFra fra = LiveChatFragment.this;
                SittingRewardMsgContent content = smg;
                if (fra.isActivityAlive() && content != null) {
                    SittingRewardDialog dialog = SittingRewardDialog.create(fra.hostActivity);
                    dialog.content = content;
                    dialog.show();
                }
            }
        });
        return 1;
    }

    @Override
    public void setInputVisibleFlag(boolean show) {
        // Read once by initTask.
        this.micReady = show;
    }

    @Override
    public boolean sendChatMessage(String msg) {
        // When the parent sends the message it returns true at once; otherwise this path logs,
        // checks words off the caller and always returns true.
        if (super.sendChatMessage(msg)) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        VcallUtils.appendCallValue(UserManager.instance, builder, "", "");
        AppUtils.logInfo(builder.append(videoId).toString());
        ThreadHandlers.postPrimary(new Runnable() {
            @Override
            public void run() {
                // The word check runs on the ThreadHandlers primary handler and posts a
                // CheckResult with the text and the verdict to the event bus.
                boolean valid = WordChecker.getInstance().check(msg, LiveChatFragment.this.roomId4);
                EventDispatcher.getDefault().post(new ChatConfig.CheckResult(msg, valid));
                // Hiding the input is posted through uiHandler, and only while the fragment is
                // running.
                if (LiveChatFragment.this.isRunning2()) {
                    LiveChatFragment.this.uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LiveChatFragment.this.hideMsgInput();
                        }
                    });
                }
                LiveChatFragment.this.refreshChatState();
                StringBuilder builder2 = new StringBuilder();
                builder2.append(StringDecoder.decode("", ""));
                builder2.append(valid);
                builder2.append(StringDecoder.decode("", ""));
                VcallUtils.appendCallValue(UserManager.instance, builder2, "", "");
                StringHelper.appendAndLog(builder2.append(LiveChatFragment.this.videoId).append(" "), msg);
            }
        });
        // With the keyboard visible the full report includes the message and pendingCount;
        // otherwise only video id and room type go out.
        if (isKeyboardVisibleK) {
            AppUtils.reportSendMsg(videoId, getRoomTypeCode(), msg, pendingCount, 0);
        } else {
            AppUtils.reportSendMsgSimple(videoId, getRoomTypeCode());
        }
        inputCount++;
        ITaskWatchLivePresenter taskWatchLivePresenter = this.taskWatchLivePresenter;
        if (taskWatchLivePresenter != null) {
            // Each message sent on this path also reloads the task presenter's data.
            taskWatchLivePresenter.loadData();
        }
        return true;
    }

    /**
     * Shows or hides the gift panel; nothing happens unless a room, a panel and a live activity
     * exist. On open the guide state comes from the vcall control only when isRoomClosed2 holds,
     * and the selected gift and params are set before show.
     */
    public void showGiftPanel(boolean close, GiftSelectedInfo selected, Settings2 param) {
        if (roomInfo != null && giftController != null && isActivityAlive()) {
            if (!close && giftController != null) {
                if (isRoomClosed2()) {
                    AudioVcallControl control = vcallControl;
                    if (control != null) {
                        giftController.setGuideState(control.getGuideState());
                    } else {
                        giftController.setGuideState(null);
                    }
                } else {
                    giftController.setGuideState(null);
                }
            }
            if (close) {
                giftController.dismiss();
            } else {
                GiftPanelDialog panel = giftController;
                panel.selectedInfo = selected;
                panel.params = param;
                panel.show(getChildFragmentManager(), GiftPanelDialog.TAG);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from another activity ends the saved-state window.
        stateSaved = false;
        LMDialogFragmentProxy invitePopupDialog = this.invitePopupDialog;
        // An open recording share dialog takes the result alone; otherwise it goes to the recharge
        // dialog, share page, gift panel and room panel in turn.
        if (invitePopupDialog != null && invitePopupDialog.isShowing()) {
            this.invitePopupDialog.shareHelper.onActivityResult(requestCode, resultCode, data);
            return;
        }
        LMDialogFragmentProxy proxy = rechargeDialog;
        if (proxy != null) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
        ShareVideoFragment shareFragment = this.shareFragment;
        // The share page sees only the low 16 bits, so a request code of 0x10064 reaches it as
        // 0x64, that is 100.
        if (shareFragment != null) {
            // the share page only understands the low 16 bits of the request code
            shareFragment.onActivityResult(0xffff & requestCode, resultCode, data);
        }
        GiftPanelDialog panel = giftController;
        if (panel != null) {
            panel.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 291 is the one the permission dialog in onRequestPermissionsResult uses,
        // and the audio permissions are checked again on return.
        if (requestCode == 291) {
            PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_AUDIO);
        }
        LMDialogFragmentProxy roomPanelDialog = this.dialogProxy;
        if (roomPanelDialog != null) {
            roomPanelDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An authorized user clicking any id outside PassThroughIds is sent to the invite flow
        // with that id's hint text and nothing else happens.
        if (!PassThroughIds.contains(id) && UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(getActivity(), idToHintText(id));
            return;
        }
        if (id == R.id.eeggoo) {
            showRewardDialog(true);
        } else if (id == R.id.ccvvjj) {
            ChatFraSdk.RoomCallback roomCallback = this.roomCallback;
            if (roomCallback != null) {
                ((LiveRoomFragment) roomCallback).showGuardPanel(true);
            }
            Analytics.onEvent(1705);
        } else if (id == R.id.hhgggg) {
            // This id sends whatever text the input fragment holds.
            sendChatMessage(msgInputFragment.getInputText());
        } else if (id == R.id.ccccmm) {
            // The gift entry records source 1 and opens the panel with a Settings2 whose first
            // flag is 1, then logs event 1717.
            AppUtils.giftEntrySource = 1;
            Settings2.Builder builder = new Settings2.Builder();
            builder.first = 1;
            sendGift(null, new Settings2(builder));
            Analytics.onEvent(1717);
        } else if (id == R.id.ggllyy) {
            updateHeader();
            // The room link needs login; otherwise login opens with 2 and 5.
            if (UserManager.instance.isLoggedIn()) {
                openRoomLink(v, false);
            } else {
                AppRuntime.LoginRouter router = AppRuntime.loginRouter;
                Application application = AppRuntime.application;
                Objects.requireNonNull((AppLoginRouter) router);
                LoginLauncher.launch(application, 2, 5);
            }
        } else if (id == R.id.hhccgg) {
            toggleOrientation();
        } else if (id != R.id.ggyyjj && id != R.id.eeeeff) {
            if (id == R.id.ddxxll) {
                if (!msgInputFragment.isInputShowing()) {
                    showMsgInput();
                    Analytics.onEvent(1712);
                } else {
                    hideMsgInput();
                }
            }
        } else {
            showShareDialog();
            Analytics.onEvent(1716);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The one-shot orientation hook runs only when the touch layout exists and orientation is
        // locked, and is cleared after the first call.
        if (touchLayout != null && orientationLocked) {
            OrientationCallback callback = orientationCallback;
            if (callback != null) {
                callback.onOrientationChanged(newConfig.orientation);
                orientationCallback = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StringDecoder.decode("", "");
        super.onCreate(savedInstanceState);
        // hostActivity must be a LiveRoomActivity, as it is cast without a check.
        Activity hostActivity = this.hostActivity;
        if (hostActivity != null) {
            liveActivity = (LiveRoomActivity) hostActivity;
        }
        KeyboardWatcher keyboardWatcher = this.keyboardWatcher;
        if (keyboardWatcher != null) {
            keyboardWatcher.addListener(this);
        }
        liveDataManager = PrefsStore.getInstance(AppRuntime.application);
        // Registers on the event bus for onEventMainThread; onDestroy unregisters.
        EventDispatcher.getDefault().register(this);
        StringDecoder.decode("", "");
        EventCounter.resetCount();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and the same contentView is returned whenever the view is made
        // again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.iihh, container, false);
            GameItem roomInfo = this.roomInfo;
            if (roomInfo != null && !ChatUtils.isEmpty(roomInfo.bgColor)) {
                // A room background color is prefixed and passed to Color.parseColor, which throws
                // IllegalArgumentException on a value it cannot parse; without one a fixed color
                // resource is used.
                contentView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "") + this.roomInfo.bgColor));
            } else {
                contentView.setBackgroundResource(R.color.aaaaff);
            }
            KeyboardWatcher keyboardWatcher = this.keyboardWatcher;
            if (keyboardWatcher != null) {
                keyboardWatcher.rootView = contentView;
            }
            // The layout listener is added on attach and removed on detach, when this listener
            // also removes itself, so later attaches add no layout listener.
            contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    LiveChatFragment chat = LiveChatFragment.this;
                    chat.addLayoutListener(chat.contentView);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    LiveChatFragment chat = LiveChatFragment.this;
                    chat.removeLayoutListener(chat.contentView);
                    LiveChatFragment.this.contentView.removeOnAttachStateChangeListener(this);
                }
            });
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshTask lives on uiHandler, so it is removed there separately from the uiHandler11
        // sweep below.
        uiHandler.removeCallbacks(refreshTask);
        ParseStatsView praiseView = this.praiseView;
        if (praiseView != null) {
            praiseView.setActive(false);
            this.praiseView.release();
        }
        hideWebGame();
        BaseVcallControl control = vcallControl;
        if (control != null) {
            // The vcall control is released and cleared so later callbacks find no control.
            control.release();
            vcallControl = null;
        }
        TaskBonusHelper taskBonusHelper = this.taskBonusHelper;
        if (taskBonusHelper != null) {
            // The task bonus state is saved before its helper is released.
            saveTaskState(taskBonusHelper.getState());
            this.taskBonusHelper.release();
        }
        // Marks the live chat as inactive in the preferences.
        liveDataManager.putBoolean(PrefsStore.KEY_LIVE_CHAT_ACTIVE, false);
        // Drops every pending setup step, announcement and delayed panel show on uiHandler11.
        uiHandler11.removeCallbacksAndMessages(null);
        ChatMessageListController messageListController = this.messageListController;
        if (messageListController != null) {
            messageListController.clear();
            this.messageListController.release();
        }
        GiftPanelDialog panel = giftController;
        if (panel != null) {
            BaseDialog tipDialog = panel.tipDialog;
            if (tipDialog != null && tipDialog.isShow()) {
                panel.tipDialog.dismiss();
            }
        }
        EventDispatcher.getDefault().unregister(this);
        // Tasks still queued for setup are discarded.
        List<Runnable> tasks = pendingTasks;
        if (tasks != null) {
            tasks.clear();
        }
        RequestDebouncer.getInstance().reset();
        removeLayoutListener(contentView);
        GalleryImageSaver watcher = screenshotWatcher;
        if (watcher != null) {
            watcher.unregister();
        }
        LevelUpDialogManager levelUpManager = this.levelUpManager;
        if (levelUpManager != null) {
            levelUpManager.dispose();
        }
        KeyboardWatcher keyboardWatcher = this.keyboardWatcher;
        if (keyboardWatcher != null) {
            keyboardWatcher.removeListener(this);
        }
        orientationCallback = null;
        // The event counter is reset here as it was in onCreate.
        EventCounter.resetCount();
        ChatInfoLoader loader = taskWatchPresenter;
        if (loader != null) {
            loader.release();
            taskWatchPresenter = null;
        }
        CellPanel cellPanel = this.cellPanel;
        if (cellPanel != null) {
            cellPanel.clearAll();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The screenshot watcher is unregistered on detach, as in onDestroy.
        GalleryImageSaver watcher = screenshotWatcher;
        if (watcher != null) {
            watcher.unregister();
        }
    }

    @Override
    public void onDismiss() {
        // Clears the pending dialog, marks it dismissed and closes the other dialogs through
        // hideDialogs.
        pendingDialog = null;
        dialogDismissed = true;
        hideDialogs();
    }

    public void onEventMainThread(AudioModeChangeMsgContent modeChangeMsgContent) {
        AudioVcallControl control = vcallControl;
        // Only a mode change of type 1 is applied, and only to a vcall control that exists and is
        // not released.
        if (control != null && !control.released && modeChangeMsgContent != null && modeChangeMsgContent.getType() == 1) {
            control.setMode(modeChangeMsgContent.getMode());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The header is refreshed whenever the fragment pauses.
        updateHeader();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request 4 with every permission granted and the mic still off, a seat click saved
        // earlier is replayed with true and then cleared; any other request code or a missing
        // permission opens the permission dialog with code 291.
        if (requestCode == 4 && !PermissionUtils.anyPermissionMissing(permissions)) {
            if (vcallControl != null && !isEnabled()) {
                BaseAudioControl control = vcallControl;
                int seat = control.pendingSeat;
                if (seat != -1) {
                    control.onSeatClick(seat, control.pendingMic, true);
                    control.pendingSeat = -1;
                    control.pendingMic = false;
                }
            }
        } else {
            PermissionUtils.showPermissionDialog(liveActivity, permissions, false, 291, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved-state window ends, an anchor dialog closes and an open recharge dialog
        // refreshes.
        stateSaved = false;
        AnchorBaseDialog anchorDialog = this.anchorDialog;
        if (anchorDialog != null) {
            anchorDialog.close();
        }
        RechargeBaseDialogFragment fragment = rechargeDialog;
        if (fragment != null) {
            fragment.refresh();
        }
    }

    /** Shows the user's balance anew on the gift panel (a recharge from a web page went through). */
    public void refreshBalance() {
        GiftPanelDialog panel = giftController;
        if (panel != null) {
            panel.refreshBalance();
        }
    }

    /** The room host's user id (roomId4), which a web page's recharge dialog takes as its anchor, as this page's own recharge dialog does. */
    public String getAnchorId() {
        return roomId4;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until onStart, onResume or onActivityResult, dialogs are not opened.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Base, top and face views are set up before the recommend presenter and the diamond view.
        initBaseViews(view);
        initTopViews(view);
        initFaceLayer(view);
        topShadow = contentView.findViewById(R.id.bbmmbb);
        bottomShadow = contentView.findViewById(R.id.bbmmcc);
        ILiveRecommendPresenter recommendPresenter = this.recommendPresenter;
        if (recommendPresenter != null) {
            recommendPresenter.init();
        }
        refreshDiamondView();
        initGiftAnimLayer(contentView);
        ILiveAudioBasePresenter presenter = audioBasePresenter;
        if (presenter != null) {
            // roomInfo must be set when an audio base presenter exists, as its title is read
            // directly.
            presenter.setTitle(roomInfo.title);
        }
        initAudioViews();
        initSeatLayout((ViewGroup) contentView.findViewById(R.id.bbjjoo));
        (entryButton = contentView.findViewById(R.id.ccvvjj)).setOnClickListener(this);
        (rootLayout = (ResizeRelativeLayout) contentView.findViewById(R.id.aaccjj)).setCustomRelativeLayoutInterface(this);
        // Hosts and audience both get the heart touch listener on the root layout.
        if (isHostMode || isAudience) {
            rootLayout.setOnTouchListener(new HeartTouchListener(this));
        }
        levelUpManager = new LevelUpDialogManager(liveActivity);
        taskWatchPresenter = new ChatInfoLoader(videoId, false, getRoomTitle(), new RoomDataListener(this));
        // The three setup steps are queued here: inflation at once, then the input step at 100 ms
        // and init at 200 ms, or 1000 ms and 2000 ms on a slow device.
        uiHandler11.post(inflateTask);
        long delay;
        if (!ChatUtils.slowDevice) {
            delay = 100L;
        } else {
            delay = 1000L;
        }
        uiHandler11.postDelayed(showInputTask, delay);
        uiHandler11.postDelayed(initTask, delay * 2L);
    }

    public LiveSession getLiveSession() {
        // The live fragment's animator helper serves as the session, so liveActivity and its
        // liveFragment must both exist.
        return liveActivity.liveFragment.animatorHelper;
    }

    @Override
    public void setRoomCallback(GameItem roomInfo) {
        StringDecoder.decode("", "");
        Objects.toString(roomInfo);
        // After the parent takes the room, the treasure box controller gets it as userInfo and the
        // background color is applied again when one is set.
        super.setRoomCallback(roomInfo);
        TreasureBoxController treasureBoxController = this.treasureBoxController;
        if (treasureBoxController != null) {
            treasureBoxController.userInfo = roomInfo;
        }
        GameItem current = this.roomInfo;
        if (current != null && !ChatUtils.isEmpty(current.bgColor)) {
            View contentView = this.contentView;
            if (contentView != null) {
                contentView.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "") + this.roomInfo.bgColor));
            }
        }
    }

    @Override
    public void onKeyboardHidden() {
        // The floating views animate back, the input container hides, focus returns to the root
        // layout and the input fragment closes.
        new HeaderAnimationFactory().create(new HeaderAnimationFactory.Params(getFloatingViews(), false), getLifecycle()).start();
        setInputVisible(false);
        ViewGroup rootLayout = this.rootLayout;
        if (rootLayout != null) {
            rootLayout.requestFocus();
        }
        hideMsgInput();
    }

    /**
     * A null Boolean makes the unboxing in the if throw; toggleMsgInput passes FALSE when the
     * input is open and TRUE otherwise.
     */
    public final void setChatAutoScroll(Boolean visible) {
        ChatMessageListController messageListController = this.messageListController;
        if (messageListController != null) {
            messageListController.setAutoScroll(visible);
            if (visible) {
                this.messageListController.setAutoScroll(visible);
            } else {
                this.messageListController.setAutoScroll(visible);
            }
        }
    }

    @Override
    public void showTaskListDialog() {
        // The orientation hook is cleared even when the activity is no longer alive.
        orientationCallback = null;
        if (isActivityAlive()) {
            updateHeader();
            LMDialogFragmentProxy taskListFragment = this.taskListFragment;
            if (taskListFragment != null) {
                taskListFragment.show(getChildFragmentManager(), StringDecoder.decode("", ""));
            }
            ShareVideoFragment shareFragment = this.shareFragment;
            if (shareFragment != null && shareFragment.isShowing()) {
                this.shareFragment.dismiss();
            }
            // giftController is used without a null check, so showInputTask must have run.
            if (giftController.isShowing()) {
                showGiftPanel(true, null, null);
            }
            MsgInputFragment msgInputFragment = this.msgInputFragment;
            if (msgInputFragment != null) {
                msgInputFragment.setInputVisibility(View.INVISIBLE);
            }
            ChatFraSdk.ChatStateListener listener = this.chatFraListener;
            if (listener != null) {
                // The room's clearable top panel is told the task list shows.
                SlidingPanelLayout topBar = ((ChatPanelCallback) listener).room.clearablePanel;
                if (topBar != null) {
                    topBar.setTaskListShow(true);
                }
            }
        }
    }

    @Override
    public boolean isTypeSupported(int type) {
        // A supported type also opens the recharge dialog for that type at once.
        if (!super.isTypeSupported(type)) {
            return false;
        }
        onCodeMessage(type, null);
        return true;
    }

    @Override
    public String getRoomTitle() {
        GameItem roomInfo = this.roomInfo;
        // The room's appId serves as its title, or an empty string with no room.
        return roomInfo == null ? "" : roomInfo.appId;
    }

    public final void setInputVisible(boolean visible) {
        StringDecoder.decode("", "");
        // In default mode 0 nothing changes. Otherwise the input container and praise view swap
        // visibility, the typed text is copied to the hint on close, and in DEFAULT_MODE the cell
        // panel is shown only while the input is hidden.
        if (defaultMode == 0) {
            return;
        }
        View inputContainer = this.inputContainer;
        int shown = View.VISIBLE;
        if (inputContainer != null) {
            inputContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        RelativeLayout praiseView = this.praiseView;
        if (praiseView != null) {
            praiseView.setVisibility(visible ? View.INVISIBLE : shown);
        }
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment != null && !visible) {
            String text = msgInputFragment.getInputText();
            inputHintView.setText(text);
        }
        if (defaultMode == ChatFragmentBase.DEFAULT_MODE) {
            cellPanel.setPanelVisible(!visible);
        }
    }

    @Override
    public void setItems(List<Object> data) {
        ChatInfoLoader loader = taskWatchPresenter;
        if (loader != null) {
            // Reloads the task presenter's keys from the new data.
            loader.reloadKeys(data);
        }
    }

    @Override
    public MsgInputFragment getMsgInputFragment() {
        return msgInputFragment;
    }

    public final void toggleMsgInput() {
        // Only the audience can open the input, and a user not logged in is sent to login with 2
        // and 5.
        if (!isAudience) {
            return;
        }
        if (!UserManager.instance.isLoggedIn()) {
            AppRuntime.LoginRouter router = AppRuntime.loginRouter;
            Application application = AppRuntime.application;
            Objects.requireNonNull((AppLoginRouter) router);
            LoginLauncher.launch(application, 2, 5);
            return;
        }
        SessionManager.instance.refresh(null);
        // A muted user cannot open the input, though an open input can still be closed.
        if (muteState.muted && !isMsgInputVisible()) {
            twitter4j.c_2.p(R.string.aaoouu, hostActivity, 1000);
            return;
        }
        if (isMsgInputVisible()) {
            setChatAutoScroll(Boolean.FALSE);
        } else {
            setChatAutoScroll(Boolean.TRUE);
        }
        Objects.requireNonNull(messageListController);
        // When the keyboard already shows only the header is refreshed; otherwise showMsgInput
        // opens the input.
        if (isKeyboardShowing()) {
            updateHeader();
        } else {
            showMsgInput();
        }
    }

    @Override
    public void onLetterSysMsg(LetterSysMsgContent content) {
        // Type 3 with status 2 is handled once: status becomes 1 before handling, and 600 ms later
        // the input row is restored and the gift panel closed.
        if (content != null && content.type == 3 && content.status == 2) {
            content.status = 1;
            handleLetterSysMsg(content);
            uiHandler11.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveChatFragment.this.hideKeyboard();
                }
            }, 600L);
        }
    }

    @Override
    public void onShowPopup() {
        BaseDialog dialog = promptDialog;
        // The prompt dialog opens only when built and not yet showing, then the config manager
        // shows its own pending popup.
        if (dialog != null && !dialog.isShow()) {
            promptDialog.show();
        }
        ConfigManager.getInstance().showPendingPopup();
    }

    @Override
    public boolean onBackKey() {
        StringDecoder.decode("", "");
        // The back key is taken only for the audience while the input is open. In landscape,
        // orientation 0, the input closes directly; otherwise toggleMsgInput runs with its login
        // and mute checks.
        if (isAudience && isMsgInputVisible()) {
            Activity hostActivity = this.hostActivity;
            if (hostActivity != null && hostActivity.getRequestedOrientation() == 0) {
                hideMsgInput();
            } else {
                toggleMsgInput();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showStickerPanel() {
        // The sticker entry records source 3 and opens the gift panel through sendGift.
        AppUtils.giftEntrySource = 3;
        sendGift(null, null);
    }

    @Override
    public void onCodeMessage(int type, String source) {
        // No recharge dialog opens while the activity is gone, the state is saved or one already
        // shows.
        if (!isActivityAlive()) {
            return;
        }
        if (stateSaved) {
            return;
        }
        LMDialogFragmentProxy proxy = rechargeDialog;
        if (proxy != null && proxy.isShowing()) {
            return;
        }
        // Interaction stays off until the dialog's dismiss listener turns it on, clears
        // rechargeDialog and refreshes the balance.
        super.setInteractionEnabled(false);
        Objects.requireNonNull((DialogLauncher) SessionHolder.getInstance().session);
        // When no recharge dialog can be made, onRechargeUnavailable handles the type instead.
        RechargeBaseDialogFragment fragment = PayDialogFragment.newInstance(type, source, false, false);
        rechargeDialog = fragment;
        if (fragment != null) {
            fragment.setResultCode(pendingResultCode);
            RechargeBaseDialogFragment fragment1 = rechargeDialog;
            String hostUid = this.roomId4;
            String liveId = getGameKey();
            fragment1.hostUid = hostUid;
            fragment1.liveId = liveId;
            RechargeBaseDialogFragment fragment2 = rechargeDialog;
            fragment2.dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LiveChatFragment.this.setInteractionEnabled(true);
                    LiveChatFragment chat = LiveChatFragment.this;
                    chat.rechargeDialog = null;
                    GiftPanelDialog panel = chat.giftController;
                    if (panel != null) {
                        panel.refreshBalance();
                    }
                }
            };
            fragment2.setSource(rechargeSource);
            rechargeDialog.show(getChildFragmentManager(), LOG_TAG2);
        } else {
            onRechargeUnavailable(type);
        }
    }

    @Override
    public void updateCounter(int stage, boolean self) {
        // The stage only rises: with 3 stored, 2 is ignored and 5 is kept and sent to the share
        // page once it has been bound.
        if (stage <= maxRankStage) {
            return;
        }
        maxRankStage = stage;
        ShareVideoFragment shareFragment = this.shareFragment;
        if (shareFragment != null && shareShown) {
            shareFragment.setRankStage(stage);
        }
    }

    @Override
    public void onFirstFrame() {
        LiveRoomActivity liveActivity = this.liveActivity;
        // The first frame is passed on only while the live fragment exists and this fragment is
        // added.
        if (liveActivity != null && liveActivity.liveFragment != null && isAdded()) {
            this.liveActivity.liveFragment.onFirstFrame();
        }
    }

    @Override
    public void hideMsgInput() {
        MsgInputFragment msgInputFragment = this.msgInputFragment;
        if (msgInputFragment == null) {
            return;
        }
        // Does nothing when the input is not showing; otherwise closes it with 0, hides the
        // container and tells the listener.
        if (msgInputFragment.isInputShowing()) {
            this.msgInputFragment.hideInput(0);
            setInputVisible(false);
            ChatFraSdk.ChatStateListener listener = this.chatFraListener;
            if (listener != null) {
                ((ChatPanelCallback) listener).onInputPanelToggled(false);
            }
        }
    }

    @Override
    public void onStreamStop() {}

    @Override
    public void onGroupMsg(GroupMsg msg) {}

    /**
     * The room never runs in game mode here.
     */
    @Override
    public boolean isGameMode() {
        return false;
    }

    @Override
    public void onLetterMsg(LetterMsg msg) {}

    @Override
    public void onReset() {}

    /**
     * No MusicPlayer is offered here, so callers receive null.
     */
    @Override
    public MusicPlayer getEmojiHolder() {
        return null;
    }

    /**
     * Always reports ready, and setReady ignores its argument.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setReady(boolean ready) {}

    @Override
    public void onGiftSent(String giftId, int count, Settings2 param) {}

    @Override
    public void onBonusClick() {}

    @Override
    public void onUserClick(String uid, int source) {}

    @Override
    public boolean allowsGifts() {
        // Gifts are always allowed in this room.
        return true;
    }

    @Override
    public void onUserInfo(UserInfo userInfo, RoomEnterRequest userEnterRequest) {}

    @Override
    public void onNotification(BaseNotificationMsgContent baseNotification) {}

    /**
     * One-shot hook that onConfigurationChanged calls with the new orientation.
     */
    public interface OrientationCallback {
        void onOrientationChanged(int orientation);
    }

    /**
     * Lets the static initBottomPanel reach the parent's addMessage for this instance.
     */
    private void superAddMessage(MessageContent content) {
        super.addMessage(content);
    }

    /** An audio room: hosted in host mode, else watched. */
    @Override
    public LiveType getLiveType() {
        return isHostMode ? LiveType.AUDIO_UP_LIVE : LiveType.AUDIO_WATCH_LIVE;
    }
}
