package app.launch;

/**
 * The web page's script callback tag, which PayController reads when it reports a payment's outcome to the page
 * (no code in the project gives it a value).
 */
public class ScriptBridge {
    public static String callbackTag;
}
