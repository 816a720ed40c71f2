/*
 * Holds the rank presenter as a content source for the message list.
 */
package app.live.session;

import app.chat.MessageList;
import app.tabs.RankPresenterImpl;

public class SessionHolder implements MessageList.ContentSource {

    public final RankPresenterImpl session;

    public SessionHolder(RankPresenterImpl session) {
        this.session = session;
    }
}
