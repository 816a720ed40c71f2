package app.jsapi;

import util.strings.StringDecoder;

/**
 * The page's JS callback that WebActivity calls when a result comes back to it (request 10011):
 * the function's name and the argument it hands it. Both are hidden strings.
 */
public final class JsCallbackHelper {
    public static final String CALLBACK_NAME = StringDecoder.decode("", "");
    public static final String CALLBACK_ARG = StringDecoder.decode("", "");

    private JsCallbackHelper() {
    }
}
