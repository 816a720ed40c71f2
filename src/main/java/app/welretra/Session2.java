/*
 * Lazily creates one shared Session2, with creation guarded by a lock on the static string, so
 * callers that arrive at the same time get the same instance.
 */
package app.welretra;

import util.strings.StringDecoder;

public class Session2 {
    public static Session2 instance;
    public static String lock = StringDecoder.decode("", "");

    static {
        StringDecoder.decode("", "");
    }

    public static Session2 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new Session2();
            }
        }
        return instance;
    }
}
