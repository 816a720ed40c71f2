/*
 * Holds a reference to the room fragment for the cupid gift dialog's send interface, and declares
 * no methods of its own.
 */
package app.live.room;

import com.valnelor.video.chat.gift_v2.cupidgift.CupidGiftDialog;

public class CupidRenvaTiaHolder implements CupidGiftDialog.SendRenvaTia {
    public final LiveRoomFragment3 owner;

    public CupidRenvaTiaHolder(LiveRoomFragment3 owner) {
        this.owner = owner;
    }
}
