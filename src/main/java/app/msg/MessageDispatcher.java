package app.msg;

import com.tallavik.immsgmodel.BaseContent;

import app.report4.EventReporter;
import events.EventDispatcher;

/**
 * Hands the room's own messages on: dispatch() posts one on the default event bus, where the chat's
 * listeners (app.chat.listener.MessageDispatcher) take it; send() also sends it to the server.
 */
public class MessageDispatcher {

    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(BaseContent content) {
        if (content != null) {
            EventDispatcher.getDefault().post(content);
        }
    }

    public void send(BaseContent content) {
        if (content == null) {
            return;
        }
        EventReporter.sendContent(content);
        dispatch(content);
    }
}
