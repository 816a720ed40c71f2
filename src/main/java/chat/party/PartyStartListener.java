/*
 * Handles the reply to a party start for a RoomLevelPresenter whose session must be a
 * LiveRoomFragment3. On success it posts work to that fragment's handler: a PartyStartSender when
 * the party info is in a given state, and a RefreshListTask with the returned members on every
 * success.
 */
package chat.party;

import com.valnelor.video.chat.presenter.roomlevel.RoomLevelPresenter;
import com.valnelor.video.chat.vcall.partymode.message.PartyStartMsgContent;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.live.room.LiveRoomFragment3;
import app.live.room.PartyStartSender;
import app.live.room.RefreshListTask;
import app.room.model.ProfileInfo;
import app.json.model3.PkRoomInfo;
import chatpage.ChatPageView;

import java.util.ArrayList;

public class PartyStartListener implements Callback {
    public final RoomLevelPresenter presenter;

    public PartyStartListener(RoomLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int status, Object body) {
        // Any other status or body type is ignored, and the fragment is not told.
        if (status == 1 && body instanceof PartyStartRequest.PartyStartResult) {
            PartyStartRequest.PartyStartResult result = (PartyStartRequest.PartyStartResult) body;
            PkRoomInfo info = result.info;
            ArrayList<PartyMember> members = result.members;
            ChatPageView session = presenter.session;
            PartyStartMsgContent content = result.partyInfo;
            // This cast throws ClassCastException if the session is any other kind of
            // ChatPageView.
            LiveRoomFragment3 fragment = (LiveRoomFragment3) session;
            if (content != null && content.getPartyInfoRes() != null) {
                ProfileInfo partyInfo = content.getPartyInfoRes();
                // The comparison is called on the decoded literal, so a null state simply fails
                // the check.
                if (StringDecoder.decode("", "").equals(partyInfo.state)) {
                    fragment.handler.post(new PartyStartSender(fragment, content));
                }
            }
            LiveRoomFragment3 target = (LiveRoomFragment3) presenter.session;
            // This runs even when no party info came back; members is non-null, though it may be
            // empty.
            target.handler.post(new RefreshListTask(target, members));
        }
    }
}
