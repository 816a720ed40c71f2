package com.valnelor.video.chat.guide;

/** The log tag the guide masks write their steps under. */
public final class GuideLog {

    public static final String TAG = GuideLog.class.getSimpleName();

    private GuideLog() {
    }
}
