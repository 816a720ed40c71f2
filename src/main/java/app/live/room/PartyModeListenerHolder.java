package app.live.room;

import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;

public class PartyModeListenerHolder implements IPartyModePresenter.PartyModeCallback {
    public final LiveRoomFragment3 owner;

    public PartyModeListenerHolder(LiveRoomFragment3 owner) {
        this.owner = owner;
    }
}
