/*
 * Holds guide state shared across the app: a static instance and a static isGuideShowing flag that
 * NewHostGuideMaskCallback updates, plus per-instance callback and mask-view fields. The static
 * block fills STRING_VALUE and CANONICAL_NAME when the class is first loaded.
 */
package com.valnelor.video.chat.guide;

import app.gift.guide.GuideCallback;
import util.strings.StringDecoder;

public class GuideState {

    public static final String STRING_KEY = StringDecoder.decode("", "");
    public static final String STRING_VALUE;
    public static final String CANONICAL_NAME;

    public static GuideState instance;
    public static boolean isGuideShowing;
    public static String guideContent;

    public GuideCallback callback;
    public NewHostGuideMaskView guideView;

    /** The new host guide's mask (app.live.room.AnimationEndListener sets it as maskView): the same as guideView. */
    public NewHostGuideMaskView getMaskView() {
        return guideView;
    }

    public void setMaskView(NewHostGuideMaskView maskView) {
        this.guideView = maskView;
    }

    static {
        // results are not used
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        STRING_VALUE = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The canonical name is taken from the class object itself, so it follows any rename or
        // move of GuideState.
        CANONICAL_NAME = GuideState.class.getCanonicalName();
    }

}
