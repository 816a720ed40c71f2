/*
 * Runs the host's side of a live PK round, both the on-screen battle panel and the off-screen
 * variant handled by a RendaBexManager. onPositionUpdate is the main entry point: it splits the
 * users into self and opponent, inflates a PkHostView into the container, lays out both halves,
 * starts a CountdownTimer and schedules a delayed end message on uiHandler. From then on the
 * countdown ticks, fetchPositionTask polls, the event handlers and the TimedAnimator callbacks all
 * read and update the same fields (pkActive, the two scores, pkView, gameInfo, positionData).
 * endPk undoes this by clearing every pending handler message, the views, the dialogs and the
 * live-session wiring. Every PkHost reference is cast to AnchorRoomFragment before use.
 */
package rendabex.ui;

import app.AppRuntime;
import app.api.DetailRequest;
import app.api.PkHostRankRequest;
import app.assets.ResourceHelper;
import app.beam.util.BeamTextureHelper;
import app.boost.ConnectionManager;
import bounty.BountyData2;
import app.config6.LiveSession;
import app.dialog.presenter.BountyDataUpdater;
import app.dialog.presenter.H5Helper;
import app.dialog.presenter.LogUtil;
import app.dialog.presenter.PkHostView;
import app.dialog.presenter.PkPopupListener;
import app.dialog.presenter.VcallStateCheck;
import app.dialog10.HttpRequester;
import app.dispatch.ChatHelper;
import events.EventDispatcher;
import app.format.TextHelper;
import app.listener2.Callback;
import app.live.gift.GiftPanel;
import app.live.room.AnchorRoomFragment;
import app.live.ui4.AnimatedPanel;
import app.live.ui4.DialogCancelListener;
import app.live.ui4.NamedStateListener;
import app.live.ui4.PopupCancelListener;
import app.live.ui4.PopupHideListener;
import app.live.ui4.PostMessageSender;
import app.live.ui4.RankUpdateListener;
import app.live.ui4.ShowAnimationBinder;
import app.logging.FileLogger;
import app.net.json.Settings2;
import app.net3.UserManager;
import app.pendant.DispatchRunnable;
import app.rendabex.ui.RendaBexManager;
import app.rendabex.ui.ResultCallback;
import app.rendabex.user.PkResult;
import app.rendabex.user.RoomInfo;
import app.rendabex.user.RefreshEvent;
import pktheme.ThemeView;
import app.nortalio.presenter.NortaLioController;
import app.recording.LivePusherBase;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.request.DataRequest;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util2.ChatUtils;
import app.util2.CountdownTimer;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import live.feed.ItemInfo;
import base.BaseActivity;
import layout.PanelRects;
import transition.AnimState;
import transition.StateListener;
import transition.ProgressCallback;
import transition.TimedAnimator;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.game.pk.rendabex.data.RendaBexInfoData;
import com.hl.game.pk.rendabex.data.RendaBexPositionData;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex.data.PKStrikeInfoData;
import com.hl.game.pk.rendabex.message.RendaBexHostRankContent;
import com.hl.game.pk.rendabex.message.RendaBexThanksContent;
import com.hl.game.pk.rendabex.message.PKMsgFailTipContent;
import com.hl.game.pk.rendabex.message.PKMsgSendGiftContent;
import com.hl.game.pk.rendabex_nonscreen.PKNonscreenEndMsgContent;
import com.hl.game.pk.rendabex_nonscreen.PKNonscreenRefreshMsgContent;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.msgcontent.SystemMsgContent;
import com.valnelor.video.chat.presenter.nortalio.watchlive.WatchNortaLioListener;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VoiceMuteSetContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PkPanelController
        implements VcallStateCheck, ProgressCallback, TimedAnimator.OnFinishListener {

    /**
     * Static prefix for the log lines this class writes; the constructor reassigns it, so all
     * instances share the value set by the most recent one.
     */
    public static String logTag = StringDecoder.decode("", "");
    /**
     * Holder for the thanks popup; while its dialog is showing, further thanks events are dropped
     * instead of stacking popups.
     */
    public AnimatedPanel thanksPopupHolder;
    /**
     * The H5 dialog opened by showPkDialog; while it reports isShowing, new requests to open one
     * are ignored.
     */
    public ConnectionManager giftDialogProxy;
    /**
     * Last on-screen position data that onPositionUpdate accepted; its countdown is used for
     * strike timing and its rawList for the opponent's mute flag.
     */
    public RendaBexPositionData positionData;
    public String hostId;
    /**
     * True from the first accepted on-screen position update until endPk; setViewVisible and the
     * countdown's strike and draw checks do nothing while it is false.
     */
    public boolean pkActive = false;
    /**
     * Game id taken from gameInfo.anchorId; buildGiftTarget copies it into every gift target.
     */
    public String pkId = "";
    /**
     * Starts as an empty object so reads before the first update do not see null; onPositionUpdate
     * replaces it.
     */
    public RendaBexInfoData gameInfo = new RendaBexInfoData();
    /**
     * Length of the current countdown: endTime seconds times 1000 for a running round, duration
     * seconds times 1000 for the waiting phase. The end message is scheduled 10 s after it.
     */
    public long roundDurationMs = 0L;
    /**
     * Current levels of the two sides; fetchPositionTask never lowers either one, and
     * startProgressAnimation copies them into timeState.
     */
    public long selfScore;
    public long opponentScore;
    public RendaBexUserData selfUser = new RendaBexUserData();
    public RendaBexUserData opponentUser = new RendaBexUserData();
    /**
     * 1 after an on-screen PK starts, 2 after an off-screen one; the off-screen dismiss callback
     * uses it to choose which game id opens the rank dialog.
     */
    public int pkMode;
    /**
     * Animator driven by timeState; it reports progress to onProgress and completion to onFinish2,
     * because the constructor sets this controller as both listeners.
     */
    public TimedAnimator timerController;
    /**
     * Shared animation state: showTime and hideTime hold self and opponent scores when the
     * animator starts.
     */
    public AnimState timeState;
    /**
     * View for the on-screen PK; null until onPositionUpdate inflates it, so most methods check it
     * first.
     */
    public PkHostView pkView;
    public RoomInfo pkTheme;
    /** The PK theme that the theme request brought back (PkPanelCallback sets it); the theme strip and the PK view show it. */
    public RoomInfo hostTipInfo;
    public ThemeView themeView;
    public String statusText;
    public Context context;
    public String videoId;
    /**
     * Main-looper handler. Message 10 exits the off-screen PK, and messages 11, 12 and 13 call
     * endPk with reason 5, 3 and 4. It also runs posted tasks, so endPk's
     * removeCallbacksAndMessages(null) drops every one of these at once.
     */
    public Handler uiHandler;
    /**
     * Manager for the off-screen PK. This class only reads it, and every path that needs it
     * returns early when it is null.
     */
    public RendaBexManager nonscreenController;
    /**
     * Round countdown. Only one exists at a time, because startCountdown cancels the previous one
     * first.
     */
    public CountdownTimer countdownTimer;
    /**
     * Most recent host rank. It is kept even without a view, so onPositionUpdate can apply it once
     * pkView exists; endPk clears it.
     */
    public RendaBexHostRankContent pendingRank;
    /**
     * When true, onPositionUpdate ignores all input. This class only ever sets it to false.
     */
    public boolean hasStarted;
    public SendGiftTargetInfo giftTarget;
    /**
     * Allows setViewVisible to show the container; set with pkActive on start and cleared by
     * endPk.
     */
    public boolean viewVisible;
    /**
     * Builds a score poll for the current video sized to the host's content area; nothing in this
     * class schedules it.
     */
    public Runnable fetchPositionTask;
    /**
     * Task posted after the punish delay in the waiting phase; endPk removes it explicitly as well
     * as through the full handler clear.
     */
    public final Runnable refreshTask;
    /**
     * Tag put on the position poll and on the host-rank request.
     */
    public String requestTag;
    public String extraA;
    public String extraB;
    public String extraC;
    /**
     * Gift dialog opened by showGiftDialog; its dismiss listener sets this back to null.
     */
    public GiftDialog rankDialog;
    /**
     * Rank dialog opened when the off-screen PK is dismissed; a new one is created only while this
     * is null.
     */
    public PkRankDialog guideDialog;
    public ViewGroup container;
    /**
     * Extra dialog that endPk dismisses and clears only while it is showing.
     */
    public PkPunishDialog secondDialog;
    public String giftTag;
    public NortaLioController nortaLioController;
    public PkHost pkHost;
    /**
     * Settings with first = 7, passed to every sendGift call from the gift dialog.
     */
    public final Settings2 pkConfig;
    /**
     * Read once from RemoteConfig when the controller is built; when false, progress animation and
     * onStateToggled do nothing.
     */
    public boolean pkSupported;
    public String selfId;
    public boolean rankPending;
    /**
     * -1 before a PK and while a round is running, 1 in the waiting or result phase.
     */
    public int lastPhase;
    public SafeDialog.DialogCallback dialogCallback;

    /**
     * Stores the arguments, builds the handler, the poll task and the animator, registers with
     * EventDispatcher so the onEventMainThread overloads receive events, and sends a DetailRequest
     * for selfId whose answer goes to a PostMessageSender bound to this controller.
     */
    public PkPanelController(Context context, String videoId, String selfId, String hostId,
                             String giftTag, PkHost pkHost, ViewGroup container,
                             SafeDialog.DialogCallback callback,
                             String tag, String extraA, String extraB, String extraC) {

        this.statusText = StringDecoder.decode("", "");
        // pkSupported is fixed here; later changes to the remote flag do not reach this instance.
        this.pkSupported = RemoteConfig.isTranscodeEnabled();
        this.uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The what codes are private to this controller: 12 comes from the running-round
                // path of onPositionUpdate, 13 from the waiting path, and 10 from the off-screen
                // end handler.
                switch (msg.what) {
                    case 10:
                        if (nonscreenController != null) {
                            nonscreenController.exit();
                            return;
                        }
                        return;
                    case 11:
                        endPk(5);
                        return;
                    case 12:
                        endPk(3);
                        return;
                    case 13:
                        endPk(4);
                        return;
                    default:
                }
            }
        };
        this.lastPhase = -1;
        this.pendingRank = null;
        this.hasStarted = false;
        this.viewVisible = false;
        // Polls the current scores and applies them only when neither side went back.
        this.fetchPositionTask = new Runnable() {
            @Override
            public void run() {
                // With no host the request is sent with width and height 0 instead of the content
                // size.
                PkHost host = PkPanelController.this.pkHost;
                int width = host == null ? 0 : ((AnchorRoomFragment) host).getContentWidth();

                PkHost host2 = PkPanelController.this.pkHost;
                int height = host2 != null ? ((AnchorRoomFragment) host2).getContentHeight() : 0;
                // The result is handled on uiHandler so that pkView and the score fields are only
                // touched on the main thread.
                HttpMsg msg = new DataRequest(PkPanelController.this.videoId, width, height, new Callback() {
                    @Override
                    public void onResult(int type, Object data) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only type 1 with a DataRequest.Result payload is used; any other
                                // answer is dropped without logging.
                                if (type != 1 || data == null || !(data instanceof DataRequest.Result)) {
                                    return;
                                }
                                DataRequest.Result result = (DataRequest.Result) data;
                                if (result.data == null) {
                                    return;
                                }
                                // Only result type 6 carrying RendaBexPositionData updates scores;
                                // other result types are ignored.
                                if (result.type == 6 && result.data instanceof RendaBexPositionData) {
                                    RendaBexPositionData positions = (RendaBexPositionData) result.data;
                                    if (pkView == null) {
                                        return;
                                    }
                                    int selfLevel = 0;
                                    int opponentLevel = 0;
                                    int selfCoins = 0;
                                    int opponentCoins = 0;
                                    // Any entry whose accountId differs from selfId counts as the
                                    // opponent, so with more than two entries the last non-self
                                    // one wins. A side with no entry is read as level 0 and 0
                                    // coins.
                                    for (int i = 0; i < positions.userList.size(); i++) {
                                        if (PkPanelController.this.selfId.equalsIgnoreCase(positions.userList.get(i).accountId)) {
                                            selfLevel = positions.userList.get(i).level;
                                            selfCoins = positions.userList.get(i).coins;
                                        } else {
                                            opponentLevel = positions.userList.get(i).level;
                                            opponentCoins = positions.userList.get(i).coins;
                                        }
                                    }
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");

                                    // Scores may only rise. With selfScore 12 and a polled level
                                    // 10 the whole result is dropped, coins included, so a stale
                                    // or reordered poll cannot roll the display back.
                                    if (selfScore > selfLevel) {
                                        return;
                                    }

                                    if (opponentScore > opponentLevel) {
                                        return;
                                    }

                                    // Accepted scores go into both fields and timeState, keeping
                                    // the animator's start values in step with the polled ones.
                                    selfScore = selfLevel;
                                    opponentScore = opponentLevel;
                                    pkView.setCoins(selfCoins, opponentCoins);
                                    pkView.setScores(selfLevel, opponentLevel);
                                    pkView.updateTopHostVisibility(selfLevel, opponentLevel, true);
                                    if (timeState != null) {
                                        timeState.showTime = selfScore;
                                        timeState.hideTime = opponentScore;
                                    }
                                }
                            }
                        });

                    }
                });

                // The request uses the same tag as the host-rank request sent from
                // onPositionUpdate.
                msg.tag = requestTag;
                HttpManager.getInstance().send(msg);
            }
        };
        // The argument 10 passed to DispatchRunnable is its own value and is separate from the
        // handler's message code 10.
        this.refreshTask = new DispatchRunnable(this, 10);
        this.context = context;
        this.hostId = hostId;
        this.giftTag = giftTag;
        this.container = container;
        this.videoId = videoId;
        this.selfId = selfId;
        this.pkHost = pkHost;
        this.dialogCallback = callback;
        this.requestTag = tag;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = extraC;
        logTag = StringDecoder.decode("", "");
        EventDispatcher.getDefault().register(this);
        // timeState reports progress to onProgress and timerController reports completion to
        // onFinish2; both links must exist before any animation starts.
        timeState = new AnimState();
        timeState.progressCallback = this;
        timerController = new TimedAnimator(timeState, false);
        timerController.finishListener = this;
        // Reset to -1 again after construction, so a new controller always starts with no phase.
        lastPhase = -1;
        Settings2.Builder configBuilder = new Settings2.Builder();
        // The settings object is built once here and reused for every gift event.
        configBuilder.first = 7;
        pkConfig = new Settings2(configBuilder);
        String myAccountId = this.selfId;
        DetailRequest msg = new DetailRequest(myAccountId, new PostMessageSender(this));
        HttpManager.getInstance().send(msg);
    }

    /**
     * Opens the PK H5 dialog for the given controller. It needs self, opponent and host ids, a
     * live BaseActivity in the foreground, and no such dialog already showing. pkType true gives
     * role 1 and false gives role 2 in the URL; every rejected case returns without showing
     * anything.
     */
    public static void showPkDialog(PkPanelController ctrl, boolean pkType) {

        if (ctrl.giftDialogProxy != null && ctrl.giftDialogProxy.isShowing()) {

            StringDecoder.decode("", "");
            return;
        }
        String hostAccountId = ctrl.gameInfo.anchorId;
        String selfAccountId = ctrl.selfId;
        String opponentAccountId = ctrl.opponentUser.accountId;
        // If any of the three ids is empty, only a log line is written.
        if (TextUtils.isEmpty(selfAccountId) || TextUtils.isEmpty(opponentAccountId) || TextUtils.isEmpty(hostAccountId)) {
            String message = StringDecoder.decode("", "");
            FileLogger.logMessage(LogUtil.logTag, message);
            return;
        }
        int pkRole;
        if (pkType) {
            pkRole = 1;
        } else {
            pkRole = 2;
        }
        String url = H5Helper.buildUrl(selfAccountId, opponentAccountId, hostAccountId, pkRole, 1);
        // The dialog needs the activity's fragment manager, so any other context type is logged
        // and skipped.
        if (!(ctrl.context instanceof BaseActivity)) {
            FileLogger.logMessage(LogUtil.logTag, StringDecoder.decode("", "") + ctrl.context);
            return;
        }
        BaseActivity baseActivity = (BaseActivity) ctrl.context;
        // Showing a fragment dialog on a finishing, destroyed or background activity is avoided by
        // returning early.
        if (baseActivity.isFinishing() || baseActivity.isDestroyed() || baseActivity.inBackground) {
            StringDecoder.decode("", "");
            return;
        }
        ctrl.giftDialogProxy = H5Helper.openH5Dialog(url, new RequestResultHandler(ctrl));
        ctrl.giftDialogProxy.showDialog(baseActivity.getSupportFragmentManager(), StringDecoder.decode("", ""));
    }

    /**
     * Cancels the countdown and detaches its listener so no late tick reaches pkView; calling it
     * with no countdown does nothing.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.listener = null;
            countdownTimer = null;
        }
    }

    /**
     * Tears down an on-screen PK. reason is only logged. In order, it unmutes the opponent's
     * stream, resets the view, closes dialogs, clears scores and timers, empties and hides the
     * container, restores the live session's mode and stream state, detaches the message sink,
     * resets the animator and hides the NortaLio view.
     */
    public void endPk(int reason) {
        AppUtils.logError(logTag + StringDecoder.decode("", "") + reason);
        // The opponent's stream is unmuted first, so the host does not keep a muted stream after
        // the PK.
        if (pkHost != null && opponentUser != null) {
            if (((AnchorRoomFragment) pkHost).getLiveSession() != null) {
                ((AnchorRoomFragment) pkHost).getLiveSession().setStreamMute(opponentUser.accountId, false);
            }
        }
        if (pkView != null) {
            pkView.reset();
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        if (rankDialog != null) {
            rankDialog.dismiss();
        }
        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
            secondDialog = null;
        }
        statusText = StringDecoder.decode("", "");
        pendingRank = null;
        viewVisible = false;
        // Cancelling the countdown here stops ticks from calling pkView after it has been reset.
        cancelCountdown();
        uiHandler.removeCallbacks(refreshTask);
        pkActive = false;
        // removeAllViews discards the inflated PkHostView; setVisibility(8) is View.GONE.
        container.removeAllViews();
        container.setVisibility(8);
        pkActive = false;
        selfScore = 0L;
        opponentScore = 0L;
        // Clearing all callbacks and messages stops the scheduled 12 or 13 end messages from
        // calling endPk a second time later, and also drops any pending message 10.
        uiHandler.removeCallbacksAndMessages(null);
        if (pkHost != null) {
            RendaBexUserData opponent = opponentUser;

            String accountId = opponent.accountId;
            String iconName = opponent.iconName;
            AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
            activity.resetLiveState();
            if (activity.getLiveSession() != null && activity.isLiveReady() && activity.isAdded()) {
                LiveSession session = activity.getLiveSession();

                // The opponent's stream is stopped only when both its account id and stream name
                // are present and a media room exists.
                if (session.mediaRoom != null && !ChatUtils.isEmpty(iconName) && !ChatUtils.isEmpty(accountId)) {
                    LivePusherBase pusher = session.mediaRoom.pusher;
                    if (pusher != null) {
                        pusher.stopOnStreamId(accountId, iconName);
                    }
                }
                // The mode returns to 8 only when the room's game item exists and reports
                // isStatusEight; otherwise it goes to 0.
                int mode = 8;
                if (activity.gameItem != null) {
                    if (!activity.gameItem.isStatusEight()) {
                        mode = 0;
                    }
                } else {
                    mode = 0;
                }
                activity.getLiveSession().setMode(mode);
            }
        }
        if (pkHost != null && ((AnchorRoomFragment) pkHost).getLiveSession() != null && ((AnchorRoomFragment) pkHost).isLiveReady()) {
            ((AnchorRoomFragment) pkHost).getLiveSession().messageSink = null;
        }
        // Clearing rankPending means the next onPositionUpdate runs the session setup again.
        rankPending = false;
        // State 2 only appears in the log; the call resets the animator when PK progress animation
        // is supported.
        onStateToggled(2);
        if (nortaLioController != null) {
            nortaLioController.active = false;
            WatchNortaLioListener listener = (WatchNortaLioListener) nortaLioController.listener;
            if (listener != null) {
                listener.presenter.view.setNortaLioVisible(false);
            }
        }
    }

    /**
     * Returns "" instead of null when opponentUser is missing, so callers can compare without a
     * null check.
     */
    public String getOpponentId() {
        String accountId;
        if (opponentUser != null) {
            accountId = opponentUser.accountId;
        } else {
            accountId = "";
        }
        return accountId;
    }

    /**
     * Builds a gift target for the PK. true aims the gift at the opponent and marks it not
     * anonymous; false aims it at the host and marks it anonymous. Both use pkId, selfUser's
     * account id as the second id, and the RENDABEX gift type; loseCount, winCount and gender are
     * copied into coins, count and timestamp.
     */
    public SendGiftTargetInfo buildGiftTarget(boolean isFromSelf) {
        SendGiftTargetInfo info;
        if (isFromSelf) {
            info = new SendGiftTargetInfo(opponentUser.accountId,
                    opponentUser.backgroundUrl,
                    opponentUser.avatarUrl,
                    opponentUser.userName,
                    pkId,
                    selfUser.accountId,
                    CommonsSDK.GiftType.RENDABEX);
            info.coins = opponentUser.loseCount;
            info.count = opponentUser.winCount;
            info.timestamp = opponentUser.gender;
            info.anonymous = false;
        } else {
            info = new SendGiftTargetInfo(selfUser.accountId,
                    selfUser.backgroundUrl,
                    selfUser.avatarUrl,
                    selfUser.userName,
                    pkId,
                    selfUser.accountId,
                    CommonsSDK.GiftType.RENDABEX);
            info.coins = selfUser.loseCount;
            info.count = selfUser.winCount;
            info.timestamp = selfUser.gender;
            info.anonymous = true;
        }
        return info;
    }

    /**
     * Mirrors a mute change into the UI. The PK toggle image changes only for the opponent's
     * account, while the rank dialog's adapter receives the inverted flag for any account, and
     * only while that dialog is showing.
     */
    public void onMuteChanged(String accountId, boolean isMuted) {
        if (opponentUser == null) {
            return;
        }
        if (pkView != null && accountId.equalsIgnoreCase(opponentUser.accountId)) {
            pkView.updateToggleImage(isMuted);
        }
        if (guideDialog != null) {
            // The adapter takes the opposite flag: isMuted true is passed as false.
            boolean isMute = !isMuted ? true : false;
            if (guideDialog.adapter != null) {
                BaseDialog dialog = guideDialog.dialog;
                if (dialog != null && dialog.isShow()) {
                    guideDialog.adapter.setMuted(accountId, isMute);
                }
            }
        }
    }

    /**
     * Shows the container only when the caller asks, a PK is active and viewVisible is set; any
     * other request hides it. Without a container or an active PK nothing changes.
     */
    public void setViewVisible(boolean visible) {
        if (container == null) {
            return;
        }
        if (!pkActive) {
            return;
        }
        if (visible && viewVisible) {
            container.setVisibility(View.VISIBLE);
            BaseVcallControl.applyLayout(container);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return pkActive;
    }

    /**
     * Applies a position push or response. rankValue 2 sends it to the off-screen flow; any other
     * value drives the on-screen panel. The first accepted update, while pkActive is false, builds
     * the whole view; later ones only redo the rank request, mute sync and NortaLio. refreshRank
     * true also requests the host rank.
     */
    public void onPositionUpdate(RendaBexPositionData data, boolean refreshRank) {

        // hasStarted true makes this method ignore every update.
        if (hasStarted) {
            return;
        }
        if (data == null) {
            return;
        }
        if (data.gameInfo == null) {
            return;
        }
        StringBuilder startLog = new StringBuilder();
        TextHelper.appendAll(startLog, logTag, "", "");
        String startMessage = startLog.append(data.startTime).toString();
        String tag = LogUtil.logTag;
        FileLogger.logMessage(tag, startMessage);
        RendaBexInfoData info = data.gameInfo;
        // The off-screen path does not store positionData or gameInfo, so the on-screen fields
        // keep their previous values.
        int type = data.gameInfo.rankValue;
        if (type == 2) {
            lastPhase = -1;
            if (nonscreenController != null && info != null) {

                if (data.gameInfo.rankValue == 2) {
                    startNonscreenPk(data.userList, data.gameInfo);
                }
            }

        } else {
            positionData = data;
            gameInfo = info;
            pkId = data.gameInfo.anchorId;
            // subType is used as the punish delay in seconds for the waiting phase, and stage goes
            // straight to the view.
            int stage = data.stage;
            int punishDelay = data.subType;

            List<RendaBexUserData> userList = data.userList;
            boolean enabled = data.enabled;

            StringBuilder stateLog = new StringBuilder();
            TextHelper.appendAll(stateLog, logTag, "", "");
            FileLogger.logMessage(tag, stateLog.append(pkActive).append(StringDecoder.decode("", "")).append(Log.getStackTraceString(new Throwable())).toString());
            // The view is built only when no PK is active; with pkActive already true the whole
            // block is skipped and only the later steps run.
            if (!pkActive) {

                AppUtils.logError(logTag + StringDecoder.decode("", ""));
                // Pending messages from an earlier round are dropped before new ones are
                // scheduled.
                uiHandler.removeCallbacksAndMessages(null);
                // With rankPending set, the previous view, dialogs, countdown and scores are
                // cleared first, as in endPk but without touching the live session.
                if (rankPending) {
                    FileLogger.logMessage(tag, logTag + StringDecoder.decode("", ""));
                    if (pkView != null) {
                        pkView.reset();
                    }
                    if (guideDialog != null) {
                        guideDialog.dismiss();
                    }
                    if (rankDialog != null) {
                        rankDialog.dismiss();
                    }
                    statusText = StringDecoder.decode("", "");
                    pendingRank = null;
                    cancelCountdown();
                    pkActive = false;
                    container.removeAllViews();

                    selfScore = 0L;
                    opponentScore = 0L;
                    uiHandler.removeCallbacksAndMessages(null);

                }
                statusText = StringDecoder.decode("", "");
                pkActive = true;
                viewVisible = true;

                // Self is the entry whose accountId matches selfId ignoring case; every other
                // entry becomes the opponent, and the last one wins if there are several.
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).accountId.equalsIgnoreCase(selfId)) {
                        selfUser = userList.get(i);
                        if (selfUser != null) {
                            selfScore = selfUser.level;
                        }
                    } else {
                        opponentUser = userList.get(i);
                        if (opponentUser != null) {
                            opponentScore = opponentUser.level;
                        }
                    }
                }

                pkMode = 1;
                StringBuilder sb = new StringBuilder();
                TextHelper.appendAll(sb, logTag, "", "");
                TextHelper.appendAll(sb, opponentUser.iconName, "", "");
                ChatHelper.appendAndDebugLog(sb, opponentUser.accountId);
                // The layout is inflated into the container without attaching, then added; the
                // touch listener and click listener both hold this controller.
                View pkHostView = LayoutInflater.from(context).inflate(R.layout.bbxxii, null);
                container.addView(pkHostView);
                pkHostView.findViewById(R.id.bbzzee).setOnTouchListener(new TouchListener(this));
                pkView = new PkHostView(false, pkHostView, context, uiHandler, new PkClickListener(this));
                pkView.bindViews();
                if (pkView != null) {
                    pkView.setThemeInfo(hostTipInfo);
                    pkView.stage = stage;
                    pkView.applyStage();
                }

                // Without a host the full screen size is used for the scaled rectangles.
                int width;
                int height;
                if (pkHost != null) {
                    width = ((AnchorRoomFragment) pkHost).getContentWidth();

                    height = ((AnchorRoomFragment) pkHost).getContentHeight();
                } else {
                    width = DisplayUtils.getScreenWidth();
                    height = DisplayUtils.getScreenHeight();
                }

                pkView.pendingText = gameInfo.anchorId;
                String selfAccount = selfId;
                // endTime above 0 means a running round; 0 or less means the waiting or result
                // phase. The same test chooses the branch below.
                boolean started = gameInfo.endTime > 0L;
                boolean isLiveReady = ((AnchorRoomFragment) pkHost).isLiveReady();

                AppUtils.logError(logTag, StringDecoder.decode("", ""));
                pkView.inPkMode = false;
                pkView.rightAvatarImage.setVisibility(View.GONE);
                pkView.leftAvatarImage.setVisibility(View.GONE);
                pkView.scoreTextView.setVisibility(View.GONE);
                pkView.toggleImage.setVisibility(View.GONE);
                RendaBexUserData opponent = null;
                RendaBexUserData self = null;
                // Self and opponent are found again as locals. The layout block below runs only
                // when both exist, so a one-user list leaves the halves unset.
                for (int i1 = 0; i1 < userList.size(); i1 = i1 + 1) {
                    if (userList.get(i1).accountId.equalsIgnoreCase(selfAccount)) {
                        self = userList.get(i1);
                    } else {
                        opponent = userList.get(i1);
                    }
                }

                if (self != null && opponent != null) {
                    pkView.dataStore.errorDetail = pkView.pendingText;
                    pkView.dataStore.cacheKey = self.accountId;
                    pkView.dataStore.sourceUrl = opponent.accountId;
                    pkView.hostAvatarView.displayImage(self.avatarUrl, R.drawable.aawwnn, null);
                    pkView.hostTitleText.setText(self.userName);
                    pkView.crownAvatar.displayImage(opponent.avatarUrl, R.drawable.aawwnn, null);
                    pkView.crownName.setText(opponent.userName);
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) pkView.leftContainer.getLayoutParams();
                    int topPadding;
                    // With live ready, both halves come from PanelRects split rectangles 0 and 1.
                    // Otherwise each side gets a rectangle scaled from six per-user values and
                    // half the screen width: on a 1080 px wide screen the left half is 540 px at
                    // margin 0.
                    if (isLiveReady) {
                        pkView.setTopMargin(PanelRects.getSplitRect(0, AppRuntime.application).top);
                        containerParams.height = PanelRects.getSplitRect(0, AppRuntime.application).height();
                        containerParams.width = PanelRects.getSplitRect(0, AppRuntime.application).width();
                        containerParams.setMargins(PanelRects.getSplitRect(0, AppRuntime.application).left, 0, 0, 0);
                        containerParams.setMarginStart(PanelRects.getSplitRect(0, AppRuntime.application).left);
                        containerParams.setMarginEnd(0);
                        topPadding = PanelRects.getSplitRect(0, AppRuntime.application).top;
                        // marginOffset is the bottom edge of the left half (top plus height);
                        // setRankCount receives it later.
                        pkView.marginOffset = PanelRects.getSplitRect(0, AppRuntime.application).height() + topPadding;
                    } else {
                        Rect selfRect = PanelRects.scaleRect(self.drawCount, self.totalGames,
                                self.winStreak, self.ticketCount,
                                self.gameCount, self.bestScore, width, height);
                        containerParams.height = selfRect.height();
                        containerParams.width = DisplayUtils.getScreenWidth() / 2;
                        containerParams.setMargins(0, 0, 0, 0);
                        containerParams.setMarginStart(0);
                        containerParams.setMarginEnd(0);
                        topPadding = selfRect.top;
                        pkView.marginOffset = selfRect.height() + topPadding;
                        pkView.setTopMargin(selfRect.top);
                    }

                    pkView.leftContainer.setLayoutParams(containerParams);
                    // age 0 or below hides the left score text and uses the eeeegg icon; a
                    // positive age shows it and uses eeeeff. With an active PK theme the theme
                    // image is loaded together with that drawable.
                    if (self.age <= 0) {
                        pkView.leftScoreText.setVisibility(View.GONE);
                        if (pkView.isPkThemeActive()) {
                            pkView.scoreIconLeft.displayImage(pkView.themeInfo.country, R.drawable.eeeegg, null);
                        } else {
                            pkView.scoreIconLeft.setImageResource(R.drawable.eeeegg);
                        }
                    } else {
                        pkView.leftScoreText.setVisibility(View.VISIBLE);
                        if (pkView.isPkThemeActive()) {
                            pkView.scoreIconLeft.displayImage(pkView.themeInfo.country, R.drawable.eeeeff, null);
                        } else {
                            pkView.scoreIconLeft.setImageResource(R.drawable.eeeeff);
                        }
                        LMTextView leftText = pkView.leftScoreText;
                        ChatHelper.appendAndSetText(new StringBuilder(), self.age, "", leftText);
                    }

                    int selfLevel = self.level;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pkView.rightContainer.getLayoutParams();

                    if (isLiveReady) {
                        layoutParams.height = PanelRects.getSplitRect(1, AppRuntime.application).height();
                        layoutParams.width = PanelRects.getSplitRect(1, AppRuntime.application).width();
                        layoutParams.setMargins(PanelRects.getSplitRect(1, AppRuntime.application).left, 0, 0, 0);
                        layoutParams.setMarginStart(PanelRects.getSplitRect(1, AppRuntime.application).left);
                        layoutParams.setMarginEnd(0);
                    } else {
                        // Off live, the right half has its own scaled height but sits at margin
                        // half the screen width, so on 1080 px it starts at 540.
                        layoutParams.height = PanelRects.scaleRect(opponent.drawCount, opponent.totalGames,
                                opponent.winStreak,
                                opponent.ticketCount,
                                opponent.gameCount,
                                opponent.bestScore,
                                width,
                                height).height();
                        layoutParams.width = DisplayUtils.getScreenWidth() / 2;
                        layoutParams.setMargins(DisplayUtils.getScreenWidth() / 2, 0, 0, 0);
                        layoutParams.setMarginStart(DisplayUtils.getScreenWidth() / 2);
                        layoutParams.setMarginEnd(0);
                    }

                    // The right side follows the same age rule, using the theme's sign image and
                    // eeeeee for positive ages.
                    if (opponent.age <= 0) {
                        pkView.rightScoreText.setVisibility(View.GONE);
                        if (pkView.isPkThemeActive()) {
                            pkView.scoreIconRight.displayImage(pkView.themeInfo.sign, R.drawable.eeeegg, null);
                        } else {
                            pkView.scoreIconRight.setImageResource(R.drawable.eeeegg);
                        }
                    } else {
                        pkView.rightScoreText.setVisibility(View.VISIBLE);
                        if (pkView.isPkThemeActive()) {
                            pkView.scoreIconRight.displayImage(pkView.themeInfo.sign, R.drawable.eeeeee, null);
                        } else {
                            pkView.scoreIconRight.setImageResource(R.drawable.eeeeee);
                        }
                        LMTextView rightText = pkView.rightScoreText;
                        ChatHelper.appendAndSetText(new StringBuilder(), opponent.age, "", rightText);
                    }

                    pkView.rightContainer.setLayoutParams(layoutParams);
                    pkView.avatarLeftView.displayImage(opponent.avatarUrl, 0, null);
                    LMTextView infoText = pkView.infoText;
                    TextHelper.appendToView(new StringBuilder(), opponent.userName, "", infoText);
                    int opponentLevel = opponent.level;
                    // The opponent's profile is fetched separately, and the answer goes to a
                    // PkPopupListener bound to this view.
                    new HttpRequester().fetch(opponent.accountId, new PkPopupListener(pkView), 1);
                    pkView.setScores(selfLevel, opponentLevel);
                    pkView.updateTopHostVisibility(selfLevel, opponentLevel, started);
                    pkView.vsImage.setVisibility(View.VISIBLE);
                    pkView.playStartAnimation(started);
                    pkView.extraView.startAnimation(AnimationUtils.loadAnimation(pkView.context, R.anim.ddaa));
                    // When enabled, four badges are shown with levels from each side's updateTime
                    // and createTime, the opponent's top badge is mirrored by rotationY 180, and
                    // the divider is hidden.
                    if (enabled) {
                        pkView.crownImage.setVisibility(View.VISIBLE);
                        pkView.crownImage.setLevel(self.updateTime, 0);
                        pkView.topBadgeImage.setVisibility(View.VISIBLE);
                        pkView.topBadgeImage.setLevel(opponent.updateTime, 0);
                        pkView.topBadgeImage.setRotationY(180.0F);
                        pkView.bottomBadgeImage.setVisibility(View.VISIBLE);
                        pkView.bottomBadgeImage.setLevel(self.createTime, 0);
                        pkView.dividerView.setVisibility(View.GONE);
                        pkView.extraBadgeImage.setVisibility(View.VISIBLE);
                        pkView.extraBadgeImage.setLevel(opponent.createTime, 0);
                    }

                    pkView.awardListener.setVisibility(View.GONE);
                    BountyData2 bounty = gameInfo.userInfo;
                    // A bounty without a detail URL goes to the award view; one with a URL goes to
                    // the result banner, and if the banner binds it, BountyDataUpdater runs 4 s
                    // later.
                    if (bounty != null) {
                        if (TextUtils.isEmpty(bounty.detailUrl)) {
                            pkView.awardListener.setBountyData(gameInfo.userInfo);
                        } else {
                            if (pkView.resultBanner.bind(bounty, pkView.anchorMode)) {
                                pkView.mainHandler.postDelayed(new BountyDataUpdater(pkView, gameInfo), 4000L);
                            }

                            AppUtils.logError(logTag, StringDecoder.decode("", ""));
                        }
                    }
                }

                pkView.showTopUsers(selfUser.topUsers, true);
                pkView.showTopUsers(opponentUser.topUsers, false);
                container.setVisibility(View.VISIBLE);
                BaseVcallControl.applyLayout(container);
                pkActive = true;

                // Running round: announce the PK to the room and report the event before starting
                // the countdown.
                if (gameInfo.endTime > 0L) {
                    lastPhase = -1;

                    if (pkHost != null) {
                        PKMsgSendGiftContent giftContent = new PKMsgSendGiftContent(giftTag);
                        ((AnchorRoomFragment) pkHost).onSendMessage(giftContent);
                        BeamTextureHelper.reportSimpleEvent(videoId, 9, 1, 2);
                    }

                    // The draw notice is normally sent by the countdown tick when the seconds left
                    // equal drawCount. If the round joined with endTime 20 and drawCount 30, that
                    // tick never comes, so the notice is sent here right away.
                    if (gameInfo.endTime <= gameInfo.drawCount && pkHost != null) {
                        SystemMsgContent gameText = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.ggeenn, Float.valueOf(gameInfo.ratio)));
                        ((AnchorRoomFragment) pkHost).onSendMessage(gameText);
                    }

                    roundDurationMs = gameInfo.endTime * 1000L;
                    pkView.setTitleText(ResourceHelper.getInstance().getString(R.string.ffzzjj), false);
                    pkView.logPkHidden();
                    startCountdown(true);
                    // Message 12 calls endPk(3) 10 s after the countdown should finish, so the
                    // panel closes even without an end event.
                    uiHandler.sendEmptyMessageDelayed(12, roundDurationMs + 10000L);

                    // Resume a strike that is due now or still running.
                    for (int i = 0; i < gameInfo.strikeList.size(); i++) {
                        PKStrikeInfoData strikeInfo = gameInfo.strikeList.get(i);
                        // The elapsed value is countdown minus endTime. With countdown 300 and
                        // endTime 250 it is 50: a strike whose strikeType is 50 shows its full
                        // strikeValue, and one with strikeType 40 and strikeValue 30 is inside its
                        // window and shows 40 + 30 - 50 = 20 s. Only the first match is shown.
                        if (positionData.countdown - gameInfo.endTime == strikeInfo.strikeType) {
                            showStrike(strikeInfo.strikeValue, strikeInfo.strikeMessage, strikeInfo.strikeMessage);
                            break;
                        }

                        if (positionData.countdown - gameInfo.endTime > strikeInfo.strikeType && positionData.countdown - gameInfo.endTime < strikeInfo.strikeType + strikeInfo.strikeValue) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            long remaining = strikeInfo.strikeType + strikeInfo.strikeValue - (positionData.countdown - gameInfo.endTime);
                            String strikeMessage = strikeInfo.strikeMessage;
                            showStrike(remaining, strikeMessage, strikeMessage);
                            break;
                        }
                    }

                    // The progress animation starts only when loseCount is 1 and the remote flag
                    // allowed it.
                    boolean loseFlag = gameInfo.loseCount == 1;
                    FileLogger.logMessage(LogUtil.logTag, logTag + StringDecoder.decode("", "") + loseFlag + StringDecoder.decode("", "") + pkSupported);
                    if (loseFlag) {
                        if (pkSupported) {
                            startProgressAnimation(1);
                        }
                    }
                } else {
                    // Waiting phase: the countdown runs for duration seconds, and message 13 calls
                    // endPk(4) 10 s after it.
                    lastPhase = 1;
                    statusText = StringDecoder.decode("", "");
                    if (pkView != null) {
                        pkView.prepareWaiting();
                    }

                    roundDurationMs = gameInfo.duration * 1000L;
                    startCountdown(false);
                    uiHandler.sendEmptyMessageDelayed(13, roundDurationMs + 10000L);
                    int myLevel = selfUser.level;
                    RendaBexUserData rival = opponentUser;
                    int rivalLevel = rival.level;
                    boolean opponentAhead;
                    boolean selfAhead;
                    // Equal levels leave both flags false. With levels 5 and 3 only selfAhead is
                    // true; with 3 and 5 only opponentAhead is true.
                    if (myLevel != rivalLevel) {
                        if (myLevel > rivalLevel) {
                            selfAhead = true;
                            opponentAhead = false;
                        } else if (myLevel < rivalLevel) {
                            opponentAhead = true;
                            selfAhead = false;
                        } else {
                            selfAhead = false;
                            opponentAhead = false;
                        }
                    } else {
                        selfAhead = false;
                        opponentAhead = false;
                    }

                    // The result animation plays only when the enabled flag is off.
                    if (!enabled) {
                        pkView.playResultAnimation(selfAhead, opponentAhead, 0, rival.age);
                    }

                    pkView.setTitleText(ResourceHelper.getInstance().getString(R.string.ffzzpp), false);
                    // When the opponent is ahead, the punish gift shows at once if the delay is 0;
                    // otherwise refreshTask is posted after delay × 1000 ms, for example 3 → 3000
                    // ms.
                    if (!selfAhead && opponentAhead) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        int punishLevel = gameInfo.punishLevel;
                        if (punishDelay == 0) {
                            pkView.showPunishGift(punishLevel, gameInfo.punishType, gameInfo.punishGift);
                        } else {
                            uiHandler.postDelayed(refreshTask, punishDelay * 1000);
                        }
                    }
                }

                // Session wiring: report the panel's bottom offset, switch the live session to
                // mode 6, put the opponent's stream in slot 1 and the host's in slot 0, and hook
                // the message sink. endPk undoes this part.
                if (!rankPending) {
                    PkHost host = pkHost;
                    int marginOffset = pkView.getMarginOffset();
                    ((AnchorRoomFragment) host).setRankCount(marginOffset);
                    if (pkHost != null) {
                        RendaBexUserData rival = opponentUser;
                        String rivalId = rival.accountId;
                        RendaBexUserData me = selfUser;
                        String myId = me.accountId;
                        String rivalStream = rival.iconName;
                        String myStream = me.iconName;
                        AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
                        activity.prepareSession();
                        activity.currentMode = activity.defaultMode;
                        if (activity.isLiveReady() && activity.getLiveSession() != null) {
                            activity.getLiveSession().setMode(6);
                            activity.getLiveSession().switchStream(rivalStream, rivalId, 1);
                            activity.getLiveSession().switchStream(myStream, myId, 0);
                        }
                    }

                    if (pkView != null) {
                        pkView.loadDefaultBitmap(new BitmapCallback(this));
                    }

                    if (pkHost != null && ((AnchorRoomFragment) pkHost).getLiveSession() != null && ((AnchorRoomFragment) pkHost).isLiveReady()) {
                        LiveSession session = ((AnchorRoomFragment) pkHost).getLiveSession();

                        // The list is copied before checking for ids; a user whose stream is not
                        // in it gets updateAvatarImages with true for that side.
                        ArrayList playedStreams = new ArrayList<>();
                        playedStreams.addAll(session.playedStreams);

                        if (!playedStreams.contains(opponentUser.accountId)) {
                            pkView.updateAvatarImages(true, true);
                        } else {
                            pkView.updateAvatarImages(true, false);
                        }

                        if (!playedStreams.contains(selfUser.accountId)) {
                            pkView.updateAvatarImages(false, true);
                        } else {
                            pkView.updateAvatarImages(false, false);
                        }

                        ((AnchorRoomFragment) pkHost).getLiveSession().messageSink = new NamedStateListener(this);
                    } else {
                        pkView.hideStreamViews();
                    }
                }

                // rankPending is cleared, and a host rank that arrived before the view existed is
                // applied to the new view.
                rankPending = false;
                if (pendingRank != null) {
                    setHostRank(pendingRank);
                }
            }

            if (refreshRank) {
                String gameId = gameInfo.anchorId;
                HttpMsg msg = new PkHostRankRequest(true, gameId, selfId, new RankUpdateListener(this));
                msg.tag = requestTag;
                HttpManager.getInstance().send(msg);
            }

            // The last rawList entry matching the opponent decides the mute flag, 1 meaning muted.
            // A JSON error keeps whatever was found before it; with no list the opponent is
            // unmuted.
            if (positionData.rawList != null) {
                int index = 0;
                boolean muted = false;
                try {
                    for (; index < positionData.rawList.length(); index++) {
                        if (positionData.rawList.getJSONObject(index).optString(StringDecoder.decode("", "")).equalsIgnoreCase(opponentUser.accountId)) {
                            if (positionData.rawList.getJSONObject(index).optInt(StringDecoder.decode("", "")) == 1) {
                                muted = true;
                            } else {
                                muted = false;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (pkView != null) {
                    pkView.updateToggleImage(muted);
                }

                if (((AnchorRoomFragment) pkHost).getLiveSession() != null) {
                    ((AnchorRoomFragment) pkHost).getLiveSession().setStreamMute(opponentUser.accountId, muted);
                }
            } else if (((AnchorRoomFragment) pkHost).getLiveSession() != null) {
                ((AnchorRoomFragment) pkHost).getLiveSession().setStreamMute(opponentUser.accountId, false);
            }

            // NortaLio is switched on only when the update's enabled flag is set; endPk switches
            // it off.
            if (nortaLioController != null && data.enabled) {
                nortaLioController.active = true;
                WatchNortaLioListener listener = (WatchNortaLioListener) nortaLioController.listener;
                if (listener != null) {
                    listener.presenter.view.setNortaLioVisible(true);
                }
            }
        }
    }

    @Override
    public void onFinish2() {
        if (pkView != null) {
            pkView.logPkClosed();
        }
    }

    /**
     * state only appears in the log. When supported, the animator is reset and the view logs the
     * PK as closed.
     */
    public void onStateToggled(int state) {
        FileLogger.logMessage(LogUtil.logTag, logTag + StringDecoder.decode("", "") + state + StringDecoder.decode("", "") + pkSupported);
        if (!pkSupported) {
            return;
        }
        if (timerController != null) {
            timerController.reset();
        }
        if (pkView != null) {
            pkView.logPkClosed();
        }
    }

    /**
     * Starts the score animation for whatever time is left on the countdown: with 45000 ms
     * remaining the animator runs 45000 ms. It needs live ready, a running countdown, a view,
     * timeState and the animator. Each missing piece writes its own log line and returns; source
     * is only logged.
     */
    public void startProgressAnimation(int source) {
        String message = logTag + StringDecoder.decode("", "") + source;
        String tag = LogUtil.logTag;
        FileLogger.logMessage(tag, message);
        if (pkHost != null && ((AnchorRoomFragment) pkHost).isLiveReady()) {
            CountdownTimer timer = countdownTimer;
            if (timer != null && timer.getRemainingMs() > 0L) {
                PkHostView view = pkView;
                if (view != null) {
                    AnimState state = timeState;
                    if (state != null && timerController != null) {
                        // The start values are the current scores, so the animation begins from
                        // what the panel shows.
                        state.showTime = selfScore;
                        state.hideTime = opponentScore;
                        view.prepareAnimation();
                        TimedAnimator animator = timerController;
                        AnimState animState = animator.state;
                        // The direction is recomputed from the state and pushed to the listener
                        // before start, so the listener sees the new state first.
                        animState.direction = animState.getDirection();
                        StateListener observer = animator.listener;
                        if (observer != null) {
                            observer.onChange(animator.state);
                        }
                        timerController.start(countdownTimer.getRemainingMs());
                        return;
                    }
                }
                FileLogger.logMessage(tag, logTag + StringDecoder.decode("", ""));
                return;
            }
            FileLogger.logMessage(tag, logTag + StringDecoder.decode("", ""));
            return;
        }
        FileLogger.logMessage(tag, logTag + StringDecoder.decode("", ""));
    }

    @Override
    public void onProgress(float progress) {
        // Weights change only after the view reports its layout ready; earlier progress values are
        // dropped.
        if (pkView != null && pkView.layoutReady) {
            pkView.updateLayoutWeights(progress);
        }
    }

    /**
     * Stores the rank even without a view, so onPositionUpdate can apply it once pkView exists.
     */
    public void setHostRank(RendaBexHostRankContent model) {
        pendingRank = model;
        if (pkView != null) {
            pkView.updateHostRank(model, selfId);
        }
    }

    /**
     * Rearranges two views inside the top ConstraintLayout by cloning its current constraints and
     * changing only those two. The raw sides 1, 2, 3 and 4 are ConstraintSet LEFT, RIGHT, TOP and
     * BOTTOM, and 0 is PARENT_ID.
     */
    public void applyLayoutConstraints(boolean use4_3) {
        if (pkView != null) {
            PkHostView view = pkView;

            AppUtils.logError(logTag, StringDecoder.decode("", "") + use4_3);
            ConstraintSet constraints = new ConstraintSet();
            constraints.clone(view.topConstraintLayout);

            // Without 4:3, eeccrr hangs below ggeett across the parent width, and ggeepp shares
            // ggeett's bottom edge.
            if (!use4_3) {
                constraints.connect(R.id.eeccrr, 3, R.id.ggeett, 4);
                constraints.connect(R.id.eeccrr, 4, -1, 4);
                constraints.connect(R.id.eeccrr, 2, 0, 2);
                constraints.connect(R.id.eeccrr, 1, 0, 1);
                constraints.connect(R.id.ggeepp, ConstraintSet.BOTTOM, R.id.ggeett, ConstraintSet.BOTTOM);
                constraints.connect(R.id.ggeepp, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraints.connect(R.id.ggeepp, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraints.connect(R.id.ggeepp, ConstraintSet.TOP, -1, ConstraintSet.TOP);
            } else {
                constraints.connect(R.id.eeccrr, ConstraintSet.BOTTOM, R.id.ggeett, ConstraintSet.TOP);
                constraints.connect(R.id.eeccrr, ConstraintSet.TOP, -1, ConstraintSet.BOTTOM);
                constraints.connect(R.id.eeccrr, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraints.connect(R.id.eeccrr, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraints.connect(R.id.ggeepp, ConstraintSet.TOP, -1, ConstraintSet.TOP);
                constraints.connect(R.id.ggeepp, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                constraints.connect(R.id.ggeepp, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                constraints.connect(R.id.ggeepp, ConstraintSet.BOTTOM, R.id.eeccrr, ConstraintSet.TOP);
            }

            constraints.applyTo(view.topConstraintLayout);

            AppUtils.logError(logTag, StringDecoder.decode("", "") + use4_3);

        }
    }

    /**
     * Shows a thanks popup. It is only for the current user, only for the current video, and only
     * when no thanks popup is already showing. The toast depends only on ChatUtils.initialized and
     * so appears before the video check.
     */
    public void onEventMainThread(RendaBexThanksContent msg) {
        if (msg == null) {
            return;
        }

        if (!msg.getToUid().equalsIgnoreCase(UserManager.instance.getUserId())) {
            return;
        }

        if (ChatUtils.initialized) {
            ToastCompat.showToast(context, StringDecoder.decode("", ""), 0);
        }
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg.toString());
        if (!TextUtils.equals(msg.getVid(), videoId)) {

            return;
        }

        boolean showing = false;
        AnimatedPanel holder = this.thanksPopupHolder;
        if (holder != null) {

            BaseDialog dialog = holder.dialog;
            showing = dialog != null && dialog.isShow();
        }

        if (showing) {
            return;
        }

        // Each popup gets a new holder; the show, cancel, outside-cancel and hide listeners all
        // hold it, so they act on this popup only.
        holder = new AnimatedPanel(context, msg.getHeadurl(), uiHandler);
        this.thanksPopupHolder = holder;
        BaseDialog.Builder builder = new BaseDialog.Builder<>(holder.context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentView(R.layout.uuhh, -1, -1);
        builder.style = 7;
        builder.dimAmount = 0.0F;
        builder.onShowBinder = new ShowAnimationBinder(holder);
        builder.onCancelListener = new DialogCancelListener(holder);
        builder.onOutsideCancelListener = new PopupCancelListener(holder);
        builder.onHideListener = new PopupHideListener(holder);
        (holder.dialog = builder.build()).show();
    }

    /**
     * Shows the punish gift from gameInfo, and when the gift has an image URL and a host exists,
     * also posts a fail tip with that image to the room.
     */
    public final void onDismissPunish() {
        if (gameInfo == null) {
            return;
        }
        pkView.showPunishGift(gameInfo.punishLevel, gameInfo.punishType, gameInfo.punishGift);
        String tipText = ResourceHelper.getInstance().getString(R.string.ggddff);
        if (pkHost != null && gameInfo.punishGift != null && gameInfo.punishGift.giftImageUrl != null) {
            PKMsgFailTipContent fail = new PKMsgFailTipContent(tipText, gameInfo.punishGift.giftImageUrl);
            AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
            activity.onSendMessage(fail);
        }
    }

    /**
     * Opens the gift dialog only when the host's gift panel exists and has a gift list. Opening
     * sends gift event 1 and dismissing sends event 7; both use pkConfig and target the opponent.
     * Dismissing also sets rankDialog back to null.
     */
    public final void showGiftDialog() {
        if (pkHost != null) {
            GiftPanel panel = ((AnchorRoomFragment) pkHost).giftDialog;
            ArrayList gifts = null;
            if ((panel == null ? null : panel.gifts) != null) {
                GiftPanel currentPanel = ((AnchorRoomFragment) pkHost).giftDialog;
                rankDialog = new GiftDialog(context, currentPanel != null ? currentPanel.gifts : gifts);
                GiftDialog dialog = rankDialog;
                dialog.onShowListener = new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        AppUtils.INSTANCE.sendGift(null, 1, pkConfig, buildGiftTarget(true));
                    }
                };
                dialog.renvaTia = new GiftDialog.Listener() {};
                dialog.onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        rankDialog = null;
                        AppUtils.INSTANCE.sendGift(null, 7, pkConfig, buildGiftTarget(true));
                    }
                };

                dialog.show();
            }
        }
    }

    /**
     * Starts a fresh countdown of roundDurationMs with 1 s ticks. isEndTime true marks a running
     * round, which enables the strike and draw checks on each tick; the waiting phase only updates
     * the displayed time.
     */
    public final void startCountdown(boolean isEndTime) {
        cancelCountdown();
        countdownTimer = new CountdownTimer(roundDurationMs, 1000L);
        countdownTimer.listener = new CountdownTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The displayed time updates on every tick, even after pkActive goes false.
                pkView.updateCountdown(millisUntilFinished, false);

                if (!isEndTime || !pkActive) {
                    return;
                }
                for (int i = 0; i < gameInfo.strikeList.size(); i++) {
                    PKStrikeInfoData strikeInfo = gameInfo.strikeList.get(i);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    long countdown = positionData.countdown;
                    long secondsLeft = millisUntilFinished / 1000L;
                    // A strike starts when countdown minus the seconds left equals strikeType:
                    // with countdown 300 and 260 s left, a strike at 40 fires. Only the first
                    // match is shown, and that tick then skips the draw check.
                    if (strikeInfo.strikeType == countdown - secondsLeft) {
                        String strikeMessage = strikeInfo.strikeMessage;
                        showStrike(strikeInfo.strikeValue, strikeMessage, strikeMessage);
                        return;
                    }
                }

                // Seconds come from integer division, so 29999 ms reads as 29; the draw notice
                // fires on the tick whose second count equals drawCount.
                if ((int) (millisUntilFinished / 1000L) != gameInfo.drawCount) {
                    return;
                }
                statusText = "" + gameInfo.ratio;
                if (pkHost == null) {
                    return;
                }

                SystemMsgContent msg = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.ggeenn, Float.valueOf(gameInfo.ratio)));
                AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
                activity.onSendMessage(msg);
            }

            @Override
            public void onFinish() {

            }
        };
        countdownTimer.start();
    }

    /**
     * Starts a strike countdown of cooldown seconds on the view, shown as ms, for example 20 →
     * 20000. It needs both view scores above 0; otherwise nothing happens. It sets statusText to
     * message and reports status 26.
     */
    public final void showStrike(long cooldown, String typeDescription, String message) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (pkView == null) {
            return;
        }

        boolean canShow = pkView.leftScore > 0 && pkView.rightScore > 0;
        if (!canShow) {
            return;
        }
        if (pkView == null) {
            return;
        }
        statusText = message;
        EventReporter.saveStatus(26, 0, videoId, 0);
        pkView.startCountdown(cooldown * 1000L, typeDescription);
    }

    /**
     * Starts the off-screen PK with the manager, the user list and the game info, then sets pkMode
     * to 2 and announces the PK to the room. It returns early when the manager, info or list is
     * missing.
     */
    public final void startNonscreenPk(List<RendaBexUserData> userList, RendaBexInfoData info) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (nonscreenController == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (userList == null) {
            return;
        }
        // A pending message 10 from an earlier end would close the new round, so it is removed
        // before start.
        uiHandler.removeMessages(10);
        EventReporter.saveStatus(20, 0, videoId, 0);
        nonscreenController.start(userList, info, new ResultCallback() {
            @Override
            public void onData(PkResult data) {
            }

            @Override
            public void onFailure(String arg0, String arg1, String arg2) {
            }

            @Override
            public void onItem(ItemInfo item) {
                // onItem shows the card in the room and reports status 20 with value 1, but only
                // with a host.
                boolean hasHost = pkHost != null;
                if (!hasHost) {
                    return;
                }
                AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
                activity.showCard(item);
                EventReporter.saveStatus(20, 1, videoId, 0);
            }

            @Override
            public void onDismiss() {
                String point;
                // The rank dialog uses the off-screen game id when pkMode is 2 and the on-screen
                // gameInfo id when it is 1; an empty id opens nothing.
                if (pkMode == 2) {
                    if (nonscreenController != null) {
                        point = nonscreenController.gameId;
                    } else {
                        point = "";
                    }
                } else if (pkMode == 1) {
                    if (gameInfo != null) {
                        point = gameInfo.anchorId;
                    } else {
                        point = "";
                    }
                } else {
                    point = "";
                }

                if (!TextUtils.isEmpty(point)) {
                    if (guideDialog == null) {
                        guideDialog = new PkRankDialog(context, point, videoId,
                                pkMode, true, false, new DialogListener(PkPanelController.this));
                        guideDialog.show();
                        EventReporter.saveStatus(28, 0, videoId, 0);
                    }
                }
            }
        });
        pkMode = 2;
        if (pkHost != null) {
            PKMsgSendGiftContent giftContent = new PKMsgSendGiftContent(giftTag);
            SystemMsgContent gameStartMessage = new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.ffzzzz, giftTag), null, null);
            AnchorRoomFragment activity4 = (AnchorRoomFragment) pkHost;

            activity4.onSendMessage(giftContent);
            BeamTextureHelper.reportSimpleEvent(videoId, 9, 1, 2);
        }
    }

    /**
     * Applies a voice mute set by someone else. The type must match, the sender must be the
     * opponent, and the host's pusher must be ready; then the toggle image and the stream mute
     * follow content.getMute() == 1.
     */
    public void onEventMainThread(VoiceMuteSetContent content) {
        if (content == null) {
            return;
        }
        boolean fromSelf = content.getUid().equalsIgnoreCase(selfId);
        if (fromSelf) {
            return;
        }
        boolean typeMatches = content.getType().equalsIgnoreCase(StringDecoder.decode("", ""));
        if (!typeMatches) {
            return;
        }
        if (!content.getUid().equalsIgnoreCase(opponentUser.accountId)) {
            return;
        }

        boolean pusherReady = false;

        if (pkHost != null) {
            AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
            if (activity.getLiveSession() != null && activity.isLiveReady() && activity.getLiveSession().mediaRoom != null && activity.getLiveSession().mediaRoom.pusher != null) {
                pusherReady = true;
            }
        }
        if (!pusherReady) {
            return;
        }
        AppUtils.logError(logTag, StringDecoder.decode("", "") + content.toString());
        if (pkView != null) {
            pkView.updateToggleImage(content.getMute() == 1);
        }
        if (((AnchorRoomFragment) pkHost).getLiveSession() != null && ((AnchorRoomFragment) pkHost).isLiveReady()) {
            LiveSession session = ((AnchorRoomFragment) pkHost).getLiveSession();
            session.setStreamMute(content.getUid(), content.getMute() == 1);
        }
    }

    /**
     * Ends the off-screen PK while its manager is running. It posts a result line to the room,
     * shows the result now and sends message 10 after 3 s, which calls the manager's exit.
     */
    public void onEventMainThread(PKNonscreenEndMsgContent content) {
        if (content == null) {
            return;
        }
        RendaBexManager manager = nonscreenController;
        if (manager == null || !manager.isRunning()) {
            return;
        }
        PkResult pkResult = PkResult.build(content, selfId);
        if (pkResult == null) {
            return;
        }

        if (pkHost != null) {
            String text = ResourceHelper.getInstance().getString(R.string.ggddww);
            int result = pkResult.result;
            // result 2 and 0 have fixed texts, and any other value keeps ggddww. For result 1, age
            // 1 and age above 1 use different texts, each with or without the winner's country.
            if (result == 2) {
                text = ResourceHelper.getInstance().getString(R.string.ggdduu);
            } else if (result == 1) {
                RendaBexUserData winner = pkResult.self;
                String country = winner.country;
                int age = winner.age;
                if (TextUtils.isEmpty(country)) {
                    text = age == 1 ? ResourceHelper.getInstance().getString(R.string.ggddhh)
                            : ResourceHelper.getInstance().getFormattedString(R.string.ggddjj, TextHelper.concatIntString(age, ""));
                } else {
                    text = age == 1 ? ResourceHelper.getInstance().getFormattedString(R.string.ggddgg, country)
                            : ResourceHelper.getInstance().getFormattedString(R.string.ggddii, TextHelper.concatIntString(age, ""), country);
                    new SystemMsgContent(ResourceHelper.getInstance().getFormattedString(R.string.ggddkk, country), null, null);
                }
            } else if (result == 0) {
                text = ResourceHelper.getInstance().getString(R.string.ggddvv);
            }
            SystemMsgContent resultMessage = new SystemMsgContent(text);
            AnchorRoomFragment activity = (AnchorRoomFragment) pkHost;
            activity.onSendMessage(resultMessage);
        }

        uiHandler.sendEmptyMessageDelayed(10, 3000L);
        nonscreenController.showResult(pkResult);
    }

    /**
     * Passes refreshed user data to the off-screen manager, only while it is running.
     */
    public void onEventMainThread(PKNonscreenRefreshMsgContent content) {
        if (content == null) {
            return;
        }

        RendaBexManager pkManager = nonscreenController;
        if (pkManager == null) {
            return;
        }
        if (!pkManager.isRunning()) {
            return;
        }
        nonscreenController.refreshUsers(content);
    }

    /**
     * Shows the toast only after the PK view has been built.
     */
    public void onEventMainThread(RefreshEvent msg) {
        if (msg == null) {
            return;
        }

        if (pkView == null) {
            return;
        }
        ToastCompat.showResToast(AppRuntime.getContext(), R.string.ggaass, 0);
    }

    /**
     * Carries no methods; every use in this class casts the host to AnchorRoomFragment.
     */
    public interface PkHost {
    }
}
