/*
 * Runnable that delivers a party start message to the room fragment's onPartyStart2 when run, so
 * the call can be posted to a handler and done later.
 */
package app.live.room;

import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;

public class PartyStartSender implements Runnable {
    public final LiveRoomFragment3 presenter;
    public final PartyStartMsgContent content;

    public PartyStartSender(LiveRoomFragment3 presenter, PartyStartMsgContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void run() {
        this.presenter.onPartyStart2(this.content);
    }
}
