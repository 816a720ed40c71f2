/*
 * Receives the result of leaving a chat room: success and error each write one error-log entry,
 * while progress and info are ignored. The ImSubscriber passed to the constructor is not stored.
 */
package eldenia;

import com.live.imutil.IMManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import keys.KeyJoiner;
import app.report4.AppUtils;

public class RoomLeaveCallback implements IMManager.MessageSendCallback {

    public RoomLeaveCallback(ImSubscriber imSubscriber) {

    }

    @Override
    public void onSuccess(Message message) {
        KeyJoiner.a("", "");
        KeyJoiner.a("", "");
        AppUtils.logError(KeyJoiner.a("", ""));
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        AppUtils.logError(KeyJoiner.a("", ""));
        KeyJoiner.a("", "");
        KeyJoiner.a("", "");
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onInfo(String info) {

    }
}
