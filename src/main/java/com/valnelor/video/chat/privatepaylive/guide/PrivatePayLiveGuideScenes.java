package com.valnelor.video.chat.privatepaylive.guide;

/** Where the private paid live guide is opened from: before going live, or inside the live room. */
public enum PrivatePayLiveGuideScenes {
    LIVE_PREPARE(1),
    LIVE_ROOM(2);

    public final int value;

    PrivatePayLiveGuideScenes(int value) {
        this.value = value;
    }

    /** The scene stored under this value (as put into a bundle), or LIVE_PREPARE when none has it. */
    public static PrivatePayLiveGuideScenes toScenes(int value) {
        for (PrivatePayLiveGuideScenes scenes : values()) {
            if (scenes.value == value) {
                return scenes;
            }
        }
        return LIVE_PREPARE;
    }
}
