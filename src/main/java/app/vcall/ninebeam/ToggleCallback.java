/*
 * Result callback for turning one seat's video on or off. All handling runs on the presenter's
 * mainHandler. If the source is not 1, it shows an error toast and stops. Otherwise it updates and
 * redraws the seat's hidden flag, tells the anchor room's call controller about the toggle and
 * reports a vcall event.
 */
package app.vcall.ninebeam;

import com.highlive.live.R;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;

import app.AppRuntime;
import app.format.TextHelper;
import app.homepage.card.EmojiPreviewController;
import app.live.room.AnchorRoomFragment;
import app.listener2.Callback;

public class ToggleCallback implements Callback {
    public final NineBeamVcallPresenter owner;
    public final EmojiPreviewController user;
    public final boolean enabled;

    public ToggleCallback(NineBeamVcallPresenter owner, EmojiPreviewController user, boolean enabled) {
        this.owner = owner;
        this.user = user;
        this.enabled = enabled;
    }

    @Override
    public void onResult(int source, Object result) {
        this.owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only source 1 counts as success; any other value toasts and skips every later
                // step.
                if (source != 1) {
                    TextHelper.showToastApp(R.string.hhuuww, AppRuntime.application, 0);
                    return;
                }

                if (user != null && owner.audienceAdapter != null) {
                    // hidden is the inverse of enabled, so enabling video unhides the seat. If the
                    // seat is no longer in seatList, indexOf returns -1 and that value goes to
                    // refreshSeat.
                    user.hidden = !enabled;
                    owner.audienceAdapter.refreshSeat(owner.seatList.indexOf(user));
                }

                if (owner.host != null) {
                    // The cast assumes the host is an AnchorRoomFragment; any other host type
                    // throws ClassCastException.
                    AnchorRoomFragment room = (AnchorRoomFragment) owner.host;
                    if ((room.isInVcall() || room.vcallActive) && room.getCallController() != null) {
                        room.getCallController().onVideoToggle(!enabled, false);
                    }
                }

                // Event code 17 is sent for enabling and 16 for disabling; the following argument
                // is 4 for voice rooms and 3 otherwise.
                NineBeamVcallPresenter.reportVcallEvent(owner.roomId, false, enabled ? 17 : 16, owner.nineType == BaseVcallControl.VCALL_NINE_TYPE.VOICE ? 4 : 3, owner.isCalling());
            }
        });
    }
}
