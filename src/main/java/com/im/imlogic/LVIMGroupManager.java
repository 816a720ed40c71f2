package com.im.imlogic;

/** The group chats' side of the IM layer; it runs on the work loop's state (set by LVIMSDK). */
public class LVIMGroupManager {

    private UnReadMessageSyncer imLogic;

    public void setImLogic(UnReadMessageSyncer logic) {
        imLogic = logic;
    }
}
