/*
 * UserInfoProvider that applies a request result to the wrapped message and then hands the code
 * and request to the callback. findUser returns null, so callers get no user from it.
 */
package message.listener;

import app.chat6.UserInfoProvider;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.request2.RoomEnterRequest;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;

/**
 * 消息结果处理
 */
public class MessageResultHandler implements UserInfoProvider {

    public final BaseMsg message;

    public final UserInfo userInfo;

    public final Callback callback;

    public MessageResultHandler(BaseMsg message, UserInfo userInfo, Callback callback) {
        this.message = message;
        this.userInfo = userInfo;
        this.callback = callback;
    }

    @Override
    public UserInfo findUser(int statusCode, RoomEnterRequest request) {
        // Code 262 copies request.deadline into the timestamp and reports load start instead of a
        // status change.
        if (statusCode == 262) {
            // 使用工具类将 deadline 拼接为字符串
            message.timestamp = TextHelper.appendLongAndString(
                    new StringBuilder(),
                    request.deadline,
                    "");
            message.onLoadStarted();
        } else {
            // 261, 260 and 257 get a fresh timestamp from UiHelper; other codes keep the old one,
            // and every non-262 code reaches onStatusChanged with false and the stored user.
            if (statusCode == 261 || statusCode == 260 || statusCode == 257) {
                message.timestamp = UiHelper.appendTimestamp(new StringBuilder(), "");
            }
            message.onStatusChanged(statusCode, false, this.userInfo);
        }
        this.callback.onResult(statusCode, request);
        return null;
    }
}
