package app.util2;

import util.strings.StringDecoder;

/** The hidden log tag of the letter messages (LetterDataBridge). */
public class MsgConstants {
    public static final String TAG = StringDecoder.decode("", "");
}
