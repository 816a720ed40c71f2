/*
 * Data observer that acts only when onSyncFinished gets false: it rebuilds a UserInfo and a
 * RoomEnterRequest from the wrapped LetterMsg's fields. Both go to each handler registered on the
 * message, then into a PureMsg shown through the ControllerView held by StateHolder.
 */
package message.listener;

import app.chat6.ControllerView;
import app.chat6.LetterMsgHandler;
import app.chat6.StateHolder;
import app.request2.RoomEnterRequest;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.LetterMsg;

import java.util.List;

/**
 * 消息保存数据监听
 */
public class LetterSavedListener extends DataObserver {
    public final LetterMsg letterMsg;

    public LetterSavedListener(LetterMsg letterMsg) {
        this.letterMsg = letterMsg;
    }

    @Override
    public void onSyncFinished(boolean aCode) {

        if (aCode) {
            return;
        }

        UserInfo userInfo = new UserInfo();
        userInfo.userId = letterMsg.mediaUrl;
        userInfo.account = letterMsg.nickname;
        try {
            // picUrl is read as the gender number; non-numeric text falls back to
            // ChatKeys.maxCount.
            userInfo.gender = Integer.parseInt(letterMsg.picUrl);
        } catch (NumberFormatException e) {
            userInfo.gender = ChatKeys.maxCount;
        }
        userInfo.avatarUrl = letterMsg.linkUrl;
        userInfo.level = letterMsg.status;
        userInfo.statusCode = letterMsg.sendStatus;
        userInfo.status = letterMsg.messageType;
        userInfo.signature = letterMsg.displayText;
        // timestamp must parse as a long, here and again for the deadline below, or
        // NumberFormatException leaves the callback before any handler runs.
        userInfo.lastActiveTime = Long.parseLong(letterMsg.timestamp);
        userInfo.priority = letterMsg.flags;
        RoomEnterRequest req = new RoomEnterRequest(letterMsg.title, letterMsg.mediaUrl, letterMsg.displayText, letterMsg.messageCode, "", 1, 1);
        req.deadline = Long.parseLong(letterMsg.timestamp);
        List<LetterMsgHandler> handlers = letterMsg.messageListeners;
        if (handlers != null) {
            // Handlers run while the list's own monitor is held; code that changes the list must
            // lock the same list for this to keep out concurrent changes.
            synchronized (handlers) {
                for (LetterMsgHandler handler : letterMsg.messageListeners) {
                    handler.onUserInfo(userInfo, req);
                }
            }
        }
        PureMsg pureMsg = new PureMsg(req, userInfo, 262, System.currentTimeMillis());
        ((ControllerView) StateHolder.getInstance().value).showPureMessage(pureMsg);
    }
}
