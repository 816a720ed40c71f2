/*
 * Logs a message under a decoded prefix joined to the given tag, and writes it through
 * FileLogger.logEvent only when toFile is true.
 */
package captcha;

import app.logging.FileLogger;
import app.util2.ChatUtils;

public class CaptchaLog {
    public CaptchaLog() {
    }

    static {
        CaptchaStrings.decode("", "");
    }

    public static void log(String tag, String message, boolean toFile) {
        String fullTag = CaptchaStrings.decode("", "") + tag;
        String fullMessage = message;
        if (ChatUtils.initialized) {
        }
        if (toFile) {
            FileLogger.logEvent(fullTag, fullMessage);
        }
    }
}
