/*
 * Handles invite actions from ad cards for an ActPresenter. Each action is reported to
 * TaskReporter with type 6 and a step code, then passed to the live room fragment's action
 * handler. Both paths require the presenter's live fragment to be a LiveRoomFragment3, and they
 * skip the handler step when its action handler is null.
 */
package app.fight;

import app.analytics2.TaskReporter;
import app.chat.card.AdCardHolder;
import app.chat.card.CardParser;
import app.live.room.LiveRoomFragment3;

import com.valnelor.video.chat.presenter.act.ActPresenter;

import java.util.HashMap;

import org.json.JSONObject;

import game.MessageItem;

public class ActRequestHandler implements AdCardHolder.Callback {

    public final ActPresenter parent;

    public ActRequestHandler(ActPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void handleInviteResult(CardParser.CardInfo card) {
        // The card carries the user id in its subtitle and the display name in its title.
        String userId = card.subtitle;
        String userName = card.title;
        // Step 1 marks the invite result; sendInvite reports step 2 for the same type 6.
        TaskReporter.reportClick(userId, userName, 6, 1, "", "");
        MessageItem mi = new MessageItem(6, userId, userName, null);
        // Here the item is only added to the pending list; nothing is sent from this method.
        if(((LiveRoomFragment3) parent.liveFragment).actionHandler != null){
            ((LiveRoomFragment3) parent.liveFragment).actionHandler.pendingRequests.add(mi);
        }
    }

    @Override
    public void sendInvite(String userId, String userName, String sessionId, HashMap<Integer, JSONObject> cardList) {
        TaskReporter.reportClick(userId, userName, 6, 2, "", "");
        if(((LiveRoomFragment3) parent.liveFragment).actionHandler != null){
            ((LiveRoomFragment3) parent.liveFragment).actionHandler.sendRequest(6, userName, sessionId, cardList);
        }
    }
}
