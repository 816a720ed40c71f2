/*
 * Answers a user lookup by building a UserInfo from the constructor's strings and from two fields
 * of the JSON extra. It stamps the held request's deadline and startTime11 with the current time.
 * It then shows a PureMsg built from that request, the user and the stamp in the ControllerView
 * held by StateHolder.
 */
package app.net.json;

import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;

import app.request2.RoomEnterRequest;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.chat6.UserInfoProvider;

import util.strings.StringDecoder;

import org.json.JSONObject;

public final class UserInfoTask implements UserInfoProvider {

    public final RoomEnterRequest chat;
    public final String userId;
    public final String name;
    public final JSONObject extra;


    public UserInfoTask(RoomEnterRequest chat, String signature, String userId, JSONObject extra) {
        this.chat = chat;
        this.userId = signature;
        this.name = userId;
        this.extra = extra;
    }

    @Override
    public final UserInfo findUser(int flag, RoomEnterRequest chat) {
        this.chat.deadline = System.currentTimeMillis();
        this.chat.startTime11 = System.currentTimeMillis();
        UserInfo userInfo = new UserInfo();
        userInfo.signature = userId;
        userInfo.userId = name;
        // optString gives an empty string when a key is absent, so a sparse extra does not throw.
        userInfo.account = extra.optString(StringDecoder.decode("", ""));
        userInfo.avatarUrl = extra.optString(StringDecoder.decode("", ""));
        // The cast requires StateHolder's value to be a ControllerView; anything else throws
        // ClassCastException.
        ControllerView view = (ControllerView) StateHolder.getInstance().value;

        PureMsg msg = new PureMsg(this.chat, userInfo, 262, this.chat.startTime11);
        view.showPureMessage(msg);

        return null;
    }

}
