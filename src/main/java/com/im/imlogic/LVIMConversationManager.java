package com.im.imlogic;

/**
 * The private conversations' side of the IM layer: told when a conversation's messages change (a message came in,
 * or local history was deleted: null), it has the work loop sync the session list again.
 */
public class LVIMConversationManager {

    private UnReadMessageSyncer imLogic;

    public void setImLogic(UnReadMessageSyncer logic) {
        imLogic = logic;
    }

    public void notifyMessage(IMMsg msg) {
        UnReadMessageSyncer logic = imLogic;
        if (logic == null) {
            return;
        }
        if (msg != null && logic.sessionQueryCount > 0) {
            logic.sessionQueryCount++;
        } else if (msg != null) {
            logic.sessionQueryCount = 1;
        } else {
            logic.sessionQueryCount = -1;
        }
        logic.resetSyncState();
    }
}
