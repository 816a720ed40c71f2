/*
 * For share type 1, returns the resolved web host when the bridge reports that chat is managed,
 * and the ws host otherwise, followed by a decoded string. Every other type returns an empty
 * string.
 */
package app.util2;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.bridge2.NotifyBridge;

public class ShareTextHelper {

    public static final int DEFAULT_MODE = 0;

    static {
        util.strings.StringDecoder.decode("", "");
    }

    public static String buildPrefix(int shareType) {
        if (shareType == 1) {
            NotifyBridge tracker = (NotifyBridge) AppRuntime.bridge;
            return UrlUtils.resolveDomain(tracker.isChatManaged()
                    ? UrlUtils.webHost : UrlUtils.wsHost) + util.strings.StringDecoder.decode("", "");
        }
        return "";
    }
}
