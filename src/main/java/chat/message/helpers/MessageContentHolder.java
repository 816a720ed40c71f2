/*
 * Wraps one MessageContent; the session argument is accepted but not stored.
 */
package chat.message.helpers;

import io.rong.imlib.model.MessageContent;

public class MessageContentHolder {
    public MessageContent content;
    public MessageContentHolder(String session, MessageContent msgContent) {
        this.content = msgContent;
    }

}
