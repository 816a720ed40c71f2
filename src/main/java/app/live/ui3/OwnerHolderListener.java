/*
 * Stores a LivePrepareFragment for use as a RoomListAdapter selection listener; it declares no
 * methods of its own.
 */
package app.live.ui3;

public class OwnerHolderListener implements RoomListAdapter.SelectionListener {
    public final LivePrepareFragment owner;

    public OwnerHolderListener(LivePrepareFragment livePrepareFragment) {
        this.owner = livePrepareFragment;
    }

}
