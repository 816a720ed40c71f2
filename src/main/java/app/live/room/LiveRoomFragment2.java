package app.live.room;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.highlive.live.R;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.bulletin.BulletinCanvas;
import app.bulletin.BulletinPresenter;
import app.bulletin2.BulletinInputBar;
import app.bulletin2.BulletinPagerDialog;
import app.dailytask.JsonBean;
import app.dialog.presenter.RendaBexControl;
import app.dialog11.PanelController;
import app.dialog11.PanelManager;
import app.form.AnchorPrivData;
import app.form.AnchorPrivDialog;
import app.gift.anim.GiftFlyController;
import app.live.ui5.GiftNoticeController;
import app.report4.ScreenRecorder;
import app.widget5.LabelImageView;
import boost.BoostController;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.first.FirstRechargeInvateDialog;
import com.valnelor.video.chat.gamecontainer.presenter.IGameContainerPresenter;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.presenter.nortalio.uplive.IUpNortaLioPresenter;
import com.valnelor.video.chat.presenter.rank.LearerBoardRankPresenter;
import com.valnelor.video.chat.presenter.roomlevel.IRoomLevelPresenter;
import com.valnelor.video.chat.youtube.uplive.IYouTubeUpPresenter;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import live.room.LinkSession;
import live.room.LiveRoomActivity;
import popup2.ActionPopup;
import render.BeamRenderer;
import setting.SettingDialog;
import sticker2.StickerRenderer;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;
import com.valnelor.video.chat.privatepaylive.msgcontent.PrivatePayLiveUpLiveMsgContent;

/**
 * The host's room fragment of a plain live (neither PK nor link mode): the host's menu, panels, PK and call controls.
 */
public class LiveRoomFragment2 extends LiveRoomFragment {
    /** Told of the live's messages (a PK opponent's disconnect and the like): code and reason. */
    public interface LiveCallback {
        void showMessage(int code, String message);
    }

    /** Told how a private pay live request ended: 1 unavailable, 2 already on, 3 cancelled, 4 failed (RoomMenuActionHandler, PrivatePayCallback). */
    public interface ApplyResultListener {
        void onResult(int result);
    }

    /** The menu's private live request (RoomMenuActionHandler); PrivatePayCallback takes it as its ApplyResultListener. */
    public interface PrivateLiveCallback extends ApplyResultListener {
    }

    /**
     * The room a private pay live message answers to (PrivatePayLiveUpLiveMsgContent.call): its button and its bubble
     * (PrivatePayLiveClickListener, chat.ui2.ClickDispatcher kind 9) open the room's private live dialog through the owner.
     */
    public static class CallHandler implements PrivatePayLiveUpLiveMsgContent.CallInfo {
        public final LiveRoomFragment2 owner;

        public CallHandler(LiveRoomFragment2 owner) {
            this.owner = owner;
        }
    }

    /** Whether the host's stream is linked to another host's. */
    public static class LinkStateHolder {
        public boolean linked;

        public boolean isLinked() {
            return linked;
        }
    }

    /** The room's sticker and panel control, as the sticker panel and the room's activities implement it. */
    public interface ChatControlListener {
        boolean isActive2();

        void showPanel();

        void dismissPanel();

        void showMessage(int type, String message);

        void setRenvaTia(StickerRenderer.StickerLoader stickerLoader);

        void setMode2(int mode);

        void setProgress(float progress);

        void applySticker(StickerBean sticker);

        int getRoomType();

        void reset();

        void onHostStop();

        int getCount2();
    }

    /** The bulletin input bar's callback (BulletinInputBar casts its EditCallback to this): the text changed, editing ended. */
    public interface BulletinEditCallback extends BulletinInputBar.EditCallback {
        void editTextChanged(String text);

        void editNormal(boolean flag);
    }

    public Activity activityContext;
    public String anchorId;
    public boolean anchorOnlyMic;
    public ImageView animatedImage;
    public GiftFlyController barrageManager;
    public PanelController barragePanel;
    public BoostController boostControl;
    public View bottomBar;
    public PopupWindow bottomBarHolder;
    public BulletinCanvas bulletinCanvas;
    /** The bulletin pager the menu opens (RoomMenuActionHandler makes it). */
    public BulletinPagerDialog bulletinAdapter;
    public BulletinPresenter bulletinData;
    public BulletinInputBar bulletinHolder2;
    public ChatMessageListController controller;
    public LMDialogFragmentProxy dailyDialog;
    public View delayedView;
    public Map<String, JsonBean> dialogMap;
    public ActionPopup emojiHolder;
    /** The bulletin input bar's callback (BulletinTagTask hands it to bulletinHolder2.setEditCallBack). */
    public BulletinEditCallback effectListener;
    public boolean featureRestricted;
    public int firstReminderCount;
    public int frameCounter;
    public boolean fromVideoLayout;
    public IGameContainerPresenter gameContainerPresenter;
    public boolean gameEntryFirstShow;
    public boolean hasJalleRa;
    public boolean hintPending;
    public TextView hintText;
    public AnchorPrivDialog infoDialog;
    public final AtomicBoolean initFlag = new AtomicBoolean();
    public FirstRechargeInvateDialog inviteDialog;
    public LabelImageView labelView;
    public boolean layoutSwitchBusy;
    public LinkSession linkSession;
    public LiveRoomFragment2.LinkStateHolder linkStateHolder;
    public LiveRoomFragment2.LiveCallback liveCallback;
    public Dialog menuDialog;
    public int micSeatState;
    public boolean muteFlag;
    public boolean networkStatsEnabled;
    public IUpNortaLioPresenter nortaLioPresenter;
    public GiftNoticeController noticeController;
    public boolean overrideEnabled;
    public PanelManager panelManager;
    public String parentFragment;
    public AnchorPrivData pendingBounty;
    public boolean pkClosed;
    public RendaBexControl pkPresenter;
    public LearerBoardRankPresenter rankPresenter;
    public BeamRenderer renderer;
    public IRoomLevelPresenter roomLevelPresenter;
    public ScreenRecorder screenRecorder;
    /** The say-hi page the room shows over itself (app.banner4.ClickDispatcher kind 26 makes and shows it). */
    public SayHiFragment sayHiFragment;
    public int secondReminderCount;
    public String sessionId;
    public PopupWindow stickerPopup;
    public SettingDialog settingDialog;
    public LMDialogFragmentProxy shareDialog;
    public boolean shareEnabled;
    public boolean showNetworkToast;
    public TextView statusText;
    public LMDialogFragmentProxy vcallDialog;
    public Handler uiHandler10 = new Handler(Looper.getMainLooper());
    public boolean waitingForSave;
    public IYouTubeUpPresenter youTubePresenter;
    public IYouTubeUpPresenter youTubeUpPresenter;

    public String getRoomTitle() {
        return roomTitle;
    }

    /** The host's session events (mute, camera flags, stream start, reports) come to this page, as LiveHostFragment registers its own. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LiveRoomActivity) hostActivity).sessionListener = new NortaLioListener(this);
    }

    /** The host activity's live mode (LiveRoomActivity.liveMode; 8 is the multi-guest call, as isVCallMode reads it). */
    public int getLiveMode() {
        return ((LiveRoomActivity) hostActivity).liveMode;
    }

    /** Closes the host's menu dialog if it is open (its cancel and dismiss listeners clear menuDialog). */
    public static void dismissMenu(LiveRoomFragment2 fragment) {
        if (fragment.menuDialog != null) {
            fragment.menuDialog.dismiss();
        }
    }

    /** Hides the room's bulletin board (a team PK takes its place on screen). */
    public void hideBulletin() {
        if (bulletinCanvas != null) {
            bulletinCanvas.refresh(true);
        }
    }

    /** Has the pusher send the stream mix message (app.dialog.presenter.CallEventHandler, once the PK opponent's video begins). */
    public void sendMixStream() {
        if (liveComponent != null && liveComponent.pusher != null) {
            liveComponent.pusher.sendMixStreamMessage();
        }
    }

    /** The host's page, as the link-mode host page (LiveHostFragment) lays it out. */
    @Override
    public int getLayoutId() {
        return R.layout.iijj;
    }

    /** Binds the room's chat area (R.id.aaccii) and the message list onto it, as LiveHostFragment does. */
    @Override
    public void initViews() {
        inputContainer = contentView.findViewById(R.id.aaccii);
        if (messageListController != null) {
            messageListController.bindView(inputContainer);
        }
    }

    @Override
    public LiveType getLiveType() {
        return LiveType.UP_LIVE;
    }
}
