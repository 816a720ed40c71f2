/*
 * Party mode callback holder whose two fields, owner and host, both point to the same room
 * fragment. It declares no methods.
 */
package app.live.room;

import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;

public class PartyModeListenerHolder implements IPartyModePresenter.PartyModeCallback {
    public final LiveRoomFragment3 owner;
    public final LiveRoomFragment3 host;

    public PartyModeListenerHolder(LiveRoomFragment3 owner) {
        this.owner = owner;
        this.host = owner;
    }
}
