/*
 * Drives a live room's activity area: it attaches to a chat page, subscribes two observers to a
 * view model's live data, and feeds a banner list with chat items. A level game reports start,
 * progress and end through a listener that builds a level panel once, queues a request with the
 * room, and, for watchers, pushes hint state into the room's type object through updateGameState.
 * The presenter also opens a message input dialog, a level info dialog and reward guide dialogs,
 * reposting the guide after a delay while other dialogs are up. attachView must run first because
 * nearly every method reads liveFragment, and release together with clearAllDialogs drops
 * handlers, timers, listeners and dialogs.
 */
package com.valnelor.video.chat.presenter.act;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics2.TaskReporter;
import anim.AnimationHost;
import app.gift3.AnimationState;
import banner.BannerView;
import app.fight.ViewCallback;
import app.chat.card.AdCardHolder;
import app.chat.send.ErrorHandler;
import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import app.util3.LevelLoader;
import app.dialog4.StarInfoView;
import util.strings.StringDecoder;
import app.dispatch3.CommonUtils;
import app.legion.TaggedObserver;
import live.room.GameItem;
import app.download2.CallbackDispatcher;
import app.ui6.ViewItem;
import app.ui8.ErrorInfo;
import app.launch.DialogPanel;
import app.level.LevelDialogManager;
import liveroom.LiveRoomActivity;
import app.logging.LogHolder;
import game.MessageItem;
import app.rentebex.ConfirmDialog;
import app.rentebex.CountdownItem;
import app.rentebex.DetailDialog;
import app.rentebex.ItemDownloadManager;
import app.rentebex.RewardDialog;
import app.util.observer.BooleanObservable;
import app.core2.CountryResolver;
import app.core.ActionResult;
import app.live.room.LiveRoomFragment3;
import com.hl.game.LiveGame.GameState;
import app.dispatch3.ScreenResultObserver;
import app.dialog.config.ShareParams;
import app.format.TextHelper;
import app.report4.AppUtils;
import webview.bridge.WebViewHelper;

import com.highlive.live.R;
import com.hl.game.leveltemplet.LevelPanel;
import com.hl.game.leveltemplet.LevelTempletGame;
import com.hl.game.leveltemplet.dialog.LevelTempletInfoDialog;
import com.hl.game.monsterfighting.MonsterFightingFragment;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.presenter.IViewPresenter;
import com.valnelor.video.chat.presenter.act.viewmodel.ActViewModel;
import act.ActProgress;
import com.valnelor.video.chat.presenter.common.LiveType;

import java.util.ArrayList;
import java.util.List;

public class ActPresenter implements IViewPresenter,
        ViewCallback, BooleanObservable.BooleanObserver {

    /**
     * Built and observed in attachView; null before that.
     */
    public ActViewModel actViewModel;
    /** The room activity's progress LiveRoomActivity checks before the host leaves. */
    public ActProgress actProgress;
    /**
     * Banner list looked up in attachView; every use checks for null, so calls made before
     * attachView are skipped.
     */
    public BannerView chatListView;
    /**
     * Cast to LiveRoomFragment3 and BaseFra throughout, so the page passed to attachView must be
     * both, or those casts throw ClassCastException.
     */
    public ChatPageView liveFragment;

    public DetailDialog pendingDialog;
    public ConfirmDialog confirmDialog;

    public WebViewHelper gameSession;
    public WebViewHelper.WebViewListener gameSessionCallback;

    public StarInfoView actData;
    public ErrorInfo sessionInfo;
    public AnimationState animationState;
    public Context appContext;
    /**
     * Millisecond time of the last showInputDialog attempt, which CommonsSDK.isFastClick compares
     * against to drop rapid repeats.
     */
    public long lastDialogTime;
    /**
     * When false, addChatItem hides the list and drops the item instead of adding it.
     */
    public boolean chatVisible = true;

    /**
     * Message code that uiHandler turns into postGameHint, with the level carried in msg.obj.
     */
    private static final int MSG_SYNC_RESPONSE = 52;
    public RewardDialog menuDialog;
    public DialogPanel inputDialog;
    /**
     * Runs on the main looper, so postGameHint and its dialog work happen on the UI thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SYNC_RESPONSE:
                    // msg.obj must be an Integer: the cast unboxes it, and a null obj would throw
                    // NullPointerException.
                    postGameHint((int) msg.obj);
                    break;
            }
        }
    };

    public LevelDialogManager rewardTipController;

    /**
     * Both observers get this presenter and the tag 5; attachView subscribes them to the view
     * model's status and detail live data.
     */
    public Observer<ActionResult> actStateObserver = new TaggedObserver(this, 5);
    public Observer<ActionResult> gameStateObserver = new ScreenResultObserver(this, 5);

    /**
     * 等级模板
     */

    public MonsterFightingFragment popupDialog;
    /**
     * Set when the game is created and nulled by stopLevelTemplet after finish.
     */
    public LevelTempletGame levelTempletGame;
    public LevelPanel levelTempletView; // 等级面板
    public LevelTempletInfoDialog levelInfoDialog; // 关卡模板说明弹窗
    public View emptyView = null;
    /**
     * Set on the first start event so the panel is built only once; nothing here sets it back to
     * false, so later start events reuse the existing panel.
     */
    public boolean levelTempletStarted = false;

    /** The level game's listener: the game's notifier tasks reach this presenter (its panel and room) through it. */
    public abstract class LevelGameCallback implements LevelTempletGame.Callback {
        /**
         * Captures the enclosing presenter so the anonymous listeners below, and whoever receives
         * them, can reach it.
         */
        public final ActPresenter presenter = ActPresenter.this;
    }

    public final LevelTempletGame.Callback levelTempletListener = new LevelGameCallback() {

        @Override
        public void onGameOver() {
            // Hides the panel's content, progress and reward layouts, stops its animation and
            // marks it paused, but keeps the panel object for reuse.
            LevelPanel panel = levelTempletView;
            if (panel != null) {
                if (panel.contentView != null) {
                    panel.contentView.setVisibility(View.INVISIBLE);
                    panel.stopAnimation();
                }
                if (panel.progressLayout != null) {
                    panel.progressLayout.setVisibility(View.INVISIBLE);
                }
                if (panel.rewardLayout != null) {
                    panel.rewardLayout.setVisibility(View.INVISIBLE);
                }
                panel.paused = true;
                // Message 2 fires one second later on the panel's own handler; release removes it
                // if the room closes first.
                panel.handler.sendEmptyMessageDelayed(2, 1000L);
            }
            // Only viewers in WATCH_LIVE mode with a room type get the DYING hint; level and exp
            // are passed as zero because that state ignores them.
            if(((LiveRoomFragment3) liveFragment).getLiveType() == LiveType.WATCH_LIVE
                    && liveFragment.getRoomType() != null){
                updateGameState(ActPresenter.this, GameState.DYING,0,0,"","");
            }

        }

        @Override
        public void onGameStateChanged(boolean start, String appId, int currentLevel, int currentExp) {
            if (start) {
                if (!levelTempletStarted) {
                    levelTempletStarted = true;
                    // The panel takes anchor flag, room id, title, the panel listener, the dialog
                    // host and the starting level and exp from this first start event.
                    levelTempletView = new LevelPanel(((LiveRoomFragment3) liveFragment).isAnchor,
                            ((LiveRoomFragment3) liveFragment).roomId4,
                            liveFragment.getTitle(), levelTempletActionListener,
                            ((LiveRoomFragment3) liveFragment).dialogHost,
                            currentLevel, currentExp, ActPresenter.this);
                }
                // The request id is refreshed on every start event, even when the panel already
                // existed.
                if (levelTempletView != null) {
                    levelTempletView.reqId = appId;
                }
                // Queues a type-1 MessageItem for this appId with the room's action handler, when
                // it has one.
                if (((LiveRoomFragment3) liveFragment).actionHandler != null) {
                    MessageItem item = new MessageItem(1, null, appId, null);
                    ((LiveRoomFragment3) liveFragment).actionHandler.pendingRequests.add(item);
                }
                TaskReporter.reportClick("", appId, 1, 1, "", "");
            } else {
                // A stop event only finishes the game; the panel stays and release cleans it up.
                stopLevelTemplet();
            }
            if(((LiveRoomFragment3) liveFragment).getLiveType() == LiveType.WATCH_LIVE
                    && start
                    && liveFragment.getRoomType() != null){
                // DISABLED matches neither hint branch in updateGameState, so for level type 1 the
                // hint is enabled with null text, otherwise disabled.
                updateGameState(ActPresenter.this, GameState.DISABLED,0,0,"","");
            }
        }

        @Override
        public void onProgress(String appId, int currentLevel, int currentExp) {
            if(((LiveRoomFragment3) liveFragment).getLiveType() == LiveType.WATCH_LIVE
                    && liveFragment.getRoomType() != null){
                // Progress events pass the level and exp straight into updateGameState as level
                // and expProgress.
                updateGameState(ActPresenter.this, GameState.PLAYING,currentLevel,currentExp,"",appId);
            }

        }
    };

    /** The level panel's listener: the panel's tasks reach this presenter (its room) through it. */
    public abstract class LevelPanelCallback implements LevelPanel.PanelListener {
        public final ActPresenter presenter = ActPresenter.this;
    }

    /**
     * Handles taps inside the level panel by opening the room's share-style panel.
     */
    public final LevelPanel.PanelListener levelTempletActionListener = new LevelPanelCallback() {
        @Override
        public void onItemClick(View view, LevelTempletGame.Info info) {
            // Items without a title are ignored, as are taps after the page is gone.
            if (liveFragment == null || info == null || TextUtils.isEmpty(info.title)) {
                return;
            }
            liveFragment.showPanel(ShareParams.fromParts(info.title, info.link, info.subtitle));
        }

        @Override
        public void onAvatarClicked(View view, LevelTempletGame.UserInfo user) {
            if (liveFragment == null || user == null || TextUtils.isEmpty(user.uid)) {
                return;
            }
            // The user's uid is the only part passed on.
            liveFragment.showPanel(ShareParams.fromUrl(user.uid));
        }

        @Override
        public void onInfoClick(int level, int progress) {
            // No dialog without a running game and a live activity.
            if (levelTempletGame == null || !((BaseFra) liveFragment).isActivityAlive()) {
                return;
            }

            String levelName = LevelLoader.Holder.INSTANCE.getLevelName(StringDecoder.decode("", ""));
            if (((BaseFra) liveFragment).isActivityAlive()) {
                LiveRoomFragment3 roomFragment = (LiveRoomFragment3) liveFragment;
                // The dialog shows only if the room's high-priority queue grants this fragment a
                // slot; otherwise the tap is silently dropped.
                if (roomFragment.highPriorityQueue != null
                        && roomFragment.highPriorityQueue.tryAcquire(roomFragment)) {
                    levelInfoDialog = new LevelTempletInfoDialog();
                    levelInfoDialog.hideExtras = roomFragment.isAnchor;
                    levelInfoDialog.shareId = roomFragment.roomId4;
                    levelInfoDialog.imageUrl = levelName;
                    levelInfoDialog.shareName = liveFragment.getTitle();
                    levelInfoDialog.presenter = levelInfoListener;
                    levelInfoDialog.onDismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            LiveRoomFragment3 fragment = (LiveRoomFragment3) liveFragment;
                            // Gives the slot back when the dialog closes, so other high-priority
                            // dialogs can acquire it.
                            if (fragment.highPriorityQueue != null) {
                                fragment.highPriorityQueue.release(fragment);
                            }
                        }
                    };
                    levelInfoDialog.show(liveFragment.getChildFragmentManager(),
                            StringDecoder.decode("", ""));
                }
            }
        }
    };

    /**
     * Lets the level info dialog hand text back to the room.
     */
    public LevelTempletInfoDialog.PresenterCallback levelInfoListener = new LevelTempletInfoDialog.PresenterCallback() {
        /** The level dialog's share text goes into the room's message input, which comes up. */
        @Override
        public void showChatInputWithHost(String text) {
            if (liveFragment != null) {
                ((LiveRoomFragment3) liveFragment).showChatInputWithHost(text, true, false);
            }
        }
    };

    public AdCardHolder hintController = null;
    public ItemDownloadManager dialogController = null;

    /**
     * Static and reached from the level listener; presenter.liveFragment must be non-null. Nothing
     * changes unless the room has a type object. Example for PLAYING with level 5 and expProgress
     * 2: remaining is max(3, 0) = 3, so the key is formatted with appKey and the text from
     * concatIntString(3, "").
     */
    public static void updateGameState(ActPresenter presenter, GameState state, int level, int expProgress,
                                       String mode, String appKey) {
        if (presenter.liveFragment.getRoomType() != null) {
            // hintText starts null, so each isEmpty check below passes and a key is always built
            // from the decoded name and the region.
            String hintText = null;
            boolean hintVisible = false;
            // For any other level type the hint ends up disabled with null text.
            if (LevelLoader.Holder.INSTANCE.getLevelType(StringDecoder.decode("", "")) == 1) {
                if (state == GameState.WAITING || state == GameState.DYING) {
                    if (TextUtils.isEmpty(hintText)) {
                        hintText = LevelLoader.Holder.INSTANCE.buildKey(StringDecoder.decode("", ""),
                                CountryResolver.getRegion());
                    }
                } else if (state == GameState.PLAYING) {
                    // Clamped at zero: with level 2 and expProgress 5, max(-3, 0) gives 0 and the
                    // appKey-only formatting is used.
                    int remaining = Math.max(level - expProgress, 0);
                    if (remaining == 0) {
                        // Both sub-branches build and format the text the same way; expProgress
                        // only selects between them.
                        if (expProgress > 0) {
                            if (TextUtils.isEmpty(hintText)) {
                                hintText = LevelLoader.Holder.INSTANCE.buildKey(StringDecoder.decode("", ""),
                                        CountryResolver.getRegion());
                            }
                            hintText = LevelLoader.formatText(hintText, appKey);
                        } else {
                            if (TextUtils.isEmpty(hintText)) {
                                hintText = LevelLoader.Holder.INSTANCE.buildKey(StringDecoder.decode("", ""),
                                        CountryResolver.getRegion());
                            }
                            hintText = LevelLoader.formatText(hintText, appKey);
                        }
                    } else {
                        if (TextUtils.isEmpty(hintText)) {
                            hintText = LevelLoader.Holder.INSTANCE.buildKey(StringDecoder.decode("", ""),
                                    CountryResolver.getRegion());
                        }
                        hintText = LevelLoader.formatText(hintText, appKey, TextHelper.concatIntString(remaining, ""));
                    }
                }
                // Set for every state once the level type is 1, including states that leave
                // hintText null.
                hintVisible = true;
            }
            // Enabled flag and text are written to the room type and then applied by refresh.
            ErrorHandler roomType = presenter.liveFragment.getRoomType();
            roomType.hintEnabled = hintVisible;
            roomType.hintText = hintText;
            roomType.refresh();
        }
    }

    /**
     * Same guide check as postGameHint, but with no wait for other dialogs and a null callback.
     */
    public static void sendRewardTip(ActPresenter presenter, int analysisLevel) {
        String levelName = LevelLoader.Holder.INSTANCE.getLevelName(StringDecoder.decode("", ""));
        int levelRaw = LevelLoader.Holder.INSTANCE.getLevelType(StringDecoder.decode("", ""));
        if(((BaseFra) presenter.liveFragment).isActivityAlive()) {
            // Shown only when the controller exists, its shouldShowGuide agrees for this level,
            // type and name, and the room accepts task pushes.
            if (presenter.rewardTipController != null
                    && presenter.rewardTipController.shouldShowGuide(analysisLevel, levelRaw,
                    StringDecoder.decode("", "") + levelName)
                    && ((LiveRoomFragment3) presenter.liveFragment).canAcceptTaskPush) {
                presenter.rewardTipController.showGuideDialog(analysisLevel, levelRaw,
                        CommonUtils.buildWithString("", "", new StringBuilder(), levelName), null);
            }
        }
    }

    /**
     * Nulling after dismiss makes onBackPressed and later dismiss calls skip the closed dialog.
     */
    public final void dismissMenuDialog() {
        if (menuDialog != null) {
            menuDialog.dismiss();
            menuDialog = null;
        }
    }

    public void showInputDialog(String insight) {
        // The timestamp is updated before the showing and argument checks, so a blocked attempt
        // still restarts the fast-click window.
        if (CommonsSDK.isFastClick(lastDialogTime)) {
            return;
        }
        lastDialogTime = System.currentTimeMillis();
        // Only one input dialog at a time; a second call while it shows does nothing.
        if (inputDialog != null && inputDialog.isShowing()) {
            return;
        }
        // Needs a live activity and non-empty text; otherwise no dialog is created.
        if (liveFragment != null && ((BaseFra) liveFragment).isActivityAlive()
                && !TextUtils.isEmpty(insight)) {
            inputDialog = new DialogPanel(new DialogPanel.Callback() {
                @Override
                public GameItem getGameItem() {
                    // Asks the room for fresh chat state each time the dialog requests it.
                    return liveFragment != null ? ((LiveRoomFragment3) liveFragment).syncChatState() : null;
                }

                @Override
                public void onSendText(String content) {
                    if (liveFragment != null) {
                        liveFragment.isEnabledFor(true);
                        ((LiveRoomFragment3) liveFragment).showChatInputWithHost(content, true, false);
                    }
                }

                @Override
                public void onEditText(String status) {
                    if (liveFragment != null) {
                        liveFragment.isEnabledFor(true);
                    }
                    // Runs 100 ms later on the handler from AppUtils: it dismisses the page's
                    // dialog if the activity is still alive, then puts the status into the message
                    // input fragment.
                    AppUtils.getHandler(appContext).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (liveFragment != null) {
                                if (((BaseFra) liveFragment).isActivityAlive()) {
                                    liveFragment.dismissDialog();
                                }
                                MsgInputFragment fragment = liveFragment.getMsgInputFragment();
                                if (fragment != null && !TextUtils.isEmpty(status)) {
                                    fragment.setInputText(status);
                                }
                            }
                        }
                    }, 100L);
                }

                @Override
                public void onStateChanged(int hintType) {
                }

                @Override
                public String getSource() {
                    return "";
                }

                @Override
                public String getTag() {
                    return "";
                }

                @Override
                public String getExtra() {
                    return "";
                }

                @Override
                public void onAppClick(int baseScore, String packageName, String category, String appName, String websiteUrl) {
                }

                @Override
                public void onCancel(String text) {
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onTextChanged(String text) {
                }
            });
            AnimationHost animationHost = new AnimationHost() {
            };
            // Anchors can always send; others need the page's send permission.
            boolean canSend = ((LiveRoomFragment3) liveFragment).isAnchor || liveFragment.hasSendPermission();
            DialogPanel.InputListener textWatcher = new DialogPanel.InputListener() {

                @Override
                public void onItemSelected(String url, String insight) {
                    // Anchors ignore item selection entirely, and their dialog is not closed here.
                    if (((LiveRoomFragment3) liveFragment).isAnchor) {
                        return;
                    }
                    // An empty url sends a gift with no arguments; otherwise the url must parse as
                    // an int for retryRequest, and a NumberFormatException is caught and logged.
                    if (TextUtils.isEmpty(url)) {
                        liveFragment.isEnabledFor(true);
                        ((LiveRoomFragment3) liveFragment).sendGift(null, null);
                    } else {
                        try {
                            if (((LiveRoomFragment3) liveFragment).actionHandler != null) {
                                ((LiveRoomFragment3) liveFragment).actionHandler.retryRequest(Integer.valueOf(url),
                                        insight, ((LiveRoomFragment3) liveFragment).roomId4);
                            }
                        } catch (Exception e) {
                            LogHolder.error(StringDecoder.decode("", ""), e.getMessage());
                        }
                    }
                    // Closes the dialog after either path for non-anchors.
                    if (inputDialog != null) {
                        inputDialog.close();
                    }
                }

                @Override
                public void onItemShown(String insight, int baseScore, String packageName) {
                }

                @Override
                public void onTypeSelected(int playType, String insight) {
                }
            };
            // The dialog is fully configured before showSafely, including text, send permission
            // and focus behavior.
            inputDialog.animationHost = animationHost;
            inputDialog.inputListener = textWatcher;
            inputDialog.keyboardShown = true;
            inputDialog.canceledOnTouchOutside = true;
            inputDialog.setText(insight);
            inputDialog.sendEnabled = canSend;
            inputDialog.autoFocus = true;
            inputDialog.hideOnSend = true;
            // Dismissal reports back through a listener that holds this presenter.
            inputDialog.onDismissListener = new ActPresenterCallback(ActPresenter.this);
            inputDialog.setTitle(StringDecoder.decode("", ""));
            // Shown with the page's own fragment manager, unlike the level info dialog, which uses
            // the child manager.
            inputDialog.showSafely(liveFragment.getFragmentManager(), StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean onBackPressed(boolean isExiting) {
        if (inputDialog != null && inputDialog.isShowing()) {
            if (isExiting) inputDialog.close();
            return true;
        }

        if (menuDialog != null && menuDialog.isShowing()) {
            if (isExiting) dismissMenuDialog();
            return true;
        }
        return false;
    }

    /**
     * Shows the reward guide for this level unless another dialog is already up, in which case it
     * reposts itself.
     */
    public void postGameHint(int analysisLevel) {
        Activity activity = liveFragment.getHostActivity();
        // Outside LiveRoomActivity nothing happens.
        if (activity instanceof LiveRoomActivity) {
            // 有其他弹窗时延迟重试
            if (((LiveRoomActivity) activity).checkInResult != null
                    || (liveFragment.getLiveRoomInfo() != null
                    && liveFragment.getLiveRoomInfo().rewardDialog != null
                    && liveFragment.getLiveRoomInfo().rewardDialog.dialog != null
                    && liveFragment.getLiveRoomInfo().rewardDialog.dialog.isShowing())) {
                // Code 52 with the level boxed in obj, sent five seconds later on the page's
                // handler; the check repeats on each delivery until the check-in result and reward
                // dialog are gone.
                Message msg = liveFragment.getHandler().obtainMessage(52, analysisLevel);
                liveFragment.getHandler().sendMessageDelayed(msg, 5000L);
                return;
            }
            String levelName = LevelLoader.Holder.INSTANCE.getLevelName(StringDecoder.decode("", ""));
            int levelRaw = LevelLoader.Holder.INSTANCE.getLevelType(StringDecoder.decode("", ""));
            if (((BaseFra) liveFragment).isActivityAlive()) {
                if (rewardTipController != null
                        && rewardTipController.shouldShowGuide(analysisLevel, levelRaw,
                        StringDecoder.decode("", "") + levelName)
                        && ((LiveRoomFragment3) liveFragment).canAcceptTaskPush) {
                    // The guide gets a CallbackDispatcher for this presenter with code 23, unlike
                    // sendRewardTip, which passes null.
                    rewardTipController.showGuideDialog(analysisLevel, levelRaw,
                            CommonUtils.buildWithString("", "", new StringBuilder(), levelName),
                            new CallbackDispatcher(this, 23));
                }
            }
        }
    }

    /**
     * Clears the download manager's dirty flag and dismisses the monster-fighting popup.
     */
    public final void dismissSettingsPopup() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (dialogController != null) {
            dialogController.dirty = false;
        }
        // A dismiss failure is logged rather than thrown, so it cannot abort clearAllDialogs or
        // release.
        try {
            if (popupDialog != null) {
                popupDialog.dismiss();
                popupDialog = null;
            }
        } catch (Exception e) {
            AppUtils.logError(StringDecoder.decode("", "") + e.toString());
        }
    }

    /**
     * Must run before the other methods. The observers are bound to the page's view lifecycle
     * owner, so LiveData stops delivering to them when that view is destroyed. Always returns
     * true.
     */
    @Override
    public boolean attachView(@NonNull View view, ChatPageView chatFragment) {
        liveFragment = chatFragment;
        appContext = view.getContext();
        chatListView = view.findViewById(R.id.jjttyy);
        actViewModel = (ActViewModel) CommonUtils.createViewModel(ActViewModel.class);
        actViewModel.statusLiveData.observe(chatFragment.getViewLifecycleOwner(), actStateObserver);
        actViewModel.detailLiveData.observe(chatFragment.getViewLifecycleOwner(), gameStateObserver);
        return true;
    }

    /**
     * Finishes and drops the level game; the panel is left for release.
     */
    public void stopLevelTemplet() {
        if (levelTempletGame != null) {
            levelTempletGame.finish();
            levelTempletGame = null;
        }
    }

    /**
     * Stops the download manager's pending messages and detaches its listeners before dismissing
     * the confirm, pending, menu and settings dialogs.
     */
    public final void clearAllDialogs() {
        if (dialogController != null) {
            if (dialogController.handler != null) {
                dialogController.handler.removeCallbacksAndMessages(null);
            }
            dialogController.listener = null;
            dialogController.callback = null;
            // Each countdown's timer is cancelled and then loses its callback, so a late tick
            // cannot reach the manager.
            for (CountdownItem item : dialogController.items) {
                if (item.timer != null) {
                    item.timer.cancel();
                }
                if (item.timer != null) {
                    item.timer.callback = null;
                }
            }
            dialogController = null;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        dismissMenuDialog();
        dismissSettingsPopup();
    }

    /**
     * Driven by the boolean observable; shows or hides the banner list.
     */
    @Override
    public void onChanged(boolean show) {
        // 显示隐藏
        if (chatListView != null)
            chatListView.setShow(show);
    }

    /**
     * Only pauses banner autoplay; full cleanup happens in release.
     */
    @Override
    public void destroy() {
        if (chatListView != null) {
            chatListView.pauseAutoPlay();
        }
    }

    /**
     * Resumes banner autoplay when the lifecycle resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (chatListView != null) {
            chatListView.resumeAutoPlay();
        }
    }

    /**
     * Despite its name it runs on ON_PAUSE, alongside pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        if (chatListView != null) {
            chatListView.pauseAutoPlay();
        }
    }

    /**
     * Stops the game, then strips the panel, reward controller, hint controller, dialogs and game
     * session of handlers and references.
     */
    @Override
    public void release() {
        stopLevelTemplet();
        if (levelTempletView != null) {
            if (levelTempletView.handler != null) {
                // Clears messages 1 to 5, including the delayed 2 from onGameOver, and then
                // everything else on the panel's handler.
                levelTempletView.handler.removeMessages(3);
                levelTempletView.handler.removeMessages(4);
                levelTempletView.handler.removeMessages(1);
                levelTempletView.handler.removeMessages(2);
                levelTempletView.handler.removeMessages(5);
                levelTempletView.handler.removeCallbacksAndMessages(null);
            }
            if (levelTempletView.bounceAnimator != null) {
                levelTempletView.bounceAnimator.cancel();
                levelTempletView.bounceAnimator = null;
            }
            if (levelTempletView.callback != null) {
                levelTempletView.callback = null;
            }
            // Detaching the presenter keeps the panel from calling back into this released
            // presenter.
            levelTempletView.presenter = null;
        }
        if (rewardTipController != null) {
            // Marked released before destroy, then dropped.
            rewardTipController.released = true;
            rewardTipController.destroy();
            rewardTipController = null;
        }
        if (hintController != null) {
            hintController.handler.removeCallbacksAndMessages(null);
            hintController.host = null;
            hintController.listener = null;
            hintController.callback = null;
            hintController = null;
        }
        clearAllDialogs();
        // The game session object is kept but loses its listener, host and pending callbacks.
        if (gameSession != null) {
            gameSession.cancelPendingCallbacks();
            gameSession.listener = null;
            gameSession.host = null;
        }
    }

    /**
     * Items of weight 13 are dropped when the room's default mode is 0 or its chat state reports
     * status two; all others are appended to the banner list.
     */
    public void addChatItem(ViewItem item) {
        if (chatVisible) {
            if (item.weight == 13) {
                if (((LiveRoomFragment3) liveFragment).defaultMode == 0) {
                    return;
                }
                if (((LiveRoomFragment3) liveFragment).syncChatState() != null && ((LiveRoomFragment3) liveFragment).syncChatState().isStatusTwo()) {
                    return;
                }
            }

            if (chatListView != null) {
                chatListView.addItem(item);
            }
        } else {
            if (chatListView != null) {
                chatListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the list without items whose key equals the given key, then refreshes the adapter
     * and view. Example: keys [a, b, a] with key a leave [b]. An empty or missing list is skipped.
     */
    public void removeChatItemsByKey(String key) {
        if (chatListView != null && chatListView.items != null && !chatListView.items.isEmpty()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            List<ViewItem> newItems = new ArrayList<>();
            for (int i = 0; i < chatListView.items.size(); i++) {
                if (!chatListView.items.get(i).key.equals(key)) {
                    newItems.add(chatListView.items.get(i));
                }
            }
            chatListView.items.clear();
            chatListView.items.addAll(newItems);
            chatListView.adapter.notifyDataSetChanged();
            chatListView.updateView();
        }
    }

    /**
     * Same rebuild as removeChatItemsByKey, but filters on weight: weights [13, 2, 13] with type
     * 13 leave [2].
     */
    public void removeChatItemsByType(int type) {
        if (chatListView != null && chatListView.items != null && !chatListView.items.isEmpty()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            List<ViewItem> newItems = new ArrayList<>();
            for (int i = 0; i < chatListView.items.size(); i++) {
                if (chatListView.items.get(i).weight != type) {
                    newItems.add(chatListView.items.get(i));
                }
            }
            chatListView.items.clear();
            chatListView.items.addAll(newItems);
            chatListView.adapter.notifyDataSetChanged();
            chatListView.updateView();
        }
    }

    /**
     * Lifecycle callbacks are forwarded to the shared page handlers with this presenter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}
