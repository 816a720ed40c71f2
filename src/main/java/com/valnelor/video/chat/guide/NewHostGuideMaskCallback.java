/*
 * Receives guide status codes from the mask view, records in the shared GuideState.isGuideShowing
 * flag whether a guide is showing, and forwards each code to the state's callback.
 */
package com.valnelor.video.chat.guide;

import android.text.TextUtils;

import app.gift.guide.GuideCallback;
import app.live.room.LiveStateCallback;
import util.strings.StringDecoder;

public class NewHostGuideMaskCallback implements NewHostGuideMaskView.GuideStatusListener {

    public final GuideState guideState;

    public NewHostGuideMaskCallback(GuideState guideState) {
        this.guideState = guideState;
    }

    @Override
    public void onGuideShow(String code) {
        // One specific decoded code clears the flag; every other code, including null, sets it.
        if (TextUtils.equals(code, StringDecoder.decode("", ""))) {
            GuideState.isGuideShowing = false;
        } else {
            GuideState.isGuideShowing = true;
        }
        GuideCallback callback = guideState.callback;
        // The stored GuideCallback must be a LiveStateCallback, since it is cast before the code
        // is forwarded.
        if (callback != null) {
            ((LiveStateCallback) callback).onEvent(code);
        }
    }
}
