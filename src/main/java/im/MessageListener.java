package im;

import app.chat6.LetterMsgHandler;
import app.request2.RoomEnterRequest;

import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;

import imdata.UserExtra;

/**
 * A screen that hears the letter messages that the IM layer (ChatMessageSender) hands to its conversation
 * listeners, under the names the screens use: the VIP tools message as onVipToolsMsg, the user's info with its
 * extra (the request that asked for it), and the clearing of the messages.
 */
public interface MessageListener extends LetterMsgHandler {

    default void onVipToolsMsg(NVIPToolsMsgContent content) {
    }

    @Override
    default void onNvipTools(NVIPToolsMsgContent content) {
        onVipToolsMsg(content);
    }

    default void onMsgCleared() {
    }

    default void onUserInfo(UserInfo info, UserExtra extra) {
    }

    @Override
    default void onUserInfo(UserInfo user, RoomEnterRequest request) {
        onUserInfo(user, new UserExtra(request));
    }
}
