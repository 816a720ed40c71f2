package dispatch;

import app.listener2.Callback;
import app.net3.RoomInfo;

import com.app.message.recovery.runnable.DBRunnable;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.LetterMsg;

/**
 * The answer to DBRunnable's request for a sender it has not cached: the user is kept in the runnable's cache and the
 * message is filled from it as a cached sender's is; without a user the message goes on as it is.
 */
public class ClickHost implements Callback {
    public final DBRunnable host;
    public final String userId;
    public final LetterMsg letterMsg;
    public final DBRunnable.MsgCallback callback;

    public ClickHost(DBRunnable host, String userId, LetterMsg letterMsg, DBRunnable.MsgCallback callback) {
        this.host = host;
        this.userId = userId;
        this.letterMsg = letterMsg;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code == 1 && result instanceof RoomInfo) {
            host.userCache.put(userId, UserInfo.fromRemote((RoomInfo) result));
            host.fillMsgFromUser(userId, letterMsg, callback);
        } else if (callback != null) {
            callback.onMsgReady(letterMsg);
        }
    }
}
