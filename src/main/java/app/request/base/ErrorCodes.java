/*
 * Maps numeric error codes to message keys and looks up the stored text for them in PrefsStore.
 */
package app.request.base;

import app.AppRuntime;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;

public class ErrorCodes {
    /**
     * Codes 1 to 6 each take a string from StringDecoder; any other code, including 0
     * (SUCCESS_CODE), yields an empty string.
     */
    public static String getErrorMessage(int code) {
        String message = "";
        switch (code) {
            case 1:
                message = StringDecoder.decode("", "");
                break;
            case 2:
                message = StringDecoder.decode("", "");
                break;
            case 3:
                message = StringDecoder.decode("", "");
                break;
            case 4:
                message = StringDecoder.decode("", "");
                break;
            case 5:
                message = StringDecoder.decode("", "");
                break;
            case 6:
                message = StringDecoder.decode("", "");
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Uses getErrorMessage's result as the preference key and falls back to an empty string when
     * nothing is stored under it.
     */
    public static String getLocalizedErrorMessage(int code) {
        String path = getErrorMessage(code);
        return PrefsStore.getInstance(AppRuntime.application).getString(path, "");
    }

    public static final int SUCCESS_CODE = 0;

    static {
        StringDecoder.decode("", "");
    }
}
