/*
 * Abstract chat listener whose constructor hands each new instance to the ControllerView held by
 * StateHolder through showRecord, so building any subclass has that side effect; both listener
 * lists start null.
 */
package message.listener;

import java.util.List;

import app.chat6.ControllerView;
import app.chat6.LetterMsgHandler;
import app.chat6.MsgSendListener;
import app.chat6.StateHolder;

/**
 * 基础聊天界面监听
 */
public abstract class BaseChatListener implements ChatListener {
    public List<LetterMsgHandler> messageListeners = null;
    public List<MsgSendListener> eventListeners = null;

    public BaseChatListener() {
        ((ControllerView) StateHolder.getInstance().value).showRecord(this);
    }
}
