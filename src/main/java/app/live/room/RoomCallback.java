package app.live.room;

import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;

/**
 * The callback LiveRoomFragment.showDrareLiaDialog hands its NewUpDrareLiaDialog: it holds the room page as outer
 * (app.drarelia.DialogConfirmListener opens its web dialog on outer's activity).
 */
public class RoomCallback implements NewUpDrareLiaDialog.Callback {
    public final LiveRoomFragment outer;

    public RoomCallback(LiveRoomFragment outer) {
        this.outer = outer;
    }

    /** The dialog's title edit changed the live's title: the page keeps it as its room title. */
    @Override
    public void onTitleChanged(String title) {
        outer.roomTitle = title;
    }

    @Override
    public void onActionClicked() {
    }
}
