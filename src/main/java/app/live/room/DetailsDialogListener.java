/*
 * Gift-send callback that stores the same LiveRoomFragment2 in both owner and fragment and adds no
 * behaviour of its own.
 */
package app.live.room;

import com.valnelor.video.chat.drarelia.UpDrareLiaDialog;

public class DetailsDialogListener implements UpDrareLiaDialog.GiftSendCallback {
    public final LiveRoomFragment2 owner;
    public final LiveRoomFragment2 fragment;

    public DetailsDialogListener(LiveRoomFragment2 fragment) {
        owner = fragment;
        this.fragment = fragment;
    }
}
