/*
 * Holds shared static constants: INITIAL_STATE is set to zero in the static initializer, and four
 * strings are each built by TextHelper.combine when the class first loads.
 */
package app.config9;

import app.codec.TextHelper;

public class AppConstants {

    public static final int INITIAL_STATE;

    public static final String TAG = TextHelper.combine("", "");
    public static final String APP_NAME = TextHelper.combine("", "");
    public static final String DEFAULT_TAG = TextHelper.combine("", "");
    public static final String KEY = TextHelper.combine("", "");

    static {
        INITIAL_STATE = 0;
        TextHelper.combine("", "");
    }
}
