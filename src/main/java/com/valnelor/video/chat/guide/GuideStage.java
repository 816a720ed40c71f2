package com.valnelor.video.chat.guide;

/** Where the new user's guide flow stands. */
public enum GuideStage {
    NONE,
    FIRST_CHARGE_GUIDE_END
}
