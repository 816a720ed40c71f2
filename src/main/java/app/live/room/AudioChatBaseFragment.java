/*
 * Runs the shared side of an audio chat room page: the emotion picker, a web game shown inside the
 * room, screen anchors for seats, and the seat "interact" animations. showEmotionPicker opens the
 * dialog and either fills it from the cached emotionList or requests the list. showWebGame builds
 * or reuses an AudioWebGameManager, commits its web view fragment and hides the room overlay and
 * chat area; hideWebGame closes and drops the manager. onAudioInteract plays an animation on a
 * seat's view group, or queues the message in pendingInteractMsgs while that group is already
 * visible; DelayedFlushRunnable later drains the queue. The inner Listener reacts to the current
 * user leaving or joining the game.
 */
package app.live.room;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.hl.live.activity.dialog.AudioEmotionDialog;
import com.hl.live.audio.webgame.AudioGameWebViewFragment;
import com.hl.live.audio.webgame.AudioWebGameManager;
import com.hl.live.audio.webgame.GameTouchInterceptor;
import com.hl.live.audio.webgame.HostGameListener;
import com.hl.live.audio.webgame.WebGameBridge;
import com.hl.live.utils.CommonsSDK;
import com.hl.vcall.VCall.StopReason;
import com.valnelor.video.chat.msgcontent.AudioInteractMsgContent;
import com.valnelor.video.chat.msgcontent.LMUserFaceResetMsgContent;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.web.CacheWebView;
import app.util8.DisplayUtils;
import app.live.ui.EmptyMarker;
import app.live.ui.ItemInfo;
import live.game.GameCloseCallback;
import live.game.GameViewCallback;
import gamebridge.GameEventHandler;
import app.gamecenter.EmptyTextCallback;
import app.gamecenter.GameCenterStrings;
import app.gamecenter.TrimmedTextCallback;
import app.meltatra.AudioGameChooseDialog;
import eldenia.GroupAudioUser;
import gift.player.GiftMessageDispatcher;
import live.room.GameItem;
import app.net3.UserManager;
import app.request3.ItemListRequest;
import app.util.MessageUtils;
import app.storage.CacheUtils;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.anim2.GiftListFragment;
import app.anim2.ResetStateRunnable;
import app.anim2.VcallListener;
import app.widget5.AnimatedImageView;

public abstract class AudioChatBaseFragment extends LiveRoomFragment3 implements VcallListener, GiftListFragment.GiftPanelListener {
    /**
     * Reused by showPanelDialog while it is showing; its dismiss listener sets this back to null
     * so the next call builds a new dialog.
     */
    public AudioGameChooseDialog panelDialog;
    public static final int DEFAULT_VALUE;
    /**
     * Seat grid presenter; a pageIndex of 2 selects the full-screen branch of getAnchorRect, and
     * most methods here do nothing while it is null.
     */
    public GiftListFragment vcallPresenter = null;
    public FrameLayout webGameFrame;
    /**
     * Non-null from the first showWebGame until hideWebGame; isRecording also reads its closed
     * flag.
     */
    public AudioWebGameManager webGameController;
    public ViewGroup chatContainer;
    /**
     * Interact messages waiting because their seat's view group was visible (an animation was
     * running); DelayedFlushRunnable plays and removes them once the group is GONE again.
     */
    public List<AudioInteractMsgContent> pendingInteractMsgs = new ArrayList<>();
    /**
     * Cached emotion items; while empty, each showEmotionPicker call sends a new list request.
     */
    public List<ItemInfo> emotionList = new ArrayList<>();
    /**
     * Set back to null on dismiss, so the next showEmotionPicker builds a fresh dialog.
     */
    public AudioEmotionDialog emotionDialog;
    public EmptyMarker emotionCallback = new EmotionListener(this);
    /**
     * 0 means the game height is not known yet; showWebGame then waits for a layout pass of
     * gameLayer instead of calling layoutForWebGame.
     */
    public int webGameHeight = 0;
    /** The room's views that float over the web game (getFloatingViews); the overlay (contentView4) hides while a game shows. */
    public View contentView3;
    public View contentView4;
    /** The room's gift notice dispatcher (the host page shows a notice through it, the replay page releases it). */
    public GiftMessageDispatcher giftDispatcher;

    static {
        DEFAULT_VALUE = 0;
    }

    public AudioChatBaseFragment() {
    }

    /**
     * Does nothing unless the activity is alive. The dialog is created once and kept until it is
     * dismissed.
     */
    public void showEmotionPicker() {
        if (this.isActivityAlive()) {
            if (this.emotionDialog == null) {
                this.emotionDialog = new AudioEmotionDialog(this.emotionCallback);
                this.emotionDialog.onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        AudioChatBaseFragment.this.emotionDialog = null;
                    }
                };
            }

            // The dialog is shown before the list is filled, so a cached list goes straight in and
            // a requested list has a shown dialog to reach.
            this.emotionDialog.show2(this.getChildFragmentManager(), StringDecoder.decode("", ""));
            if (!CommonsSDK.isEmpty(this.emotionList)) {
                // Checked again because the dismiss listener can null the field.
                if (this.emotionDialog != null) {
                    this.emotionDialog.showEmotions(this.emotionList);
                }
            } else {
                // The response goes to EmotionListListener rather than back through this method;
                // the page key tags the request with this page.
                HttpMsg request = new ItemListRequest(new EmotionListListener(this));
                request.pageKey = this.getPageKey();
                HttpManager.getInstance().send(request);
            }

        }
    }

    /**
     * True only while a controller exists and its closed flag is set; showWebGame sets that flag
     * right after committing the game fragment. While true, seat animations are skipped and
     * interact messages go to chat.
     */
    @Override
    public boolean isRecording() {
        return this.webGameController != null && this.webGameController.closed;
    }

    /**
     * While a game runs only contentView3 floats over it; otherwise both views are returned.
     */
    public List<View> getFloatingViews() {
        return (List) (this.isRecording() ? Arrays.asList(this.contentView3) : Arrays.asList(this.contentView3, this.contentView4));
    }

    /**
     * True when the message input fragment exists and its pendingState equals 1.
     */
    @Override
    public boolean isRunning2() {
        return this.msgInputFragment != null && this.msgInputFragment.pendingState == 1;
    }

    /**
     * Returns null without a presenter. In full-screen mode (pageIndex 2) the rect is a zero-size
     * point: the bottom-right screen corner when giftVisible, otherwise the horizontal centre
     * 100dp from the top. Otherwise the seat's count picks the view: 0 is the host, and anything
     * else is a grid cell. An unknown uid or a cell that is not laid out leaves an all-zero Rect.
     */
    public Rect getAnchorRect(String uid, boolean giftVisible) {
        if (this.vcallPresenter != null) {
            Rect rect = new Rect();
            boolean fullScreen = this.vcallPresenter.pageIndex == 2;
            if (fullScreen) {
                if (giftVisible) {
                    rect = new Rect(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(), DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                } else {
                    rect = new Rect(DisplayUtils.getScreenWidth() / 2, DisplayUtils.dpToPx(100.0F), DisplayUtils.getScreenWidth() / 2, DisplayUtils.dpToPx(100.0F));
                }
            } else {
                GroupAudioUser user = this.vcallPresenter.findSeatByUid(uid);
                if (user != null) {
                    int position = user.count;
                    if (position == 0) {
                        // Returns the presenter's own Rect object, so a caller that changes it
                        // changes mHostRect.
                        rect = this.vcallPresenter.mHostRect;
                    } else {
                        int firstVisible = this.vcallPresenter.mGridview.getFirstVisiblePosition();
                        // Seat counts start at 1 for grid cells. For example, count 5 with first
                        // visible position 2 gives position 4 and child index 2.
                        position -= 1;
                        int[] location = new int[2];
                        View child = this.vcallPresenter.mGridview.getChildAt(position - firstVisible);
                        if (child != null) {
                            child.getLocationOnScreen(location);
                            rect.left = location[0];
                            rect.top = location[1];
                            rect.right = location[0] + child.getWidth();
                            rect.bottom = location[1] + child.getHeight();
                        }
                    }
                }
            }

            StringDecoder.decode("", "");
            Objects.toString(rect);
            StringDecoder.decode("", "");
            return rect;
        } else {
            return null;
        }
    }

    @Override
    public void onGameClosed() {
    }

    /**
     * Empty urls are ignored. The controller is built once with role 1 for the anchor and 2
     * otherwise; while it lives, later calls reuse it and load manager.url, not the new url
     * argument.
     */
    public void showWebGame(String url) {
        if (ChatUtils.isEmpty(url)) {
            return;
        }
        if (this.webGameController == null) {
            this.webGameController = new AudioWebGameManager(this.roomId2, this.isAnchor ? 1 : 2, this.getActivity(), url, this.gameLayer);
            this.webGameController.listener = new Listener();
            this.webGameController.bridge = new HostGameListener(this, this.webGameController.listener);
        }

        AudioWebGameManager manager = this.webGameController;
        AudioWebGameManager.log(StringDecoder.decode("", ""));
        // Multiplies before dividing so integer math keeps precision: a 1080px wide screen gives
        // 1080*17/15 = 1224px.
        int height = DisplayUtils.getScreenWidth() * 17 / 15;
        ViewGroup.LayoutParams layoutParams = manager.container.getLayoutParams();
        // -1 is MATCH_PARENT.
        layoutParams.width = -1;
        layoutParams.height = height;
        manager.container.setLayoutParams(layoutParams);
        AudioGameWebViewFragment fragment = AudioGameWebViewFragment.newInstance(manager.url, new WebGameBridge(manager),
                new GameEventHandler(manager));
        manager.fragment = fragment;
        fragment.touchListener = new GameTouchInterceptor(manager);
        fragment.gameHandler = new ChatUtils(manager);
        // The cast requires the manager's activity to be a FragmentActivity.
        FragmentManager supportFragmentManager = ((FragmentActivity) manager.activity).getSupportFragmentManager();
        if (supportFragmentManager == null) {
            manager.close();
        } else {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Replaces whatever fragment sits in that container; commitAllowingStateLoss avoids an
            // exception when the activity state is already saved.
            transaction.replace(R.id.jjvv, manager.fragment);
            transaction.commitAllowingStateLoss();
            manager.container.setVisibility(0);
            // From here isRecording is true, so getFloatingViews drops contentView4 and seat
            // animations stop.
            manager.closed = true;
            AudioWebGameManager.GameListener gameListener = manager.listener;
            if (gameListener != null) {
                manager.container.getY();
                Listener listener = (Listener) gameListener;
                View overlay = this.contentView4;
                if (overlay != null) {
                    // INVISIBLE (4) hides the overlay but keeps its layout space; chatContainer
                    // below uses GONE (8) and gives its space up.
                    overlay.setVisibility(4);
                }
                if (this.vcallPresenter != null) {
                    // Switches getAnchorRect to its full-screen branch.
                    this.vcallPresenter.pageIndex = 2;
                }
                ViewGroup group = this.chatContainer;
                if (group != null) {
                    group.setVisibility(8);
                }
                int gameHeight = this.webGameHeight;
                if (gameHeight <= 0) {
                    // Height not known yet: wait for the game frame to be laid out
                    this.gameLayer.addOnLayoutChangeListener(new GameFrameLayoutListener(listener));
                } else {
                    this.layoutForWebGame(gameHeight);
                }
            }
        }
    }

    /** Whether a web game shows in the room (showWebGame made its controller, hideWebGame drops it). */
    public boolean isWebGameRunning() {
        return this.webGameController != null;
    }

    // The room pages' steps (LiveRoomFragment gives them).

    /** Shows or updates the host's video-call dialog for the room item (hostDialog: the host's one, activeVcall: a call runs). */
    public void updateDialogState(boolean hostDialog, boolean activeVcall, GameItem item) {
    }

    /** Opens the room's bottom panel. */
    public void showBottomPanel() {
    }

    /** Tears the room page's parts down. */
    public void teardown() {
    }

    /**
     * Dropping the reference makes isWebGameRunning and isRecording false and makes the next
     * showWebGame build a new controller for its url.
     */
    public void hideWebGame() {
        if (this.webGameController != null) {
            this.webGameController.close();
            this.webGameController = null;
        }

    }

    @Override
    public void onSessionLost() {
    }

    @Override
    public void onSessionOpened() {
    }

    @Override
    public void onClosed() {
    }

    /**
     * Without a presenter the message is dropped. A seat group that is already visible means an
     * animation is running, so the message waits in pendingInteractMsgs. With no seat view, or
     * while a game runs, the message goes straight to chat through onSendMessage.
     */
    @Override
    public void onAudioInteract(AudioInteractMsgContent audioInteractMsgContent) {
        if (this.vcallPresenter != null) {
            ViewGroup group = this.vcallPresenter.findUserViewGroup(audioInteractMsgContent.getUid());
            if (group != null && !this.isRecording()) {
                if (group.getVisibility() == 0) {
                    this.pendingInteractMsgs.add(audioInteractMsgContent);
                } else {
                    this.playInteractAnimation(group, audioInteractMsgContent);
                }
            } else {
                this.onSendMessage(audioInteractMsgContent);
            }
        }
    }

    /**
     * Making the group visible marks the seat as busy for onAudioInteract and
     * DelayedFlushRunnable. The result image is loaded underneath now and shown by
     * InteractAnimationCallback when the animation ends.
     */
    public final void playInteractAnimation(final ViewGroup group, final AudioInteractMsgContent content) {
        group.setVisibility(View.VISIBLE);
        final AnimatedImageView animView = (AnimatedImageView) group.findViewById(R.id.eeqq);
        animView.setVisibility(View.VISIBLE);
        final SimpleDraweeView resultView = (SimpleDraweeView) group.findViewById(R.id.hhccuu);
        resultView.setImageURI(content.getResultUrl());
        animView.loadImage(content.getInteractUrl(), 1, new InteractAnimationCallback(this, animView, resultView, group, content));
    }

    /**
     * Ids 111, R.id.hhgggg and R.id.ddxxll share one decoded hint and 204 has another; every other
     * id gives an empty string.
     */
    public final String idToHintText(int id) {
        return id != 111 && id != R.id.hhgggg && id != R.id.ddxxll
                ? id == 204 ? StringDecoder.decode("", "") : "" : StringDecoder.decode("", "");
    }

    @Override
    public void updateGiftPanel(boolean show, VCallUser user, BaseVcallControl.GiftVcallHostCallback callback) {
    }

    @Override
    public void updateUsers(ArrayList<GroupAudioUser> users) {
    }

    @Override
    public boolean isReady2() {
        return false;
    }

    /**
     * Locks the presenter's layout and restores the item layout at once, then resets its state
     * 500ms later on the grid's queue. mode is read before restoreItemsLayout so the runnable gets
     * the value from before the restore.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.vcallPresenter != null) {
            this.vcallPresenter.layoutLocked = true;
            int mode = this.vcallPresenter.mMode;
            this.vcallPresenter.restoreItemsLayout();
            this.vcallPresenter.mGridview.postDelayed(new ResetStateRunnable(this.vcallPresenter, mode), 500L);
        }

    }

    /**
     * Only acts while a game fragment exists: it runs the enter-room script in the game web view
     * and routes the script's result through EmptyTextCallback to GameViewCallback.
     */
    @Override
    public void onEnterRoom() {
        if (this.webGameController != null) {
            AudioWebGameManager.log(StringDecoder.decode("", ""));
            AudioGameWebViewFragment webFragment = this.webGameController.fragment;
            if (webFragment != null) {
                GameCenterStrings helper = webFragment.helper;
                CacheWebView webView = webFragment.webView;
                GameViewCallback enterCallback = new GameViewCallback(webFragment);
                CacheUtils.evaluateJs(webView, GameCenterStrings.enterRoomText, new EmptyTextCallback(helper, enterCallback), "");
            }
        }

    }

    /**
     * A uid that matches the host updates the host avatar and head view; a seated user with that
     * uid gets the new face and the grid adapter is refilled. Both checks run, so one uid can
     * update both.
     */
    @Override
    public void onUserFaceReset(LMUserFaceResetMsgContent content) {
        super.onUserFaceReset(content);
        if (this.vcallPresenter != null && !TextUtils.isEmpty(content.getUid())) {
            if (this.vcallPresenter.mHostUser != null && this.vcallPresenter.mHostUser.uid.equals(content.getUid())) {
                this.vcallPresenter.mHostUser.avatar = this.vcallPresenter.mHostUser.face = content.getFace();
                this.vcallPresenter.mHeadView.setUserData(this.vcallPresenter.mHostUser);
            }

            VCallUser user = this.vcallPresenter.findSeatByUid(content.getUid());
            if (user != null) {
                user.avatarUrl = user.face = content.getFace();
                if (this.vcallPresenter.mAdapter != null) {
                    this.vcallPresenter.mAdapter.replaceItems(this.vcallPresenter.seats);
                }
            }
        }

    }

    /**
     * A dialog already showing makes this a no-op, so repeated taps don't stack panels.
     */
    public void showPanelDialog() {
        if (this.panelDialog == null || !this.panelDialog.isShowing()) {
            this.panelDialog = new AudioGameChooseDialog(this.hostActivity, this.getRoomId());
            this.panelDialog.dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AudioChatBaseFragment.this.panelDialog = null;
                }
            };
            this.panelDialog.selectionListener = new PanelListener(this);
            this.panelDialog.show();
        }

    }

    // the emotion dialog's click listener: an emotion's click (AudioEmotionClickListener) reaches the room through it
    public static class EmotionListener implements EmptyMarker {
        public final AudioChatBaseFragment outer;

        public EmotionListener(AudioChatBaseFragment outer) {
            this.outer = outer;
        }
    }

    // the game panel's selection listener: the panel's game click (GameChooseClickListener) reaches the room through it
    public static class PanelListener implements AudioGameChooseDialog.SelectionListener {
        public final AudioChatBaseFragment fragment;

        public PanelListener(AudioChatBaseFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Receives player events from the web game; a new instance is made when showWebGame creates
     * the controller.
     */
    protected class Listener implements AudioWebGameManager.GameListener {
        protected Listener() {
        }

        /**
         * Applies only to a non-anchor while a game runs and isEnabled is true; then the current
         * user leaving the game ends their call with USER_QUIT. uid must be non-null, and it is
         * compared case-insensitively.
         */
        @Override
        public void onPlayerLeft(String uid) {
            AudioChatBaseFragment fragment = AudioChatBaseFragment.this;
            if (!fragment.isAnchor && fragment.isRecording() && uid.equalsIgnoreCase(UserManager.instance.getUserId()) && AudioChatBaseFragment.this.isEnabled()) {
                AudioChatBaseFragment.this.stopVcall(StopReason.USER_QUIT);
            }
        }

        @Override
        public void onPlayerJoined(String uid) {
            // Applies when the current user joins while a game runs and isEnabled is false. It
            // then reports stats, takes the first free seat and runs the header script in the game
            // page.
            if (AudioChatBaseFragment.this.isRecording() && uid.equalsIgnoreCase(UserManager.instance.getUserId()) && !AudioChatBaseFragment.this.isEnabled()) {
                MessageUtils.sendGameResultStats(7, AudioChatBaseFragment.this.getRoomId(), "", UserManager.instance.getUser().onlineCount, AudioChatBaseFragment.this.getRoomId(), 1, "");
                int freeSeat;
                if (AudioChatBaseFragment.this.vcallPresenter != null) {
                    // First unoccupied seat, or -1 when all seats are taken
                    int index = 0;

                    while (true) {
                        if (index >= AudioChatBaseFragment.this.vcallPresenter.seats.size()) {
                            freeSeat = -1;
                            break;
                        }

                        if (!AudioChatBaseFragment.this.vcallPresenter.isSeatOccupied(index)) {
                            freeSeat = index;
                            break;
                        }

                        ++index;
                    }

                    // Gets -1 when every seat is taken, for example when all 8 of 8 seats are
                    // occupied.
                    AudioChatBaseFragment.this.vcallPresenter.onItemClicked(freeSeat);
                }

                if (AudioChatBaseFragment.this.webGameController != null && AudioChatBaseFragment.this.webGameController.fragment != null) {
                    AudioGameWebViewFragment webFragment = AudioChatBaseFragment.this.webGameController.fragment;
                    GameCenterStrings helper = webFragment.helper;
                    CacheWebView webView = webFragment.webView;
                    GameCloseCallback closeCallback = new GameCloseCallback(webFragment);
                    // Throws here, before any callback is built, if the fragment has no helper.
                    Objects.requireNonNull(helper);
                    TrimmedTextCallback titleCallback = new TrimmedTextCallback(helper, closeCallback);
                    CacheUtils.evaluateJs(webView, GameCenterStrings.headerText, titleCallback, "");
                }

            }
        }
    }
}
