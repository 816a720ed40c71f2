/*
 * Callback that ignores results with code 1 and writes any other code, together with the returned
 * data, to the file log.
 */
package anchor.panel;

import app.anchor.dialog.AnchorInfoDialog;
import app.listener2.Callback;
import app.logging.FileLogger;
import util.strings.StringDecoder;

public class LogErrorCallback implements Callback {
    /**
     * The dialog argument is not stored.
     */
    public LogErrorCallback(AnchorInfoDialog dialog) {
    }

    @Override
    public void onResult(int code, Object data) {
        if (code != 1) {
            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + data);
        }
    }
}
