/*
 * Opens the anchor room's game center dialog with the given cells when needOpen is true, and
 * dismisses it otherwise.
 */
package app.live.room;

import app.dialog11.LayoutCell;
import app.dialog11.PanelCallbacks;

import java.util.List;

public class MessageListListener implements PanelCallbacks.ResultCallback {
    public final AnchorRoomFragment host;

    public MessageListListener(AnchorRoomFragment host) {
        this.host = host;
    }

    @Override
    public void onResult2(boolean needOpen, List<LayoutCell> data) {
        // Nothing happens without a game center or a fragment manager, or once the fragment
        // manager has saved its state, which keeps dialog changes out of the window after
        // onSaveInstanceState.
        if (!(this.host.gameCenter == null || this.host.getFragmentManager() == null || this.host.getFragmentManager().isStateSaved())) {
            if (needOpen) {
                this.host.gameCenter.showDialog(data);
            } else {
                this.host.gameCenter.dismissDialog();
            }
        }
    }
}
