/*
 * Handles the actions chosen in the vcall control dialog on the host side. Each action reads state
 * from the NineBeamVcallPresenter: its seat list, host, pending invite dialog, room id and call
 * type. It dismisses the pending dialog and then acts on the AnchorRoomFragment that the
 * presenter's host is cast to. Mic toggling and forbidding send HTTP requests through HttpManager.
 * Refresh and forbidding also report a vcall event whose type argument is 4 for voice rooms and 3
 * otherwise.
 */
package app.vcall.ninebeam;

import com.hl.common.http.HttpManager;
import com.hl.livesdk.ChatFraSdk;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;

import app.homepage.card.EmojiPreviewController;
import app.request.VcallControlDialog;
import util.strings.StringDecoder;
import live.feed.ItemInfo;
import app.listener2.Callback;
import app.live.room.AnchorRoomFragment;
import render.BeamRenderer;
import app.net.request4.ChatStatusRequest;
import app.net.request4.ReportRequest;
import sdk.ChatSdkCallback;

/**
 * Every action method dismisses presenter2.pendingInvite. onSelectUser does so without a null
 * check, so that dialog must exist when a seated user is selected.
 */
public class HostActionListener implements VcallControlDialog.ControlActions {
    /**
     * This EmojiPreviewController is used only to build the ToggleCallback in onMicToggle. All
     * room and seat state comes from presenter2.
     */
    public final EmojiPreviewController presenter;
    public final NineBeamVcallPresenter presenter2;

    public HostActionListener(NineBeamVcallPresenter vcallControl, EmojiPreviewController emojiPreviewController) {
        this.presenter2 = vcallControl;
        this.presenter = emojiPreviewController;
    }

    @Override
    public void onInvite(String str) {
        // Nothing happens unless the presenter finds a seat for this uid; -1 means no seat
        // matched.
        if (this.presenter2.findSeatIndexByUid(str) != -1) {
            NineBeamVcallPresenter.NineBeamHost hostListener = this.presenter2.host;
            if (hostListener != null) {
                // The host is cast to AnchorRoomFragment, so a host of any other type throws
                // ClassCastException here.
                AnchorRoomFragment anchorFragment = (AnchorRoomFragment) hostListener;
                // The UI steps run only while the activity is alive, in this order: touch
                // handling, hiding panels, hiding controls, then closing the chat through the SDK
                // callback's owner.
                if (anchorFragment.isActivityAlive()) {
                    anchorFragment.onActionButtonTouch();
                    anchorFragment.hidePanels();
                    anchorFragment.setControlsHidden(true);
                    ChatFraSdk.ChatCallback chatCallback = anchorFragment.chatCallback;
                    if (chatCallback != null) {
                        ((ChatSdkCallback) chatCallback).owner.closeChat();
                    }
                }
            }
            // The pending dialog is dismissed even when the host is null or its activity is gone.
            VcallControlDialog vcallControlDialog = this.presenter2.pendingInvite;
            if (vcallControlDialog != null) {
                vcallControlDialog.dismiss();
            }
        }
    }

    @Override
    public void onSelectUser(String str) {
        int index = this.presenter2.findSeatIndexByUid(str);
        if (index != -1) {
            // The index is known to be valid here, so seatList.get(index) cannot go out of range.
            this.presenter2.pendingInvite.dismiss();
            EmojiPreviewController seat = this.presenter2.seatList.get(index);
            VCallUser user;
            // The card data comes from the seated user's id, name and avatar, so seat.user must be
            // non-null for the found seat.
            ItemInfo itemInfo = new ItemInfo((user = seat.user).userId, user.userName, user.avatarUrl, null, 2, 0);
            NineBeamVcallPresenter.NineBeamHost hostListener = this.presenter2.host;
            if (hostListener != null) {
                AnchorRoomFragment anchorFragment = (AnchorRoomFragment) hostListener;
                if (anchorFragment.isActivityAlive()) {
                    anchorFragment.showCard(itemInfo);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        VcallControlDialog vcallControlDialog = this.presenter2.pendingInvite;
        if (vcallControlDialog != null) {
            vcallControlDialog.dismiss();
        }
        NineBeamVcallPresenter.NineBeamHost hostListener = this.presenter2.host;
        if (hostListener != null) {
            AnchorRoomFragment anchorFragment = (AnchorRoomFragment) hostListener;
            // With pendingFlag set, the renderer background is cleared. Only the renderer is
            // null-checked, so chatController, dataModel and panelConfig must be set whenever
            // pendingFlag is true.
            if (anchorFragment.pendingFlag) {
                BeamRenderer renderer = anchorFragment.chatController.dataModel.panelConfig.renderer;
                if (renderer != null) {
                    renderer.clearBackground();
                }
            }
        }
        NineBeamVcallPresenter control = this.presenter2;
        // Reports event 24 with the flag false and the current call state. The type argument is 4
        // for VOICE and 3 for any other nineType.
        NineBeamVcallPresenter.reportVcallEvent(control.roomId, false, 24, control.nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, control.isCalling());
    }

    @Override
    public void onMicToggle(boolean z) {
        VcallControlDialog vcallControlDialog = this.presenter2.pendingInvite;
        if (vcallControlDialog != null) {
            vcallControlDialog.dismiss();
        }
        // Sends the requested mic state z in a ChatStatusRequest for this room. ToggleCallback
        // receives both controllers and z, so the response is handled there.
        HttpManager.getInstance().execute(new ChatStatusRequest(true, this.presenter2.roomId, z, new ToggleCallback(this.presenter2, this.presenter, z)));
    }

    @Override
    public void setForbidden(String str, boolean z) {
        VcallControlDialog vcallControlDialog = this.presenter2.pendingInvite;
        if (vcallControlDialog != null) {
            vcallControlDialog.dismiss();
        }
        String str2 = this.presenter2.roomId;
        // The report's callback ignores its result, so the event below is reported whether or not
        // the request succeeds.
        HttpManager.getInstance().execute(new ReportRequest(true, z, str2, str, StringDecoder.decode("", ""), true, new Callback() {
            @Override
            public void onResult(int i, Object obj) {
            }
        }));
        NineBeamVcallPresenter control = this.presenter2;
        // The event code is 19 when z is true and 18 otherwise. The type argument follows the same
        // VOICE rule as onRefresh.
        NineBeamVcallPresenter.reportVcallEvent(control.roomId, false, z ? 19 : 18, control.nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, control.isCalling());
    }
}
