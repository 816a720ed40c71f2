package app.live.room;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.highlive.live.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.chat2.RoomFlags;
import app.chat4.ActionMenu;
import app.config6.Badge;
import app.config6.LiveSession;
import app.dialog11.PanelManager;
import app.dialog4.LeaderBoardInfo;
import app.dialog8.ActivityHandle;
import app.live.gift.GiftPanel;
import app.net.parse.ListResponse;
import app.report4.ScreenRecorder;
import app.usercard.UserCardDialog;
import app.vcall.ui.VCallUserDialog;
import com.hl.letter.data.DataController;
import com.hl.livesdk.ChatFraSdk;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.money.RechargeBaseDialogFragment;
import com.valnelor.video.chat.emoji.MsgInputFragment;
import com.valnelor.video.chat.presenter.alverel.IObsSceneRankPresenter;
import dialog.RoomOptionsDialog;
import game.pk.request.FollowController;
import java.util.ArrayList;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import rendabex.ui.PkPanelController;

/**
 * The viewer's room fragment of an anchor's live: gifts, the anchor's card, the guides, calls and panels a viewer opens.
 */
public class AnchorRoomFragment extends LiveRoomFragment {
    /** The state of the viewer's video call with the anchor. */
    public enum VCallState {
        IDLE,
        ACTIVE
    }

    public VCallState callState = VCallState.IDLE;

    /** The room a pay live change answers to (app.live.extras.DeferredTask reads its owner). */
    public static class PayLiveCallback {
        public final AnchorRoomFragment owner;

        public PayLiveCallback(AnchorRoomFragment owner) {
            this.owner = owner;
        }
    }

    /** Sets the call state; a call is on unless the state is IDLE. */
    public void setCallState(VCallState state) {
        callState = state;
        vcallActive = state != VCallState.IDLE;
    }

    public View actionView;
    public String anchorId;
    public View backgroundView;
    public Badge badge;
    public ImageView bannerButton;
    public String bannerUrl;
    public View captureView;
    public ChatFraSdk.ChatCallback chatCallback;
    /** The room's listener of the chat panels (ChatPanelCallback), which the gift dialog's show, dismiss and cancel tell. */
    public ChatFraSdk.ChatStateListener chatStateListener;
    public DataController chatController;
    public boolean chatEnabled;
    public LMDialogFragmentProxy closeDialog;
    public int currentMode;
    public ActivityHandle dialogContext;
    public boolean encodeEnabled;
    public FollowController followController;
    public ImageView giftButton;
    public GiftPanel giftDialog;
    public boolean guildHidden;
    /** Whether the gift button is on (LiveRoomActionHandler's cell 102 reads it beside isPlaybackActive). */
    public boolean giftButtonEnabled;
    /** Whether a reward is pending, beside hasPendingUpdate (LiveRoomActionHandler's cells 114 and 115 read it). */
    public boolean hasPendingReward;
    /** Read by AnchorRoomCallStateListener, which reports !hostOffline. */
    public boolean hostOffline;
    /** Set once DialogShowListener has shown the dialog the first time. */
    public boolean isFirstShow;
    /** Read by LiveRoomActionHandler beside isInputShown. */
    public boolean canShowToast;
    public TextView hintView;
    public ImageView iconView;
    public MsgInputFragment inputFragment;
    public boolean isPaused;
    public LeaderBoardInfo leaderBoardInfo;
    public ListResponse listResponse;
    public boolean liveActive;
    public boolean menuOpen;
    public boolean micApplying;
    public live.room2.LiveRoomFragment liveFragment;
    public ActionMenu menu;
    public boolean muted;
    public boolean obsConfigOn;
    public IObsSceneRankPresenter obsScenePresenter;
    public RoomOptionsDialog optionsDialog;
    public String ownerName;
    public boolean pageVisible;
    public ViewGroup panelContainer;
    public PanelManager panelManager;
    public ArrayList<Bitmap> pendingBitmaps;
    public boolean pendingFlag;
    public boolean pkActive;
    /** The PK panel of the room (its PkHost), whose pkActive, giftTarget and layout the gift dialog's listeners use. */
    public PkPanelController pkPanel;
    /** The recharge dialog the room shows (PurchaseDialogListener), as LiveChatFragment keeps it; its dismissal clears it. */
    public RechargeBaseDialogFragment rechargeDialog;
    /** Clears rechargeDialog once it is dismissed (PurchaseDialogListener adds it to the dialog), as LiveChatFragment does. */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            rechargeDialog = null;
        }
    };
    public boolean reportDisabled;
    public boolean reportFlag;
    public boolean restrictedMode;
    public LiveRoomActivity liveActivity;
    public LiveRoomActivity roomActivity;
    public RoomFlags roomFlags;
    public ScreenRecorder screenRecorder;
    public boolean secureMode;
    public boolean sharingBlocked;
    /** The side panel whose background the video call's view callback swaps (VCallViewCallback). */
    public View sidePanel;
    public ChatFraSdk.ChatLayoutListener streamListener;
    public boolean teamPkJoined;
    /** The title the room's recharge dialog shows (PurchaseDialogListener). */
    public String titleText;
    public boolean toastEnabled;
    public UserCardDialog userCardDialog;
    public VCallUserDialog userDialog;
    public boolean vcallActive;
    public boolean vcallHost;
    public GameItem videoData;

    public int getContentHeight() {
        return contentHeight;
    }

    /** The width of the page's content view, beside getContentHeight (the PK panel sizes its views by both). */
    public int getContentWidth() {
        return contentView.getWidth();
    }

    public GameItem getCurrentRoomInfo() {
        return currentRoomInfo;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public LiveSession getLiveSession() {
        return liveSession;
    }

    /** Keeps the room activity (as LiveChatFragment does) for the listeners that reach its fragment. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hostActivity instanceof LiveRoomActivity) {
            roomActivity = liveActivity = (LiveRoomActivity) hostActivity;
        }
    }

    /** Keeps the room's listener, as LiveChatFragment does. */
    @Override
    public void setStateListener(ChatFraSdk.ChatStateListener chatStateListener) {
        this.chatStateListener = chatStateListener;
    }

    /** Keeps the room (live.room2.LiveRoomFragment passes itself) as streamListener and as liveFragment, the room its readers use. */
    @Override
    public void setLayoutListener(ChatFraSdk.LayoutListener layoutListener) {
        this.streamListener = (ChatFraSdk.ChatLayoutListener) layoutListener;
        this.liveFragment = (live.room2.LiveRoomFragment) layoutListener;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setVcallActive(boolean vcallActive) {
        this.vcallActive = vcallActive;
    }

    /** Whether the viewer's mic request waits for an answer (GroupApplyDialog clears it once the permission is settled). */
    public void setMicApplying(boolean micApplying) {
        this.micApplying = micApplying;
    }

    /** The viewer's page, as the audio room's viewer page (LiveChatFragment) lays it out. */
    @Override
    public int getLayoutId() {
        return R.layout.iihh;
    }

    /** Binds the room's chat area (R.id.aaccii) and the message list onto it, as the room's other pages do. */
    @Override
    public void initViews() {
        inputContainer = contentView.findViewById(R.id.aaccii);
        if (messageListController != null) {
            messageListController.bindView(inputContainer);
        }
    }

    @Override
    public LiveType getLiveType() {
        return LiveType.WATCH_LIVE;
    }
}
