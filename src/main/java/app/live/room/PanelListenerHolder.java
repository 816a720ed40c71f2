/*
 * Implements the dialog panel listener interface and holds only a reference to the owning room
 * fragment.
 */
package app.live.room;

import app.launch.DialogPanel;

public class PanelListenerHolder implements DialogPanel.Listener {
    public final LiveRoomFragment3 owner;

    public PanelListenerHolder(LiveRoomFragment3 owner) {
        this.owner = owner;
    }
}
