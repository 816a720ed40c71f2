/*
 * Runs the replay version of the live room screen (getLiveType returns LiveType.REPLAY) on top of
 * AudioChatHostFragment, adding a share panel, a play/pause control and diamond totals.
 * onViewCreated finds the views, puts a SharePanelFragment into the hhiikk container and registers
 * a GalleryImageSaver; onStart registers it again, and onStop, onDetach, onDestroy and
 * onBannerHide unregister it. onReset toggles the share panel: it loads the sheet on first use,
 * flips shareVisible, animates the panel and passes the state to the chat panel's
 * SlidingPanelLayout. onRqHandler and onLevelChange update lastDiamondValue and counterY2 and push
 * them to diamondPresenter and the room fragment. Many of the interface callbacks here have empty
 * bodies.
 */
package app.live.room;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.livesdk.ChatFraSdk;
import com.hl.livesdk.GiftSelectedInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;

import app.AppRuntime;
import app.telnevel.data.TelneVelInfo;
import app.config5.ConfigHolder;
import app.dialog5.ImagePreviewDialog;
import app.dialog5.ParseStatsView;
import app.live.callback.FadeInListener;
import app.live.callback.HideOnAnimationEnd;
import app.live.listener.ChatPanelCallback;
import app.live.ui3.SharePanelFragment;
import app.net.json.Settings2;
import app.net3.UserManager;
import app.report4.GalleryImageSaver;
import app.request2.RoomEnterRequest;
import util.strings.StringDecoder;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.widget5.BitmapSafeImageView;
import app.widget5.SlidingPanelLayout;
import chat.message.MessageTextHelper;
import live.music.MusicPlayer;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;

import java.util.List;
import java.util.Objects;
import com.valnelor.video.chat.presenter.common.LiveType;
import player.PlaybackController;

public class BasePlaybackFragment extends AudioChatHostFragment implements View.OnClickListener, ResizeRelativeLayout.BackKeyCallback, SeekBar.OnSeekBarChangeListener, ParseStatsView.PraiseCallBack, ImagePreviewDialog.PreviewListener, PlaybackController {

    /**
     * Set through setStateListener. onReset casts it to ChatPanelCallback to reach the room's
     * clearable panel, so any listener stored here must be of that type.
     */
    public ChatFraSdk.ChatStateListener shareListener;
    public View touchOverlay;
    /**
     * True while the share panel is shown. onReset flips it, and onBackKey reads it to decide
     * whether Back closes the panel.
     */
    public boolean shareVisible = false;
    /**
     * Becomes true once onReset has given the share sheet its first gameItem and its
     * ResultCallback, so that setup runs only once.
     */
    public boolean shareInitialized = false;
    public FrameLayout shareContainer;
    public SharePanelFragment shareFragment;

    /**
     * Player control supplied by setMediaPlayer. It stays null until then, and each use of it in
     * these classes checks for null first.
     */
    public MediaController.MediaPlayerControl mediaControl;

    /**
     * Set by setEnabled. The play/pause button and the seek release ignore input while it is
     * false.
     */
    public boolean playbackEnabled;

    public BitmapSafeImageView fullscreenButton;

    public SeekBar progressBar;

    public LMTextView timeText;

    public BitmapSafeImageView playButton;

    /**
     * Last seek-bar position the user dragged to, in the bar's own 0..max units rather than
     * milliseconds.
     */
    public int seekProgress;

    public boolean controlsEnabled = true;

    /**
     * Mode passed to showShareSheet. onReset uses DEFAULT_ZERO for the normal sheet and
     * DEFAULT_ZERO + 1 for the sheet that carries a pending share url.
     */
    public static final int DEFAULT_ZERO = 0;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }


    @Override
    public void setEnabled(boolean z) {
        this.playbackEnabled = z;
    }

    @Override
    public void setStateListener(ChatFraSdk.ChatStateListener listener) {
        this.shareListener = listener;
    }

    /**
     * Empty here; VideoPlaybackFragment overrides it to start or pause mediaControl. onReset,
     * onResume, onStop and onSeatChanged call it.
     */
    public void setPlaybackPlaying(boolean isPlaying) {
    }

    @Override
    public boolean canShowBanner() {
        return controlsEnabled;
    }

    /**
     * Asks setPlaybackPlaying(false) to pause only when the host LiveRoomActivity is in the
     * background and the media is playing. The two int arguments are not used in this version.
     */
    @Override
    public void onSeatChanged(int streamId, int state) {
        if (isActivityAlive() && hostActivity instanceof LiveRoomActivity && ((LiveRoomActivity) hostActivity).inBackground) {
            if (mediaControl != null && mediaControl.isPlaying()) {
                this.setPlaybackPlaying(false);
            }
        }
    }

    @Override
    public boolean onBackKey() {
        if (shareVisible) {
            onReset();
            return true;
        }
        return false;
    }

    /**
     * Any return code other than 7000 credits the parsed amount. With ratio 1 and money "30" and
     * an empty effect, lastDiamondValue and counterY2 both grow by 30. With effect "500" and a
     * stored 400, lastDiamondValue becomes 500; a smaller effect never lowers it.
     */
    @Override
    public void onLevelChange(int returnCode, String money, String effect) {
        if ((long) returnCode != 7000) {
            try {
                int amount = Integer.parseInt(money);
                if (TextUtils.isEmpty(effect)) {
                    lastDiamondValue += (long) (ratio * amount);
                } else {
                    long newVal = Long.parseLong(effect);
                    lastDiamondValue = Math.max(newVal, lastDiamondValue);
                }
                counterY2 += ratio * amount;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    e.getMessage();
                }
            }
            // roomCallback is cast to LiveRoomFragment so that it mirrors the received-diamond
            // total.
            if (roomCallback != null) {
                ((LiveRoomFragment) roomCallback).receivedDiamonds = counterY2;
            }
            if (diamondPresenter != null) {
                diamondPresenter.showDiamondCount(lastDiamondValue, isRoomClosed());
            }
        }
    }

    /**
     * Dismisses, refreshes the header through the parent class, and unregisters the image saver.
     */
    @Override
    public void onBannerHide() {
        if (messageListController != null) {
            Objects.requireNonNull(messageListController);
        }
        dismiss();
        super.updateHeader();

        if (imageSaver != null) {
            imageSaver.unregister();
        }
    }

    /**
     * Works only when a share panel exists. It stores the url and sets sharePending, so the
     * onReset call below forces the panel visible and shows a sheet that carries this url.
     */
    @Override
    public void onShare(String url) {
        if (shareFragment != null) {
            sharePending = true;
            shareUrl = url;
            onReset();
            if (anchorDialog != null) {
                anchorDialog.refresh();
            }
            StringDecoder.decode("", "");
            ContentValues map = new ContentValues();
            String key = StringDecoder.decode("", "");
            map.put(key, 2);
        }
    }

    @Override
    public void onDiamondsChanged(long diamonds) {
        if (diamondPresenter != null) {
            diamondPresenter.setTip(MessageTextHelper.formatCount(diamonds));
        }
    }

    /**
     * True shows containerView. False makes it INVISIBLE, which keeps its layout space.
     */
    @Override
    public void setScrollLocked2(boolean z) {
        if (containerView != null) {
            containerView.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void hideDialogs() {
        super.hideDialogs();
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl) {
        this.mediaControl = mediaPlayerControl;
    }

    @Override
    public void onRoomLeave() {
        if (hostPresenter != null) {
            hostPresenter.showHostPanel();
        }
    }

    /**
     * Merges server data into the counters. Non-null info can only raise lastDiamondValue,
     * counterX2 and counterY2, because each takes the larger value, while ratio is replaced. For
     * example, a stored 120 and info.diamondValue 100 leave 120. Null info resets all three
     * counters to 0 and ratio to 1.
     */
    @Override
    public void onRqHandler(TelneVelInfo info) {
        if (info != null) {
            // telneVelInfo keeps the last non-null info; a null argument leaves it unchanged.
            telneVelInfo = info;
        }
        if (info != null) {
            long newVal = info.diamondValue;
            lastDiamondValue = Math.max(newVal, lastDiamondValue);
            counterX2 = Math.max(info.counterX2, counterX2);
            counterY2 = Math.max(info.counterY2, counterY2);
            ratio = info.ratio;
        } else {
            lastDiamondValue = 0;
            counterX2 = 0;
            counterY2 = 0;
            ratio = 1;
        }
        if (roomCallback != null) {
            (((LiveRoomFragment) roomCallback)).receivedDiamonds = counterY2;
        }
        if (diamondPresenter != null) {
            diamondPresenter.showDiamondCount(lastDiamondValue, isRoomClosed());
        }
    }

    @Override
    public void requestAudioRoomJoin() {
        super.requestAudioRoomJoin();
    }

    @Override
    public void onReset() {
        // Throws NullPointerException right away if ConfigHolder.config is unset.
        Objects.requireNonNull(ConfigHolder.config);
        // The first call that has a gameItem loads the sheet and attaches the result listener.
        // Without a gameItem the panel stays uninitialised and the toggle below is skipped.
        if (!shareInitialized && shareFragment != null && gameItem != null) {
            shareFragment.showShareSheet(gameItem, BasePlaybackFragment.DEFAULT_ZERO);
            shareFragment.listener = new ResultCallback(this);
            shareInitialized = true;
        }
        if (shareFragment != null && shareInitialized) {
            shareFragment.qrContent = qrContent;
            shareFragment.qrMode = 2;

            // XOR with true flips the visibility on each call. A pending share forces it visible,
            // so a call that comes from onShare never closes the panel.
            shareVisible ^= true;
            if (sharePending) {
                shareVisible = true;
            }

            if (shareVisible) {

                setPlaybackPlaying(true);
                shareContainer.setVisibility(View.VISIBLE);

                if (gameItem != null) {
                    String value1 = StringDecoder.decode("", "");
                    String value2 = StringDecoder.decode(TextUtils.equals(UserManager.instance.getUserId(), gameItem.appId) ? "" : "", "");
                    ParamsBuilder map = new RequestParams(StringDecoder.decode("", ""));
                    map.putString(StringDecoder.decode("", ""), value2);
                    map.putString(StringDecoder.decode("", ""), value1);
                    String gameKeyName = StringDecoder.decode("", "");
                    String gameKey = gameItem.gameKey;
                    map.putString(gameKeyName, gameKey == null ? "" : gameKey);

                    String userIdName = StringDecoder.decode("", "");
                    String value = UserManager.instance.getUserId();
                    map.putString(userIdName, value != null ? value : "");
                }
            } else {
                setPlaybackPlaying(true);
                shareContainer.setVisibility(View.GONE);
            }
            // Hides the fullscreen button while the panel is shown; the subclass also hides the
            // player controls.
            setShareIconHidden(shareVisible);

            SharePanelFragment panel = this.shareFragment;
            boolean visible = this.shareVisible;
            Objects.requireNonNull(panel);
            Animation animation;
            // Showing makes contentView visible and focused before the aatt animation, with a
            // FadeInListener attached. Hiding does not change visibility here; it plays aass with
            // HideOnAnimationEnd attached.
            if (visible) {
                panel.contentView.setVisibility(View.VISIBLE);
                panel.contentView.requestFocus();
                animation = AnimationUtils.loadAnimation(AppRuntime.context, R.anim.aatt);
                animation.setAnimationListener(new FadeInListener(panel));
            } else {
                animation = AnimationUtils.loadAnimation(AppRuntime.context, R.anim.aass);
                animation.setAnimationListener(new HideOnAnimationEnd(panel));
            }
            panel.contentView.startAnimation(animation);

            // The share url and mode 2 are applied to a clone of gameItem, not to gameItem itself,
            // and the clone is shown in mode 1.
            if (sharePending) {
                GameItem clonedGameItem = gameItem.clone();
                clonedGameItem.rawJson.access_videocapture(shareUrl, 2);
                clonedGameItem.reload();
                shareFragment.showShareSheet(clonedGameItem, BasePlaybackFragment.DEFAULT_ZERO + 1);
            } else {
                shareFragment.showShareSheet(gameItem, BasePlaybackFragment.DEFAULT_ZERO);
            }
            // Cleared so the next toggle behaves as a plain flip.
            sharePending = false;
        }
        // Runs even when the panel block was skipped, passing the current shareVisible to the
        // room's SlidingPanelLayout.
        if (shareListener != null) {
            boolean shareVisible = this.shareVisible;
            SlidingPanelLayout slidingPanel = ((ChatPanelCallback) shareListener).room.clearablePanel;
            if (slidingPanel != null) {
                slidingPanel.setShareFragmentShow(shareVisible);
            }
        }
    }


    public void setShareIconHidden(boolean z) {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(z ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateHeader() {
        super.updateHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share handler receives every result. The sheet fragment receives one only when the
        // upper 16 bits of requestCode are zero: 5 is forwarded, but 0x10005 (65541) gives 1 and
        // is not.
        if (shareFragment != null && shareFragment.shareHandler != null) {
            shareFragment.shareHandler.handleActivityResult(requestCode, resultCode, data);
        }
        if (requestCode >> 16 == 0) {
            if (shareFragment != null) {
                shareFragment.onActivityResult(requestCode, resultCode, data);
            }
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // ccvvjj exits through the room fragment, aaeeii and hhiigg toggle the share panel, jjsstt
        // toggles playback, and ggllyy opens the room link.
        if (id == R.id.ccvvjj) {
            if (roomCallback != null) {
                ((LiveRoomFragment) roomCallback).handleExit(true);
            }
        } else if (id == R.id.aaeeii || id == R.id.hhiigg) {
            this.onReset();// reset
        } else if (id == R.id.jjsstt) {
            if (!playbackEnabled || mediaControl == null) {
                return;
            }
            // Pauses only if the player allows it, and swaps the button image only then. Starting
            // always shows eelloo.
            if (mediaControl.isPlaying()) {
                if (mediaControl.canPause()) {
                    mediaControl.pause();
                    playButton.setImageResource(R.drawable.eellnn);
                }
            } else {
                mediaControl.start();
                playButton.setImageResource(R.drawable.eelloo);
            }
        } else if (id == R.id.ggllyy) {
            openRoomLink(view, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s40.g_2.c().o(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the praise, gift, message-list and danmaku components that onViewCreated and
        // the parent class set up.
        if (praiseView != null) {
            praiseView.setActive(false);
        }
        if (giftDispatcher != null) {
            giftDispatcher.release();
        }
        if (messageListController != null) {
            messageListController.cancelScroll();
            messageListController.clearCallbacks();
        }
        if (danmakuView != null) {
            danmakuView.release();
        }

        // onStop, onDetach and onBannerHide also unregister the saver, so this can run after an
        // earlier unregister.
        if (imageSaver != null) {
            imageSaver.unregister();
        }
        s40.g_2.c().q(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (imageSaver != null) {
            imageSaver.unregister();
        }
    }

    @Override
    public void onDismiss() {
        // Clears the reference to the active dialog and records that it was dismissed.
        activeDialog = null;
        dialogDismissed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        super.updateHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anchorDialog != null) {
            anchorDialog.refresh();
        }
        // Requests playback; this does nothing in this class and is acted on by
        // VideoPlaybackFragment.
        setPlaybackPlaying(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (imageSaver != null) {
            // Registers the same pickCallback instance that onViewCreated stored, which pairs with
            // the unregister in onStop.
            imageSaver.register(pickCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (imageSaver != null) {
            imageSaver.unregister();
        }

        setPlaybackPlaying(false);
    }


    @Override
    public void fetchRoomInfo(String str) {
        if (!TextUtils.isEmpty(str) && TextUtils.equals(str, "")) {
            super.requestAudioRoomJoin();
        } else {
            super.fetchRoomInfo(str);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The touch overlay hands its touches to PanelTouchListener, which receives this page.
        this.touchOverlay = this.contentView.findViewById(R.id.aaccff);
        this.touchOverlay.setOnTouchListener(new PanelTouchListener(BasePlaybackFragment.this));
        rcController = contentView.findViewById(R.id.aaccjj);
        praiseView = contentView.findViewById(R.id.aaeegg);
        praiseView.setPraiseCallBack(this);
        // shareContainer is the same hhiikk view that the SharePanelFragment is placed into below;
        // onReset shows and hides it.
        shareContainer = contentView.findViewById(R.id.hhiikk);
        ((ResizeRelativeLayout) this.contentView).setCustomRelativeLayoutInterface(this);
        shareFragment = new SharePanelFragment();
        // commitAllowingStateLoss still commits when the fragment's state has already been saved,
        // though the change may not be restored afterwards.
        getChildFragmentManager().beginTransaction().replace(R.id.hhiikk, shareFragment)
                .commitAllowingStateLoss();
        initSideFragment();
        this.contentView.findViewById(R.id.ccvvjj).setOnClickListener(this);
        // Shows the host panel at start; the subclass version does so only once gameItem is set.
        this.onRoomLeave();

        imageSaver = new GalleryImageSaver(getActivity());
        // pickCallback is kept in a field so that onStart can register the same instance again.
        imageSaver.register(pickCallback = new PickCallback(BasePlaybackFragment.this));
    }

    @Override
    public void setRoomCallback(GameItem gameItem) {
        super.setRoomCallback(gameItem);
    }





    /**
     * The methods from here down are interface hooks that this replay page leaves empty or answers
     * with fixed values.
     */
    @Override
    public void initLiveLayout() {

    }

    @Override
    public void onGiftListRefresh() {

    }

    @Override
    public void onNotification(BaseNotificationMsgContent content) {
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void sendGift(GiftSelectedInfo giftSelectedInfo, Settings2 settings2) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean isSending() {
        return false;
    }

    @Override
    public void onGroupMsg(GroupMsg msg) {
    }

    @Override
    public void onLetterMsg(LetterMsg msg) {
    }

    @Override
    public Rect getTargetBounds(String uid, boolean isMine) {
        return null;
    }

    @Override
    public boolean hasActiveAnimation() {
        return false;
    }

    @Override
    public int onChargePrize(ChargePrizeMsgContent chargePrizeMsgContent) {
        return 2;
    }

    @Override
    public void onCodeMessage(int code, String message) {
    }

    @Override
    public MusicPlayer getEmojiHolder() {
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void refreshLayout() {
    }

    @Override
    public int onSittingReward(SittingRewardMsgContent content) {
        return 2;
    }

    @Override
    public void onStreamStop() {
    }

    @Override
    public void onTimerTick(long currentSeconds, long totalSeconds, long phaseCurrentMillis, int phaseTotalSeconds, int phaseRemainingSeconds) {
    }

    @Override
    public void onLetterSysMsg(LetterSysMsgContent content) {
    }

    @Override
    public void onUserInfo(UserInfo userInfo, RoomEnterRequest roomEnterRequest) {
    }

    @Override
    public void setItems(List<Object> items) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Marks this page and VideoPlaybackFragment, which does not override this method, as a replay.
     */
    @Override
    public LiveType getLiveType() {
        return LiveType.REPLAY;
    }

}
