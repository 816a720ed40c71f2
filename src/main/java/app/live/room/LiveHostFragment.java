/*
 * Runs the host side of a live room on top of LiveRoomFragment. It wires the message input, the
 * share panel, the recharge dialog, the recording publish dialog and the video-call host panels to
 * state held in the base class. onViewCreated finds the views, builds the panel manager, upload
 * session and chat loader, and sizes the overlay frames. setRoomCallback and onStateChanged post
 * VCallSetupTask to the UI handler, which rebuilds the video-call objects later. Back handling in
 * isEnabledFor and onBackKey walks a fixed order of open panels and closes the first one it finds.
 * isClosing is raised in onSaveInstanceState and lowered in onStart, onResume and
 * onActivityResult, and it gates onCodeMessage and onRecordingSaved.
 */
package app.live.room;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import account.LevelSync;
import app.AppRuntime;
import app.chat2.ChatInfoLoader;
import app.dialog10.DialogHelper;
import app.dialog10.LevelUpDialogManager;
import app.dialog11.PanelCallbacks;
import app.dialog11.PanelManager;
import app.dialog13.PayDialogFragment;
import app.dialog5.ImagePreviewDialog;
import app.dialog5.TouchInterceptLayout;
import app.dialog5.RecordController;
import app.dialog5.VideoShareDialog;
import app.format2.UiHelper;
import app.live.ui3.WebPageFragment;
import app.dorlatra.ui.GroupLiveSeatView;
import app.logging.FileLogger;
import app.login7.LoginActivity2;
import app.media2.ImagePicker;
import app.recording.LivePusherBase;
import app.report4.AppUtils;
import app.report4.ChatEffectConfigs;
import app.report4.GalleryImageSaver;
import app.report4.ScreenRecorder;
import app.request2.RoomEnterRequest;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.LocaleHelper;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import app.vcall2.VCallUserRoster;
import app.widget5.BitmapSafeImageView;
import events.EventDispatcher;
import emoji.EmojiPanelListener;
import giftsdk.GiftSendCallback;
import keyboard.KeyboardListener;
import app.chat6.ChatMessageSender;
import levelup.LevelUpInfo;
import live.entry.LiveBottomEntryView;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import app.net3.ApiManager;
import app.net3.UserManager;
import net.rentarex.VerifyRequest;
import app.viewspec.ViewSpec;
import overlay.OverlayBounds;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.live.activity.dialog.UploadSession;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.GiftSelectedInfo;
import com.hl.shortvideo.presenter.PublishVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.valnelor.money.RechargeBaseDialogFragment;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.manager.dialog.DialogManagerImpl;
import com.valnelor.video.chat.manager.dialog.IDialogManager;
import com.valnelor.video.chat.msgcontent.AnnounceMsgContent;
import com.valnelor.video.chat.msgcontent.BonusMsgContent;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.valnelor.video.chat.presenter.animation.HeaderAnimationFactory;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;
import com.valnelor.video.chat.vcall.sevencontrol.ui.ShareVideoFragment;
import com.valnelor.video.chat.wordcheck.WordChecker;
import com.tallavik.immsgmodel.LiveTipsMsgContent;

import io.rong.imlib.model.MessageContent;

import java.util.Objects;
import com.valnelor.video.chat.presenter.common.LiveType;

/**
 * Many of the methods below are overrides called by the back-key, image preview, screen recording,
 * record controller, keyboard and video-call hint or invite components, and not by this class
 * itself.
 */
public class LiveHostFragment extends LiveRoomFragment implements View.OnClickListener,
        ResizeRelativeLayout.BackKeyCallback, ImagePreviewDialog.PreviewListener,
        ScreenRecorder.RecordingListener, RecordController.RecordListener, KeyboardListener,
        HostVCallHintManage.HintListener, HostVCallInvitePanel.HostVCallHostCallbacks {

    /**
     * Used as the log tag here and in VCallSetupTask, and as the fragment tag when onCodeMessage
     * shows the recharge dialog.
     */
    public static final String TAG = LiveHostFragment.class.getCanonicalName();
    /**
     * Stamped when dismissDialog opens the emoji panel. The root touch listener ignores every
     * touch that comes within 1000 ms of this time.
     */
    public long lastSendTime = 0L;
    /**
     * Set by onCodeMessage and cleared by that dialog's dismiss listener. onActivityResult
     * forwards results to it, and isEnabledFor dismisses it while it is showing.
     */
    public RechargeBaseDialogFragment rechargeDialog = null;
    /**
     * Created lazily by onRecordingSaved and nulled by its own dismiss listener. While it is
     * showing, onActivityResult sends results to its shareHelper instead of the image picker.
     */
    public VideoShareDialog publishDialog;
    /**
     * Filled by VCallSetupTask with the live component's pusher.
     */
    public LivePusherBase videoEngine = null;
    /**
     * While this is non-null, onBackKey removes it before anything else, and isEnabledFor removes
     * it last. dismissDialog and dismissOverlay clear it.
     */
    public WebPageFragment overlayFragment = null;
    public boolean vcallActive = false;
    public View actionButton;
    /**
     * Dismissed and set to null by onPageVisible and hideDialogs. onRecordingError closes it with
     * code 3.
     */
    public RecordController popupHelper;
    /**
     * vcallHost, vcallManager and vcallPresenter are replaced on each run of VCallSetupTask.
     */
    public HostVCallApplyHintView vcallHost;
    public HostVCallInvitePanel vcallManager;
    public VCallUserRoster vcallPresenter;

    /**
     * Both overlay frames are placed from OverlayBounds in onViewCreated and handed to the hint
     * manager by VCallSetupTask.
     */
    public FrameLayout leftOverlayLayout;
    public FrameLayout rightOverlayLayout;
    public BitmapSafeImageView announceView;
    /**
     * Handler on the main looper, shared with UploadSession and the invite panel and returned by
     * getHandler. onDestroy drops all its pending runnables, so posted recording callbacks cannot
     * run after destruction.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seat view taken from cell 31 by VCallSetupTask. It stays null when that cell or its view is
     * absent.
     */
    public GroupLiveSeatView liveStatusView = null;
    public ShareVideoFragment shareFragment;
    public PanelCallbacks callController;
    /**
     * Shared by onPageVisible and the root touch listener. It limits toggleVcall to one call per
     * 1500 ms across both paths.
     */
    public long lastHintTime;
    /**
     * Copied from VCallSetupTask.role before the invite panel is built, which reads it.
     */
    public int vcallRole;
    /**
     * User whose status view onLiveStatusChanged showed last. Only a later call for the same id,
     * compared ignoring case, hides that view.
     */
    public String pendingUserId;
    /** Whether the message input starts locked (initInputFragment hands it to MsgInputFragment.inputLocked). */
    public boolean inputLocked;
    /** The source the share panel is opened with (onReset hands it to ShareVideoFragment.setSource). */
    public int shareRoomKey;

    /**
     * Handed to the UploadSession created in onViewCreated.
     */
    public UploadSession.SessionCallback dialogListener = new UploadSession.SessionCallback() {
        @Override
        public void onUploaded(String uploadedUrl) {
            // A null or empty URL keeps the previous downloadUrl.
            if (!TextUtils.isEmpty(uploadedUrl)) {
                roomInfo.downloadUrl = uploadedUrl;
            }
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            // true shows the exit confirmation; false asks the activity to stop.
            if (loading) {
                ((LiveRoomActivity) hostActivity).showExitConfirmDialog();
            } else {
                ((LiveRoomActivity) hostActivity).requestStop(true, false);
            }
            // The message record is saved after either branch.
            ChatUtils.saveMessageRecord(roomId, 3, 0, 2, 1);
        }
    };

    @Override
    public int getBadgeCount() {
        // A count is returned only when the hint manager exists and is enabled and the live
        // component exists; in every other case the result is 0.
        if (hostVCallHintManager != null && hostVCallHintManager.enabled && liveComponent != null) {
            return liveComponent.getCount();
        }
        return 0;
    }

    @Override
    public boolean isEnabledFor(boolean z) {
        if (shareFragment != null && shareFragment.isShowing()) {
            if (z) {
                shareFragment.dismiss();
            }
            return false;
        }

        if (isBottomPanelShown) {
            if (z) {
                releaseBottomPanel();
            }
            return false;
        }

        if (isMsgInputVisible()) {
            if (z) {
                toggleVcall();
            }
            return false;
        }

        if (dialogProxy != null && dialogProxy.isShowing()) {
            if (z) {
                showDialogPanel(true, null);
            }
            return false;
        }

        // The presenter receives z and closes its own content; its true result stops the walk.
        if (actPresenter != null && actPresenter.onBackPressed(z)) {
            return false;
        }

        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            if (z) {
                rechargeDialog.dismiss();
            }
            return false;
        }

        if (overlayFragment != null) {
            if (z) {
                dismissOverlay();
            }
            return false;
        }

        return true;
    }

    @Override
    public void onLevelChanged(LevelUpInfo info) {
        if (!isFragmentAlive()) {
            return;
        }
        // The level only rises. With the account's onlineCount at 5, info.level 7 calls
        // setLevel(7), while info.level 3 changes nothing.
        if (LevelSync.isEnabled()) {
            int currentLevel = UserManager.instance.getAccount().onlineCount;
            int newLevel = info.level;
            if (currentLevel < newLevel) {
                UserManager.instance.setLevel(newLevel);
            }
        }
    }

    public final void dismissOverlay() {
        if (overlayFragment == null) {
            return;
        }
        ((FragmentActivity) hostActivity).getSupportFragmentManager().beginTransaction().remove(overlayFragment).commitAllowingStateLoss();
        overlayFragment = null;
    }

    @Override
    public void onPageVisible(boolean visible) {
        if (visible) {
            if (shareFragment != null && shareFragment.isShowing()) {
                shareFragment.dismiss();
            }
            if (popupHelper != null && popupHelper.isShowing()) {
                popupHelper.dismiss();
                popupHelper = null;
            }

            // Throttle repeated toggles within 1.5 seconds
            if (isMsgInputVisible() && (System.currentTimeMillis() - lastHintTime) > 1500L) {
                lastHintTime = System.currentTimeMillis();
                toggleVcall();
            }

            if (commonTreasureBoxPresenter != null) {
                commonTreasureBoxPresenter.hide();
            }
        }
        updateKeepScreenOn(visible);
    }

    @Override
    public void onHintText(String text) {
    }

    /**
     * The bottom bar and the cell panel are always set opposite to each other. The hint icon is
     * touched only while the guide has not been shown, and it uses INVISIBLE so it keeps its
     * layout space.
     */
    public final void setInputVisible(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        cellPanel.setPanelVisible(!visible);
        if (hintIcon != null && !guideShown) {
            hintIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onBonusMsg(BonusMsgContent content) {
        super.onBonusMsg(content);
        updateHeader();
    }

    public final void setMessageListVisible(Boolean show) {
        if (messageListController != null) {
            messageListController.showAfterDelay(show);
            if (show) {
                messageListController.showAfterDelay(show);
            } else {
                messageListController.showAfterDelay(show);
            }
        }
    }

    public final void toggleVcall() {
        // Does nothing for the host. A logged-out user is sent to login; otherwise a request
        // starts and the message list is shown.
        if (!isAudience) {
            return;
        }
        if (!UserManager.instance.isLoggedIn()) {
            LoginActivity2.launchLogin(AppRuntime.application, 2, 5);
        } else {
            ApiManager.instance.startRequest(null);
            if (isMsgInputVisible()) {
                setMessageListVisible(Boolean.TRUE);
            } else {
                setMessageListVisible(Boolean.TRUE);
            }

            // With the keyboard up only the header is updated; otherwise dismissDialog opens the
            // emoji panel.
            if (isKeyboardShowing()) {
                updateHeader();
            } else {
                dismissDialog();
            }
        }
    }

    public void updateKeepScreenOn(boolean visible) {
        // The cell panel is shown only when the page is not visible and the keyboard is hidden;
        // either condition hides it.
        boolean keepScreen = visible || isKeyboardShowing();
        cellPanel.setPanelVisible(!keepScreen);
    }

    @Override
    public void dismissDialog() {
        if (msgInputFragment == null) {
            return;
        }
        // Acts only when the input's panel is not already active, so a repeat call does not
        // restamp lastSendTime.
        if (!msgInputFragment.isPanelActive()) {
            msgInputFragment.setCheckBoxVisible(false);
            showDialogPanel(true, null);
            msgInputFragment.showEmojiPanel();
            setInputVisible(true);
            lastSendTime = System.currentTimeMillis();
        }
    }

    @Override
    public boolean isBlkPageDisabled() {
        // true only when the input is not shown and playback is not active.
        return !isInputShown() && !isPlaybackActive();
    }

    @Override
    public int getOnlineCount() {
        if (liveComponent != null) {
            return liveComponent.getOnlineCount();
        }
        return 0;
    }

    @Override
    public void onKeyboardShown() {
        // Animates the floating views with flag true, tied to the fragment lifecycle.
        // onKeyboardHidden runs the same animation with false.
        new HeaderAnimationFactory().buildAnimator(new HeaderAnimationFactory.Params(getFloatingViews(), true), getLifecycle()).start();
    }

    @Override
    public void onKeyboardHidden() {
        // Hides the input bar, reverses the header animation, returns focus to the resize layout,
        // and collapses any open input panel.
        setInputVisible(false);
        new HeaderAnimationFactory().buildAnimator(new HeaderAnimationFactory.Params(getFloatingViews(), false), getLifecycle()).start();
        if (resizeLayout != null) {
            resizeLayout.requestFocus();
        }
        hideInputPanel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Refreshes the cell panel once, 5000 ms after the activity is created.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cellPanel.refresh();
            }
        }, 5000L);
    }

    @Override
    public void initInputFragment() {
        // Each call builds a new input fragment, copies the room id and flags into it, and
        // registers this fragment as its listeners. The resize listener needs the fragment, so it
        // is attached after the fragment is created.
        MsgInputFragment fragment = new MsgInputFragment();
        msgInputFragment = fragment;
        fragment.roomId = roomId;
        fragment.autoFocus = false;
        fragment.inputLocked = inputLocked;
        fragment.emojiSendListener = this;
        fragment.isAudience = isAudience;
        resizeLayout.setOnResizeListener(new EmojiPanelListener(fragment));
        msgInputFragment.chatFraSdk = this;
        msgInputFragment.textSendListener = this;
        msgInputFragment.setCheckBoxVisible(false);
        // replace swaps out any input fragment left by an earlier call.
        getChildFragmentManager().beginTransaction().replace(R.id.ddccmm, msgInputFragment).commitAllowingStateLoss();
        // The share panel is created only here. onReset, onShare, isEnabledFor and
        // onActivityResult all null-check it, so they do nothing before this runs.
        shareFragment = ShareVideoFragment.newInstance(roomId, roomInfo, 0, true, ShareVideoFragment.PageTab.SHARE, true);
    }

    @Override
    public boolean isTypeSupported(int i) {
        // When the base rejects the type, false is returned and no dialog is opened. When it
        // accepts, onCodeMessage opens the recharge dialog with a null message.
        if (!super.isTypeSupported(i)) {
            return false;
        }
        onCodeMessage(i, null);
        return true;
    }

    @Override
    public String getCurrentUserId() {
        return UserManager.instance.getUserId();
    }

    @Override
    public void onLetterSysMsg(LetterSysMsgContent content) {
        // Only content with type 3 and status 2 is shown. Its status is set to 1 on the same
        // object first.
        if (content != null && content.type == 3 && content.status == 2) {
            content.status = 1;
            showSysMsg(content);
        }
    }

    @Override
    public LivePusherBase.MixturePictureParam getStreamInfo() {
        if (liveComponent != null) {
            return liveComponent.getMixParam();
        }
        return null;
    }

    @Override
    public void setVideoDelegate(LivePusherBase.DelegateCallbacks delegate) {
        if (liveComponent != null && liveComponent.pusher != null) {
            liveComponent.pusher.setDelegate(delegate);
        }
    }

    @Override
    public boolean sendChatMessage(final String text) {
        // When the base handles the text, the result is true at once. Otherwise the word check
        // runs on the primary thread and its result is posted as ChatConfig.CheckResult before the
        // pending request is retried. The result is true in both cases.
        if (super.sendChatMessage(text)) {
            return true;
        }
        ThreadHandlers.postPrimary(new Runnable() {
            @Override
            public void run() {
                boolean isBlocked = WordChecker.getInstance().check(text, userId);
                EventDispatcher.getInstance().post(new ChatConfig.CheckResult(text, isBlocked));
                retryPendingRequest();
            }
        });
        AppUtils.reportSimple(roomId, getPendingCount());
        return true;
    }

    @Override
    public void sendMixStreamMessage() {
        if (liveComponent != null && liveComponent.pusher != null) {
            liveComponent.pusher.sendMixStreamMessage();
        }
    }

    @Override
    public void setRemotePreviewId(String userId) {
        if (liveComponent != null && liveComponent.pusher != null) {
            liveComponent.pusher.setRemotePreviewId(userId);
        }
    }

    @Override
    public void setRemoteVolume(String userId, int volume) {
        if (liveComponent != null) {
            liveComponent.setRemoteVolume(userId, volume);
        }
    }

    @Override
    public void shutdownRemoteVideo(String userId) {
        if (liveComponent != null && liveComponent.pusher != null) {
            liveComponent.pusher.shutdownRemoteVideo(userId);
        }
    }

    @Override
    public int stopVcallSession() {
        if (liveComponent != null) {
            liveComponent.stopVCall();
        }
        return 0;
    }

    @Override
    public void onVcallStateChanged(boolean active, boolean isHost, String roomKey) {
        if (vcallManager != null) {
            // Applying is disabled on every state change. An active call also shows the overlay
            // and clears the selection.
            vcallManager.setApplyEnabled(false);
        }
        if (active) {
            setOverlayVisible(true);
            clearSelection();
        }
        if (isInputShown()) {
            if (giftDispatcher != null) {
                giftDispatcher.showNotice(roomKey);
            }
        }
    }

    @Override
    public int getGuestCount() {
        if (liveComponent != null) {
            return liveComponent.getCount();
        }
        return 0;
    }

    @Override
    public void onSwitchCamera(int cameraId) {
        setOverlayVisible(false);
        vcallManager.setApplyEnabled(false);
        LivePusherBase.MixturePictureParam mixParam = null;
        if (cameraId == 0) {
            mixParam = null;
        } else {
            mixParam = liveComponent.getMixParam();
        }
        if (mixParam != null && contentView != null) {
            int rows = mixParam.offset + 4;
            // The offset is width × (offset + 4) / span, multiplied before the integer division.
            // Example: width 1080, offset 2, span 12 gives 1080 × 6 / 12 = 540.
            setTopOffset(contentView.getWidth() * rows / mixParam.span);
        }
        if (dialogProxy != null && dialogProxy.isShowing()) {
            dialogProxy.refreshLayout();
        }
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent content) {
        if (seatControl != null) {
            seatControl.handleOperMsg(content);
        }
    }

    @Override
    public void onMuteChanged(String userId, boolean muted) {
        // While the input is shown and a component exists, the method returns after muting the
        // pusher output, even when the pusher is null. Only otherwise does refreshMuteState run.
        if (isInputShown()) {
            if (liveComponent != null) {
                if (liveComponent.pusher != null) {
                    liveComponent.pusher.setMuteOutput(muted, true);
                }
                return;
            }
        }
        refreshMuteState();
    }

    @Override
    public void setVolumeMute(boolean muted, String userId) {
    }

    @Override
    public void onStateChanged(int state) {
        // The rebuild runs later on the UI handler, with this state as its role.
        uiHandler.post(new VCallSetupTask(this, state));
    }

    @Override
    public void onLiveStatusChanged(boolean mutable, boolean mute, String userId, String roomId) {
        // Mute always hides the view. Unmute with mutable records the user and shows the view for
        // roomId. Unmute without mutable hides it only for the recorded user. Example: shown for
        // "U1", a later call with "u1" hides it, while "U2" leaves it shown.
        if (mute) {
            if (liveStatusView != null) {
                liveStatusView.hide();
            }
        } else {
            if (mutable) {
                pendingUserId = userId;
                if (liveStatusView != null) {
                    liveStatusView.show(roomId);
                }
            } else {
                if (userId.equalsIgnoreCase(pendingUserId) && liveStatusView != null) {
                    liveStatusView.hide();
                }
            }
        }
    }

    @Override
    public void onGroupMsg(GroupMsg msg) {
    }

    @Override
    public void onSeatUpdate(int seatIndex, String userId) {
        if (chatControlListener != null) {
            chatControlListener.onSeatUpdate(seatIndex, userId);
        }
    }

    @Override
    public void clearCallbacks() {
        if (liveComponent != null) {
            liveComponent.setStreamListener(null);
            liveComponent.setStateListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isClosing = false;
        // Only results whose upper 16 bits are clear belong to this fragment directly
        if (requestCode >> 16 == 0) {
            if (shareFragment != null) {
                shareFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (rechargeDialog != null) {
            rechargeDialog.onActivityResult(requestCode, resultCode, data);
        }

        // An open publish dialog takes priority. The cover dialog gets the image only for
        // RESULT_OK picker requests when an upload session and its cover dialog exist.
        if (publishDialog != null && publishDialog.isShowing()) {
            publishDialog.shareHelper.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && ImagePicker.isImageRequest(requestCode) && uploadSession != null && uploadSession.uploadCoverDialog != null) {
            ImagePicker.onImageResult(requestCode, resultCode, data, uploadSession.uploadCoverDialog, 8);
        }
    }

    @Override
    public void onClick(View view) {
        // A click counted as too fast is dropped without updating the stamp, so the stamp moves
        // only on accepted clicks.
        if (CommonsSDK.isFastClick(lastTimestamp)) {
            return;
        }
        lastTimestamp = System.currentTimeMillis();

        // Only the action button, the send button and the link button are handled; other ids are
        // ignored.
        int viewId = view.getId();
        if (viewId == R.id.ccvvjj) {
            if (chatControlListener != null) {
                chatControlListener.onActionClick();
            }
            Analytics.report(1605);
        } else if (viewId == R.id.hhgggg) {
            if (msgInputFragment != null) {
                sendChatMessage(msgInputFragment.getInputText());
            }
        } else if (viewId == R.id.ggllyy) {
            // The header is updated even when the user is not logged in.
            updateHeader();
            if (UserManager.instance.isLoggedIn()) {
                openLink(view, false);
            } else {
                LoginActivity2.launchLogin(AppRuntime.application, 2, 5);
            }
        }
    }

    @Override
    public void onMessage(MessageContent content) {
        super.onMessage(content);
    }

    @Override
    public void onCellsChanged() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending work is cleared before the listeners go. The letter listener and keyboard
        // listener were added in onViewCreated and initDialogManager.
        messageListController.cancelScroll();
        messageListController.clearCallbacks();
        mainHandler.removeCallbacksAndMessages(null);
        ChatMessageSender.getInstance().removeConversationListener(letterListener);
        if (keyboardWatcher != null) {
            keyboardWatcher.removeListener(this);
        }
        if (chatInfoLoader != null) {
            chatInfoLoader.release();
            chatInfoLoader = null;
        }
        if (uploadSession != null) {
            uploadSession.cancelPendingCallbacks();
        }
        if (cellPanel != null) {
            cellPanel.clearAll();
        }
        if (gameFragment != null) {
            removeGameFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The same layout listener is also removed on detach by the listener installed in
        // initViews.
        removeLayoutListener(contentView);
    }

    @Override
    public void onDismiss() {
        // Clears the pending dialog, sets the dismissed flag, then hides every dialog.
        pendingDialog = null;
        dismissedFlag = true;
        hideDialogs();
    }

    /**
     * Chooses a string resource from height and width. For height 1, width 1 picks by enabled,
     * width 7 shows a timed dialog instead, and any other width uses one fixed string. For height
     * 2, width 1 picks by enabled and any other width uses one fixed string. Any other height does
     * nothing.
     */
    public void onEventMainThread(ViewSpec spec) {
        if (spec == null) {
            return;
        }

        int width = spec.width;
        int height = spec.height;
        if (height == 1) {
            if (width == 1) {
                if (spec.enabled) {
                    twitter4j.c_2.p(R.string.hhuull, hostActivity, 1000);
                } else {
                    twitter4j.c_2.p(R.string.iirr, hostActivity, 1000);
                }
            } else if (width == 7) {
                DialogHelper.showTimedDialog(hostActivity, spec.enabled, spec.level).show();
            } else {
                twitter4j.c_2.p(R.string.iipp, hostActivity, 1000);
            }
        } else if (height == 2) {
            if (width == 1) {
                if (spec.enabled) {
                    twitter4j.c_2.p(R.string.hhuukk, hostActivity, 1000);
                } else {
                    twitter4j.c_2.p(R.string.ggyy, hostActivity, 1000);
                }
            } else {
                twitter4j.c_2.p(R.string.ggxx, hostActivity, 1000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The header is updated on every pause.
        updateHeader();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anchorDialog != null) {
            anchorDialog.refresh();
        }
        isClosing = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until onStart, onResume or onActivityResult, onCodeMessage and
        // onRecordingSaved do nothing.
        isClosing = true;
        UiHelper.decodeAll("", "",
                "", "",
                "", "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the saver listens only while the fragment
        // is started.
        if (galleryImageSaver != null) {
            galleryImageSaver.register(purchaseCallback);
        }
        isClosing = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (galleryImageSaver != null) {
            galleryImageSaver.unregister();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRootView(view);

        resizeLayout = (ResizeRelativeLayout) contentView.findViewById(R.id.aaccjj);
        resizeLayout.setCustomRelativeLayoutInterface(this);
        // A touch within 1000 ms of lastSendTime, or any touch while the bottom panel is shown, is
        // not consumed. Other touches release and show the cell panel. An UP or CANCEL with the
        // input open and the 1500 ms throttle passed toggles the input and is not consumed; every
        // other case is consumed. Example: ACTION_DOWN with the input open is consumed, so the
        // matching UP is delivered to this listener.
        resizeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean consumed = false;
                if (System.currentTimeMillis() - lastSendTime >= 1000L && !isBottomPanelShown) {
                    cellPanel.releaseAll();
                    cellPanel.setPanelVisible(true);
                    if (isMsgInputVisible() && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                            && (System.currentTimeMillis() - lastHintTime) > 1500L) {
                        lastHintTime = System.currentTimeMillis();
                        toggleVcall();
                    } else {
                        consumed = true;
                    }
                }

                return consumed;
            }
        });
        resizeLayout.setBackgroundResource(R.drawable.bbppvv);

        leftOverlayLayout = (FrameLayout) contentView.findViewById(R.id.ffvvbb);
        rightOverlayLayout = (FrameLayout) contentView.findViewById(R.id.ffvvcc);

        bottomView = contentView.findViewById(R.id.bbyyaa);

        levelUpManager = new LevelUpDialogManager(getActivity());

        // Runs only while no panel manager exists, so recreating the view does not build a second
        // one.
        if (callController == null) {
            callController = new PanelManager(hostActivity, (LiveBottomEntryView) contentView.findViewById(R.id.ddxxbb));
            cellPanel.callbacks = new LiveControlListener(this);
            cellPanel.showGuide(21, guideShown, false, 0, null);
            ((PanelManager) callController).attachModel(cellPanel);
        }

        // Runs from 0 to 1 in 800 ms; a repeat count of 2 gives three runs.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setTarget(announceView);
        valueAnimator.setRepeatCount(2);
        valueAnimator.setDuration(800L);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new LiveHostAnimationListener(this));
        valueAnimator.addUpdateListener(new LiveHostScaleAnimator(this));
        valueAnimator.start();

        ((LiveRoomActivity) hostActivity).sessionListener = new NineBeamModeCallback(this);

        playBackgroundMp3();
        // onRoomLeave copies the room identifiers from liveRoomInfo before the requests below run.
        setInputVisible(false);
        onRoomLeave();

        galleryImageSaver = new GalleryImageSaver(getActivity());
        purchaseCallback = new PurchaseCallback(this);
        initMarquee();
        // The verify request is sent only when the live is running and cover info exists.
        if (isLiveRunning() && coverInfo != null) {
            VerifyRequest request = new VerifyRequest(coverInfo.coverId, coverInfo.coverKey, new StringResultListener(this));
            HttpManager.getInstance().send(request);
        }
        ChatMessageSender.getInstance().addConversationListener(letterListener, false);

        scheduleRefresh();
        requestRoomInfo();

        // The status defaults to 1 when there is no room info.
        int status = roomInfo == null ? 1 : roomInfo.status;
        uploadSession = new UploadSession(hostActivity, mainHandler, status, roomId);
        uploadSession.callback = dialogListener;
        chatInfoLoader = new ChatInfoLoader(roomId, true, UserManager.instance.getUserId(), new AudienceDataListener(this));
        if (leftOverlayLayout != null) {
            // The left frame takes the size of OverlayBounds.get(true), shifted up 10 dp and left
            // 50 dp. The right frame below uses get(false), shifted up 20 dp and left 50 dp.
            // Example: a top of 300 px at density 3 gives a topMargin of 300 − 30 = 270.
            ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) leftOverlayLayout.getLayoutParams();
            cl.topMargin = OverlayBounds.get(true).top - DisplayUtils.dpToPx(10.0F);
            cl.width = OverlayBounds.get(true).width();
            cl.height = OverlayBounds.get(true).height();
            cl.leftMargin = OverlayBounds.get(true).left - DisplayUtils.dpToPx(50.0F);
        }

        if (rightOverlayLayout != null) {
            ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) rightOverlayLayout.getLayoutParams();
            cl.topMargin = OverlayBounds.get(false).top - DisplayUtils.dpToPx(20.0F);
            cl.width = OverlayBounds.get(false).width();
            cl.height = OverlayBounds.get(false).height();
            cl.leftMargin = OverlayBounds.get(false).left - DisplayUtils.dpToPx(50.0F);
        }
    }

    @Override
    public void onLiveTips(LiveTipsMsgContent liveTipsMsgContent) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(liveTipsMsgContent);
        StringDecoder.decode("", "");
    }

    @Override
    public void initViews() {
        leftPanelView = contentView.findViewById(R.id.bbmmbb);
        actionButton = contentView.findViewById(R.id.ccvvjj);
        actionButton.setOnClickListener(this);
        inputContainer = (TouchInterceptLayout) contentView.findViewById(R.id.aaccii);

        if (LocaleHelper.isRtlLayout()) {
            inputContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        initChatList();
        // Room type 10 is set before the list is bound to the input container.
        messageListController.roomType = 10;
        messageListController.bindView(inputContainer);
        initBottomPanel();

        announceView = (BitmapSafeImageView) contentView.findViewById(R.id.aaqqxx);

        if (announcements != null) {
            // A null array is skipped, and so is each empty entry. The labels come from
            // initDialogManager.
            for (int i = 0; i < announcements.length; i++) {
                if (!TextUtils.isEmpty(announcements[i])) {
                    AnnounceMsgContent content = new AnnounceMsgContent(announcements[i], StringDecoder.decode("", ""));
                    onSendMessage(content);
                }
            }
        }
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                addLayoutListener(contentView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeLayoutListener(contentView);
                // The listener removes itself, so only the first detach is handled.
                contentView.removeOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public Rect getTargetBounds(String scheme, boolean l) {
        return getAnchorRect(scheme, l);
    }

    @Override
    public boolean onBackKey() {
        if (overlayFragment != null) {
            dismissOverlay();
            return true;
        }

        if (isAudience && isMsgInputVisible()) {
            toggleVcall();
            return true;
        }

        if (isBottomPanelShown) {
            // The panel's own fragment handles back first. The panel is released only when that
            // fragment does not; true is returned either way.
            if (!bottomPanelFragment.handleBack()) {
                releaseBottomPanel();
            }
            return true;
        }

        return false;
    }

    @Override
    public void hideInputPanel() {
        if (msgInputFragment == null) return;
        // Acts only while a panel is active: it switches to panel 0 and hides the input bar.
        if (msgInputFragment.isPanelActive()) {
            msgInputFragment.switchPanel(0);
            setInputVisible(false);
        }
    }

    @Override
    public void onReset() {
        if (!isFragmentAlive()) {
            return;
        }
        // Mode and header are updated even when the restricted path then stops with the blocked
        // dialog.
        cellPanel.setMode(1);
        updateHeader();
        if (CommonsSDK.isRestricted()) {
            showBlockedDialog(roomInfo);
            return;
        }

        // Does nothing before initInputFragment or without room info.
        if (shareFragment != null && roomInfo != null) {
            shareFragment.setSource(shareRoomKey);
            shareFragment.setPage(0);
            shareFragment.setShareType(16);
            shareFragment.setFrom(1);
            ParamsBuilder builder = new RequestParams(StringDecoder.decode("", ""));
            builder.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            builder.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            builder.putString(StringDecoder.decode("", ""), roomInfo.shareText == null ? "" : roomInfo.shareText);
            String currentUserId = UserManager.instance.getUserId();
            builder.putString(StringDecoder.decode("", ""), currentUserId != null ? currentUserId : "");
            shareFragment.setRequestCode(231);

            // One-shot flag. Because setFrom is called again below, the last value wins: 8 for a
            // capture share, otherwise 6 once after needsRefresh, otherwise 1.
            if (needsRefresh) {
                needsRefresh = false;
                shareFragment.setFrom(6);
            }
            if (shareWithCapture) {
                // A capture share works on a clone, so roomInfo itself keeps no capture data.
                GameItem roomInfo1 = roomInfo.clone();
                roomInfo1.rawJson.access_videocapture(pendingShareUrl, 2);
                roomInfo1.refresh();
                shareFragment.setFrom(8);
                shareFragment.setRoomData(false, roomInfo1, 1);
            } else {
                shareFragment.setRoomData(false, roomInfo, 0);
            }

            // Reset after each show, so the next onReset shows a plain share.
            shareWithCapture = false;
            shareFragment.showDialog(getChildFragmentManager(), StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onShare2(GiftSelectedInfo giftSelectedInfo, GiftSendCallback callback) {
    }

    @Override
    public void onShare(String url) {
        // The flags are set before onReset because onReset reads them to pick the capture share.
        if (shareFragment != null) {
            shareWithCapture = true;
            pendingShareUrl = url;
            dismiss();
            onReset();
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 1);
        }
    }

    @Override
    public void onShareRequested() {
        // Reopens the share panel through onReset, which is a plain share unless onShare has set
        // the capture flags.
        onReset();
    }

    @Override
    public boolean isIdleState() {
        boolean superResult = super.isIdleState();
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + superResult);
        return superResult;
    }

    @Override
    public void onLiveStatus(boolean whatever) {
    }

    @Override
    public void onCancel2() {
        if (msgInputFragment != null) {
            msgInputFragment.setInputVisibility(4);
        }
    }

    @Override
    public void onReset2() {
        if (msgInputFragment != null) {
            msgInputFragment.setInputVisibility(0);
        }
    }

    @Override
    public void onRoomLeave() {
        // Fields are copied only when room info exists; the presenters are refreshed in either
        // case.
        if (liveRoomInfo != null) {
            videoId = liveRoomInfo.roomId;
            roomKey = liveRoomInfo.roomKey;
            userId = liveRoomInfo.userId;
            anchorName = liveRoomInfo.anchorName;
            roomTitle = liveRoomInfo.getTitle();
        }
        if (hostPresenter != null) {
            hostPresenter.refresh();
        }

        if (guardPresenter != null) {
            guardPresenter.refresh();
        }
    }

    @Override
    public String getTitle() {
        return roomId;
    }

    @Override
    public void setRoomCallback(GameItem info) {
        // The base runs first. The video-call setup is then posted with role 0.
        super.setRoomCallback(info);
        uiHandler.post(new VCallSetupTask(this, 0));
        cellPanel.refreshVisibility(17);
    }

    @Override
    public int onSittingReward(SittingRewardMsgContent content) {
        // Always 1; onChargePrize does the same.
        return 1;
    }

    @Override
    public int onChargePrize(ChargePrizeMsgContent content) {
        return 1;
    }

    @Override
    public void onUserInfo(UserInfo userInfo, RoomEnterRequest request) {
    }

    @Override
    public void initDialogManager() {
        // The labels loaded here are sent as announcements by initViews. The keyboard listener
        // added below is removed in onDestroy.
        announcements = ChatEffectConfigs.loadLabels();
        if (dialogManager != null) {
            ((DialogManagerImpl) dialogManager).callback = new IDialogManager.Callback() {
                @Override
                public void onDismiss() {
                    // Closing a managed dialog hides the cell panel unless the keyboard is
                    // showing.
                    updateKeepScreenOn(false);
                }
            };
        }
        if (keyboardWatcher != null) {
            keyboardWatcher.addListener(this);
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onNotification(BaseNotificationMsgContent baseNotificationMsgContent) {
    }

    @Override
    public void hideDialogs() {
        super.hideDialogs();
        super.hideDialogs();
        // The popup is handed to dispatchDialogs before it is dismissed and nulled below.
        super.dispatchDialogs(popupHelper);
        if (luckyTreasureBoxPresenter != null) {
            luckyTreasureBoxPresenter.hide();
        }
        if (canShowH5) {
            updateHeader();
        }
        if (anchorDialog != null) {
            anchorDialog.refresh();
        }
        if (levelUpManager != null) {
            levelUpManager.dismissPopups();
        }
        if (vcallUserDialog != null) {
            vcallUserDialog.dismiss();
            vcallUserDialog = null;
        }
        if (popupHelper != null) {
            popupHelper.dismiss();
            popupHelper = null;
        }
    }

    @Override
    public void onRecordingSaved(final String path, final String title) {
        // Skipped while state is saved. The activity is checked again inside the runnable, because
        // it can finish before that runs.
        if (isClosing) {
            return;
        }
        final VidInfo videoInfo = new PublishVidInfo();
        // The path is stored in both fields of the VidInfo.
        videoInfo.videoPath = videoInfo.path = path;
        videoInfo.title = title;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode("", "");
                if (hostActivity != null && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    if (ScreenRecorder.isValidVideoFile(path) && roomInfo != null) {
                        // An existing dialog is reused. Its dismiss listener nulls the field, so
                        // the next recording creates a fresh one.
                        if (publishDialog == null) {
                            publishDialog = new VideoShareDialog();
                        }

                        VideoShareDialog dialog = publishDialog;
                        dialog.dismissListener = new VideoShareDialog.DismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                publishDialog = null;
                            }
                        };
                        dialog.bindVideo(roomInfo, videoInfo);
                        publishDialog.showDialog(getFragmentManager(), StringDecoder.decode("", ""));
                        return;
                    }
                    // Reached for an invalid file or missing room info.
                    twitter4j.c_2.p(R.string.ggwwtt, hostActivity, 0);
                }
            }
        });
    }

    @Override
    public void onRecordingError() {
        // The popup is closed with code 3 and input visibility is restored, on the main handler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                popupHelper.close(3);
                popupHelper = null;
                if (msgInputFragment != null) {
                    msgInputFragment.setInputVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onCodeMessage(int i, String s) {
        Activity activity = getActivity();
        // Runs only when the activity is not finishing, state is not saved and the fragment is
        // alive. Interaction is disabled first and re-enabled by the dialog's dismiss listener.
        if (activity != null && !activity.isFinishing() && !isClosing && isFragmentAlive()) {
            setInteractionEnabled(false);
            PayDialogFragment dialog = PayDialogFragment.newInstance(i, s, false, false);
            // Assigned before the null check, so the field may be set to null here.
            rechargeDialog = dialog;
            if (dialog != null) {
                dialog.userId = userId;
                dialog.roomId = roomId;
                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        setInteractionEnabled(true);
                        rechargeDialog = null;
                    }
                };
                dialog.setSource(rechargeSource);
                rechargeDialog.showDialog(getChildFragmentManager(), TAG);
            } else {
                // No dialog could be built for this code.
                onRechargeUnavailable(i);
            }
        }
    }

    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public void setTimeout(int timeout) {
        super.setTimeout(timeout);
    }

    @Override
    public void onSeatCountChanged(int count) {
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public void onLetterMsg(LetterMsg msg) {
    }

    @Override
    public void onItemClick(View view, String s) {
    }

    @Override
    public void onRoomReady() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.iijj;
    }

    @Override
    public LiveType getLiveType() {
        return LiveType.UP_LIVE;
    }

    @Override
    public boolean isHost() {
        return true;
    }
}
