package event;

import app.ui3.NamedItem;
import data.vip.MessageCallbackData;

/**
 * Posted on the event bus when one item of a list was updated: the list's tag (name) and the new item. It is the
 * NamedItem that ConversationActivity takes, so the other conversation tab updates the same row.
 */
public class ItemUpdateEvent extends NamedItem {

    public ItemUpdateEvent(String tag, MessageCallbackData item) {
        super(tag, item);
    }
}
