/*
 * Implements the pet dialog send listener interface and holds only a reference to the owning room
 * fragment.
 */
package app.live.room;

import app.pet.ui.PetDialog;

public class PetSendListenerHolder implements PetDialog.SendListener {
    public final LiveRoomFragment3 owner;

    public PetSendListenerHolder(LiveRoomFragment3 owner) {
        this.owner = owner;
    }
}
