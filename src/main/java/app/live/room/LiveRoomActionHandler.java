/*
 * Answers four questions for each numeric cell id on a room panel: whether the cell shows, whether
 * it is enabled, what happens when it is added, and what happens when it is moved. Each answer
 * reads or drives state on the wrapped room fragment and its controllers. isCellVisible mostly
 * returns flags from that state, but a few ids also report an event, load an icon or change a view
 * while being queried. isCellEnabled hands the decision to the fragment's chat info loader.
 * onCellAdded opens, starts or shares the feature behind the id, and onCellMoved closes or stops
 * what is tied to it. The clear and ready callbacks do nothing.
 */
package app.live.room;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.live.utils.CommonsSDK;
import com.hl.livesdk.ChatFraSdk;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.first.FirstRechargeBaseController;
import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.guide.GuideState2;
import com.valnelor.video.chat.guild.GuildChannelManagerDialogFragment;
import com.valnelor.video.chat.presenter.guard.IElbeBexPresenter;
import com.valnelor.video.chat.presenter.host.ILiveHostPresenter;
import com.valnelor.video.chat.presenter.pet.PetPresenter;
import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;

import app.net3.UserManager;
import analytics.ShareStats;
import anim.DialogStyles;
import app.bridge3.AppBridge;
import app.chat2.ChatInfoLoader;
import app.chat2.RoomFlags;
import chatroom.ChatPanelFragment;
import util.strings.StringDecoder;
import dialog.RoomOptionsDialog;
import game.pk.request.FollowController;
import app.gift3.AccelerateInterpolatorAdapter;
import app.gift3.AnimationState;
import app.gift3.CountdownAnimListener;
import app.guild2.GuildInfo;
import app.invite2.InviteLauncher;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import model4.ItemData;
import app.dialog11.CellPanel;
import app.dialog11.CellPanelContract;
import app.dialog11.LayoutCell;
import app.dialog11.PanelManager;
import app.dialog.config.ShareParams;
import recharge.RechargeReporter;
import app.report4.AppUtils;
import app.report4.EventReporter;
import app.report4.ScreenRecorder;
import app.AppRuntime;
import share.ShareHelper;
import app.preview.gl.AppHelper;
import app.format.TextHelper;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.EventCounter;
import app.config10.RemoteConfig;
import app.vcall.ninebeam.VcallControl;
import app.widget5.SafeImageView;

import java.util.List;

/**
 * Keeps no state of its own besides the fragment reference and reads the fragment's fields
 * directly, so every answer reflects the fragment at the moment of the call and nothing is cached
 * between calls.
 */
public class LiveRoomActionHandler implements CellPanelContract.Callbacks {
    /**
     * Set once in the constructor and dereferenced without null checks by every callback except
     * the two empty ones, so the handler must be given a non-null fragment.
     */
    public final AnchorRoomFragment roomFragment;

    public LiveRoomActionHandler(AnchorRoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    /**
     * Resolves ids in two stages. A nested chain of inequality tests first separates ids 17, 33,
     * 52, 211, 30, 31, 205, 206, 1040 and 1041, and each one's answer sits after the closing brace
     * of its own test, from the innermost outward. All other ids fall into the nested switch
     * statements.
     */
    @Override
    public boolean isCellVisible(int cellId) {
        // Used as a 0/1 flag by several branches that return result != 0. Case 109 also reuses it
        // as a visibility value, where 0 equals View.VISIBLE.
        int result = 0;
        // Only case 109 reads or changes this flag. Every other branch returns its own expression.
        boolean visible = true;
        if (cellId != 17) {
            if (cellId != 33) {
                if (cellId != 52) {
                    if (cellId != 211) {
                        if (cellId != 30) {
                            if (cellId != 31) {
                                if (cellId != 205) {
                                    if (cellId != 206) {
                                        if (cellId != 1040) {
                                            if (cellId != 1041) {
                                                // The switch cascade tries 101 to 103, then 106 to
                                                // 109, then 113 to 115, then 117 to 122. Any id
                                                // matched nowhere reaches the innermost default and
                                                // is shown.
                                                switch (cellId) {
                                                    case 101: {
                                                        // Cell 101 is hidden whenever the remote log-upload
                                                        // flag is off, before any fragment state is checked.
                                                        if (!RemoteConfig.isLogUploadEnabled()) {
                                                            return false;
                                                        }
                                                        // When playback is not active and the panel manager
                                                        // is not available, the cell shows without looking
                                                        // at games. Otherwise it needs a game center whose
                                                        // item list is non-null and non-empty. For example,
                                                        // with playback active and zero items, the method
                                                        // returns false.
                                                        if (!this.roomFragment.isPlaybackActive()
                                                                && !((PanelManager) this.roomFragment.panelManager).isAvailable()) {
                                                            return true;
                                                        }
                                                        GameCenterController gameCenter = this.roomFragment.gameCenter;
                                                        if (gameCenter != null) {
                                                            List<ItemData> items = gameCenter.items;
                                                            if (items != null && !items.isEmpty()) {
                                                                return true;
                                                            }
                                                        }
                                                        return false;
                                                    }
                                                    case 102:
                                                        // Both conditions must hold: playback running and
                                                        // the fragment's gift-button flag set.
                                                        return this.roomFragment.isPlaybackActive() && this.roomFragment.giftButtonEnabled;
                                                    case 103:
                                                        // The following ids are shown only to a viewer who
                                                        // is not the anchor: 103 here, and 205 and 206
                                                        // further down.
                                                        return !this.roomFragment.isAnchor;
                                                    default:
                                                        switch (cellId) {
                                                            case 106: {
                                                                AnchorRoomFragment fragment = this.roomFragment;
                                                                if (fragment.screenRecorder != null) {
                                                                    int level = ScreenRecorder.logLevel;
                                                                }
                                                                GameItem roomInfo = fragment.roomInfo;
                                                                // Cell 106 shows only when room info exists, its
                                                                // source URL fails the validity check, and the room
                                                                // is not in mode two. A null roomInfo leaves result
                                                                // at 0, so the cell is hidden.
                                                                if (!(roomInfo != null && CommonsSDK.isValidUrl(roomInfo.sourceUrl))) {
                                                                    GameItem currentInfo = this.roomFragment.roomInfo;
                                                                    if (currentInfo != null && !currentInfo.isModeTwo()) {
                                                                        result = 1;
                                                                    }
                                                                }
                                                                return result != 0;
                                                            }
                                                            case 107:
                                                                // Cell 107 follows the inverse of the fragment's
                                                                // chat-block check.
                                                                return !this.roomFragment.shouldBlockChat();
                                                            case 108:
                                                                // Cell 108 is always reported hidden, yet
                                                                // onCellMoved still handles it.
                                                                return false;
                                                            case 109:
                                                                // Cell 109 needs a non-empty banner URL and a
                                                                // non-anchor user.
                                                                if (TextUtils.isEmpty(this.roomFragment.bannerUrl) || this.roomFragment.isAnchor) {
                                                                    visible = false;
                                                                }
                                                                if (visible) {
                                                                    ImageView iconView = this.roomFragment.iconView;
                                                                    if (iconView != null) {
                                                                        // This line is reached only while visible is true,
                                                                        // so the icon gets result, which is still 0 here and
                                                                        // equals View.VISIBLE. The GONE arm (8) is not taken
                                                                        // in this call.
                                                                        iconView.setVisibility(!visible ? 8 : result);
                                                                    }
                                                                }
                                                                return visible;
                                                            default:
                                                                switch (cellId) {
                                                                    case 113:
                                                                        // Cell 113 leaves result at 0 and breaks, so the
                                                                        // shared return below reports it hidden.
                                                                        break;
                                                                    case 114:
                                                                        // Cell 114 is a fallback entry. It shows for a
                                                                        // non-anchor only when there is no pending update,
                                                                        // no pending reward and no voice entry, so it
                                                                        // disappears as soon as cell 120, 121 or 122
                                                                        // qualifies.
                                                                        if (!this.roomFragment.isAnchor) {
                                                                            AnchorRoomFragment fragment = this.roomFragment;
                                                                            if (!fragment.hasPendingUpdate && !fragment.hasPendingReward
                                                                                    && !fragment.shouldShowVoice()) {
                                                                                result = 1;
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 115: {
                                                                        GameItem roomInfo = this.roomFragment.roomInfo;
                                                                        // Cell 115 needs all of these: a non-empty author on
                                                                        // room info, a room not limited to the owner, mode
                                                                        // 0, not a guild room, and a non-anchor user. Any
                                                                        // failed check leaves result at 0.
                                                                        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.author)) {
                                                                            AnchorRoomFragment fragment = this.roomFragment;
                                                                            String tag = AnchorRoomFragment.TAG;
                                                                            if (!fragment.isOwnerOnly()) {
                                                                                AnchorRoomFragment current = this.roomFragment;
                                                                                if (current.roomInfo.mode == 0 && !current.isGuildRoom()
                                                                                        && !this.roomFragment.isAnchor) {
                                                                                    result = 1;
                                                                                }
                                                                            }
                                                                        }
                                                                        return result != 0;
                                                                    }
                                                                    default:
                                                                        switch (cellId) {
                                                                            case 117:
                                                                                // The non-short-circuit | reads both flags, but the
                                                                                // result equals ||: the cell shows if either camera
                                                                                // permission or shared is set.
                                                                                return this.roomFragment.roomFlags.camAllowed | this.roomFragment.roomFlags.shared;
                                                                            case 118: {
                                                                                AnchorRoomFragment fragment = this.roomFragment;
                                                                                // Cell 118 needs the guild not hidden and reserveD
                                                                                // to parse into guild info whose member count is
                                                                                // exactly 1. A count of 0 or 2 hides it, as does a
                                                                                // null parse or empty data.
                                                                                if (!fragment.guildHidden) {
                                                                                    GameItem roomInfo = fragment.roomInfo;
                                                                                    if (roomInfo != null) {
                                                                                        String guildData = roomInfo.reserveD;
                                                                                        if (!TextUtils.isEmpty(guildData)) {
                                                                                            GuildInfo guildInfo = GuildInfo.parseGuild(guildData);
                                                                                            if (guildInfo != null && guildInfo.memberCount == 1) {
                                                                                                result = 1;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                return result != 0;
                                                                            }
                                                                            case 119: {
                                                                                LiveRoomFragment3 fragment = this.roomFragment;
                                                                                GameCenterController gameCenter = fragment.gameCenter;
                                                                                ItemData selectedItem;
                                                                                CellPanel cellPanel;
                                                                                LayoutCell cell;
                                                                                boolean iconLoaded;
                                                                                // Shows the selected game's icon on the cell
                                                                                if (gameCenter != null && (selectedItem = gameCenter.findSelectedItem()) != null
                                                                                        && (cellPanel = fragment.countdownController) != null
                                                                                        && (cell = cellPanel.getCell(119)) != null) {
                                                                                    ((SafeImageView) cell.cellView.findViewById(R.id.ddzzpp))
                                                                                            .loadImage(selectedItem.iconUrl, 0);
                                                                                    // The icon load happens as a side effect of the
                                                                                    // query. It needs a game center, a selected item,
                                                                                    // the countdown panel and a created cell 119, so a
                                                                                    // cell not yet built in the panel reports hidden.
                                                                                    iconLoaded = true;
                                                                                } else {
                                                                                    iconLoaded = false;
                                                                                }
                                                                                // An anchor still gets the icon loaded above but
                                                                                // receives false, so the cell stays hidden for
                                                                                // anchors.
                                                                                return iconLoaded && !this.roomFragment.isAnchor;
                                                                            }
                                                                            case 120: {
                                                                                LiveRoomFragment3 fragment = this.roomFragment;
                                                                                String tag = AnchorRoomFragment.TAG;
                                                                                // Cell 120 shows whenever an update is pending,
                                                                                // regardless of role.
                                                                                return fragment.hasPendingUpdate;
                                                                            }
                                                                            case 121: {
                                                                                AnchorRoomFragment fragment = this.roomFragment;
                                                                                String tag = AnchorRoomFragment.TAG;
                                                                                // Cell 121 yields to cell 120: a pending reward
                                                                                // shows only while no update is pending.
                                                                                return !fragment.hasPendingUpdate && fragment.hasPendingReward;
                                                                            }
                                                                            case 122: {
                                                                                AnchorRoomFragment fragment = this.roomFragment;
                                                                                String tag = AnchorRoomFragment.TAG;
                                                                                // Cell 122 depends only on the voice check, so it
                                                                                // can show alongside 120 or 121.
                                                                                return fragment.shouldShowVoice();
                                                                            }
                                                                            default:
                                                                                // Unknown ids default to visible.
                                                                                return true;
                                                                        }
                                                                }
                                                                // Reached only by the breaks of cases 113 and 114.
                                                                return result != 0;
                                                        }
                                                }
                                            }
                                            // Cell 1041 shows only when a pet presenter exists and
                                            // reports tips mode.
                                            PetPresenter petPresenter = this.roomFragment.petPresenter;
                                            return petPresenter != null && petPresenter.isTipsMode();
                                        }
                                        boolean sdkFlag = CommonsSDK.sdkFlag;
                                        // For role 17, cell 1040 is always shown. For other roles
                                        // it needs chat enabled and must not combine a shown input
                                        // with restricted mode, which is exactly the condition
                                        // that shows cell 17. So for other roles 17 and 1040 never
                                        // show together.
                                        if (AppBridge.getRole() != 17) {
                                            return (!this.roomFragment.isInputShown() || !this.roomFragment.restrictedMode)
                                                    && this.roomFragment.chatEnabled;
                                        }
                                        return true;
                                    }
                                    return !this.roomFragment.isAnchor;
                                }
                                return !this.roomFragment.isAnchor;
                            }
                            AnchorRoomFragment fragment = this.roomFragment;
                            String tag = AnchorRoomFragment.TAG;
                            // Cell 31 follows the fragment's video-call permission.
                            return fragment.isVcallAllowed();
                        }
                        // Cell 30 needs the fragment showing and a video-call control that exists
                        // and is not already calling. A null control hides the cell.
                        if (this.roomFragment.isShowing()) {
                            VcallControl vcallControl = this.roomFragment.vcallControl;
                            if (vcallControl != null && !vcallControl.isCalling()) {
                                result = 1;
                            }
                        }
                        return result != 0;
                    }
                    LiveRoomFragment3 fragment = this.roomFragment;
                    String tag = AnchorRoomFragment.TAG;
                    // Cell 211 needs live mode or showing, the remote gift flag, and both cached
                    // icon and banner paths. onCellAdded checks the same two paths before
                    // reporting.
                    if ((fragment.isLiveMode() || fragment.isShowing()) && RemoteConfig.isGiftEnabled()) {
                        GameItem roomInfo = fragment.roomInfo;
                        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.iconPathCache)
                                && !TextUtils.isEmpty(fragment.roomInfo.bannerPathCache)) {
                            result = 1;
                        }
                    }
                    return result != 0;
                }
                // Cell 52 shows only while the input is shown and the fragment allows toasts.
                return this.roomFragment.isInputShown() && this.roomFragment.canShowToast;
            }
            FollowController followController = this.roomFragment.followController;
            // && binds tighter than ||, so the cell shows when the follow controller is active, or
            // when team PK is active and joined.
            return (followController != null && followController.isActive())
                    || this.roomFragment.isTeamPkActive() && this.roomFragment.teamPkJoined;
        }
        boolean sdkFlag = CommonsSDK.sdkFlag;
        // Cell 17 is the counterpart of cell 1040. The bag event is reported on every query that
        // returns true, so repeated visibility checks report repeatedly.
        boolean bagShown = AppBridge.getRole() != 17 && this.roomFragment.isInputShown() && this.roomFragment.restrictedMode;
        if (bagShown) {
            AppHelper.reportBagEvent(this.roomFragment.roomInfo, 1, 0);
        }
        return bagShown;
    }

    /**
     * Without a chat info loader every id counts as enabled. With one, the loader alone decides
     * for each id.
     */
    @Override
    public boolean isCellEnabled(int cellId) {
        ChatInfoLoader chatInfoLoader = this.roomFragment.chatInfoLoader;
        if (chatInfoLoader == null) {
            return true;
        }
        return chatInfoLoader.isTypeAllowed(cellId);
    }

    /**
     * Runs the action for a newly added cell. The switch covers the same ids as isCellVisible, and
     * unknown ids do nothing.
     */
    @Override
    public void onCellAdded(int cellId) {
        // Gate checked before the switch: for every id except 103, 1040 and 113, when the user
        // manager reports authorized, an invite is launched with the fragment's hint text for that
        // id and the normal action is skipped. This also applies to unknown ids.
        if (cellId != 103 && cellId != 1040 && cellId != 113 && UserManager.instance.isAuthorized()) {
            AnchorRoomFragment fragment = this.roomFragment;
            String tag = AnchorRoomFragment.TAG;
            InviteLauncher.launchInvite(fragment.hostActivity, fragment.idToHintText(cellId));
            return;
        }
        switch (cellId) {
            case 17:
                // Cells 17 and 1040 both open the bag. 17 always reports 1716, while 1040 picks
                // its report id from the lock state.
                this.roomFragment.openBag();
                Analytics.reportClick(1716);
                break;
            case 33: {
                TeamPKBaseControl teamPkControl = this.roomFragment.teamPkControl;
                // An active, joined team PK takes priority. It is stopped and the method returns
                // without showing the follow panel. Only otherwise does an active follow
                // controller get its panel shown.
                if (teamPkControl != null && teamPkControl.isActive()) {
                    AnchorRoomFragment fragment = this.roomFragment;
                    if (fragment.teamPkJoined) {
                        fragment.teamPkControl.stop();
                        return;
                    }
                }
                FollowController followController = this.roomFragment.followController;
                if (followController != null && followController.isActive()) {
                    AnchorRoomFragment fragment = this.roomFragment;
                    FollowController current = fragment.followController;
                    String tag = AnchorRoomFragment.TAG;
                    current.showPanel(fragment.hostActivity);
                }
                break;
            }
            case 52: {
                AnchorRoomFragment fragment = this.roomFragment;
                RoomFlags roomFlags = fragment.roomFlags;
                // The same two room flags that drive cell 117's visibility choose the action. With
                // neither set, the options dialog opens. With either set, the party panel opens if
                // a presenter exists.
                if (!roomFlags.camAllowed && !roomFlags.shared) {
                    if (fragment.isActivityAlive()) {
                        LMDialogFragmentProxy proxy = fragment.optionsDialog;
                        // Opening is skipped while a previous options dialog is still showing,
                        // which prevents a second one stacking on top. Otherwise a fresh dialog
                        // replaces the stored reference.
                        if (proxy == null || !proxy.isShowing()) {
                            (fragment.optionsDialog = new RoomOptionsDialog(fragment.dialogContext)).portraitMode = !fragment.isLandscape();
                            fragment.optionsDialog.setStyle(DialogStyles.DEFAULT);
                            fragment.optionsDialog.setDialogName(StringDecoder.decode("", ""));
                            RoomOptionsDialog optionsDialog = fragment.optionsDialog;
                            // The dialog can be dismissed by back or an outside touch and does not
                            // dim the room behind it.
                            optionsDialog.cancelable = true;
                            optionsDialog.canceledOnTouchOutside = true;
                            optionsDialog.dimBehind = false;
                            // Shown through the child fragment manager, so the dialog belongs to
                            // the room fragment rather than the activity.
                            optionsDialog.showDialog(fragment.getChildFragmentManager(), StringDecoder.decode("", ""));
                        }
                    }
                } else {
                    IPartyModePresenter partyModePresenter = fragment.partyModePresenter;
                    if (partyModePresenter != null) {
                        partyModePresenter.showPartyPanel();
                    }
                }
                break;
            }
            case 109: {
                ImageView bannerButton = this.roomFragment.bannerButton;
                if (bannerButton != null) {
                    // Cell 109 clicks the banner button programmatically so the button's own click
                    // listener does the work.
                    bannerButton.performClick();
                }
                break;
            }
            case 111:
                // Cell 111 clicks the action view only while the message input is hidden, and
                // onCellMoved clicks it only while the input is visible. Each callback therefore
                // moves the view in one direction.
                if (!this.roomFragment.isMsgInputVisible()) {
                    View actionView = this.roomFragment.actionView;
                    if (actionView != null) {
                        actionView.performClick();
                    }
                }
                break;
            case 211: {
                // The entry click always runs. The entry report needs both cached paths, and the
                // click id is reported either way.
                this.roomFragment.onIconEntryClick();
                GameItem roomInfo = this.roomFragment.roomInfo;
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.iconPathCache)
                        && !TextUtils.isEmpty(this.roomFragment.roomInfo.bannerPathCache)) {
                    Analytics analytics = new Analytics();
                    GameItem currentInfo = this.roomFragment.roomInfo;
                    analytics.reportEntry(currentInfo.iconPathCache, currentInfo.bannerPathCache, 10);
                }
                Analytics.reportClick(1777);
                break;
            }
            case 30: {
                LiveRoomFragment3 fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                VcallControl vcallControl = fragment.vcallControl;
                if (vcallControl != null) {
                    // With no video-call control the cell does nothing.
                    vcallControl.startCall();
                }
                break;
            }
            case 31: {
                GameItem roomInfo = this.roomFragment.roomInfo;
                // For a locked room, this case makes the call on the next line and returns without
                // starting a video call.
                if (roomInfo != null && roomInfo.isLocked()) {
                    BaseFra baseFragment = this.roomFragment;
                    String tag = AnchorRoomFragment.TAG;
                    twitter4j.c_2.p(R.string.ggjjoo, baseFragment.hostActivity, 0);
                    return;
                }
                AnchorRoomFragment fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                fragment.startVcall();
                break;
            }
            case 106: {
                AnchorRoomFragment fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                // modeTwo is 1 only when current room info exists and its mode is 2. For example,
                // mode 2 gives 1, while mode 0 or missing info gives 0.
                int modeTwo = fragment.getCurrentRoomInfo() == null || fragment.getCurrentRoomInfo().mode != 2 ? 0 : 1;
                boolean locked = fragment.getCurrentRoomInfo() == null ? false : fragment.getCurrentRoomInfo().isLocked();
                // Checks run in order: blocked sharing, unless the room is mode 2; then locked;
                // then restricted. The first two show the same toast. For example, sharing
                // blocked, mode 2, unlocked and unrestricted skips every toast and goes on to
                // share.
                if (fragment.sharingBlocked && modeTwo == 0) {
                    TextHelper.showToast(R.string.ggwwww, AppRuntime.context, 0);
                } else if (locked) {
                    TextHelper.showToast(R.string.ggwwww, AppRuntime.context, 0);
                } else if (fragment.restrictedMode) {
                    TextHelper.showToast(R.string.ggwwss, AppRuntime.context, 0);
                } else {
                    Analytics.reportClick(1714);
                    // The recorder is created once and kept on the fragment. A guild room with
                    // share info gets that info plus the extra true flag; otherwise the live
                    // activity session's share info is used. Later presses reuse whichever
                    // recorder was built first.
                    if (fragment.screenRecorder == null) {
                        if (fragment.isGuildRoom() && fragment.getGuildRoomInfo() != null
                                && fragment.getGuildRoomInfo().shareInfo != null) {
                            fragment.screenRecorder = new ScreenRecorder(fragment.liveActivity, fragment,
                                    fragment.getGuildRoomInfo().shareInfo, true);
                        } else {
                            LiveRoomActivity liveActivity;
                            fragment.screenRecorder = new ScreenRecorder(liveActivity = fragment.liveActivity, fragment,
                                    liveActivity.session.shareInfo);
                        }
                    }
                    // The share statistic and the share tracking are both recorded before the
                    // recorder starts, so they are logged even if starting fails.
                    ShareStats.report(1, fragment.roomId, UserManager.instance.getUserId(), 0L, 2, 2);
                    ShareHelper shareHelper = ShareHelper.from(fragment.liveActivity);
                    String userId = UserManager.instance.getUserId();
                    TextHelper.trackShare(ShareParams.build(shareHelper), ShareHelper.source, userId, shareHelper, true);
                    // Starting the recorder can throw ActivityNotFoundException. It is caught,
                    // logged and shown as a toast instead of crashing the room.
                    try {
                        fragment.screenRecorder.start(fragment.liveActivity);
                    } catch (ActivityNotFoundException e) {
                        AppUtils.logError(e.toString());
                        TextHelper.showToast(R.string.hhssqq, AppRuntime.context, 0);
                    }
                    CellPanel cellPanel = fragment.countdownController;
                    if (cellPanel != null) {
                        // The panel is hidden after any share attempt, whether the recorder
                        // started or not.
                        cellPanel.setPanelVisible(false);
                    }
                }
                break;
            }
            case 107:
                this.roomFragment.onChatEntryClick();
                break;
            case 205: {
                ILiveHostPresenter hostPresenter = this.roomFragment.hostPresenter;
                if (hostPresenter != null) {
                    // The host and guard presenters are optional, and without one the cell does
                    // nothing.
                    hostPresenter.showHostPanel();
                }
                break;
            }
            case 206: {
                IElbeBexPresenter guardPresenter = this.roomFragment.guardPresenter;
                if (guardPresenter != null) {
                    // The guard dialog is opened with the arguments 6 and false.
                    guardPresenter.showGuardDialog(6, false);
                }
                break;
            }
            case 1040: {
                this.roomFragment.openBag();
                GameItem roomInfo = this.roomFragment.roomInfo;
                // Same bag action as cell 17, but a locked room reports the separate id 171601.
                if (roomInfo != null && roomInfo.isLocked()) {
                    Analytics.reportClick(171601);
                } else {
                    Analytics.reportClick(1716);
                }
                break;
            }
            case 1041:
                // The pet is toggled off first. If it still reports active, it is closed and its
                // entry refreshed. The click is reported in every case.
                this.roomFragment.togglePet(false);
                if (this.roomFragment.isPetActive()) {
                    this.roomFragment.closePet();
                    this.roomFragment.updatePetEntry();
                }
                Analytics.reportClick(1743);
                break;
            case 101:
                // Cell 101 delegates entirely to the fragment's static room-action handler.
                AnchorRoomFragment.handleRoomAction(this.roomFragment);
                break;
            case 102: {
                ImageView giftButton = this.roomFragment.giftButton;
                if (giftButton != null) {
                    // Cell 102 reuses the gift button's click listener, and nothing happens if the
                    // button is null.
                    giftButton.performClick();
                }
                break;
            }
            case 103: {
                // The input panel opens with source 1, or with 11 when the guide is showing and
                // the chat fragment already has an input panel.
                int source = 1;
                GuideState2 guideState = this.roomFragment.guideController;
                if (guideState != null && guideState.isShowing()) {
                    ChatPanelFragment chatFragment = this.roomFragment.chatFragment;
                    if (chatFragment != null && chatFragment.inputPanel != null) {
                        source = 11;
                    }
                }
                AnchorRoomFragment fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                fragment.showInputPanel(source);
                break;
            }
            case 113: {
                AnchorRoomFragment fragment = this.roomFragment;
                // Runs only when quick-gift state exists: the recharge report is sent, then the
                // first-recharge controller is shown if present. A null controller returns early,
                // with the same effect as the break.
                if (fragment.quickGiftState != null) {
                    RechargeReporter.report(fragment.getHostActivity(), this.roomFragment.anchorId, 15, 1, "", 0);
                    FirstRechargeBaseController firstRechargeController = this.roomFragment.firstRechargeController;
                    if (firstRechargeController == null) {
                        return;
                    }
                    firstRechargeController.show(UserManager.instance.getUserId(), true, false);
                }
                break;
            }
            case 114: {
                LiveRoomFragment3 fragment = this.roomFragment;
                ChatPanelFragment chatFragment = fragment.chatFragment;
                if (chatFragment != null) {
                    // A gift is sent, with code 106, only when the chat fragment and a quick gift
                    // both exist. The cell's badge, counter and animations update only when the
                    // cell and its view are found as well.
                    AnimationState giftState = fragment.quickGiftState;
                    if (giftState != null && giftState.gift != null) {
                        chatFragment.prepareGift();
                        LiveRoomFragment3 current = this.roomFragment;
                        current.chatFragment.sendGift(current.quickGiftState.gift, 106);
                        AnimationState animationState = this.roomFragment.quickGiftState;
                        CellPanel cellPanel = animationState.cellPanel;
                        if (cellPanel != null) {
                            LayoutCell cell = cellPanel.getCell(114);
                            if (cell != null) {
                                View cellView = cell.cellView;
                                if (cellView != null) {
                                    SafeImageView safeImageView = (SafeImageView) cellView.findViewById(R.id.ffyybb);
                                    safeImageView.loadResourceId(R.drawable.ddllyy);
                                    safeImageView.setVisibility(0);
                                    TextView textView = (TextView) cellView.findViewById(R.id.ffyycc);
                                    // The step lives on the shared animation state and is
                                    // incremented on every send, even without a text view. Three
                                    // quick sends display 1, 2, then 3.
                                    animationState.animationStep++;
                                    if (textView != null) {
                                        textView.setVisibility(0);
                                        // The counter text is a decoded prefix followed by the
                                        // current step.
                                        TextHelper.setTextFromBuilder(new StringBuilder()
                                                .append(StringDecoder.decode("", "")), animationState.animationStep, textView);
                                    }
                                    // Pulse the cell on every send
                                    AnimatorSet animatorSet = animationState.animatorSet;
                                    // The scale set is built once and reused. Cancel then start
                                    // replays it from 0.85 through 1.15 back to 1.0 over 200 ms
                                    // instead of layering a second animation.
                                    if (animatorSet != null) {
                                        animatorSet.cancel();
                                        animationState.animatorSet.start();
                                    } else {
                                        animationState.animatorSet = new AnimatorSet();
                                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cellView, View.SCALE_X,
                                                new float[]{0.85F, 1.15F, 1.0F});
                                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cellView, View.SCALE_Y,
                                                new float[]{0.85F, 1.15F, 1.0F});
                                        animationState.animatorSet.playTogether(scaleX, scaleY);
                                        twitter4j.c_2.q(animationState.animatorSet);
                                        animationState.animatorSet.setDuration(200L);
                                        animationState.animatorSet.start();
                                    }
                                    // The listener built here is attached only when the countdown
                                    // animator is first created. On later sends the existing
                                    // animator keeps its first listener.
                                    CountdownAnimListener countdownAnimListener = new CountdownAnimListener(animationState, safeImageView, textView);
                                    ValueAnimator valueAnimator2 = animationState.valueAnimator2;
                                    if (valueAnimator2 != null) {
                                        valueAnimator2.cancel();
                                        animationState.valueAnimator2.start();
                                    } else {
                                        (animationState.valueAnimator2 = ValueAnimator.ofInt(0, 5000)).setDuration(5000L);
                                        animationState.valueAnimator2.setInterpolator(new AccelerateInterpolatorAdapter(animationState));
                                        animationState.valueAnimator2.addUpdateListener(countdownAnimListener);
                                        animationState.valueAnimator2.start();
                                    }
                                }
                            }
                        }
                    }
                }
                // The event counter is logged on every press of cell 114, outside the gift checks,
                // so a press that sends nothing still counts.
                EventCounter eventCounter = EventCounter.getInstance(AppRuntime.context.getApplicationContext());
                StringDecoder.decode("", "");
                eventCounter.logEventWithValue(StringDecoder.decode("", ""), null, 1);
                break;
            }
            case 115: {
                // The status for cell 115 is saved before anything else, even when no stream
                // listener exists.
                EventReporter.saveStatus(35, 1, this.roomFragment.roomId, 0);
                ChatFraSdk.ChatLayoutListener streamListener = this.roomFragment.streamListener;
                if (streamListener != null) {
                    int result = 1;
                    String url = null;
                    // Assumes the stream listener is a LiveRoomFragment. Any other implementation
                    // fails this cast with ClassCastException.
                    LiveRoomFragment liveRoomFragment = (LiveRoomFragment) streamListener;
                    // Role 0 plays the author value and role 1 the package id. Any other role
                    // leaves url null, so result drops to 0 and nothing plays.
                    if (liveRoomFragment.getUserRole() == 0) {
                        url = liveRoomFragment.roomData.author;
                    } else if (1 == liveRoomFragment.getUserRole()) {
                        url = liveRoomFragment.roomData.packageId;
                    }
                    if (ChatUtils.isEmpty(url)) {
                        result = 0;
                    } else {
                        // The buffering count is reset and landscape set before play starts. The
                        // fragment's player restarts only after a URL was actually played.
                        liveRoomFragment.bufferingCount = 0;
                        liveRoomFragment.isLandscape = true;
                        liveRoomFragment.startPlay(url, true, true);
                    }
                    if (result != 0) {
                        AnchorRoomFragment fragment = this.roomFragment;
                        String tag = AnchorRoomFragment.TAG;
                        fragment.restartPlayer();
                    }
                }
                break;
            }
            case 117:
                // Cell 117 opens the block list, and onCellMoved hides it again.
                this.roomFragment.showBlockList(true, false);
                break;
            case 118: {
                AnchorRoomFragment fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                // Runs only with room info and a live activity. Guild data must be non-empty and
                // must parse before the channel manager dialog is built.
                if (fragment.roomInfo != null && fragment.isActivityAlive()) {
                    String guildData = fragment.roomInfo.reserveD;
                    if (!TextUtils.isEmpty(guildData)) {
                        GuildInfo guildInfo = GuildInfo.parseGuild(guildData);
                        if (guildInfo != null) {
                            String roomOwnerId = fragment.roomInfo.appId;
                            String userId = UserManager.instance.getUserId();
                            String guildId = guildInfo.guildId;
                            String guildName = guildInfo.guildName;
                            GuildChannelManagerDialogFragment dialogFragment = new GuildChannelManagerDialogFragment();
                            dialogFragment.userId = userId;
                            dialogFragment.guildId = guildId;
                            dialogFragment.guildName = guildName;
                            // The dialog receives the current user and the parsed guild id and
                            // name, and is shown on the room fragment's child fragment manager.
                            dialogFragment.showDialog(fragment.getChildFragmentManager(), StringDecoder.decode("", ""));
                        }
                    }
                }
                break;
            }
            case 119:
                this.roomFragment.openGameCenter();
                break;
            case 120:
                this.roomFragment.firstToolbar(UserManager.instance.getUser());
                break;
            case 121:
                // Cell 121 calls runDelayed with false and no callback.
                this.roomFragment.runDelayed(false, null);
                break;
            case 122:
                // Cell 122 opens the treasury dialog with false.
                this.roomFragment.showTreasuryDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * Closes or stops what belongs to a cell when it is moved. targetCellId is consulted only for
     * cells 17 and 1040.
     */
    @Override
    public void onCellMoved(int cellId, int targetCellId) {
        switch (cellId) {
            case 17:
                // Moving cell 17 onto cell 1040 keeps the close dialog open, since both cells open
                // the bag. Any other target dismisses it if it is showing.
                if (targetCellId != 1040) {
                    LMDialogFragmentProxy closeDialog = this.roomFragment.closeDialog;
                    if (closeDialog != null && closeDialog.isShowing()) {
                        this.roomFragment.closeDialog.dismiss();
                    }
                }
                break;
            case 33: {
                FollowController followController = this.roomFragment.followController;
                // Only the follow controller is stopped here. Team PK state is left untouched.
                if (followController != null && followController.isActive()) {
                    this.roomFragment.followController.stop();
                }
                break;
            }
            case 101:
                ((PanelManager) this.roomFragment.panelManager).dismiss();
                break;
            case 103:
                this.roomFragment.hideKeyboard();
                break;
            case 108: {
                AnchorRoomFragment fragment = this.roomFragment;
                String tag = AnchorRoomFragment.TAG;
                // Cell 108 is always hidden, but moving it still resets the room state.
                fragment.resetRoomState();
                break;
            }
            case 111:
                // Mirror of the add action: the action view is clicked only while the message
                // input is visible.
                if (this.roomFragment.isMsgInputVisible()) {
                    View actionView = this.roomFragment.actionView;
                    if (actionView != null) {
                        actionView.performClick();
                    }
                }
                break;
            case 117: {
                LiveRoomFragment3 fragment = this.roomFragment;
                // The tip dialog, the loading dialog, the block list and the third dialog helper
                // are all shut down, in that order. The last one is skipped if it is null.
                fragment.toggleTipDialog(false);
                fragment.toggleLoadingDialog(false, false);
                fragment.showBlockList(false, false);
                BaseDialog dialogHelper3 = fragment.dialogHelper3;
                if (dialogHelper3 != null) {
                    dialogHelper3.dismiss();
                }
                break;
            }
            case 1040:
                if (targetCellId != 17) {
                    LMDialogFragmentProxy closeDialog = this.roomFragment.closeDialog;
                    if (closeDialog != null && closeDialog.isShowing()) {
                        this.roomFragment.closeDialog.dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the panel leaves fragment state as it is, so this handler closes nothing that
     * onCellAdded opened.
     */
    @Override
    public void onCleared() {}

    /**
     * Cell readiness needs no action here. Visibility work, such as loading cell 119's icon,
     * happens during the visibility query instead.
     */
    @Override
    public void onCellReady(int cellId) {}
}
