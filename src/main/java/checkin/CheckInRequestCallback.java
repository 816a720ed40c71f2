/*
 * Forwards a check-in info reply as code 1 only when it is a CheckinInfo. Any other code or data
 * becomes code 2 with null and is logged. The manager argument is not kept.
 */
package checkin;

import checkin.reward.data.CheckinInfo;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.logging.FileLogger;

public class CheckInRequestCallback implements Callback {

    public final Callback callback;

    public CheckInRequestCallback(CheckInManager manager, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object data) {
        if (code == 1 && data instanceof CheckinInfo) {
            callback.onResult(1, data);
        } else {
            callback.onResult(2, null);
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + data);
        }
    }
}
