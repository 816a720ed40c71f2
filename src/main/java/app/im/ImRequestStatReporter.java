/*
 * Forwards each IM request outcome to the app tracker as an error report, with the code and
 * message joined into one detail string.
 */
package app.im;

import com.im.imlogic.IMBaseHelper;

import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import app.AppRuntime;

/**
 * This class reports the status of im requests.
 */
public class ImRequestStatReporter implements IMBaseHelper.IMRequestStatListener {



    public ImRequestStatReporter(ImBridge imBridge) {

    }

    @Override
    public void onIMRequest(String requestName, boolean success, long elapsed, long startTime, long endTime, int code, String message, Throwable error) {
        // The detail is the code, then decoded separator text, then the message; the cast below
        // requires AppRuntime.tracker to be a NotifyBridge.
        String detail = androidx.appcompat.widget.c_2.s(code).append(StringDecoder.decode("", "")).append(message).toString();
        ((NotifyBridge)(AppRuntime.tracker)).reportError(requestName, success, startTime, endTime, 0L, 0L, elapsed, 0L, error, detail, 2);
    }
}
