/*
 * Static state shared by the verify tasks; tag is the log tag ConfigVerifyTask writes under.
 */
package app.verify2;

import android.content.Context;

import util.strings.StringDecoder;

public class VerifyState {
    public static Context context;

    public static final String tag = StringDecoder.decode("", "");

    public static boolean ready = false;
}
