/*
 * Adds video replay controls to the base page: a play button, a seek bar, a time label, danmaku, a
 * chest panel and a ChatInfoLoader. onSeatChanged turns its two ints into the time text and the
 * progress; a user drag is stored in seekProgress and, on release, converted into a seek on
 * mediaControl. stateSaved is set in onSaveInstanceState and cleared in onStart, onResume and
 * onActivityResult, and the recharge dialog posted by onGiftListRefresh is not shown while it is
 * set. onViewCreated must run after the parent version, because it adds click and seek listeners
 * to views it looks up in contentView.
 */
package app.live.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.valnelor.money.RechargeBaseDialogFragment;

import app.chat2.ChatInfoLoader;
import app.dialog10.LevelUpDialogManager;
import app.dialog13.PayDialogFragment;
import app.dialog5.TouchInterceptLayout;
import app.gift.anim.DanmakuManager;
import app.util8.ToastCompat;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import util.strings.StringDecoder;
import app.util2.DialogLauncher;
import app.util2.LocaleHelper;
import chat.message.MessageTextHelper;
import live.room.GameItem;
import liveroom.LiveRoomActivity;

import java.util.ArrayList;
import java.util.Objects;

public class VideoPlaybackFragment extends BasePlaybackFragment implements DanmakuManager.ItemClickListener {

    public static final int DEFAULT_MODE = 0;

    public ChatInfoLoader messagePresenter;

    /**
     * Recharge dialog from onGiftListRefresh. It is kept so that onActivityResult and onResume can
     * forward results and refresh calls to it.
     */
    public RechargeBaseDialogFragment rechargeDialog = null;

    /**
     * True from onSaveInstanceState until the next onStart, onResume or onActivityResult.
     */
    public boolean stateSaved = false;

    /**
     * Treats streamId as the current position and state as the total. With streamId 30, state 120
     * and a bar max of 100, the progress is 30*100/120 = 25. A state of 0 gives 0, and a negative
     * argument skips the update.
     */
    @Override
    public void onSeatChanged(int streamId, int state) {
        super.onSeatChanged(streamId, state);
        boolean isValid = isActivityAlive();
        // Checks the background state again after super, so a page that is hidden or finishing
        // leaves the label and bar untouched.
        boolean isBG = !isValid || !(hostActivity instanceof LiveRoomActivity)
                || ((LiveRoomActivity) hostActivity).inBackground;
        if (isBG) {
            return;
        }

        if (streamId >= 0 && state >= 0) {
            if (timeText != null) {

                String text = String.format(StringDecoder.decode("", ""),
                        MessageTextHelper.formatDuration(streamId), MessageTextHelper.formatDuration(state));
                timeText.setAppText(text);
            }
            if (progressBar != null && gameItem != null) {
                progressBar.setProgress(state > 0 ? streamId * progressBar.getMax() / state : 0);
            }
        }
    }

    @Override
    public void onGiftListRefresh() {
        // Posted to uiHandler, so the run method checks again whether the activity is alive and
        // whether state is saved before it shows anything.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive() || stateSaved) {
                    return;
                }
                if (isPkRunning()) {
                    toggleOrientation();
                }
                // Passing false makes containerView INVISIBLE before the payment dialog opens.
                setScrollLocked2(false);

                SessionHolder holder = SessionHolder.getInstance();
                DialogFactoryProvider provider = holder.session;
                String source = StringDecoder.decode("", "");
                Objects.requireNonNull((DialogLauncher) provider);
                PayDialogFragment dialog = PayDialogFragment.newInstance(0, source, false, false);
                // Stored before the null check, so a failed newInstance also clears any earlier
                // dialog reference.
                rechargeDialog = dialog;
                if (dialog != null) {
                    dialog.onDismissListener = new PopupDismissListener(VideoPlaybackFragment.this);
                    dialog.show2(getChildFragmentManager(), "");
                }
            }
        });

    }

    @Override
    public void onRoomLeave() {
        // Unlike the base version, this shows the host panel only when gameItem is set as well.
        if (gameItem != null && hostPresenter != null) {
            hostPresenter.showHostPanel();
        }
    }


    @Override
    public void setShareIconHidden(boolean isHidden) {
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(isHidden?View.GONE:View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(isHidden?View.GONE:View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(isHidden?View.GONE:View.VISIBLE);
        }
        if (timeText != null) {
            timeText.setVisibility(isHidden?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void setPlaybackPlaying(boolean z) {
        if (gameItem == null || !playbackEnabled || mediaControl == null) {
            return;
        }
        if (z) {
            if (!mediaControl.isPlaying()) {
                mediaControl.start();
                return;
            }
            return;
        }
        if (mediaControl.isPlaying() && mediaControl.canPause()) {
            mediaControl.pause();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The page is back from another screen, so the posted recharge dialog may be shown again.
        stateSaved = false;
        if (rechargeDialog != null) {
            rechargeDialog.onActivityResult(i, i2, intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and returns the same contentView on later calls. The chat list is set
        // up and bound to touchLayout at that first inflation.
        if (contentView == null) {
            contentView = (ResizeRelativeLayout) inflater.inflate(R.layout.iioo, container, false);
            contentView.findViewById(R.id.ccvvjj).setOnClickListener(this);
            touchLayout = (TouchInterceptLayout) contentView.findViewById(R.id.aaccii);
            if (LocaleHelper.isRtlLayout()) {
                // 1 is View.LAYOUT_DIRECTION_RTL, set for right-to-left locales.
                touchLayout.setLayoutDirection(1);
            }
            initChatList();
            messageListController.bindView(touchLayout);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messagePresenter != null) {
            messagePresenter.release();
            messagePresenter = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Stores only changes that the user makes by dragging, not the setProgress calls made in
        // onSeatChanged.
        if (seekBar.equals(progressBar) && z) {
            this.seekProgress = i;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        stateSaved = false;
        if (anchorDialog != null) {
            anchorDialog.refresh();
        }
        if (rechargeDialog != null) {
            rechargeDialog.refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;
    }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, maps the bar position to milliseconds in long arithmetic so the product
            // cannot overflow int. With a duration of 600000, seekProgress 25 and max 100, it
            // seeks to 150000.
            if (seekBar.equals(progressBar) && seekProgress >= 0 && playbackEnabled) {
                if (mediaControl != null && mediaControl.getDuration() > 0) {
                    int seekTo = (int) ((((long) mediaControl.getDuration()) * ((long) seekProgress)) / ((long) seekBar.getMax()));
                    mediaControl.seekTo(seekTo);
                }
            }
        }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initRecommendPresenter(view);
        initPresenters(view);
        // jjsstt and aaeeii are the ids that onClick handles as play/pause and share toggle, so
        // both buttons report to this page.
        playButton = contentView.findViewById(R.id.jjsstt);
        progressBar = contentView.findViewById(R.id.hhffii);
        timeText = contentView.findViewById(R.id.jjssuu);
        fullscreenButton = contentView.findViewById(R.id.aaeeii);
        fullscreenButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        levelUpManager = new LevelUpDialogManager(getActivity());
        bindChestPanel(contentView, false, this);
        if (floatingView != null) {
            floatingView.setVisibility(View.VISIBLE);
        }
        // Danmaku is started only while the activity is alive; taps on items come back through
        // onDanmakuClick.
        if (isActivityAlive()) {
            containerView = (ViewGroup) contentView.findViewById(R.id.aavvii);
            danmakuView = new DanmakuManager(getActivity(), containerView, uiHandler);
            danmakuView.listener = this;
            danmakuView.start();
        }
        initJoinPresenter();
        containerLayout2 = (FrameLayout) contentView.findViewById(R.id.aaiibb);
        // The chest manager is built with this page's handler, queue and roomId2 and is started
        // right away.
        chatPresenter2 = new com.valnelor.video.chat.ChestManager(hostActivity, highPriorityQueue, uiHandler, roomId2, false);
        chatPresenter2.start();
        refreshHostStatus();
        bindViews(contentView, false);
        setContainerView((ViewGroup) contentView.findViewById(R.id.bbjjoo));
        initLiveChatViews();
        initFeedView();
        if (guardPresenter != null) {
            guardPresenter.refreshGuardList();
        }
        initTopBar();
        // An empty appId is passed when no gameItem has been set yet.
        String appId = gameItem != null ? gameItem.appId : "";
        messagePresenter = new ChatInfoLoader(roomId2,
                isAnchor,
                appId, new SecureWindowCallback(this));
        ArrayList<Object> keys = new ArrayList<>();
        keys.add(StringDecoder.decode("", ""));
        // Loads the ChatInfoLoader for a single key; its callback is a SecureWindowCallback bound
        // to this page.
        messagePresenter.reloadKeys(keys);
    }

    /** A tapped danmaku (danmakuView.listener is this page): shows its text, as app.net.DanmakuListener does. */
    @Override
    public void onDanmakuClick(DanmakuMsgContent msg) {
        ToastCompat.showToast(hostActivity, msg.getMessage(), 0);
    }

    @Override
    public void setRoomCallback(GameItem roomInfo) {
        super.setRoomCallback(roomInfo);
        // Binds the chest panel again and shows the floating view, now that new room data is set.
        bindChestPanel(contentView, false, this);
        if (floatingView != null) {
            floatingView.setVisibility(View.VISIBLE);
        }
    }

}
