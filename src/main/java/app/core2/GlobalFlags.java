/*
 * Process-wide static state: a log tag and the ready switch, which starts true.
 */
package app.core2;

import app.lang.KeyCombiner;

public class GlobalFlags {
    public static final String LOG_TAG = KeyCombiner.combine("", "");
    public static boolean ready = true;
}
