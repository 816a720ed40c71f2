/*
 * Rebuilds the host's video-call objects on the owning LiveHostFragment when run, and records the
 * role. onStateChanged and setRoomCallback post it to the UI handler. Each run replaces the hint
 * view, invite panel and presenter, re-initialises the shared hint manager with the owner's views,
 * and looks up the seat view in cell 31.
 */
package app.live.room;

import com.highlive.live.R;

import app.dialog11.LayoutCell;
import app.dorlatra.ui.GroupLiveSeatView;
import app.report4.AppUtils;
import app.vcall.VCallSessionHelper;
import live.room.LiveRoomActivity;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;
import util.strings.StringDecoder;

public class VCallSetupTask implements Runnable {

    public final LiveHostFragment owner;
    public final int role;

    public VCallSetupTask(LiveHostFragment owner, int role) {
        this.owner = owner;
        this.role = role;
    }

    @Override
    public void run() {
        owner.videoEngine = owner.liveComponent.pusher;
        // Set before the invite panel is built, because its constructor reads owner.vcallRole.
        owner.vcallRole = role;
        AppUtils.logErrorWithTag(LiveHostFragment.TAG, StringDecoder.decode("", "") + owner.roomId);
        owner.vcallHost = new HostVCallApplyHintView(owner.hostActivity, owner.hostVCallHintManager);
        // The mode argument is 8 in video-call mode and 0 otherwise.
        owner.vcallManager = new HostVCallInvitePanel(owner.hostActivity, owner.liveComponent.getCount(),
                ((LiveRoomActivity) owner.hostActivity).getStreamType(), owner.roomId, owner.mainHandler, owner, owner.isVCallMode() ? 8 : 0, owner.hostVCallHintManager, owner.vcallRole, ((LiveRoomActivity) owner.hostActivity).getSeatMode());
        owner.vcallPresenter = new VCallSessionHelper(owner.vcallManager);
        owner.liveComponent.setHintManager(owner.hostVCallHintManager);
        owner.hostVCallHintManager.init(owner.hostActivity, owner.vcallHost, owner.vcallPresenter, owner.roomId, owner, owner.contentView, owner.rightOverlayLayout, owner.leftOverlayLayout);
        owner.cellPanel.refresh();
        GroupLiveSeatView seatView = null;
        if (owner.cellPanel != null) {
            LayoutCell cell = owner.cellPanel.getCell(31);
            if (cell != null && cell.cellView != null) {
                seatView = (GroupLiveSeatView) cell.cellView.findViewById(R.id.cciibb);
            }
        }
        // Null when cell 31 or its view is absent.
        owner.liveStatusView = seatView;
    }
}
