/*
 * Adds the host-room behaviour on top of AudioChatBaseFragment. It stores the SDK callbacks passed
 * to its setters, shows joiners as danmaku through the room fragment's card presenter, and sends
 * follow requests for the host (requestAudioRoomJoin) or for any uid (fetchRoomInfo). Results from
 * those requests and FollowItem events update the host and pendant presenters. A logged-out user
 * gets the login screen instead of any request.
 */
package app.live.room;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.letter.vcall.msg.GroupAudioOperMsgContent;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.tallavik.immsgmodel.JoinChatroomMsgContent;

import java.util.Objects;

import app.AppRuntime;
import app.net.CountdownPresenter;
import app.request.DataRequest;
import app.dialog.config.ShareParams;
import app.dialog10.HttpRequester;
import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;
import app.login7.LoginActivity2;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.bridge2.PermissionUtils;
import app.settings3.PrefsStore;
import app.user.list.FollowItem;
import app.ad.model.AnalyticsReporter;
import app.assets.ResourceHelper;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import util.strings.StringDecoder;
import app.gift6.DispatchRunnable;
import app.util6.StringCodec;
import app.util2.ActivityLifecycleTracker2;
import app.util2.Analytics;

public abstract class AudioChatHostFragment extends AudioChatBaseFragment {
    public static final int DEFAULT_VALUE2;

    public ChatFraSdk.LayoutListener roomCallback;

    /**
     * The two flags make the FollowHostEvent for a follow (true) and an unfollow (false) fire at
     * most once each for this fragment, and only for the audience.
     */
    public boolean firstShowPending = true;

    public boolean firstHidePending = true;

    /**
     * When set, the next requestAudioRoomJoin skips its session report once and clears the flag.
     */
    public boolean skipNextToggle = false;

    /** Read by requestAudioRoomJoin, which sends the follow request for !isReplay. */
    public boolean isReplay;

    /**
     * onUserJoin casts this to LiveRoomFragment, so anything else passed to setPanelListener
     * throws there.
     */
    public ChatFraSdk.PanelListener presenterCallback;

    public ChatFraSdk.SessionCallback bottomCallback;

    static {
        DEFAULT_VALUE2 = 0;
    }

    /** The follow request's callback of fetchRoomInfo: ActionRunnable kind 0 hands its result to its owner's treasure pendant presenter. */
    public abstract class TreasurePendantHolder implements ResultCallback {
        public final AudioChatHostFragment owner = AudioChatHostFragment.this;
    }

    /**
     * A danmaku is shown only when notify is set and the room fragment has a chat container, a
     * card presenter and room data in mode 1 of type zero, with the card dialog showing. A null
     * message, or a presenter without an activity or danmaku manager, gives no danmaku.
     */
    @Override
    public void onUserJoin(JoinChatroomMsgContent joinChatroomMsgContent, boolean notify) {
        super.onUserJoin(joinChatroomMsgContent, notify);
        if (this.presenterCallback != null && notify) {
            LiveRoomFragment roomFragment = (LiveRoomFragment) this.presenterCallback;
            if (roomFragment.chatContainer != null && roomFragment.cardPresenter != null && roomFragment.roomData != null && roomFragment.roomData.mode == 1 && roomFragment.cardPresenter.isDialogShowing() && roomFragment.roomData.isTypeZero()) {
                CountdownPresenter presenter = roomFragment.cardPresenter;
                Objects.requireNonNull(presenter);
                if (joinChatroomMsgContent != null && presenter.activity != null && presenter.danmakuManager != null) {
                    StringDecoder.decode("", "");
                    String text = ResourceHelper.getInstance().getString(R.string.ccppmm);
                    // Uses the joiner's uid, name and logo, plus 1 for an NFT user and 0
                    // otherwise.
                    DanmakuMsgContent danmaku = new DanmakuMsgContent(text, joinChatroomMsgContent.getUid(), joinChatroomMsgContent.getName(), joinChatroomMsgContent.getLogo(), 0, 2, joinChatroomMsgContent.isNft() ? 1 : 0);
                    danmaku.getCommonData().nameTailLightBean = joinChatroomMsgContent.getNameTailLightBean();
                    presenter.danmakuManager.enqueue(danmaku);
                } else {
                    StringDecoder.decode("", "");
                }
            }
        }

    }

    @Override
    public void onChatClosed() {
        this.updateOverlayVisibility(true);
    }

    /** Sets up the chat views of the room page (the pages give their own after bindViews). */
    public void initLiveChatViews() {
    }

    /**
     * Fills the dialog through the superclass first, then overrides it: the content is roomId4,
     * cancelable and touch-outside come from the chat state helper, autoDismiss is on only for
     * store type 5, and the close button is always hidden.
     */
    @Override
    public void initAnchorDialog(ShareParams shareParams) {
        super.initAnchorDialog(shareParams);
        this.anchorDialogControl.content = this.roomId4;
        this.anchorDialogControl.gravity = this.dialogGravity;
        this.anchorDialogControl.cancelable = this.chatStateHelper.camAllowed;
        this.anchorDialogControl.canceledOnTouchOutside = this.chatStateHelper.shared;
        this.anchorDialogControl.autoDismiss = UserManager.instance.getStore().type == 5;
        this.anchorDialogControl.showClose = false;
    }

    @Override
    public void setLayoutListener(ChatFraSdk.LayoutListener layoutListener) {
        this.roomCallback = layoutListener;
    }

    @Override
    public void setStateListener(ChatFraSdk.ChatStateListener stateListener) {
    }

    @Override
    public void setScrollLocked2(boolean enabled) {
    }

    @Override
    public void setSessionCallback(ChatFraSdk.SessionCallback sessionCallback) {
        this.bottomCallback = sessionCallback;
    }

    @Override
    public void setPanelListener(ChatFraSdk.PanelListener panelListener) {
        this.presenterCallback = panelListener;
    }

    @Override
    public ChatFraSdk.SessionCallback getSessionCallback() {
        return this.bottomCallback;
    }

    @Override
    public void onGiftPanelShown() {
    }

    @Override
    public void onGroupAudioOper(GroupAudioOperMsgContent groupAudioOperMsgContent) {
    }

    /**
     * Sends a follow request for the host, with follow set to !isReplay. The room count goes into
     * the session report; without roomInfo the report uses the decoded default. Replay pages track
     * an enter and others an exit.
     */
    public void requestAudioRoomJoin() {
        if (UserManager.instance.isLoggedIn()) {
            String count = StringDecoder.decode("", "");
            if (this.roomInfo != null) {
                count = this.roomInfo.count + "";
                Analytics analytics;
                if (this.isReplay) {
                    analytics = new Analytics();
                    analytics.trackEnter(this.roomInfo.iconPathCache, this.roomInfo.bannerPathCache, this.roomInfo.appId);
                } else {
                    analytics = new Analytics();
                    analytics.trackExit(this.roomInfo.iconPathCache, this.roomInfo.bannerPathCache, this.roomInfo.appId);
                }
            }

            if (this.skipNextToggle) {
                this.skipNextToggle = false;
            } else {
                AnalyticsReporter.reportSession(true, 1, this.roomId4, count);
            }

            NetRequest.sendRequest(this.roomId4, !this.isReplay, 0, 1, this.roomId2, new ResultCallback() {
                @Override
                public void onSuccess(Object response, boolean followed) {
                }

                // This callback's onFailure does all of the result handling: it updates the host
                // presenter, posts a UI task, fires the one-time follow events and may post
                // DispatchRunnable kind 7.
                @Override
                public void onFailure(Object response, boolean followed) {
                    if (AudioChatHostFragment.this.hostPresenter != null) {
                        AudioChatHostFragment.this.hostPresenter.updateHostState(followed, false);
                    }

                    BaseFra fra = AudioChatHostFragment.this;
                    int defaultValue = AudioChatHostFragment.DEFAULT_VALUE2;
                    fra.uiHandler.post(new com.google.firebase.installations.f(this, followed, 4));
                    if (AudioChatHostFragment.this.isAudience && followed && AudioChatHostFragment.this.firstShowPending) {
                        s40.g_2.c().j(new ChatConfig.FollowHostEvent(followed, AudioChatHostFragment.this.roomId4, AudioChatHostFragment.this.hostName));
                        AudioChatHostFragment.this.firstShowPending = false;
                    }

                    if (AudioChatHostFragment.this.isAudience && !followed && AudioChatHostFragment.this.firstHidePending) {
                        s40.g_2.c().j(new ChatConfig.FollowHostEvent(followed, AudioChatHostFragment.this.roomId4, AudioChatHostFragment.this.hostName));
                        AudioChatHostFragment.this.firstHidePending = false;
                    }

                    PrefsStore prefs = PrefsStore.getInstance(AudioChatHostFragment.this.hostActivity);
                    Objects.requireNonNull(prefs);
                    // DispatchRunnable is posted only when the stored flag is false and
                    // notifications are not enabled; either condition returns early.
                    if (prefs.getBoolean(StringCodec.encode("", ""), false)) {
                        return;
                    }
                    if (PermissionUtils.isNotificationEnabled()) {
                        return;
                    }
                    AudioChatHostFragment.this.uiHandler.post(new DispatchRunnable(AudioChatHostFragment.this, 7));
                }
            });
        } else {
            Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
            LoginActivity2.launchLogin(AppRuntime.application, 2, 4);
        }

    }

    @Override
    public void onRoomStatusUpdate(int status, DataRequest.Result2 result) {
    }

    /**
     * Does nothing without galmeTo. A fetched state of 1 means followed, and failures leave the
     * host presenter as it is.
     */
    public void refreshHostStatus() {
        if (this.galmeTo != null) {
            this.galmeTo.fetch(this.roomId4, new HttpRequester.ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    boolean followed = ((FeedEntry) result).state == 1;
                    if (AudioChatHostFragment.this.hostPresenter != null) {
                        AudioChatHostFragment.this.hostPresenter.updateHostState(followed, false);
                    }

                }

                @Override
                public void onFailure() {
                }
            }, 0);
        }
    }

    /**
     * Like requestAudioRoomJoin but for any uid and always with follow set to true; onFailure
     * reports to the relation presenter and then posts ActionRunnable on the UI handler.
     */
    @Override
    public void fetchRoomInfo(final String uid) {
        if (UserManager.instance.isLoggedIn()) {
            NetRequest.sendRequest(uid, true, 0, 1, this.roomId2, new TreasurePendantHolder() {
                @Override
                public void onSuccess(Object response, boolean followed) {
                }

                @Override
                public void onFailure(Object response, boolean followed) {
                    if (AudioChatHostFragment.this.alveRelPresenter != null) {
                        AudioChatHostFragment.this.alveRelPresenter.onFollowResult(followed, uid);
                    }
                    BaseFra fra = AudioChatHostFragment.this;
                    int defaultValue = AudioChatHostFragment.DEFAULT_VALUE2;
                    fra.uiHandler.post(new ActionRunnable(this, followed, uid));
                }

            });
        } else {
            Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
            LoginActivity2.launchLogin(AppRuntime.application, 2, 4);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Updates the host presenter only when the event is for this room's host (roomId4). Every
     * non-null event is also forwarded to the treasure pendant presenter.
     */
    public void onEventMainThread(FollowItem item) {
        if (item != null) {
            if (!TextUtils.isEmpty(this.roomId4) && TextUtils.equals(this.roomId4, item.userId) && this.hostPresenter != null) {
                this.hostPresenter.updateHostState(item.followed, false);
            }

            if (treasurePendantPresenter != null) {
                treasurePendantPresenter.onWhiteListChanged(item.followed, item.userId, false);
            }
        }

    }

    /**
     * Only game room pages are barred from the gift panel.
     */
    @Override
    public boolean canShowGiftPanel() {
        return !(this instanceof GameRoomFragment);
    }

    @Override
    public boolean canShowVcall() {
        return true;
    }

    /**
     * Reads the room info from the hosting LiveRoomActivity's live fragment. It returns null when
     * the activity is gone, is another kind of activity, or has no live fragment.
     */
    @Override
    public RoomInfo getRoomInfo() {
        if (!this.isActivityAlive()) {
            return null;
        } else if (this.hostActivity instanceof LiveRoomActivity && ((LiveRoomActivity) this.hostActivity).liveFragment != null) {
            return ((LiveRoomActivity) this.hostActivity).liveFragment.roomInfo;
        } else {
            return null;
        }
    }
}
