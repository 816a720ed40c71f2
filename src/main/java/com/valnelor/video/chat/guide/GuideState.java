package com.valnelor.video.chat.guide;

import app.gift.guide.GuideCallback;
import util.strings.StringDecoder;

public class GuideState {

    public static final String STRING_KEY = StringDecoder.decode("", "");
    public static final String STRING_VALUE;
    public static final String CANONICAL_NAME;

    public static GuideState instance;
    public static boolean isGuideShowing;

    public GuideCallback callback;
    public NewHostGuideMaskView guideView;

    static {
        // results are not used
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        STRING_VALUE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        CANONICAL_NAME = GuideState.class.getCanonicalName();
    }

}
