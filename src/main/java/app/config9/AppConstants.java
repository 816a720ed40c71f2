package app.config9;

import app.codec.TextHelper;

public class AppConstants {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        TextHelper.combine("", "");
    }
}
